/* Stand-in (shared helper): whether the device is a tablet (smallest width 600dp or more). */
package us.zoom.libtools.utils;

import android.content.Context;

public class ZmDeviceUtils {
    public static boolean isTabletNew(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
