/* Stand-in (app shell): the app's data folder (created on demand). */
package us.zoom.proguard;

import android.content.Context;
import java.io.File;

public class AppStoragePaths {
    public static String getDataPath(Context context, boolean create, boolean internal) {
        if (context == null) return null;
        File dir = new File(internal ? context.getFilesDir() : context.getExternalFilesDir(null), "data");
        if (create) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
