/* Stand-in (engine): a conference status change. */
package us.zoom.proguard;

public class ConfStatusEvent {
    private final int status;

    public ConfStatusEvent(int status) { this.status = status; }

    public int getStatus() { return status; }
}
