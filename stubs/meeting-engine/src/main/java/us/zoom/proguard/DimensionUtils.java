/* Stand-in (shared helper): dp to pixels. */
package us.zoom.proguard;

import android.content.Context;

public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
