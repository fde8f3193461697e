/*
 * A base fragment for internal apps that registers its IsolatedApp before the superclass runs,
 * inflates a fixed layout with a title bar and back button, and hosts the web view inside
 * app_container. onCreate writes the instance name and service id into the arguments so that
 * IsolatedAppFragment.onCreate can find the app and attach to it. onDestroy unregisters the app
 * after the superclass has detached it. The title and title-bar visibility are kept in fields and
 * pushed to the views both when set and again in onViewCreated, so they can be set before the view
 * exists.
 */
package us.zoom.zapp.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import us.zoom.proguard.AppFactory
import us.zoom.videomeetings.R

@Keep
abstract class AbsInternalAppFragment: IsolatedAppFragment() {

    var title: String? = null
        set(value) {
            field = value
            getTitleView()?.text = value
        }

    var isHideTitleBar = true
        set(value) {
            field = value
            getTitleBarView()?.visibility = if (value) View.GONE else View.VISIBLE
        }

    abstract fun getIsolatedAppFactory(): AppFactory<*>
    abstract fun onBackPressed()

    private fun getBackView() = view?.findViewById<View>(R.id.btnBack)

    private fun getTitleBarView() =
        view?.findViewById<View>(R.id.titleBar)

    private fun getTitleView() =
        view?.findViewById<TextView>(R.id.txtTitle)

    override fun findWebviewAnchorParentView(): ViewGroup? {
       return view?.findViewById(R.id.app_container)
    }

    fun navigate(url: String, headers: Map<String, String> = emptyMap()) {
        app.navigate(url, headers)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // The subclass's instance wins; otherwise the instance named in the arguments is used, and
        // that lookup falls back to PT_INST.
        val appInst = zappAppInst() ?: zappAppInst(arguments)
        val isolatedApp = appInst.appManager.obtainApp(getIsolatedAppFactory())
        // These puts must come before super.onCreate, which reads ARGS_KEY_SERVICE_ID to look the
        // app up. With null arguments nothing is stored, so the superclass logs the missing
        // service id and never attaches.
        arguments?.putString(IsolatedAppFragment.ARGS_KEY_APP_INST, appInst.name)
        arguments?.putString(IsolatedAppFragment.ARGS_KEY_SERVICE_ID, isolatedApp.serviceId)
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_internal_app, container, false)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy has detached this fragment, so the app is removed from
        // its AppManager last.
        app.unregisterApp()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBackView()?.setOnClickListener {
          onBackPressed()
        }
        getTitleView()?.let {
            it.text = this.title
        }

        getTitleBarView()?.let { itView ->
            itView.visibility = if (isHideTitleBar) View.GONE else View.VISIBLE
        }
    }
}
