/* Stand-in (shared helper): a second log entry point; same output as LogUtil. */
package us.zoom.proguard;

public class ZmLogger {
    public static void log(String tag, String msg) { LogUtil.log(tag, msg); }
}
