/*
 * Stand-in for us.zoom.sdk.InMeetingAudioController of the video-meeting engine (not in the tree, not served):
 * only its nested type, which D2_ZoomMeeting names in a listener callback that the stand-in
 * engine never makes.
 */
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {
    }
}
