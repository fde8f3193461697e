/* Stand-in (app shell): the signed-out start screen. */
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import us.zoom.uicommon.activity.ZMActivity;

public class WelcomeActivity extends ZMActivity {
    public static void show(Context context, boolean clearTask, boolean autoLogin) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
