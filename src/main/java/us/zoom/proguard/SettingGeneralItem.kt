/*
 * Defines the General entry of the main Settings section, shown as an option-menu row with its own
 * icon and always visible. A click from a ZMFragment opens the general settings screen. On phones
 * it does so directly. On tablets it either shows a tablet fragment or posts a route request to
 * the tablet settings container through the fragment-result API.
 */
package us.zoom.proguard

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class SettingGeneralItem : SettingMenuItem {

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_settings_icon
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getTitleRes(): Int {
        return R.string.zm_mm_setting_general_127987
    }

    override fun isVisible(f: Fragment): Boolean {
        return true
    }

    override fun onClick(f: Fragment) {
        if (f is ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                val fragmentManager = f.getFragmentManagerByType(1)

                // Null arguments or a missing hasSettingAboutInfo key both read as false, so only
                // an explicit true shows the tablet general fragment directly.
                if (f.arguments?.getBoolean("hasSettingAboutInfo", false) == true) {
                    TabletSettingGeneralFragment.show(fragmentManager)
                } else {
                    // Route request handled by the tablet settings container
                    val bundle = Bundle().apply {
                        // The route bundle records SettingGeneralFragment's class and the open
                        // action under the given key names.
                        FragmentRouteHelper.putRoute(
                            SettingGeneralFragment::class.java,
                            this,
                            "route_classname",
                            "route_action",
                            "fragment_route_open"
                        )
                        // Two extra flags ask that the route be returnable and clear the whole
                        // stack.
                        putBoolean("fragment_route_args_returnable", true)
                        putBoolean("fragment_route_args_clear_all_stack", true)
                    }
                    // Only a listener registered on this fragment manager for the
                    // tablet_settings_fragment_route key receives the bundle. If
                    // getFragmentManagerByType returns null, nothing is posted.
                    fragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
                }
            } else {
                SettingGeneralFragment.show(f)
            }
        }
    }

    override fun getMenuName() = ZmSettingEnums.MenuName.SETTINGS_GENERAL
}
