/* Stand-in (chat UI): the IM chat options. */
package us.zoom.proguard;

public class ChatOptionFactory {
    private static final ChatOption INSTANCE = new ChatOption();

    public static ChatOption getInstance() { return INSTANCE; }
}
