/* Stand-in (settings UI): the general settings page in the tablet settings pane. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TabletSettingGeneralFragment extends Fragment {
    public static void show(FragmentManager fm) {
        if (fm != null) fm.beginTransaction().add(new TabletSettingGeneralFragment(), TabletSettingGeneralFragment.class.getName()).commit();
    }
}
