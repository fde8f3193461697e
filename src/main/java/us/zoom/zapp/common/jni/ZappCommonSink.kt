/*
 * Receives calls from native code and forwards most of them to the ZappCommonCallback it was built
 * with; two of these calls are ignored. Construction creates a native peer whose pointer
 * ZappCommonJni hands to native calls. destroy passes the list of bound webview ids to
 * nativeUnInit when it releases that peer.
 */
package us.zoom.zapp.common.jni

import us.zoom.proguard.LogUtil
import us.zoom.proguard.ZappCommonSinkApi

class ZappCommonSink(val callback: ZappCommonCallback) : ZappCommonSinkApi {

    companion object {
        private const val TAG = "ZappCommonSink"
    }

    private var unifyWebviewIds = arrayOf<String>()

    val nativePtr: Long

    /**
     * nativePtr is assigned before attachSink, so the callback never sees this sink without a
     * pointer.
     */
    init {
        nativePtr = nativeInit()
        callback.attachSink(this)
    }

    override fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
    }

    override fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String> {
        // Flattens the header map into alternating keys and values, e.g. {"A":"1","B":"2"} becomes
        // ["A","1","B","2"]; an empty map gives an empty array.
        return callback.getExtraRequestHeaderMap(unifyWebviewId).flatMap { listOf(it.key, it.value) }
            .toTypedArray().apply {
                LogUtil.e(TAG, "GetExtraRequestHeaderMap: ${this.contentToString()}")
            }
    }

    override fun OnProductTokenExpired(statusInt: Int) {
        callback.onProductTokenExpired(statusInt)
    }

    override fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean {
        return callback.isAllowNavigate(unifyWebViewId, url)
    }

    override fun OnChatAppStatusChange(appId: String, statusCode: Int) {
        callback.onChatAppStatusChange(appId, statusCode)
    }

    override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {

    }

    fun bindWebview(unifyWebviewId: String) {
        if (!unifyWebviewIds.contains(unifyWebviewId)) {
            // The list is kept free of duplicates, so binding the same id twice lists it once.
            unifyWebviewIds += unifyWebviewId
        }
    }

    fun destroy() {
        // Only the id list is reset; nativePtr keeps its value.
        nativeUnInit(nativePtr, unifyWebviewIds)
        unifyWebviewIds = arrayOf()
    }

    fun unbindWebview(unifyWebviewId: String) {
        if (unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds = unifyWebviewIds.filter { id -> id != unifyWebviewId }.toTypedArray()
        }
    }


    private external fun nativeInit(): Long
    private external fun nativeUnInit(nativePtr: Long, unifyWebviewIds: Array<String>)
}
