/* Stand-in (app shell): opens a URL in the browser. */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtils {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
