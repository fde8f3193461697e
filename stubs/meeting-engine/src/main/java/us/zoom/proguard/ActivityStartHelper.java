/* Stand-in (app shell): starts an activity. */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

public class ActivityStartHelper {
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
}
