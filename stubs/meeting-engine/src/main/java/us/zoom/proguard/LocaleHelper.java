/* Stand-in (shared helper): the locale the app's resources use now. */
package us.zoom.proguard;

import android.content.Context;
import java.util.Locale;

public class LocaleHelper {
    public static Locale getLocale() {
        Context ctx = AppContextHolder.getAppContext();
        if (ctx != null && !ctx.getResources().getConfiguration().getLocales().isEmpty()) {
            return ctx.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
