/*
 * An IsolatedApp is a LifecycleOwner that wraps one web view and its bridge and is driven by
 * fragment callbacks. attachViewModelStoreOwner must run first: it builds the LogicBridge, the
 * BridgeWrapper and the FeatureSet, binds the view model and sends the init parameters. Until
 * then, appInst, viewModel, serviceId, features and webView fail. onAppCreate moves the lifecycle
 * to CREATED and observes navigateParam, turning view-model navigation events into domain
 * allow-list updates and navigation. At most one fragment is attached at a time, and
 * IsolatedAppFragment forwards its pause, resume, start, stop and hidden events here.
 */
package us.zoom.zapp.common

import android.content.Context
import android.webkit.WebSettings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AppEventListener
import us.zoom.proguard.BridgeWrapper
import us.zoom.proguard.FeatureSet
import us.zoom.proguard.IsolatedAppViewModel
import us.zoom.proguard.Logger
import us.zoom.proguard.LogicBridge
import us.zoom.proguard.WebViewWrapper
import us.zoom.zapp.common.jni.ZappCommonCallback

abstract class IsolatedApp(val appName: String) : LifecycleOwner {
    companion object {
        private const val TAG = "IsolatedApp"
    }

    /**
     * Resolved through the store owner on every read, so it needs attachViewModelStoreOwner to
     * have run.
     */
    val appInst : IsolatedAppInst
        get() = viewModelStoreOwner.getIsolatedAppInst()

    protected lateinit var viewModelStoreOwner:IsolatedAppViewModelStoreOwner
    var fragment: IsolatedAppFragment? = null

    private val lifecycleDelegate = lazy { LifecycleRegistry(this) }

    override val lifecycle: LifecycleRegistry
        get() = lifecycleDelegate.value

    /**
     * A new provider is built on each read, but ViewModelProvider returns the instance already
     * held in the owner's store, so every read shares one view model.
     */
    open val viewModel: IsolatedAppViewModel
        get() = ViewModelProvider(viewModelStoreOwner).get(IsolatedAppViewModel::class.java)

    var context: Context? = null

    /**
     * AbsInternalAppFragment stores this id in the arguments, and IsolatedAppFragment finds the
     * app by it.
     */
    val serviceId: String
        get() = webviewWrapper.guid

    lateinit var features : FeatureSet
        private set

    private lateinit var logicBridge: LogicBridge
    lateinit var webviewWrapper: WebViewWrapper

    @JvmName("getCommonCallback")
    fun getCommonCallback(): ZappCommonCallback = features.getCommonCallback()

    /**
     * The getter creates the web view on first read, so reads in attachViewModelStoreOwner or the
     * fragment's onViewCreated can trigger creation. If createWebView returns null, the field
     * stays null and the next read tries again.
     */
    var webView: ZmSafeWebView? = null
        get() {
            if (field == null) {
                field = createWebView()
            }
            return field
        }
        private set

    open fun createWebView(): ZmSafeWebView? = webviewWrapper.createWebView(AppContextHolder.getAppContext())
    open fun onWebViewCreated(webview: ZmSafeWebView) {}

    open fun configureWebView(webView: ZmSafeWebView) {
        webviewWrapper.setupWebView(webView)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    open fun onAppCreate() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        viewModel.attachApp(this)
        // For each parameter the domain allow list is replaced first, and navigate is called after
        // it.
        viewModel.navigateParam.observe(this) { value: ZmHybridProtos.NavigateParamWithDomains ->
            AppContextProvider.getDomainAllowList(this).updateDomains(value.isAllowDomains,value.domainsList)
            AppContextProvider.getNavigationHandler(this)
                .navigate(value.url, value.headers.headersMap)
        }
    }

    open fun onAppDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModel.release()
    }

    internal fun onAppPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    internal fun onAppResume() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    internal fun onAppStart() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    internal fun onAppStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    internal open fun onHiddenChanged(hidden: Boolean) {
        if (hidden) webviewWrapper.onHide() else webviewWrapper.onShow()
    }

    /**
     * This replaces any current web view and, unlike the getter path, attaches it to the current
     * fragment before onWebViewCreated and configureWebView.
     */
    internal fun initWebView() {
        val newWebView = createWebView()
        webView = newWebView
        newWebView?.let {
            fragment?.attachWebView(it)
            onWebViewCreated(it)
            configureWebView(it)
        }
    }

    internal fun unregisterApp() {
        appInst.appManager.removeApp(this)
    }

    internal fun detachFragment(fragment: IsolatedAppFragment) {
        // A detach from a fragment that is not the current one is ignored, so a stale fragment's
        // onDestroy cannot clear a newer fragment.
        if (this.fragment != fragment) return
        logicBridge.detachFragment(fragment)
        this.fragment = null
    }

    abstract fun configureFeatures(builder: FeatureSet.Builder)

    fun releaseWebView() {
        webviewWrapper.detach()
        webviewWrapper.release()
        webView?.release()
    }

    internal fun attachViewModelStoreOwner(viewModelStoreOwner: IsolatedAppViewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        logicBridge = LogicBridge(this)
        webviewWrapper = BridgeWrapper(logicBridge)
        // The builder is handed to the subclass's configureFeatures before build, so features
        // exist before the wrapper is initialized.
        features = FeatureSet.Builder(this).apply(::configureFeatures).build()
        webviewWrapper.initialize()

        webviewWrapper.bindViewModel(viewModel)

        // Reading webView here creates it through the getter if needed, and it is configured after
        // the wrapper is bound to the view model.
        webView?.let {
            configureWebView(it)
        }

        val webviewInitPara = ZmHybridProtos.UnifyWebViewInitPara.newBuilder().also {
            //  set instance name
            it.instName = appName
            //  set app type
            it.unifyWebViewAppType = AppContextProvider.getAppConfig(this).getAppType()
            // set home url
            it.homeUrl = AppContextProvider.getAppConfig(this).getHomeUrl()
            // set allow domain list
            val allowDomains = AppContextProvider.getAppConfig(this).getAllowDomains()
                .takeUnless { d -> d.isEmpty() }
            // An empty list is treated as absent, so no allow domains are added.
            if (allowDomains != null) {
                it.addAllAllowDomainList(allowDomains)
            }
            it.userAgentSuffix = AppContextProvider.getAppConfig(this).getUserAgentSuffix()
        }.build()
        webviewWrapper.applyInitPara(webviewInitPara)
        viewModel.setAppEventListener(AppEventListener(this))
    }

    internal fun attachFragment(fragment: IsolatedAppFragment) {
        // A second attach without a detach is logged, and the old fragment is detached first,
        // which keeps the app at one fragment.
        if (this.fragment != null) {
            Logger.error("attach fragment before detach previous fragment")
            detachFragment(this.fragment!!)
        }
        this.fragment = fragment
        // Only the application context is kept, and only when the fragment already has an
        // activity.
        this.fragment?.activity?.let { context = it.applicationContext }
        logicBridge.attachFragment(fragment)
    }

    fun navigate(url: String, headers: Map<String, String>) {
        AppContextProvider.getNavigationHandler(this).navigate(url,headers)
    }
}
