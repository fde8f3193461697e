/* Stand-in (settings UI): the community standards page, opened from a settings fragment. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import com.belrozo.videobox.SimpleActivity;

public class CommunityStandardsFragment extends Fragment {
    public static void show(Fragment from, int requestCode) {
        SimpleActivity.show(from, CommunityStandardsFragment.class.getName(), null, requestCode, true);
    }
}
