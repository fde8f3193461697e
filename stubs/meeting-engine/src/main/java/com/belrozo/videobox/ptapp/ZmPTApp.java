/* Stand-in (engine): the PT application and its common, conference and user parts. */
package com.belrozo.videobox.ptapp;

import android.util.Log;
import com.belrozo.videobox.common.user.PTUserProfile;

public class ZmPTApp {
    private static final ZmPTApp INSTANCE = new ZmPTApp();
    private final CommonApp commonApp = new CommonApp();
    private final ConfApp confApp = new ConfApp();
    private final UserApp userApp = new UserApp();

    public static ZmPTApp getInstance() { return INSTANCE; }

    public CommonApp getCommonApp() { return commonApp; }
    public ConfApp getConfApp() { return confApp; }
    public UserApp getUserApp() { return userApp; }

    public static class CommonApp {
        /** The web page about survivability mode; none configured here. */
        public String getSurvivabilityModeLearnMoreLink() { return ""; }

        public void trackingHomeTabInteract(int source, int location, int event, boolean a, boolean b, boolean c, boolean d, boolean e) {
            Log.i("ZmPTApp", "home tab interact " + source + "/" + location + "/" + event);
        }
    }

    /** No meeting is active in this stand-in. */
    public static class ConfApp {
        private final MeetingHelper meetingHelper = new MeetingHelper();

        public long getActiveMeetingNo() { return 0; }
        public String getActiveCallId() { return null; }
        public MeetingHelper getMeetingHelper() { return meetingHelper; }
    }

    public static class UserApp {
        private PTUserProfile currentUserProfile;

        public PTUserProfile getCurrentUserProfile() { return currentUserProfile; }

        void setCurrentUserProfile(PTUserProfile profile) { currentUserProfile = profile; }
    }
}
