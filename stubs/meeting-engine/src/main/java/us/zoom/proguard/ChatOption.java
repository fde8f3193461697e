/* Stand-in (chat UI): the options of one chat flavour (IM or meeting chat). */
package us.zoom.proguard;

public class ChatOption {
}
