/*
 * Stand-in (engine): the personal meeting ID. The PMI menu shows only with a PMI meeting (none in
 * this stand-in); whether the bi-directional calendar tip was closed is kept in the preferences.
 */
package us.zoom.proguard;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.libtools.storage.PreferenceUtil;

public class PmiHelper {
    private static final String KEY_BI_TIPS_CLOSED = "bi_directional_tips_closed";
    private static ScheduledMeetingItem pmiMeetingItem;

    public static ScheduledMeetingItem getPmiMeetingItem() { return pmiMeetingItem; }

    public static boolean canShowPMIButton() { return getPmiMeetingItem() != null; }

    public static void closeBiDirectionalTips() { PreferenceUtil.saveBooleanValue(KEY_BI_TIPS_CLOSED, true); }

    public static boolean isBiDirectionalTipsClosed() { return PreferenceUtil.readBooleanValue(KEY_BI_TIPS_CLOSED, false); }
}
