/* Stand-in (phone engine): whether a call is one this user monitors (it then carries a caller list). */
package com.belrozo.videobox.sip.monitor;

import com.belrozo.videobox.sip.server.CmmSIPCall;

public class CallMonitorManager {
    private static final CallMonitorManager INSTANCE = new CallMonitorManager();

    public static CallMonitorManager getInstance() { return INSTANCE; }

    public boolean isMonitorCall(CmmSIPCall call) { return call != null && call.getCallerListInfo() != null; }
}
