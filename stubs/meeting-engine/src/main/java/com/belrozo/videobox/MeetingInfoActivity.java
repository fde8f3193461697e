/* Stand-in (app shell): the meeting details screen. */
package com.belrozo.videobox;

import android.content.Intent;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingInfoActivity extends ZMActivity {
    public static void show(ZMActivity from, ScheduledMeetingItem item, boolean fromSchedule, int requestCode) {
        Intent intent = new Intent(from, MeetingInfoActivity.class).putExtra("meetingItem", item)
                .putExtra("fromSchedule", fromSchedule);
        from.startActivityForResult(intent, requestCode);
    }
}
