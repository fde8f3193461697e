/*
 * Contract for the per-instance test services. Each one names its isolated instance and implements
 * two open methods. It reuses the default showAsActivity to launch TestZappLauncherFragment in a
 * SimpleActivity.
 */
package us.zoom.zapp.common.test

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.ZappService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.common.IsolatedAppInst

internal interface IZappCommonService : ZappService {

    fun showAsActivity(activity: ZMActivity, isolatedAppInst: IsolatedAppInst, serviceId: String) {
        // app.inst stores the enum constant's name rather than the object, so a receiver must map
        // it back by name.
        val args = Bundle().apply {
            putString("service.id", serviceId)
            putString("app.inst", isolatedAppInst.name)
        }
        SimpleActivity.show(
            activity,
            TestZappLauncherFragment::class.java.name,
            args,
            0,
            3,
            false,
            0,
        )
    }

    val isolatedAppInst: IsolatedAppInst
    fun openApp(activity: ZMActivity)
    fun openLauncher(activity: ZMActivity)
}
