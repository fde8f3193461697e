/*
 * Stand-in for us.zoom.sdk.MeetingStatus of the video-meeting engine (not in the tree, not served):
 * the states the stand-in meeting passes through.
 */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING
}
