/* Stand-in (room UI): shows a room pairing error. */
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class ZRErrorDialogHelper {
    public static void show(FragmentManager fm, int type, int errCode) {
        TagDialogFragment.newMessage(null, String.valueOf(errCode)).showIn(fm);
    }
}
