/* Stand-in (engine): the meeting-chat messenger instance. */
package us.zoom.zmeetingmsg.model.msg;

import us.zoom.proguard.MessengerInst;

public class MeetMessengerModule extends MessengerInst {
    private static final MeetMessengerModule INSTANCE = new MeetMessengerModule();

    public static MeetMessengerModule getInstance() { return INSTANCE; }
}
