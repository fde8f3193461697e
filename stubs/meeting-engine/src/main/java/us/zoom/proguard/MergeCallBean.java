/* Stand-in (phone engine): a merge request: the call (id, type) and the line call (id, type) to merge in. */
package us.zoom.proguard;

public class MergeCallBean {
    private final String id;
    private final int type;
    private final String lineCallId;
    private final int lineType;
    private final boolean hold;

    public MergeCallBean(String id, int type, String lineCallId, int lineType, boolean hold) {
        this.id = id;
        this.type = type;
        this.lineCallId = lineCallId;
        this.lineType = lineType;
        this.hold = hold;
    }

    public String getId() { return id; }
    public String getLineCallId() { return lineCallId; }

    @Override
    public String toString() {
        return "MergeCallBean(id=" + id + ", type=" + type + ", lineCallId=" + lineCallId + ", lineType=" + lineType + ", hold=" + hold + ")";
    }
}
