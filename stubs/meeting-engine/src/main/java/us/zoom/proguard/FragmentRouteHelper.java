/* Stand-in (settings UI): writes a fragment route (class name and action) into a bundle. */
package us.zoom.proguard;

import android.os.Bundle;

public class FragmentRouteHelper {
    public static void putRoute(Class<?> fragmentClass, Bundle bundle, String classKey, String actionKey, String action) {
        bundle.putString(classKey, fragmentClass.getName());
        bundle.putString(actionKey, action);
    }
}
