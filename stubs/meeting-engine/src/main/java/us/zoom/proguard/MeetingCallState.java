/* Stand-in (engine): the call state: 0 idle, 1 joining, 2 in a meeting (idle here). */
package us.zoom.proguard;

public class MeetingCallState {
    private static int callStatus;

    public static int getCallStatus() { return callStatus; }
}
