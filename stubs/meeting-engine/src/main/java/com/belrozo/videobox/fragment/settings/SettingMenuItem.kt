/* Stand-in (settings UI): an entry of the settings menu; badge and disabled default to false. */
package com.belrozo.videobox.fragment.settings

import androidx.fragment.app.Fragment

interface SettingMenuItem {
    fun getIconRes(): Int
    fun getSection(): ZmSettingEnums.SettingSection
    fun getViewType(): Int
    fun showsBadge(): Boolean = false
    fun getTitleRes(): Int
    fun isVisible(f: Fragment): Boolean
    fun onClick(f: Fragment)
    fun getMenuName(): ZmSettingEnums.MenuName
    fun isDisabled(): Boolean = false
}
