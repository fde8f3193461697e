/*
 * Answers native queries about the system WebView: the version in use and the default user agent.
 * ZappCommonJni.init calls nativeInit once both native libraries have loaded.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.LogUtil
import us.zoom.proguard.WebViewVersionUtil
import us.zoom.proguard.ZappWebViewApi

class ZappWebViewDelegate : ZappWebViewApi {

    companion object {
        const val STABLE = 0
        private const val TAG = "ZappWebViewDelegate"
    }

    override fun GetWebviewVersionInUse(): String {
        val version = WebViewVersionUtil.getVersion()
        LogUtil.e(TAG, "GetWebviewVersionInUse: $version")
        return version
    }

    override fun GetOriginalUserAgent(webviewGuid: String): String {
        // webviewGuid is not used; every guid gets the application context's default user agent.
        val originalUserAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getAppContext())
        LogUtil.e(TAG, "GetOriginalUserAgent: $originalUserAgent")
        return originalUserAgent
    }

    external fun nativeInit()
}
