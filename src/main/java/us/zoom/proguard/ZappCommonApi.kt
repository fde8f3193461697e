/* Missing part of the zapp framework: the calls into the native zapp library (ZappCommonJni makes them). */
package us.zoom.proguard

import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.protos.ZappProtos

interface ZappCommonApi {
    fun openApp(webviewGuid: String, openAppParam: OpenAppParam, zappCallback: ZappCommonCallback): Boolean
    fun getLauncherAppId(runningEnv: Int): String
    fun openAppLauncher(webviewGuid: String, openLauncherParam: OpenLauncherParam, zappCallback: ZappCommonCallback): Boolean
    fun refreshApp(webviewGuid: String, refreshType: Int): Boolean
    fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int)
    fun updateAppCallback(webviewGuid: String, callback: ZappCommonCallback?)
    fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo
}
