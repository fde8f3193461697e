/* Stand-in (app shell): the chat activity. */
package com.belrozo.videobox;

import us.zoom.uicommon.activity.ZMActivity;

public class IMActivity extends ZMActivity {
    public static final String ACTION_SHOW_UNREAD_MESSAGE_MM = "action_show_unread_message_mm";
}
