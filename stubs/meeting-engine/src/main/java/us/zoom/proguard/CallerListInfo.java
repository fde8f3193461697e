/* Stand-in (phone engine): the callers of a monitored call. */
package us.zoom.proguard;

public class CallerListInfo {
    private final int callerCount;

    public CallerListInfo(int callerCount) { this.callerCount = callerCount; }

    public int getCallerCount() { return callerCount; }
}
