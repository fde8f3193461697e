/*
 * Configures the survivability isolated app. Its show handler registers an app feature and a set
 * of page features: retry, an allow list, a progress bar provider and an error view bound to an
 * id. The progress bar provider and the error view both receive this app instance.
 */
package com.belrozo.videobox.survivability

import us.zoom.proguard.AllowListFeature
import us.zoom.proguard.AppFeature
import us.zoom.proguard.ErrorViewFeature
import us.zoom.proguard.FeatureSet
import us.zoom.proguard.RetryFeature
import us.zoom.videomeetings.R
import us.zoom.zapp.common.IsolatedApp

class SurvivabilityApp: IsolatedApp("Survivability") {

    override fun configureFeatures(features: FeatureSet.Builder) {
        features.run {
            addShowHandler {
                // The qualified this is needed because plain this inside run is the features
                // builder, not the app.
                addAppFeature(AppFeature(this@SurvivabilityApp))
                pageFeatures().configure {
                    addFeature(RetryFeature(15))
                    addFeature(AllowListFeature(true, arrayListOf("*")))
                    addFeature(FragmentProgressBarProvider(this@SurvivabilityApp))
                    addFeature(ErrorViewFeature(R.id.errorViewParent, this@SurvivabilityApp))
                }
            }
        }
    }
}
