/* Stand-in (phone engine): a call on a line. */
package com.belrozo.videobox.sip.server;

public class CmmSIPLineCallItem {
    private final String lineId;
    private final boolean conference;
    private final boolean connected;
    private final boolean ownCall;

    public CmmSIPLineCallItem(String lineId, boolean conference, boolean connected, boolean ownCall) {
        this.lineId = lineId;
        this.conference = conference;
        this.connected = connected;
        this.ownCall = ownCall;
    }

    public String getLineId() { return lineId; }
    public boolean isConference() { return conference; }
    public boolean isConnected() { return connected; }
    public boolean isOwnCall() { return ownCall; }
}
