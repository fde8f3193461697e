/* Stand-in (shared UI): tells that a permission was denied. */
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class PermissionDeniedDialog {
    public static void show(FragmentManager fm, String permission) {
        TagDialogFragment.newMessage(null, permission).showIn(fm);
    }
}
