/* Stand-in (settings UI): the community standards page in the tablet settings pane. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CommunityStandardsTabletFragment extends Fragment {
    public static void show(FragmentManager fm, int requestCode) {
        if (fm != null) fm.beginTransaction().add(new CommunityStandardsTabletFragment(), CommunityStandardsTabletFragment.class.getName()).commit();
    }
}
