/* Stand-in (phone engine): what the line manager knows of a line call. */
package us.zoom.proguard;

public class CallLineItemBean {
    private final String lineCallId;
    private final String relatedCallId;
    private final String peerDisplayName;
    private final String calleeNumber;
    private final String calleeName;

    public CallLineItemBean(String lineCallId, String relatedCallId, String peerDisplayName, String calleeNumber, String calleeName) {
        this.lineCallId = lineCallId;
        this.relatedCallId = relatedCallId;
        this.peerDisplayName = peerDisplayName;
        this.calleeNumber = calleeNumber;
        this.calleeName = calleeName;
    }

    public String getLineCallId() { return lineCallId; }
    public String getRelatedCallId() { return relatedCallId; }
    public String getPeerDisplayName() { return peerDisplayName; }
    public String getCalleeNumber() { return calleeNumber; }
    public String getCalleeName() { return calleeName; }
}
