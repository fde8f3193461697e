/* Stand-in (shared UI): a fragment that handles the back key. */
package us.zoom.proguard;

public interface BackPressedListener {
    void onBackPressed();
}
