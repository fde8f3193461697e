/* Stand-in (settings UI): the general settings page. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import com.belrozo.videobox.SimpleActivity;

public class SettingGeneralFragment extends Fragment {
    public static void show(Fragment from) {
        SimpleActivity.show(from, SettingGeneralFragment.class.getName(), null, 0, true);
    }
}
