/*
 * Stand-in (native libraries zAppJNI + zApp): the native side of the zapp JNI bridge, as Robolectric
 * shadows of the bridge classes' native methods (Robolectric, the host here, routes a native method of
 * an instrumented class to its shadow and turns System.loadLibrary there into a no-op). Use with
 *   @Config(shadows = {ZappNativeLibrary.CommonJni.class, ZappNativeLibrary.Sink.class,
 *           ZappNativeLibrary.WebViewDelegate.class}, instrumentedPackages = "us.zoom.zapp.common.jni")
 * It keeps what a native library keeps: native sink objects (pointers), which sink serves which web
 * view guid, the apps opened, and the lab apps' serialised infos. State is cleared after each test.
 */
package us.zoom.zapp.nativestub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

public final class ZappNativeLibrary {
    private static int initCount;
    private static boolean debugEnabled;
    private static long nextPointer = 1;
    private static final Set<Long> liveSinks = new HashSet<>();
    private static final Map<String, Long> sinkByGuid = new HashMap<>();
    private static final Map<Integer, byte[]> labApps = new HashMap<>();

    private ZappNativeLibrary() { }

    /** How many times the library was initialised. */
    public static int getInitCount() { return initCount; }

    /** The native sink serving a web view guid (0 for none). */
    public static long getSinkOf(String guid) { return sinkByGuid.getOrDefault(guid, 0L); }

    /** Whether a native sink object exists (created and not yet released). */
    public static boolean isLive(long pointer) { return liveSinks.contains(pointer); }

    /** Installs a lab app's serialised info at an index. */
    public static void putLabApp(int index, byte[] info) { labApps.put(index, info); }

    @Implements(className = "us.zoom.zapp.common.jni.ZappCommonJni", isInAndroidSdk = false)
    public static class CommonJni {
        @Resetter
        public static void reset() {
            initCount = 0;
            debugEnabled = false;
            nextPointer = 1;
            liveSinks.clear();
            sinkByGuid.clear();
            labApps.clear();
        }

        @Implementation
        protected void nativeInit(boolean debug) {
            initCount++;
            debugEnabled = debug;
        }

        @Implementation
        protected void nativeUninit() { sinkByGuid.clear(); }

        @Implementation
        protected void UpdateAppSink(String guid, long pointer) {
            if (pointer == 0) sinkByGuid.remove(guid);
            else sinkByGuid.put(guid, pointer);
        }

        @Implementation
        protected boolean OpenAppImpl(String guid, byte[] param, long pointer) { return open(guid, param, pointer); }

        @Implementation
        protected boolean OpenAppLauncherImpl(String guid, byte[] param, long pointer) { return open(guid, param, pointer); }

        private static boolean open(String guid, byte[] param, long pointer) {
            if (!liveSinks.contains(pointer) || param == null) return false;
            sinkByGuid.put(guid, pointer);
            return true;
        }

        @Implementation
        protected String GetLauncherAppIdImpl(int runningEnv) { return "launcher-" + runningEnv; }

        @Implementation
        protected boolean RefreshAppImpl(String guid, int refreshType) { return sinkByGuid.containsKey(guid); }

        @Implementation
        protected void HandleNonAppWebMessageImpl(String guid, String message, int runningEnv) { }

        @Implementation
        protected byte[] GetAppInLabByIndex(int index, boolean debug) { return labApps.get(index); }
    }

    @Implements(className = "us.zoom.zapp.common.jni.ZappCommonSink", isInAndroidSdk = false)
    public static class Sink {
        @Implementation
        protected long nativeInit() {
            long pointer = nextPointer++;
            liveSinks.add(pointer);
            return pointer;
        }

        @Implementation
        protected void nativeUnInit(long pointer, String[] guids) {
            liveSinks.remove(pointer);
            for (String guid : guids) sinkByGuid.remove(guid);
        }
    }

    @Implements(className = "us.zoom.zapp.common.jni.ZappWebViewDelegate", isInAndroidSdk = false)
    public static class WebViewDelegate {
        @Implementation
        protected void nativeInit() { }
    }
}
