/*
 * A base fragment that links itself to an IsolatedApp found by the service id in its arguments,
 * then forwards its lifecycle callbacks to that app. onCreate resolves the instance (the subclass
 * override first, then the name in the arguments, then PT_INST) and looks the app up with
 * appManager.findApp. On success it sets app and appAttached and calls attachFragment. Every later
 * forward checks appAttached, because app is lateinit and stays unset when the lookup fails.
 * onViewCreated places the app's web view into the subclass's anchor container.
 */
package us.zoom.zapp.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.AppLog
import us.zoom.proguard.LogUtil
import us.zoom.uicommon.fragment.ZMILazyLoadFragment

@Keep
abstract class IsolatedAppFragment : ZMILazyLoadFragment() {

    companion object {
        const val ARGS_KEY_APP_INST = "app.inst"
        const val ARGS_KEY_SERVICE_ID = "service.id"
        private const val TAG = "IsolatedAppFragment"
    }

    abstract fun findWebviewAnchorParentView(): ViewGroup?

    open lateinit var app: IsolatedApp

    protected var appAttached = false

    /**
     * The container is cleared first, so this web view is its only child, and it fills the
     * container. If there is no anchor, the web view is not added, but the touch setting below
     * still applies.
     */
    internal fun attachWebView(webview: ZmSafeWebView) {
        val appContainer = findWebviewAnchorParentView()
        appContainer?.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        appContainer?.addView(webview, params)
        appContainer?.let { LogUtil.e(TAG, "webView attached: $webview") }
        /**
         * set view identity that not allowed to intercept to scroll
         * */
        webview.setRequestDisallowInterceptTouchEventOfView(SwipeRefreshLayout::class.java)
    }

    override fun lazyLoadData() {}


    abstract fun zappAppInst(): IsolatedAppInst?

    fun zappAppInst(bundle: Bundle?): IsolatedAppInst {
        // A null bundle returns PT_INST directly; a missing key logs an error and uses the name
        // "PT_INST". For example, a stored "CONF_INST" gives CONF_INST, while an unknown name
        // makes valueOf throw IllegalArgumentException.
        val bundleInstName: String = if (bundle == null) {
            AppLog.error("app fragment must have zappAppInst, but arguments is null")
            return IsolatedAppInst.PT_INST
        } else {
            bundle.getString(ARGS_KEY_APP_INST) ?: run {
                AppLog.error("app fragment must have zappAppInst, but it don't exist in arguments")
                "PT_INST"
            }
        }
        return IsolatedAppInst.valueOf(bundleInstName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(ARGS_KEY_SERVICE_ID)?.let {
            val app = (zappAppInst() ?: zappAppInst(arguments)).appManager.findApp(it)
            if (app == null) {
                AppLog.error("app($it) is not found!")
                // Returning here leaves appAttached false, so every forwarding callback below does
                // nothing.
                return
            }
            this.app = app
            appAttached = true
            app.attachFragment(this)
        } ?: AppLog.error("app fragment must have a service id")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (appAttached) app.detachFragment(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (appAttached) app.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        if (appAttached) app.onAppPause()
    }

    override fun onResume() {
        super.onResume()
        if (appAttached) app.onAppResume()
    }

    override fun onStart() {
        super.onStart()
        if (appAttached) app.onAppStart()
    }

    override fun onStop() {
        super.onStop()
        if (appAttached) app.onAppStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading app.webView may create the web view; when it is null, only an error is logged.
        if (appAttached) app.webView?.let {
            attachWebView(it)
            app.onWebViewCreated(it)
        } ?: LogUtil.e(TAG, "insertWebViewLayout: webview is null")
    }
}
