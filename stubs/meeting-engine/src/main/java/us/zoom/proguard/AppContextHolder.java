/* Stand-in (app shell): the process's application context. */
package us.zoom.proguard;

import android.app.ActivityThread;
import android.content.Context;

public class AppContextHolder {
    public static Context getAppContext() { return ActivityThread.currentApplication(); }
}
