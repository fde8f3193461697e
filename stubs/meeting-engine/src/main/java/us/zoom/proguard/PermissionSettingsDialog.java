/* Stand-in (shared UI): points the user at the app's permission settings. */
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class PermissionSettingsDialog {
    public static void show(FragmentManager fm) { TagDialogFragment.newMessage(null, "android.settings.APPLICATION_DETAILS_SETTINGS").showIn(fm); }
}
