/*
 * Stand-in for us.zoom.sdk.JoinMeetingOptions of the video-meeting engine (not in the tree, not
 * served): the options D2_ZoomMeeting sets; the stand-in has no meeting screen they would shape.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {
    public String custom_meeting_id;
    public int meeting_views_options;
}
