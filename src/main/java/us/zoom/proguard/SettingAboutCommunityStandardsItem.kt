/*
 * Adds a Community Standards row to the About section of settings. The row has no icon and no
 * badge, is always visible and enabled, and takes its title from a string resource. On click it
 * opens the community standards screen in one of two ways. On tablets it shows a tablet fragment
 * through the host's fragment manager of type 1. Otherwise it shows a full fragment from the host.
 * Both calls pass 1.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class SettingAboutCommunityStandardsItem : SettingMenuItem {

    override fun getIconRes(): Int {
        return 0
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT
    }

    override fun getViewType(): Int {
        // The view type is reported as the enum constant's ordinal.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal
    }

    override fun showsBadge() = false

    override fun getTitleRes(): Int {
        return R.string.zm_msg_community_standards_278166
    }

    override fun isVisible(f: Fragment): Boolean {
        return true
    }

    override fun onClick(f: Fragment) {
        // Hosts that are not ZMFragment get no reaction to the click.
        if (f is ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                CommunityStandardsTabletFragment.show(f.getFragmentManagerByType(1), 1)
            } else {
                CommunityStandardsFragment.show(f, 1)
            }
        }
    }

    override fun getMenuName() = ZmSettingEnums.MenuName.SETTING_ABOUT_COMMUNITY_STANDARDS

    override fun isDisabled(): Boolean {
        return false
    }
}
