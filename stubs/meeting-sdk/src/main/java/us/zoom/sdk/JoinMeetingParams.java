/*
 * Stand-in for us.zoom.sdk.JoinMeetingParams of the video-meeting engine (not in the tree, not
 * served): the meeting to join and the name shown in it.
 */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
