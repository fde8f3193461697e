/* Stand-in (engine): starts a scheduled meeting (no meeting server here: it is logged). */
package us.zoom.proguard;

import android.content.Context;
import android.util.Log;
import com.belrozo.videobox.view.ScheduledMeetingItem;

public class MeetingActionHelper {
    public static void startMeeting(Context context, ScheduledMeetingItem item) {
        Log.i("MeetingActionHelper", "start meeting " + item.getMeetingNo());
    }
}
