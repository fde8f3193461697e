/*
 * Stand-in (app shell): the client's application. initialize() sets the shell up on a context once;
 * until then getInstance() is null and the non-null accessors fall back to the process application.
 */
package com.belrozo.videobox;

import android.content.Context;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppContextHolder;

public class VideoBoxApplication extends ZmBaseApplication {
    private static VideoBoxApplication instance;
    private final BizDependentProvider bizDependentProvider = new BizDependentProvider();

    public static synchronized void initialize(Context context, boolean isSdk, int processType) {
        if (instance != null) return;
        VideoBoxApplication app = new VideoBoxApplication();
        app.attachBaseContext(context.getApplicationContext());
        instance = app;
        setInstance(app);
    }

    public static VideoBoxApplication getInstance() { return instance; }

    public static VideoBoxApplication getNonNullSelfInstance() { return instance; }

    public static Context getNonNullInstance() { return instance != null ? instance : AppContextHolder.getAppContext(); }

    /** The process application context. */
    public static Context getGlobalContext() { return AppContextHolder.getAppContext(); }

    public BizDependentProvider getBizDependentProvider() { return bizDependentProvider; }

    /** The business modules' dependencies of the mainboard. */
    public static class BizDependentProvider {
        private final MainboardDependency mainboardDependency = new MainboardDependency();

        public MainboardDependency getMainboardDependency() { return mainboardDependency; }
    }

    public static class MainboardDependency {
    }
}
