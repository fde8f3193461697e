/* Stand-in (chat UI): the meeting-chat navigation context. */
package us.zoom.proguard;

public class MeetNavContextFactory {
    private static final NavContext INSTANCE = new NavContext();

    public static NavContext getInstance() { return INSTANCE; }
}
