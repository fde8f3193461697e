package quavadex.ApiFile;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Small system checks shared by the player screens.
 */
public class Helper {

    /**
     * True while the process of packageName is in the foreground, so that the video screens stop
     * their chat polling and roll-number display once the app goes to the background.
     */
    public static boolean isAppRunning(Context ctx, String packageName) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
