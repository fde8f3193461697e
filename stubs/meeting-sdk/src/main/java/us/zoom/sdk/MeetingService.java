/*
 * Stand-in for us.zoom.sdk.MeetingService of the video-meeting engine (not in the tree, not served):
 * a meeting that is joined, started and left only as a status, with no audio, video or meeting
 * screen. Each change of status is made, and told to the registered listeners, in a message posted
 * to the main Looper (as the engine answers later, never inside the call), so the activity's call
 * returns first; under Robolectric they arrive when the main looper runs.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService {
    /** Returned by join and start: the meeting is on its way. */
    private static final int SUCCESS = 0;
    /** Returned by join for a missing meeting number. */
    private static final int ERROR_INVALID_ARGUMENTS = 1;

    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || params.meetingNo == null || params.meetingNo.trim().isEmpty()) {
            return ERROR_INVALID_ARGUMENTS;
        }
        enterMeeting();
        return SUCCESS;
    }

    public int startInstantMeeting(Context context, StartMeetingOptions options) {
        enterMeeting();
        return SUCCESS;
    }

    /** Leaves the meeting, if there is one: disconnecting, then idle. */
    public void leaveCurrentMeeting(boolean endMeeting) {
        post(() -> {
            if (status != MeetingStatus.MEETING_STATUS_IDLE) {
                change(MeetingStatus.MEETING_STATUS_DISCONNECTING);
                change(MeetingStatus.MEETING_STATUS_IDLE);
            }
        });
    }

    /** The stand-in has no meeting screen to bring back to the front; the meeting goes on as it is. */
    public void returnToMeeting(Context context) {
    }

    private void enterMeeting() {
        post(() -> {
            change(MeetingStatus.MEETING_STATUS_CONNECTING);
            change(MeetingStatus.MEETING_STATUS_INMEETING);
        });
    }

    private void change(MeetingStatus next) {
        status = next;
        for (MeetingServiceListener listener : listeners) {
            listener.onMeetingStatusChanged(next, SUCCESS, 0);
        }
    }

    static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }
}
