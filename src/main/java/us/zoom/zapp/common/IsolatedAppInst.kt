/*
 * An enum of the two app instances, each owning an AppManager and able to fetch its common
 * service. IsolatedAppFragment stores a constant's name in its arguments and restores it with
 * valueOf. runningEnv maps PT_INST to 0 and CONF_INST to 1.
 */
package us.zoom.zapp.common

import androidx.lifecycle.viewmodel.CreationExtras
import us.zoom.proguard.AppManager
import us.zoom.proguard.ServiceLocator
import us.zoom.zapp.common.test.IConfZappCommonService
import us.zoom.zapp.common.test.IPTZappCommonService
import us.zoom.zapp.common.test.IZappCommonService

enum class IsolatedAppInst {
    PT_INST, CONF_INST;

    /**
     * Each constant creates its AppManager once, on first access, and keeps it.
     */
    val appManager by lazy {
        AppManager(this)
    }

    companion object {
        val key = object : CreationExtras.Key<IsolatedAppInst> {}
    }

    fun runningEnv(): Int {
        return if (this == PT_INST) {
            0
        } else {
            1
        }
    }

    val isInPT
        get() = this == PT_INST

    val isInConf
        get() = this == CONF_INST

    internal fun commonService(): IZappCommonService {
      // CONF_INST gets the conference service; every other constant gets the PT service.
      return  if(isInConf) {
            ServiceLocator.getInstance().getService(IConfZappCommonService::class.java)
        } else {
            ServiceLocator.getInstance().getService(IPTZappCommonService::class.java)
        }
    }
}
