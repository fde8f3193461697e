/* Stand-in (engine): PT application events. */
package us.zoom.proguard;

public interface PTUIListener {
    void onDataNetworkStatusChanged(boolean connected);
    void onPTAppCustomEvent(int eventType, long data);
    void onPTAppEvent(int eventType, long data);
}
