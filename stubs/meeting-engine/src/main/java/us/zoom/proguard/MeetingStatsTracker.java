/* Stand-in (engine): meeting usage tracking. */
package us.zoom.proguard;

import android.util.Log;

public class MeetingStatsTracker {
    public static void trackSendInvitation() { Log.i("MeetingStatsTracker", "send invitation"); }
    public static void trackStartMeeting() { Log.i("MeetingStatsTracker", "start meeting"); }
}
