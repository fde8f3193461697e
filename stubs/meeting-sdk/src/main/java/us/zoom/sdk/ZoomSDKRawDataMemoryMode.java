/*
 * Stand-in for us.zoom.sdk.ZoomSDKRawDataMemoryMode of the video-meeting engine (not in the tree,
 * not served): the mode D2_ZoomMeeting sets; the stand-in handles no raw video data.
 */
package us.zoom.sdk;

public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeStack
}
