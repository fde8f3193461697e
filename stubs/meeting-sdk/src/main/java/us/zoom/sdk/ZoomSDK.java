/*
 * Stand-in for us.zoom.sdk.ZoomSDK of the video-meeting engine (not in the tree, not served): the
 * process-wide engine. initialize succeeds for any non-empty JWT (the stand-in checks no signature)
 * and reports its result in a message posted to the main Looper, like every answer of this
 * stand-in (see MeetingService). Sign-in is not rebuilt: isLoggedIn is always false.
 */
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {
    private static final int SUCCESS = 0;
    /** Reported by initialize when no JWT is given. */
    private static final int ERROR_INVALID_ARGUMENTS = 1;

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private MeetingService meetingService;

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        boolean valid = params != null && params.jwtToken != null && !params.jwtToken.trim().isEmpty();
        MeetingService.post(() -> {
            if (valid && meetingService == null) {
                meetingService = new MeetingService();
            }
            listener.onZoomSDKInitializeResult(valid ? SUCCESS : ERROR_INVALID_ARGUMENTS, 0);
        });
    }

    /** The meeting service once the engine is initialized, null before. */
    public MeetingService getMeetingService() {
        return meetingService;
    }

    public boolean isInitialized() {
        return meetingService != null;
    }

    public boolean isLoggedIn() {
        return false;
    }
}
