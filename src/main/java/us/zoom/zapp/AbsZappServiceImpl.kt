/*
 * Forwards login-success and logout events to the accountManager object, which each concrete
 * subclass must supply.
 */
package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.s0

abstract class AbsZappServiceImpl : IZmZappService {

    override fun onLoginSuccess() {
        accountManager.c()
    }

    override fun onLogout() {
        accountManager.d()
    }

    /**
     * 帐户管理器
     */
    abstract val accountManager: s0
}
