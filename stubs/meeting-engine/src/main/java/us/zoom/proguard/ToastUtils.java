/* Stand-in (shared UI helper): shows a string resource as a toast. */
package us.zoom.proguard;

import android.widget.Toast;

public class ToastUtils {
    public static void show(int resId, int duration) {
        Toast.makeText(AppContextHolder.getAppContext(), resId, duration).show();
    }
}
