/*
 * Tests BiometricActivity's Compose screens, with the biometric manager shadow set per test.
 * Without biometrics, the screen shows a white OK label and a cancel action. Cancel finishes the
 * activity only after delayed main-looper work, and then WelcomeActivity is started. With
 * biometrics and SHOW_PROMPT false, the screen offers a white Retry label.
 */
package com.belrozo.videobox.signin

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.billing.click
import com.belrozo.videobox.billing.composeNodes
import com.belrozo.videobox.billing.text
import com.belrozo.videobox.billing.textColor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class BiometricActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Called before each activity is built, so the value is in place when the activity starts.
     */
    private fun biometrics(available: Boolean) =
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(Context.BIOMETRIC_SERVICE)).setCanAuthenticate(available)

    @Test
    fun withoutBiometricsSetupScreenAndCancelLogsOut() {
        biometrics(false)
        Robolectric.buildActivity(BiometricActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val white = Color(activity.getColor(R.color.zm_v1_white))
            // The nodes are read again before the click, from the same first composition.
            assertEquals(white, activity.composeNodes().first { it.text == "OK" }.textColor)
            activity.composeNodes().first { it.text == activity.getString(android.R.string.cancel) }.click()
            // Finishing is delayed. It has not happened right after the click, but it has after
            // 500 ms of looper time.
            assertFalse(activity.isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue(activity.isFinishing)
            // WelcomeActivity is started through the application, and its shadow records the
            // start.
            assertEquals(WelcomeActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun afterAFailedPromptRetryScreen() {
        biometrics(true)
        // SHOW_PROMPT false skips the prompt, which leads to the retry screen even though
        // biometrics are available.
        val intent = Intent(context, BiometricActivity::class.java).putExtra("SHOW_PROMPT", false)
        Robolectric.buildActivity(BiometricActivity::class.java, intent).setup().use { controller ->
            val nodes = controller.get().composeNodes()
            assertEquals(Color(context.getColor(R.color.zm_v1_white)), nodes.first { it.text == "Retry" }.textColor)
        }
    }
}
