/* Stand-in (shared UI helper): shows a tip as a toast. */
package us.zoom.proguard;

import android.app.Activity;
import android.widget.Toast;

public class TipUtils {
    public static void showTip(Activity activity, CharSequence text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
