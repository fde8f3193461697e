/*
 * Missing part of the isolated-app framework: an app's configuration (from its features), its domain
 * allow list and its navigation, which loads a URL in the app's web view only if the list lets it.
 */
package us.zoom.proguard

import android.net.Uri
import java.util.WeakHashMap
import us.zoom.zapp.common.IsolatedApp

object AppContextProvider {
    private val allowLists = WeakHashMap<IsolatedApp, DomainAllowList>()

    fun getDomainAllowList(app: IsolatedApp): DomainAllowList = synchronized(allowLists) {
        allowLists.getOrPut(app) { DomainAllowList().apply { getAppConfig(app).run { if (isAllowList()) updateDomains(true, getAllowDomains()) else updateDomains(false, getBlockDomains()) } } }
    }

    fun getNavigationHandler(app: IsolatedApp) = NavigationHandler(app)

    fun getAppConfig(app: IsolatedApp) = AppConfig(app)

    /** An allow list lets only its domains through ("*" all, "*.x" any subdomain of x); a block list the others. Local URLs always pass. */
    class DomainAllowList {
        private var isAllow = true
        private var domains: List<String> = emptyList()

        fun updateDomains(isAllow: Boolean, domains: List<String>) {
            this.isAllow = isAllow
            this.domains = domains.toList()
        }

        fun allows(url: String): Boolean {
            val host = Uri.parse(url).host ?: return true
            val listed = domains.any { it == "*" || it.equals(host, ignoreCase = true) || (it.startsWith("*.") && host.endsWith(it.substring(1), ignoreCase = true)) }
            return listed == isAllow
        }
    }

    class NavigationHandler(private val app: IsolatedApp) {
        fun navigate(url: String, headers: Map<String, String>) {
            if (getDomainAllowList(app).allows(url)) app.webView?.loadUrl(url, headers)
        }
    }

    class AppConfig(private val app: IsolatedApp) {
        private val features get() = app.features.features

        fun getAppType(): Int = features.filterIsInstance<PageConfig>().firstOrNull()?.appType ?: 0
        fun getHomeUrl(): String = ""
        fun isAllowList(): Boolean = features.filterIsInstance<AllowListFeature>().all { it.isAllowList }
        fun getAllowDomains(): List<String> = features.filterIsInstance<AllowListFeature>().filter { it.isAllowList }.flatMap { it.domains }
        fun getBlockDomains(): List<String> = features.filterIsInstance<AllowListFeature>().filterNot { it.isAllowList }.flatMap { it.domains }
        fun getUserAgentSuffix(): String = ""
    }
}
