/* Stand-in (app shell): shares a text through the system chooser. */
package us.zoom.uicommon.fragment;

import android.content.Intent;
import us.zoom.uicommon.activity.ZMActivity;

public class ShareMessageFragment {
    public static void show(String title, String text, ZMActivity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
