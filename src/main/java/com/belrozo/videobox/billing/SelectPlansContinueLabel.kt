/*
 * Shows the bold, centred "continue" caption for the plan-selection action inside a Row, and picks
 * its text color from whether the annual plan is selected.
 */
package com.belrozo.videobox.billing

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
internal fun RowScope.SelectPlansContinueLabel(
    isAnnualSelected: Boolean
) {
    // The explicit fontWeight, textAlign and fontSize replace those set in bodyMedium. The color
    // switches between the white and gray resources on every recomposition as isAnnualSelected
    // changes.
    Text(
        text = stringResource(id = R.string.zm_btn_continue),
        color = colorResource(
            id = if (isAnnualSelected) R.color.zm_v1_white_600 else R.color.zm_v1_gray_C600_alpha63
        ),
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 17.sp
    )
}
