/*
 * Opens the test app or the test launcher in the PT isolated instance, then shows them in a new
 * activity. Both methods fetch or create an app through the PT providers and open it via
 * ZappLauncher with the PT running environment. They then hand the app's service id to
 * showAsActivity, which launches TestZappLauncherFragment.
 */
package us.zoom.zapp.common.test

import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappLauncher
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.common.IsolatedAppInst

internal class IPTZappCommonService : IZappCommonService {

    override val isolatedAppInst: IsolatedAppInst = IsolatedAppInst.PT_INST

    /**
     * Depends on isolatedAppInst being initialized first, which the declaration order above
     * guarantees.
     */
    private val appManager = isolatedAppInst.appManager

    override fun openApp(activity: ZMActivity) {
        val app = appManager.getOrCreate(PTTestAppProvider)
        ZappLauncher.open(
            app.commonApi, OpenAppParam("WFzaQ59dSAenSyguO6bb3w", 0, isolatedAppInst.runningEnv())
        )
        showAsActivity(activity, isolatedAppInst, app.serviceId)
    }

    override fun openLauncher(activity: ZMActivity) {
        val app = appManager.getOrCreate(PTTestLauncherProvider)
        ZappLauncher.open(
            app.commonApi, OpenLauncherParam(isolatedAppInst.runningEnv(), 0)
        )
        showAsActivity(activity, isolatedAppInst, app.serviceId)
    }
}
