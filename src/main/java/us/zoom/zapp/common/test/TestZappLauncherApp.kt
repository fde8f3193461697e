/*
 * Declares the test app's features: a launcher feature, plus pages set up with a page
 * configuration, a progress bar provider and an error view placed under errorViewParent.
 */
package us.zoom.zapp.common.test

import us.zoom.proguard.ErrorViewFeature
import us.zoom.proguard.FeatureSet
import us.zoom.proguard.LauncherFeature
import us.zoom.proguard.PageConfig
import us.zoom.proguard.ZappApp
import us.zoom.videomeetings.R

internal class TestZappLauncherApp constructor(appName: String) : ZappApp(appName) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun buildFeatures(features: FeatureSet.Builder) {
        features.configure {
            // The qualified this@TestZappLauncherApp is needed because, inside configure and
            // pages, a plain this refers to the builder receivers rather than the app.
            add(LauncherFeature(this@TestZappLauncherApp))
            pages {
                add(PageConfig(8))
                add(ProgressBarProvider(this@TestZappLauncherApp))
                add(ErrorViewFeature(R.id.errorViewParent, this@TestZappLauncherApp))
            }
        }
    }
}
