/* Stand-in (phone engine): a call with its display name, caller list (monitored calls) and conference node. */
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.sip.server.conference.ConferenceNode;
import us.zoom.proguard.CallerListInfo;

public class CmmSIPCall {
    private final String displayName;
    private final CallerListInfo callerListInfo;
    private final ConferenceNode conferenceNode;

    public CmmSIPCall(String displayName, CallerListInfo callerListInfo, ConferenceNode conferenceNode) {
        this.displayName = displayName;
        this.callerListInfo = callerListInfo;
        this.conferenceNode = conferenceNode;
    }

    String getDisplayName() { return displayName; }
    public CallerListInfo getCallerListInfo() { return callerListInfo; }
    public ConferenceNode getConferenceNode() { return conferenceNode; }
}
