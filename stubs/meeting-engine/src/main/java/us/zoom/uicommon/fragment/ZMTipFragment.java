/* Stand-in (app shell): a fragment shown either as a tip (dialog) or inside an activity. */
package us.zoom.uicommon.fragment;

import androidx.fragment.app.DialogFragment;

public class ZMTipFragment extends DialogFragment {
    public boolean getShowsTip() { return getShowsDialog(); }
}
