/* Missing part of the zapp framework: opens an app or the launcher in a zapp app's web view. */
package us.zoom.proguard

object ZappLauncher {
    fun open(api: ZappApp.CommonApi, param: OpenAppParam): Boolean =
        api.api.openApp(api.app.serviceId, param, api.app.getCommonCallback())

    fun open(api: ZappApp.CommonApi, param: OpenLauncherParam): Boolean =
        api.api.openAppLauncher(api.app.serviceId, param, api.app.getCommonCallback())
}
