/* Stand-in (shared helper): application log with exceptions. */
package us.zoom.proguard;

import android.util.Log;

public class AppLog {
    public static void logException(Throwable t) { Log.e("AppLog", t.toString(), t); }
    public static void error(String msg) { Log.e("AppLog", msg); }
}
