/*
 * Draws the primary setup button's label as bold, centered white text, using the retry string when
 * isRetry is true and the OK string otherwise. As a RowScope extension, it can only be called
 * inside row-scoped content such as a TextButton's body.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

@Composable
internal fun RowScope.BiometricSetupButtonLabel(isRetry: Boolean) {

    val fontWeight = FontWeight.Bold
    val fontSize = 17.sp
    val color = colorResource(id = R.color.zm_v1_white)

    Text(
        text = stringResource(
            when (isRetry) {

                true -> R.string.zm_biometric_retry_697820
                false -> R.string.zm_biometric_ok_697820
            }
        ),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}
