/*
 * Checks under Robolectric which pages two setting items open when clicked from a fragment.
 * SettingGeneralItem starts nothing for a plain Fragment but starts the SettingGeneralFragment
 * page for a ZMFragment. SettingAboutCommunityStandardsItem starts the CommunityStandardsFragment
 * page for a result. The page class travels as the SimpleActivity.EXTRA_FRAGMENT_CLASS string
 * extra.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.SimpleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import us.zoom.uicommon.fragment.ZMFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingItemsTest {
    @Test
    public void phoneClicksOpenTheirPages() {
        SettingGeneralItem general = new SettingGeneralItem();
        SettingAboutCommunityStandardsItem standards = new SettingAboutCommunityStandardsItem();
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = controller.get();
            Fragment plain = new Fragment();
            ZMFragment settings = new ZMFragment();
            // commitNow adds both headless fragments at once, so both are attached to the activity
            // before any click.
            activity.getSupportFragmentManager().beginTransaction().add(plain, "plain").add(settings, "settings").commitNow();
            general.onClick(plain);
            // getNextStartedActivity removes the intent it returns from the recorded ones, so null
            // here shows the plain fragment's click started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
            general.onClick(settings);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(SettingGeneralFragment.class.getName(), page.getStringExtra(SimpleActivity.EXTRA_FRAGMENT_CLASS));
            standards.onClick(settings);
            ShadowActivity.IntentForResult about = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CommunityStandardsFragment.class.getName(), about.intent.getStringExtra(SimpleActivity.EXTRA_FRAGMENT_CLASS));
        }
    }
}
