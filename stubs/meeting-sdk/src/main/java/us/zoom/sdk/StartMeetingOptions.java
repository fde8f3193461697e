/*
 * Stand-in for us.zoom.sdk.StartMeetingOptions of the video-meeting engine (not in the tree, not
 * served): D2_ZoomMeeting sets none of its options.
 */
package us.zoom.sdk;

public class StartMeetingOptions {
}
