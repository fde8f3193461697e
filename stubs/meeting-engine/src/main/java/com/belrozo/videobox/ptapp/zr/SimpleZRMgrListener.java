/* Stand-in (room service): a room-manager listener ignoring every event. */
package com.belrozo.videobox.ptapp.zr;

public class SimpleZRMgrListener {
    public void onMyDeviceListUpdate() { }
    public void onZRConfChange() { }
    public void onDetectZoomRoomStateChange() { }
    public void onPairedZRInfoCleared() { }
}
