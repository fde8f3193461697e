/* Stand-in (shared UI): tab navigation callbacks, also the pair-room panel's listener. */
package us.zoom.proguard;

public interface ZMTabNavigationListener {
    int onZMTabGetPAAPNavigateLocate(String action);
    void checkZRAudioPermission();
    void showZRDialog();
}
