/* Stand-in (shared helper): the client's log calls, written to android.util.Log. */
package us.zoom.proguard;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String fmt, Object... args) { Log.e(tag, String.format(fmt, args)); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(String tag, String fmt, Object... args) { Log.d(tag, String.format(fmt, args)); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String fmt, Object... args) { Log.i(tag, String.format(fmt, args)); }
}
