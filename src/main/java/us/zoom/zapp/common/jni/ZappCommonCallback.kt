/*
 * Missing part of the zapp JNI bridge: answers the native side's callbacks, through the sink
 * attached to it, for the page host (JS handler) that made it. Open: a host overrides the answers.
 */
package us.zoom.zapp.common.jni

import us.zoom.proguard.JsHandler

open class ZappCommonCallback(val handler: JsHandler?) {
    private var sink: ZappCommonSink? = null

    fun attachSink(sink: ZappCommonSink) {
        this.sink = sink
    }

    fun getSink(): ZappCommonSink? = sink

    open fun getExtraRequestHeaderMap(webviewId: String): Map<String, String> = emptyMap()

    open fun onProductTokenExpired(status: Int) {}

    open fun isAllowNavigate(webviewId: String, url: String): Boolean = true

    open fun onChatAppStatusChange(appId: String, statusCode: Int) {}
}
