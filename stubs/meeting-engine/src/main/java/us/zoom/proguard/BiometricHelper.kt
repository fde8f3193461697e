/*
 * Stand-in (sign-in service): the biometric lock. The prompt is shown through androidx.biometric; a
 * failed attempt counts against MAX_FAILURES before no retry is left.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricHelper {
    private const val MAX_FAILURES = 3
    private var failureCount = 0
    private var prompt: BiometricPrompt? = null
    private var lastRequest: (() -> Unit)? = null

    fun isBiometricEnabled(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    fun canRetry(): Boolean = failureCount < MAX_FAILURES

    fun setFailureCount(count: Int) {
        failureCount = count
    }

    fun startSetup(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
    }

    fun cancelPrompt() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    fun retry() {
        lastRequest?.invoke()
    }

    fun showBiometricPrompt(
        message: String,
        context: FragmentActivity,
        callbackHandler: BiometricAuthCallback,
        cryptoObject: BiometricPrompt.CryptoObject?
    ) {
        lastRequest = { showBiometricPrompt(message, context, callbackHandler, cryptoObject) }
        if (prompt != null) return
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                failureCount = 0
                callbackHandler.onBiometricAuthenticateSuccess(result)
            }

            override fun onAuthenticationFailed() {
                failureCount++
                callbackHandler.onAuthenticationFailed()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                callbackHandler.onBiometricAuthenticateError(errorCode, errString.toString())
            }
        }
        val info = BiometricPrompt.PromptInfo.Builder().setTitle(message)
            .setNegativeButtonText(context.getString(android.R.string.cancel)).build()
        prompt = BiometricPrompt(context, ContextCompat.getMainExecutor(context), callback).also {
            if (cryptoObject != null) it.authenticate(info, cryptoObject) else it.authenticate(info)
        }
    }
}
