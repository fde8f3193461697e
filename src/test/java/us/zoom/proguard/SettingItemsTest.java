package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class SettingItemsTest {
    @Test
    public void valuesAndPhoneClicks() {
        SettingGeneralItem general = new SettingGeneralItem();
        SettingAboutCommunityStandardsItem standards = new SettingAboutCommunityStandardsItem();
        assertEquals(R.drawable.zm_settings_settings_icon, general.getIconRes());
        assertEquals(ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal(), general.getViewType());
        assertEquals(ZmSettingEnums.MenuName.SETTINGS_GENERAL, general.getMenuName());
        assertFalse(general.showsBadge() || general.isDisabled());
        assertEquals(R.string.zm_msg_community_standards_278166, standards.getTitleRes());
        assertEquals(ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT, standards.getSection());

        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = controller.get();
            Fragment plain = new Fragment();
            ZMFragment settings = new ZMFragment();
            activity.getSupportFragmentManager().beginTransaction().add(plain, "plain").add(settings, "settings").commitNow();
            general.onClick(plain);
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
