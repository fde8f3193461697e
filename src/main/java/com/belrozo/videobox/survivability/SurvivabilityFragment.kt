/*
 * Fragment that hosts the survivability app, which it gets from the factory object. When
 * lazyLoadData runs, it navigates to a calendar page bundled in the assets. Back presses are
 * passed to the app's view model. At creation it shows the title bar with a localized
 * survivability title.
 */
package com.belrozo.videobox.survivability

import android.os.Bundle
import java.io.File
import us.zoom.proguard.AppFactory
import us.zoom.proguard.BackPressedListener
import us.zoom.videomeetings.R
import us.zoom.zapp.common.AbsInternalAppFragment
import us.zoom.zapp.common.IsolatedAppInst

class SurvivabilityFragment : AbsInternalAppFragment(), BackPressedListener {

    override fun getIsolatedAppFactory(): AppFactory<*> = SurvivabilityAppFactory

    override fun lazyLoadData() {
        navigate(LOCAL_CALENDAR_URL)
    }

    override fun onBackPressed() {
        val app = this.app
        with(app.viewModel) {
            goBack()
        }
    }

    override fun zappAppInst(): IsolatedAppInst = IsolatedAppInst.PT_INST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the title so the title bar carrying the survivability title stays visible.
        isHideTitleBar = false
        title = getString(R.string.zm_tab_content_survivability_753659)
    }

    companion object {

        private val LOCAL_CALENDAR_BASE_URL = "file://" +
                File.separator + "android_asset" +
                File.separator + "calendar" +
                File.separator + "package" +
                File.separator + "dist"

        private val LOCAL_CALENDAR_URL = "$LOCAL_CALENDAR_BASE_URL${File.separator}index.html#/mobile"
    }

}
