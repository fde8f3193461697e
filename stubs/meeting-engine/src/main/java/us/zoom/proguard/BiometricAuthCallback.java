/* Stand-in (sign-in service): results of a biometric prompt. */
package us.zoom.proguard;

import androidx.biometric.BiometricPrompt;

public interface BiometricAuthCallback {
    void onBiometricAuthenticateSuccess(BiometricPrompt.AuthenticationResult result);
    void onAuthenticationFailed();
    void onBiometricAuthenticateError(int errorCode, String errMsg);
}
