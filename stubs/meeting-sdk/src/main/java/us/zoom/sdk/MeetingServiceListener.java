/*
 * Stand-in for us.zoom.sdk.MeetingServiceListener of the video-meeting engine (not in the tree, not
 * served): hears each change of the meeting status.
 */
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

    /** Never made by the stand-in, which has no meeting parameters to tell. */
    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
