/* Stand-in (phone engine): lines and line calls (none in this stand-in) and member queries of shared lines. */
package com.belrozo.videobox.sip.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import us.zoom.proguard.CallLineItemBean;

public class CmmSIPLineMgr {
    private static final CmmSIPLineMgr INSTANCE = new CmmSIPLineMgr();
    private final Map<String, CmmSIPLine> lines = new HashMap<>();
    private final Map<String, CmmSIPLineCallItem> lineCalls = new HashMap<>();
    private final Map<String, CallLineItemBean> lineCallBeans = new HashMap<>();
    private final Map<String, String> callIdsByLineCallId = new HashMap<>();
    private final List<ISIPLineMgrEventSinkUI.SimpleListener> listeners = new CopyOnWriteArrayList<>();

    public static CmmSIPLineMgr getInstance() { return INSTANCE; }

    public CmmSIPLineCallItem getLineCallItem(String lineCallId) { return lineCallId == null ? null : lineCalls.get(lineCallId); }
    public CallLineItemBean getLineCallItemBean(String lineCallId) { return lineCallId == null ? null : lineCallBeans.get(lineCallId); }
    public CmmSIPLine getLineById(String lineId) { return lines.get(lineId); }
    public String getCallIdByLineCallId(String lineCallId) { return callIdsByLineCallId.get(lineCallId); }

    /** A line call is local when it is a call of this device. */
    public boolean isLocalLineCall(String lineCallId) { return lineCallId != null && callIdsByLineCallId.containsKey(lineCallId); }

    public void addListener(ISIPLineMgrEventSinkUI.SimpleListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(ISIPLineMgrEventSinkUI.SimpleListener l) { listeners.remove(l); }

    /** Asks the server for the members of shared-line conferences; no server answers this stand-in. */
    public void queryConferenceMemberList(List<String> lineCallIds) { }
}
