/* Stand-in (shared UI): dismisses the dialog fragment shown under a tag. */
package us.zoom.proguard;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentDialogUtil {
    public static void dismissByTag(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
    }
}
