/* Stand-in (shared helper): logger of the zapp JNI bridge and its main-thread check. */
package us.zoom.proguard;

import android.os.Looper;
import android.util.Log;

public class LogManager {
    public static class ZmLog {
        public void i(String tag, String msg) { Log.i(tag, msg); }
    }

    private static final ZmLog LOGGER = new ZmLog();

    public static ZmLog getLogger() { return LOGGER; }

    public static void assertMainThread(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }
}
