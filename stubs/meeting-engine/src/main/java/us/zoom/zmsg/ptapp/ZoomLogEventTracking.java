/* Stand-in (engine): usage tracking. */
package us.zoom.zmsg.ptapp;

import android.util.Log;

public class ZoomLogEventTracking {
    public static void eventTrackSwitchTabToMeeting() { Log.i("ZoomLogEventTracking", "switch tab to meeting"); }
}
