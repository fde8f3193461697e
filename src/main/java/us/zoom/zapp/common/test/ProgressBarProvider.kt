/*
 * Finds the progress bar in the app's current fragment view. It returns null while either the
 * fragment or its view is absent.
 */
package us.zoom.zapp.common.test

import android.widget.ProgressBar
import us.zoom.proguard.ViewProvider
import us.zoom.videomeetings.R

internal class ProgressBarProvider(private val app: TestZappLauncherApp) : ViewProvider(app) {

    override fun provide(): ProgressBar? =
        app.fragment?.view?.findViewById(R.id.progressbar)
}
