/*
 * Loads the font from app assets on first use and gives the same cached typeface to every text
 * view passed in.
 */
package com.solvilin.app.utilities;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

public class IranSansTextViewHelper {
    private static Typeface typeface;

    public static void setTypeface(Context context, AppCompatTextView textView) {
        // Later calls skip the asset read and reuse the stored typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile.ttf");
        }
        textView.setTypeface(typeface);
    }
}
