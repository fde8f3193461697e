/*
 * Stand-in (engine): the process mainboard of one type. It counts as initialized once the app shell
 * is set up; an SDK-app mainboard carries an SDK board.
 */
package com.belrozo.videobox.mainboard;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.ISdkMainBoard;

public class Mainboard {
    private final ISdkMainBoard sdkMainBoard;

    public Mainboard(ZmMainboardType type) {
        sdkMainBoard = type == ZmMainboardType.zSdkApp ? new ZmSdkMainBoard() : null;
    }

    public boolean isInitialized() { return VideoBoxApplication.getNonNullSelfInstance() != null; }

    public ISdkMainBoard getSdkMainBoard() { return sdkMainBoard; }
}
