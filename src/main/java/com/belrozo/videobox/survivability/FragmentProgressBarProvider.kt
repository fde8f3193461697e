/*
 * Supplies the page progress bar by looking it up by id in the app's current fragment view.
 */
package com.belrozo.videobox.survivability

import android.widget.ProgressBar
import us.zoom.proguard.ProgressBarFeature
import us.zoom.videomeetings.R

class FragmentProgressBarProvider(
    private val survivabilityApp: SurvivabilityApp
) : ProgressBarFeature(survivabilityApp) {

    override fun getProgressBar(): ProgressBar? {
        // Yields null while the fragment or its view is null.
        return survivabilityApp.fragment?.view?.findViewById(R.id.progressbar)
    }
}
