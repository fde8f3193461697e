/* Stand-in (app shell): the base fragment. */
package us.zoom.uicommon.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ZMFragment extends Fragment {
    /** Type 1 is the manager this fragment was added to (null while not added); others, its child manager. */
    public FragmentManager getFragmentManagerByType(int type) {
        if (type == 1) return isAdded() ? getParentFragmentManager() : null;
        return getChildFragmentManager();
    }
}
