/* Stand-in (phone engine): a call or conference whose related line calls are asked for. */
package us.zoom.proguard;

public class RelatedCallInfo {
    private final String id;
    private final int type;

    public RelatedCallInfo(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() { return id; }
    public int getType() { return type; }
}
