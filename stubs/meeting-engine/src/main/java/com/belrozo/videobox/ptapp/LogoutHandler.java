/* Stand-in (engine): signs the user out, then tells the caller and the PT listeners. */
package com.belrozo.videobox.ptapp;

import android.app.Activity;

public class LogoutHandler {
    private static final LogoutHandler INSTANCE = new LogoutHandler();

    public interface LogoutCallback {
        void onLogoutStarted();
    }

    public static LogoutHandler getInstance() { return INSTANCE; }

    public void startLogout(Activity activity, LogoutCallback callback, int reason) {
        ZmPTApp.getInstance().getUserApp().setCurrentUserProfile(null);
        callback.onLogoutStarted();
        PTUI.getInstance().sinkPTAppEvent(PTUI.PT_EVENT_ON_LOGOUT, reason);
    }
}
