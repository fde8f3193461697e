/* Stand-in (room service): room detection and pairing; no room is in reach of this stand-in. */
package com.belrozo.videobox.ptapp;

import android.util.Log;
import com.belrozo.videobox.ptapp.zr.PairedRoomInfo;
import com.belrozo.videobox.ptapp.zr.SimpleZRMgrListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import us.zoom.module.api.zr.IZmZRService;

public class ZmZRMgr {
    private static final ZmZRMgr INSTANCE = new ZmZRMgr();
    private final List<SimpleZRMgrListener> listeners = new CopyOnWriteArrayList<>();
    private IZmZRService.ZRDetectState state = IZmZRService.ZRDetectState.None;
    private PairedRoomInfo pairedInfo;
    private int errCode;

    public static ZmZRMgr getInstance() { return INSTANCE; }

    public void addZRDetectListener(SimpleZRMgrListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeZRDetectListener(SimpleZRMgrListener l) { listeners.remove(l); }

    public void detectZoomRoomForZRC(String code, String key, ZmZREventModel model) {
        state = IZmZRService.ZRDetectState.Detecting;
        for (SimpleZRMgrListener l : listeners) l.onDetectZoomRoomStateChange();
    }

    public IZmZRService.ZRDetectState getState() { return state; }
    public boolean hasPairedZRInfo() { return pairedInfo != null; }
    public PairedRoomInfo getPairedZRInfo() { return pairedInfo; }
    public int getErrCode() { return errCode; }
    public String getZRName() { return pairedInfo == null ? "" : pairedInfo.getName(); }

    public void resetPairState() {
        state = IZmZRService.ZRDetectState.None;
        errCode = 0;
    }

    public void joinFromRoomOnly(long meetingNo, String password, String token, String vanityUrl) { Log.i("ZmZRMgr", "join from room " + meetingNo); }
    public void joinFromRoomAsCompanionMode(int mode) { Log.i("ZmZRMgr", "join as companion, mode " + mode); }
    public void joinFromMyDeviceOnly() { Log.i("ZmZRMgr", "join from this device"); }
    public void actionForCancelConfirmOrAbnormalExit() { Log.i("ZmZRMgr", "join cancelled"); }
}
