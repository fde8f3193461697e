/*
 * Missing part of the isolated-app framework: an app's view model. The engine posts the pages to
 * open to navigateParam; goBack steps the app's web view back.
 */
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.zapp.common.IsolatedApp
import us.zoom.zapp.common.IsolatedAppInst

class IsolatedAppViewModel(val appInst: IsolatedAppInst) : ViewModel() {
    private var app: IsolatedApp? = null
    private var appEventListener: AppEventListener? = null

    val navigateParam = MutableLiveData<ZmHybridProtos.NavigateParamWithDomains>()

    fun attachApp(app: IsolatedApp) {
        this.app = app
    }

    fun setAppEventListener(listener: AppEventListener) {
        appEventListener = listener
    }

    fun goBack() {
        app?.webView?.takeIf { it.canGoBack() }?.goBack()
    }

    fun release() {
        app = null
        appEventListener = null
    }
}
