/* Stand-in (shared helper): error log of the isolated-app framework. */
package us.zoom.proguard;

public class Logger {
    public static void error(String msg) { LogUtil.error("IsolatedApp", msg); }
}
