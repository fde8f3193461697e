/*
 * Missing part of the isolated-app framework (written here because it names the app's classes):
 * an app's features, as its configureFeatures sets them up. Show handlers run once, when the app
 * is first shown (a fragment attaches); what they add counts from then on.
 */
package us.zoom.proguard

import android.view.View
import android.widget.ProgressBar
import us.zoom.zapp.common.IsolatedApp
import us.zoom.zapp.common.jni.ZappCommonCallback

class FeatureSet private constructor(private val builder: Builder) {
    private var shown = false
    private val commonCallback = ZappCommonCallback(null)

    val features: List<Feature>
        get() = builder.appFeatures + builder.pages.features

    fun getCommonCallback(): ZappCommonCallback = commonCallback

    fun show() {
        if (shown) return
        shown = true
        builder.showHandlers.forEach { it(builder) }
    }

    class Builder(val app: IsolatedApp) {
        internal val appFeatures = mutableListOf<Feature>()
        internal val pages = PageFeatures()
        internal val showHandlers = mutableListOf<Builder.() -> Unit>()

        fun addShowHandler(handler: Builder.() -> Unit) {
            showHandlers += handler
        }

        fun addAppFeature(feature: Feature) {
            appFeatures += feature
        }

        fun add(feature: Feature) = addAppFeature(feature)

        fun pageFeatures(): PageFeatures = pages

        fun pages(block: PageFeatures.() -> Unit) = pages.configure(block)

        fun configure(block: Builder.() -> Unit) = block()

        fun build() = FeatureSet(this)
    }

    class PageFeatures {
        internal val features = mutableListOf<Feature>()

        fun configure(block: PageFeatures.() -> Unit) = block()

        fun addFeature(feature: Feature) {
            features += feature
        }

        fun add(feature: Feature) = addFeature(feature)
    }
}

/** A feature of an isolated app or of its pages. */
abstract class Feature

class AppFeature(app: IsolatedApp) : Feature()

/** How many times a page load is retried. */
class RetryFeature(val maxRetries: Int) : Feature()

/** The domains the app's pages may (allow list) or may not load. */
class AllowListFeature(val isAllowList: Boolean, val domains: ArrayList<String>) : Feature()

/** The page's app type. */
class PageConfig(val appType: Int) : Feature()

/** The view a page shows its load errors in. */
class ErrorViewFeature(val viewId: Int, app: IsolatedApp) : Feature()

class LauncherFeature(app: ZappApp) : Feature()

/** The progress bar of the app's pages, if the page has one. */
open class ProgressBarFeature(app: IsolatedApp) : Feature() {
    open fun getProgressBar(): ProgressBar? = null
}

/** A view of the page that the app's features use. */
abstract class ViewProvider(app: ZappApp) : Feature() {
    abstract fun provide(): View?
}
