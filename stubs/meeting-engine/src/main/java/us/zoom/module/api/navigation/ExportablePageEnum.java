/* Stand-in (router): pages other modules may open, with their route values. */
package us.zoom.module.api.navigation;

public enum ExportablePageEnum {
    WHITEBOARD("/whiteboard/fragment/main"),
    IM_MY_MEETINGS("/zimmsg/fragment/myMeetings");

    private final String uiVal;

    ExportablePageEnum(String uiVal) { this.uiVal = uiVal; }

    public String getUiVal() { return uiVal; }
}
