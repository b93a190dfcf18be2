// Stand-in for es.dmoral.toasty.Toasty (not served by any Maven registry): warning(...) makes a
// plain android.widget.Toast with the given string resource; the warning icon is not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast warning(Context context, int message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
