/* Missing part of the isolated-app framework: links an app to the fragment showing it; the first attach shows the app. */
package us.zoom.proguard

import us.zoom.zapp.common.IsolatedApp
import us.zoom.zapp.common.IsolatedAppFragment

class LogicBridge(private val app: IsolatedApp) {
    private var fragment: IsolatedAppFragment? = null

    fun attachFragment(fragment: IsolatedAppFragment) {
        this.fragment = fragment
        app.features.show()
    }

    fun detachFragment(fragment: IsolatedAppFragment) {
        if (this.fragment == fragment) this.fragment = null
    }
}
