/* Stand-in (chat UI): the meeting-chat options. */
package us.zoom.proguard;

public class MeetChatOptionFactory {
    private static final ChatOption INSTANCE = new ChatOption();

    public static ChatOption getInstance() { return INSTANCE; }
}
