/* Stand-in (settings UI): sections, row types and names of the settings menu. */
package com.belrozo.videobox.fragment.settings;

public class ZmSettingEnums {
    public enum SettingSection { SECTION_SETTINGS, SECTION_SETTING_ABOUT }

    public enum ZmSettingViewType { VIEW_TYPE_OPTION_MENU, VIEW_TYPE_SETING_ABOUT_ITEM }

    public enum MenuName { SETTINGS_GENERAL, SETTING_ABOUT_COMMUNITY_STANDARDS }
}
