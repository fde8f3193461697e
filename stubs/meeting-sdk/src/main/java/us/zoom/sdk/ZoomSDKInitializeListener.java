/*
 * Stand-in for us.zoom.sdk.ZoomSDKInitializeListener of the video-meeting engine (not in the tree,
 * not served): hears the result of ZoomSDK.initialize, an error code of 0 meaning success.
 */
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    /** Never made by the stand-in: its tokens do not expire. */
    void onZoomAuthIdentityExpired();
}
