/*
 * Stand-in for us.zoom.sdk.ZoomSDKAuthenticationListener of the video-meeting engine (not in the
 * tree, not served): the callbacks D2_ZoomMeeting's sign-in listener overrides. Sign-in is not
 * rebuilt and the activity registers no such listener, so none of them is ever made.
 */
package us.zoom.sdk;

public interface ZoomSDKAuthenticationListener {
    enum SDKNotificationServiceStatus {
    }

    void onZoomAuthIdentityExpired();

    void onZoomIdentityExpired();

    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onNotificationServiceStatus(SDKNotificationServiceStatus status, SDKNotificationServiceError error);
}
