/*
 * Guards entry with a biometric check and chooses what to show on each resume: the system prompt,
 * a retry screen, or a setup screen, based on whether biometrics are enabled and on the
 * SHOW_PROMPT extra read in onCreate. Results come back through BiometricAuthCallback. Success
 * finishes the activity. A failure either relaunches the activity with the prompt turned off or
 * logs out. A user cancel relaunches it with the prompt on. Logging out registers this activity as
 * a PTUI listener, and event type 1 then clears the other activities and, after a delay, shows
 * WelcomeActivity.
 */
package com.belrozo.videobox.signin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.billing.AppTheme
import com.belrozo.videobox.ptapp.LogoutHandler
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.proguard.ActivityStartHelper
import us.zoom.proguard.BiometricAuthCallback
import us.zoom.proguard.BiometricHelper
import us.zoom.proguard.PTUIListener
import us.zoom.proguard.RootActivityHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class BiometricActivity : ZMActivity(), BiometricAuthCallback, PTUIListener {

    companion object {
        private const val SHOW_PROMPT = "SHOW_PROMPT"
    }

    /**
     * Defaults to true, so a launch with no extras shows the prompt, as the relaunch in
     * onBiometricAuthenticateError relies on.
     */
    private var isShowingPrompt: Boolean = true

    override fun onDataNetworkStatusChanged(connected: Boolean) { }

    override fun onPTAppCustomEvent(eventType: Int, data: Long) { }

    override fun onPTAppEvent(eventType: Int, data: Long) {

        when(eventType) {
            // The listener is removed first so later PTUI events no longer reach this activity
            // once the switch to WelcomeActivity has begun.
            1 -> {
                PTUI.getInstance().apply {
                    removePTUIListener(this@BiometricActivity)
                }
                finishActivity()
                // Other activities finish at once, but WelcomeActivity is opened and this activity
                // finished only 500 ms later, on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    WelcomeActivity.show(VideoBoxApplication.getGlobalContext(), false, false)
                    finish()
                }, 500)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Clears the other in-process activities before the default back handling runs on this
        // one.
        finishActivity()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // With extras present but no SHOW_PROMPT key, getBoolean gives false. With no extras at
        // all, the default true is kept.
        intent.extras?.apply {
            isShowingPrompt = getBoolean(SHOW_PROMPT)
        }
    }

    override fun onResume() {
        super.onResume()

        // The content is rebuilt on every resume, so coming back from setup re-checks
        // isBiometricEnabled.
        setContent {

            val biometricHelper = BiometricHelper

            if (biometricHelper.isBiometricEnabled(this)) {

                if (isShowingPrompt) {
                    BiometricPromptScreen()
                } else {
                    // Enabled, but the prompt is turned off: this is the retry screen reached
                    // after a failed attempt.
                    BiometricSetupScreen (
                        isRetry = true,
                        onOkClicked = onResumeOkClicked,
                        onRetryClicked = { onResumeRetryClicked(this) },
                        onCancelClicked = { onResumeCancelClicked(this) }
                    )
                }
            } else {
                // Biometrics are not enabled yet, so the OK button starts setup and Cancel logs
                // out.
                BiometricSetupScreen (
                    isRetry = false,
                    onOkClicked = { onResumeSetupOkClicked(this) },
                    onRetryClicked = onResumeSetupRetryClicked,
                    onCancelClicked = { onResumeSetupCancelClicked(this) }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The prompt is cancelled whenever the activity pauses; the next onResume shows it again
        // through setContent.
        BiometricHelper.cancelPrompt()
    }

    private val onResumeOkClicked: () -> Unit
        get() = {}

    /**
     * Declared with a BiometricActivity receiver, so onResume passes the activity explicitly when
     * wiring the buttons.
     */
    private val onResumeRetryClicked: BiometricActivity.() -> Unit
        get() = {
            BiometricHelper.retry()
        }

    private val onResumeCancelClicked: BiometricActivity.() -> Unit
        get() = {
            logout()
        }

    private val onResumeSetupOkClicked: BiometricActivity.() -> Unit
        get() = {
            BiometricHelper.startSetup(this)
        }

    private val onResumeSetupRetryClicked: () -> Unit
        get() = {}

    private val onResumeSetupCancelClicked: BiometricActivity.() -> Unit
        get() = {
            logout()
        }

    override fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult) {
        finish()
    }

    override fun onAuthenticationFailed() {
        BiometricHelper.apply {

            if (canRetry()) {

                // Starts a new instance with SHOW_PROMPT false so it opens on the retry screen.
                // Then the prompt is cancelled and this instance finishes, leaving only the new
                // one.
                ActivityStartHelper.startActivity(
                    this@BiometricActivity,
                    Intent(
                        Intent(
                            this@BiometricActivity,
                            BiometricActivity::class.java
                        )
                    ).apply {
                        putExtra(SHOW_PROMPT, false)
                    }
                )
                cancelPrompt()
                finish()
            } else {
                // Once canRetry reports false, the user is logged out instead of being offered
                // another attempt.
                logout()
            }
        }
    }

    override fun onBiometricAuthenticateError(errorCode: Int, errMsg: String) {

        // Only a user cancel is handled here; any other error code leaves the activity as it is.
        // The relaunch carries no extras, so it shows the prompt again.
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {

            ActivityStartHelper.startActivity(
                this,
                Intent(this, BiometricActivity::class.java)
            )
            finish()
        }
    }

    // Finishes every in-process activity except the root activity and this one.
    private fun finishActivity() {

        // Walks the stack from the top index down. For example, a count of 3 visits 2, 1, 0. Null
        // entries are skipped, and the root activity class and this instance are spared.
        val count = ZMActivity.getInProcessActivityCountInStack()

        (count - 1 downTo 0)
            .mapNotNull { getInProcessActivityInStackAt(it) }
            .filter {
                it::class.java != RootActivityHelper.getRootActivityClass()
                        && it != this
            }
            .takeIf { it.isNotEmpty() }
            ?.forEach { it.finish() }
    }

    private fun logout() {
        BiometricHelper.apply {
            // The prompt is cancelled and the failure count is reset to 0 before logout starts.
            cancelPrompt()
            setFailureCount(0)
        }
        // Registered before startLogout, so an event raised while logout runs still reaches
        // onPTAppEvent.
        PTUI.getInstance().addPTUIListener(this@BiometricActivity)

        LogoutHandler.getInstance().startLogout(getFrontActivity(), { /* no op */ }, 0)

    }

    @Composable
    fun BiometricPromptScreen() {

        AppTheme { }

        // Results return to this activity as its BiometricAuthCallback, and no crypto object is
        // attached.
        BiometricHelper.showBiometricPrompt(
            message = getString(R.string.zm_biometric_require_697820),
            context = this,
            callbackHandler = this,
            cryptoObject = null
        )
    }

    @Composable
    fun BiometricSetupScreen(
        isRetry: Boolean,
        onOkClicked: () -> Unit,
        onRetryClicked: () -> Unit,
        onCancelClicked: () -> Unit
    ) {
        AppTheme {
            Column {
                // A single primary button serves both modes. For example, isRetry true wires
                // onRetryClicked and shows the retry label, so onOkClicked is then never used.
                TextButton(onClick = if (isRetry) onRetryClicked else onOkClicked) {
                    BiometricSetupButtonLabel(isRetry)
                }
                TextButton(onClick = onCancelClicked) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        }
    }

    @Composable
    fun SetupScreen() { BiometricSetupScreen(
        isRetry = false,
        onOkClicked = setupScreenOkClicked,
        onRetryClicked = setupScreenRetryClicked,
        onCancelClicked = setupScreenCancelClicked
    ) }

    private val setupScreenOkClicked: () -> Unit
        get() = {}

    private val setupScreenRetryClicked: () -> Unit
        get() = {}

    private val setupScreenCancelClicked: () -> Unit
        get() = {}

    @Composable
    fun RetryScreen() { BiometricSetupScreen(
        isRetry = true,
        onOkClicked = retryScreenOkClicked,
        onRetryClicked = retryScreenRetryClicked,
        onCancelClicked = retryScreenCancelClicked
    ) }

    private val retryScreenOkClicked: () -> Unit
        get() = {}

    private val retryScreenRetryClicked: () -> Unit
        get() = {}

    private val retryScreenCancelClicked: () -> Unit
        get() = {}

    @Composable
    fun SetupScreenDark() { BiometricSetupScreen(
        isRetry = false,
        onOkClicked = setupScreenDarkOkClicked,
        onRetryClicked = setupScreenDarkRetryClicked,
        onCancelClicked = setupScreenDarkCancelClicked
    ) }

    private val setupScreenDarkOkClicked: () -> Unit
        get() = {}

    private val setupScreenDarkRetryClicked: () -> Unit
        get() = {}

    private val setupScreenDarkCancelClicked: () -> Unit
        get() = {}

    @Composable
    fun RetryScreenDark() { BiometricSetupScreen(
        isRetry = true,
        onOkClicked = retryScreenDarkOkClicked,
        onRetryClicked = retryScreenDarkRetryClicked,
        onCancelClicked = retryScreenDarkCancelClicked
    ) }

    private val retryScreenDarkOkClicked: () -> Unit
        get() = {}

    private val retryScreenDarkRetryClicked: () -> Unit
        get() = {}

    private val retryScreenDarkCancelClicked: () -> Unit
        get() = {}
}
