/* Stand-in (app shell): the base of the client's Application; its context once the shell is set up. */
package us.zoom.libtools;

import android.app.Application;
import android.content.Context;

public class ZmBaseApplication extends Application {
    private static ZmBaseApplication instance;

    protected static void setInstance(ZmBaseApplication app) { instance = app; }

    public static Context getAppContext() { return instance; }
}
