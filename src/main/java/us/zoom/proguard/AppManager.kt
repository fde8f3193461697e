/*
 * Missing part of the isolated-app framework: the apps of one instance (PT or conference). An app is
 * made once per factory; making it gives it its view-model store and creates it.
 */
package us.zoom.proguard

import us.zoom.zapp.common.IsolatedApp
import us.zoom.zapp.common.IsolatedAppInst
import us.zoom.zapp.common.IsolatedAppViewModelStoreOwner

class AppManager(private val inst: IsolatedAppInst) {
    private val apps = LinkedHashMap<AppFactory<*>, IsolatedApp>()

    fun obtainApp(factory: AppFactory<*>): IsolatedApp = getOrCreate(factory) as IsolatedApp

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreate(factory: AppFactory<T>): T {
        apps[factory]?.let { return it as T }
        val app = factory.create() as IsolatedApp
        app.attachViewModelStoreOwner(IsolatedAppViewModelStoreOwner(inst))
        app.onAppCreate()
        apps[factory] = app
        return app as T
    }

    fun findApp(serviceId: String): IsolatedApp? = apps.values.firstOrNull { it.serviceId == serviceId }

    /** Removing an app destroys it and releases its web view. */
    fun removeApp(app: IsolatedApp) {
        if (apps.values.remove(app)) {
            app.onAppDestroy()
            app.releaseWebView()
        }
    }
}
