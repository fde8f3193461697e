/*
 * Factory object that builds a new survivability app on every create call.
 */
package com.belrozo.videobox.survivability

import us.zoom.proguard.AppFactory

internal object SurvivabilityAppFactory: AppFactory<SurvivabilityApp> {
    override fun create(): SurvivabilityApp = SurvivabilityApp()
}
