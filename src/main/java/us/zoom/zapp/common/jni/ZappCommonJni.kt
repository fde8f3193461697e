/*
 * Wraps a native app runtime behind the ZappCommonApi interface: each public call logs, loads the
 * native libraries on first use and forwards to an external function. Open calls turn Kotlin
 * parameter objects into protobuf bytes and pass them along with the native pointer of a new
 * ZappCommonSink, which carries native callbacks back to the caller's ZappCommonCallback.
 * webviewSinks keeps the current sink for each webview guid, so updateAppCallback can compare,
 * unbind and replace it. init must run before any native function is used, and ensureLoaded
 * arranges this on first use; after uninit the next call loads again.
 */
package us.zoom.zapp.common.jni

import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.LogManager
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappCommonApi
import us.zoom.zapp.protos.ZappProtos

class ZappCommonJni(private val debugEnabled: Boolean) : ZappCommonApi {

    companion object {
        private const val TAG = "ZappCommonJni"

        const val STABLE = 8
    }

    /**
     * Tracks whether init has run; uninit clears it, so a later ensureLoaded runs init again.
     */
    private var libraryLoaded = false

    /**
     * Keyed by webview guid; each open call stores the sink it created here, replacing any earlier
     * entry for that guid.
     */
    private val webviewSinks = HashMap<String, ZappCommonSink>()
    private val webViewDelegate = ZappWebViewDelegate()

    private fun ensureLoaded() {
        if (!libraryLoaded) {
            init()
        }
    }

    fun init() {
        if (libraryLoaded) {
            return
        }

        // Set before loading, so any later init call returns at the check above.
        libraryLoaded = true
        // Both libraries load before any native call below. The JVM ignores a request to load a
        // library it has already loaded, so an init after uninit only repeats the two native init
        // calls.
        System.loadLibrary("zAppJNI")
        System.loadLibrary("zApp")
        webViewDelegate.nativeInit()
        nativeInit(debugEnabled)
    }

    fun uninit() {
        if (libraryLoaded) {
            // Only the native side is torn down; the loaded libraries and the sinks in
            // webviewSinks stay.
            nativeUninit()
            libraryLoaded = false
        }
    }

    override fun openApp(webviewGuid: String, openAppParam: OpenAppParam, zappCallback: ZappCommonCallback): Boolean {
        LogManager.getLogger()
            .i(TAG, "openApp, guid: $webviewGuid, openAppParam: $openAppParam")
        ensureLoaded()
        LogManager.assertMainThread("openApp must be called in main thread")

        // The sink is bound to the guid before its native pointer goes to OpenAppImpl, so the
        // pointer refers to a sink that already lists this webview.
        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        webviewSinks[webviewGuid] = sink

        // The fields of openAppParam are copied into a protobuf message and serialized; the native
        // side receives only these bytes.
        val openZappAppParam = ZappProtos.ZappOpenAppParam.newBuilder()
            .setAppId(openAppParam.appId)
            .setAction(openAppParam.action)
            .setRunningEnv(openAppParam.runningEnv)
            .setAllowAllWhiteDomains(openAppParam.isAllowAllWhiteDomains)
            .setInvitationUUID(openAppParam.invitationUuid)
            .setOpenPurpose(openAppParam.openPurpose)
            .setIsTransferredApp(openAppParam.isTransferredApp)
            .setTargetUrl(openAppParam.targetUrl)
            .setNeedNavigate(openAppParam.isNeedNavigate)
            .setType(openAppParam.type)
            .setNavigationCheckType(openAppParam.navigationCheckType)
            .putAllExTraParas(openAppParam.exTraParas)
            .build()
            .toByteArray()

        return OpenAppImpl(webviewGuid, openZappAppParam, sink.nativePtr)
    }

    override fun getLauncherAppId(runningEnv: Int): String {
        LogManager.getLogger()
            .i(TAG, "getLauncherAppId, runningEnv: $runningEnv")
        ensureLoaded()
        LogManager.assertMainThread("getLauncherAppId must be called in main thread")

        return GetLauncherAppIdImpl(runningEnv)
    }

    override fun openAppLauncher(webviewGuid: String, openLauncherParam: OpenLauncherParam, zappCallback: ZappCommonCallback): Boolean {
        LogManager.getLogger()
            .i(TAG, "openAppLauncher, guid: $webviewGuid, launcherParam: $openLauncherParam")
        ensureLoaded()
        LogManager.assertMainThread("openAppLauncher must be called in main thread")

        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        webviewSinks[webviewGuid] = sink

        // The app id, channel id and OAuth URL go into a nested OpenLauncherExtraPara message, not
        // into the top-level launcher message.
        val zappLauncherParam = ZappProtos.ZappOpenLauncherParam.newBuilder()
            .setRunningEnv(openLauncherParam.runningEnv)
            .setPurpose(openLauncherParam.purpose)
            .setNeedNavigate(openLauncherParam.isNeedNavigate)
            .setExtraParas(
                ZappProtos.OpenLauncherExtraPara.newBuilder()
                    .setAppId(openLauncherParam.appId)
                    .setChannelId(openLauncherParam.channelId)
                    .setInClientOauthUrl(openLauncherParam.inClientOauthUrl)
                    .build()
            )
            .build()
            .toByteArray()

        return OpenAppLauncherImpl(webviewGuid, zappLauncherParam, sink.nativePtr)
    }

    override fun refreshApp(webviewGuid: String, refreshType: Int): Boolean {
        LogManager.getLogger().i(TAG, "refreshApp, guid: ${webviewGuid}, refreshType: ${refreshType}")
        ensureLoaded()
        LogManager.assertMainThread("refreshApp must be called in main thread")

        return RefreshAppImpl(webviewGuid, refreshType)
    }

    override fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int) {
        LogManager.getLogger()
            .i(
                TAG,
                "handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid"
            )
        ensureLoaded()
        LogManager.assertMainThread("handleNonAppWebMessage must be called in main thread")

        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun updateAppCallback(webviewGuid: String, callback: ZappCommonCallback?) {
        LogManager.getLogger()
            .i(
                TAG,
                "updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $callback"
            )
        ensureLoaded()
        LogManager.assertMainThread("updateAppCallback must be called in main thread")

        val sink = webviewSinks[webviewGuid]

        // Returns early when the callback reports the same sink already stored for this guid, so
        // UpdateAppSink is not called again.
        if (sink != null && sink == callback?.getSink()) {
            LogManager.getLogger()
                .i(
                    TAG,
                    "updateAppCallback: callback is not changed, ignore"
                )
            return
        }

        // The old sink stops listing this guid but is not destroyed. It stays in the map unless a
        // new sink replaces it below.
        sink?.unbindWebview(webviewGuid)

        // With a null callback, ptr stays 0 and UpdateAppSink receives 0 for this guid, while the
        // map entry is left unchanged.
        var ptr: Long = 0
        if (callback != null) {
            val newSink = ZappCommonSink(callback)
            newSink.bindWebview(webviewGuid)
            webviewSinks[webviewGuid] = newSink
            ptr = newSink.nativePtr
        }

        UpdateAppSink(webviewGuid, ptr)
    }

    override fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo {
        LogManager.getLogger().i(TAG, "getAppInLabByIndex, appIndex: $appIndex")
        ensureLoaded()

        // Unlike the other calls, this one has no main-thread check. Null bytes and bytes that
        // fail to parse both yield an empty ZoomLabAppInfo instead of an exception.
        val result = GetAppInLabByIndex(appIndex, debugEnabled)
        return try {
            result?.let {
                ZappProtos.ZoomLabAppInfo.parseFrom(result)
            } ?: ZappProtos.ZoomLabAppInfo.newBuilder().build()
        } catch (e: InvalidProtocolBufferException) {
            ZappProtos.ZoomLabAppInfo.newBuilder().build()
        }
    }

    /**
     * Native code binds these by class and method name, so renaming one or changing its signature
     * needs a matching native change.
     */
    private external fun nativeInit(debugEnabled: Boolean)
    private external fun nativeUninit()
    private external fun UpdateAppSink(webviewGuid: String, nativePtr: Long)

    private external fun OpenAppImpl(
        webviewGuid: String,
        param: ByteArray,
        nativePtr: Long
    ): Boolean

    private external fun GetLauncherAppIdImpl(runningEnv: Int): String

    private external fun OpenAppLauncherImpl(
        webviewGuid: String,
        zappOpenAppParam: ByteArray,
        nativePtr: Long
    ): Boolean

    private external fun RefreshAppImpl(webviewGuid: String, refreshType: Int): Boolean

    private external fun HandleNonAppWebMessageImpl(
        webviewGuid: String,
        message: String,
        runningEnv: Int
    )

    private external fun GetAppInLabByIndex(
        index: Int,
        debugEnabled: Boolean
    ): ByteArray?
}
