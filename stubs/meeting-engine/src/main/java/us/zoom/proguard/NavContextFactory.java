/* Stand-in (chat UI): the IM navigation context. */
package us.zoom.proguard;

public class NavContextFactory {
    private static final NavContext INSTANCE = new NavContext();

    public static NavContext getInstance() { return INSTANCE; }
}
