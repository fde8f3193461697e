/* Stand-in (meeting UI): the personal meeting ID settings page. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class PmiSettingsFragment extends Fragment {
}
