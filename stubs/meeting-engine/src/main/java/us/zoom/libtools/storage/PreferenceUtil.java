/* Stand-in (shared helper): the app's boolean preferences. */
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;
import us.zoom.proguard.AppContextHolder;

public class PreferenceUtil {
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("zm_preferences", Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean def) { return prefs().getBoolean(key, def); }

    public static void saveBooleanValue(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
}
