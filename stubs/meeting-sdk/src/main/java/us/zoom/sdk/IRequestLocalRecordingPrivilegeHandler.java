/*
 * Stand-in for us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler of the video-meeting engine (not in the tree, not served):
 * a type that D2_ZoomMeeting names in a listener callback. The stand-in engine never makes that
 * callback, so the type has no members.
 */
package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {
}
