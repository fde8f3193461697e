/*
 * Test screen that sets up a pooled web view with JavaScript bridges and asks the native layer to
 * open the app launcher. onCreateView wires the web view's JS interfaces and clients to a shared
 * builderParams, which hands requests back to this fragment. It also creates a unite service bound
 * to a ZappCommonViewModel and then calls openAppLauncher. URLs posted to the view model's
 * navigateParam are loaded into the same web view, while handleJsRequest only logs incoming calls.
 */
package us.zoom.zapp.common.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.DefaultSafeWebChromeClient
import us.zoom.hybrid.safeweb.core.DefaultSafeWebClient
import us.zoom.hybrid.safeweb.core.PooledWebviewParent
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.proguard.CommonJsInterface
import us.zoom.proguard.JsBridge
import us.zoom.proguard.JsBridgeFactory
import us.zoom.proguard.JsHandler
import us.zoom.proguard.JsResponse
import us.zoom.proguard.LogUtil
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ParamsBuilder
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.uicommon.fragment.LazyLoadFragment
import us.zoom.unite.jni.UniteServiceFactory
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.common.jni.ZappCommonJni

internal class ZappCommonTestFragment : LazyLoadFragment(), JsHandler {

    companion object Launcher {

        /**
         * Opens this fragment in a SimpleActivity with empty arguments; a null fragment makes the
         * call a no-op.
         */
        fun showTestFragment(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                ZappCommonTestFragment::class.java.name,
                args,
                0,
                3,
                false,
                0,
            )
        }
    }

    /**
     * Created together with the fragment and used once by onCreateView to open the launcher.
     */
    private val commonJni = ZappCommonJni(false)

    override fun handleJsRequest(request: ZmJsRequest): JsResponse {
        // Every path returns this same response, so callers get handle value 0 whether or not the
        // request was complete.
        val result = JsResponse.Builder().setHandleInt(0).build()
        val function = request.functionName
        val curUrl = request.curUrl
        val jsCallMsg = request.jsCallMsg

        // All three fields must be present to reach the logging branch; a null function name also
        // ends up here.
        if (curUrl == null || function == null || jsCallMsg == null) {
            LogUtil.e("test", "curUrl or jsCallMsg is null")
            return result
        } else {
            LogUtil.e("test", "curUrl = %s\njsCallMsg = %s", curUrl, jsCallMsg)
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.zapp_test_fragment, container, false)
        // The inflated layout must contain webviewParent, since the result is used without a null
        // check.
        val webviewParentView = view.findViewById<PooledWebviewParent>(R.id.webviewParent)
        // If the pool supplies no web view, all setup is skipped, and the later loadUrl calls do
        // nothing because of the safe call.
        webviewParentView.safeWebview?.apply {
            prepare()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            setJsInterface(JsBridgeFactory.create(JsBridge(this, builderParams)))
            setJsInterface(CommonJsInterface.create())
            safeWebClient = DefaultSafeWebClient(builderParams)
            safeWebChromeClient = DefaultSafeWebChromeClient(builderParams)
            // Makes this fragment the JsHandler and lifecycle for builderParams, which the bridge
            // and both clients above share.
            builderParams.attach(
                ParamsBuilder.create().withHandler(this@ZappCommonTestFragment).withLifecycle(this@ZappCommonTestFragment)
                    .build()
            )
        }

        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        val vm = ViewModelProvider(this).get(ZappCommonViewModel::class.java)
        val uniteService = UniteServiceFactory._Instance().createService()

        // The hybrid handler receives the view model before the web view settings are combined and
        // the instance is reported as created.
        uniteService.hybridHandler.init(vm)

        uniteService.hybridHandler.combine(
            ZmHybridProtos.UnifyWebViewInitPara.newBuilder().setInstName("test")
                .setUnifyWebViewAppType(8).build()
        )

        uniteService.instCallback.onInstCreated(true)

        // Loads every requested navigation into the pooled web view
        vm.navigateParam.observe(viewLifecycleOwner, Observer { param ->
            webviewParentView.safeWebview?.loadUrl(param.url, param.headers.headersMap)
        })

        // Opens the launcher for the unite service created above, after the navigation observer is
        // registered, and sends callbacks to this fragment through ZappCommonCallback.
        commonJni.openAppLauncher(
            uniteService.serviceId, OpenLauncherParam(0, 0), ZappCommonCallback(this)
        )
        return view
    }

    override fun lazyLoadData() {

    }
}
