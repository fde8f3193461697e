/* Stand-in (phone engine): the calls of this device, by call id, and call tracking. */
package com.belrozo.videobox.sip.server;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();
    private static final ZoomMessenger MESSENGER = new ZoomMessenger();
    private final Map<String, CmmSIPCall> calls = new HashMap<>();

    public static CmmSIPCallManager getInstance() { return INSTANCE; }

    public static ZoomMessenger getZoomMessenger() { return MESSENGER; }

    public CmmSIPCall getCallItemByCallID(String callId) { return callId == null ? null : calls.get(callId); }

    public String getCallDisplayName(CmmSIPCall call) { return call.getDisplayName(); }

    public void trackEvent(String callId, int a, int b, int c, int event, int type) {
        Log.i("CmmSIPCallManager", "track " + event + " for " + callId);
    }

    public void trackEventWithDuration(String callId, int a, int b, int c, int event, int type, int seconds) {
        Log.i("CmmSIPCallManager", "track " + event + " for " + callId + ", " + seconds + " s");
    }
}
