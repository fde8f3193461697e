/*
 * Checks ZMBLLaunchingActivity's launch intent and when the launched screen finishes. launch
 * starts it from the application context as a new task without animation, and its arg_extra bundle
 * holds key_activity_class. A prepare screen stays open until an unknown action arrives or back is
 * pressed. Back also calls the launching callback's onAbortLaunching.
 */
package us.zoom.uicommon.activity

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZMBLLaunchingActivityTest {
    /**
     * Aborts is a singleton handed to launch, and its count tallies onAbortLaunching calls over
     * all the screens below.
     */
    object Aborts : ZMBLLaunchingActivity.ILaunchingCallback {
        var count = 0
        override fun onAbortLaunching() { count++ }
    }

    @Test
    fun prepareScreenStaysOtherActionsFinish() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ZMBLLaunchingActivity.launch(app, ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, Aborts)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.flags)
        assertTrue(intent.getBundleExtra("us.zoom.uicommon.activity.arg_extra")!!.containsKey("key_activity_class"))

        // The one recorded launch intent is reused to build each prepare screen.
        Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, intent).setup().use { controller ->
            assertFalse(controller.get().isFinishing)
            controller.newIntent(Intent("unknown"))
            assertTrue(controller.get().isFinishing) // active: finished at once
        }
        Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, intent).setup().use { controller ->
            controller.get().onBackPressed()
            // A count of 1 here also shows that neither the first screen's finish on the unknown
            // action nor its teardown made an abort call.
            assertEquals(1, Aborts.count)
            assertTrue(controller.get().isFinishing)
        }
        // a created screen whose action is unknown closes on its first resume
        Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, Intent("unknown")).setup().use { controller ->
            assertTrue(controller.get().isFinishing)
        }
    }
}
