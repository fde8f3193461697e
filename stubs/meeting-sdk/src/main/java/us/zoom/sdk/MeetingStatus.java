/*
 * Stand-in for us.zoom.sdk.MeetingStatus of the video-meeting engine (not in the tree, not served):
 * the states the stand-in meeting passes through, and FAILED, which the engine reports for a join
 * that fails (the stand-in's joins do not fail).
 */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING,
    MEETING_STATUS_FAILED
}
