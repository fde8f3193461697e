/* Stand-in (engine): the signed-in user's profile. */
package com.belrozo.videobox.common.user;

public class PTUserProfile {
    private final String accountName;
    private final String timeZoneSystemId;
    private final String vanityUrl;
    private final boolean showCalendarBiSyncFeatureTips;

    public PTUserProfile(String accountName, String timeZoneSystemId, String vanityUrl, boolean showCalendarBiSyncFeatureTips) {
        this.accountName = accountName;
        this.timeZoneSystemId = timeZoneSystemId;
        this.vanityUrl = vanityUrl;
        this.showCalendarBiSyncFeatureTips = showCalendarBiSyncFeatureTips;
    }

    public String getAccountName() { return accountName; }
    public String getTimeZoneSystemId() { return timeZoneSystemId; }
    public String getVanityUrl() { return vanityUrl; }
    public boolean isShowCalendarBiSyncFeatureTips() { return showCalendarBiSyncFeatureTips; }
}
