/* Stand-in (room UI): shows the paired-room dialog with the room's name. */
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class ZRDialogHelper {
    public static void show(FragmentManager fm, String title, String message, boolean cancelable, String zrName) {
        TagDialogFragment.newMessage(zrName, message).showIn(fm);
    }
}
