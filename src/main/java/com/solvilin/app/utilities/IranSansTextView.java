/*
 * Text view that applies the shared helper's font right after construction, whichever constructor
 * inflation or code uses.
 */
package com.solvilin.app.utilities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IranSansTextView extends AppCompatTextView {
    public IranSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IranSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IranSansTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called last in each constructor, once the superclass has set the view up.
     */
    private void init(Context context) {
        IranSansTextViewHelper.setTypeface(context, this);
    }
}
