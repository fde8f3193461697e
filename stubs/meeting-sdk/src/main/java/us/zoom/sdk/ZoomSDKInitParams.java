/*
 * Stand-in for us.zoom.sdk.ZoomSDKInitParams of the video-meeting engine (not in the tree, not
 * served): what D2_ZoomMeeting hands to ZoomSDK.initialize. Only jwtToken is read (it must not be
 * empty); the other fields are kept as given.
 */
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String jwtToken;
    public String domain;
    public boolean enableLog;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}
