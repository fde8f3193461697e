/* Stand-in (app shell): the class of the app's launcher activity (null if it cannot be loaded). */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

public class RootActivityHelper {
    public static Class<?> getRootActivityClass() {
        Context context = AppContextHolder.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) return null;
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
