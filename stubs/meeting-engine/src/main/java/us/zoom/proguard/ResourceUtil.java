/* Stand-in (shared helper): an integer resource with a default. */
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {
    public static int getInteger(Context context, int resId, int def) {
        try {
            return context.getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return def;
        }
    }
}
