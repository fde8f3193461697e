/* Stand-in (engine): the SDK board; its conference app exists between create and term. */
package com.belrozo.videobox.mainboard.module;

import us.zoom.proguard.ISdkMainBoard;

public class ZmSdkMainBoard implements ISdkMainBoard {
    private boolean confAppCreated;

    public boolean isInitialized() { return true; }

    public void createConfAppForSdk(String appContext) { confAppCreated = true; }

    public boolean isSDKConfAppCreated() { return confAppCreated; }

    public void termConfAppForSDK() { confAppCreated = false; }
}
