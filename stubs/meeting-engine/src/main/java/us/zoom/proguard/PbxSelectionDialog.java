/* Stand-in (phone UI): the sheet listing a monitored call's callers. */
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class PbxSelectionDialog extends TagDialogFragment {
    public static PbxSelectionDialog newInstance(String callId) {
        return withText(new PbxSelectionDialog(), null, callId);
    }

    public void show(FragmentManager fm) { showIn(fm); }

    public boolean isShowing() { return getDialog() != null && getDialog().isShowing(); }
}
