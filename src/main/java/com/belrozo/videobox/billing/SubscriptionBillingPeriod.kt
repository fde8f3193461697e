/*
 * Hosts the plan-selection screen. SelectPlans reads a Compose State of SelectPlansUiState,
 * unpacks prices, discounts and the annual flag, and passes them to SelectPlansLayout along with
 * localized accessibility labels and three click callbacks. All of this sits inside ZMTheme and a
 * background-colored Surface. User actions leave only through the callbacks, and nothing here
 * writes the state, so the caller must update the State for the selection or prices to change. Two
 * parameterless composables feed SelectPlans a fixed sample state with no-op handlers.
 */
package com.belrozo.videobox.billing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SelectPlansUiState
import us.zoom.videomeetings.R

@Composable
fun SelectPlans(
    onUiStateChanged: State<SelectPlansUiState>,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // Accessibility descriptions for the selected / unselected plan options
    val stateSelected = stringResource(id = R.string.zm_accessibility_icon_item_selected_19247)
    val stateNotSelected = stringResource(id = R.string.zm_accessibility_icon_item_unselected_151495)
    ZMTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // The `by` delegate reads the State's value inside the Surface content, so a new
            // SelectPlansUiState recomposes this block with fresh prices and selection.
            val state by onUiStateChanged
            SelectPlansLayout(
                annualPrice = state.yearlyPrice,
                annualDiscount = state.yearlyDiscount,
                monthlyPrice = state.monthlyPrice,
                monthlyDiscount = state.monthlyDiscount,
                isAnnualSelected = state.isAnnualSelected,
                stateSelected = stateSelected,
                stateNotSelected = stateNotSelected,
                onAnnualClicked = onAnnualClicked,
                onMonthlyClicked = onMonthlyClicked,
                onSubscribeClicked = onSubscribeClicked
            )
        }
    }
}


@Composable
fun SelectPlanBottomSheetDark() {
    // collectAsState exposes the flow's current value as a State. isAnnualSelected is not passed
    // here, so it keeps SelectPlansUiState's default.
    val uiState = MutableStateFlow(
        SelectPlansUiState(
            currencySymbol = "$",
            monthlyPrice = "$9.99",
            monthlyDiscount = 0,
            yearlyPrice = "$99.99",
            yearlyDiscount = 0
        )
    ).collectAsState()
    SelectPlans(
        onUiStateChanged = uiState,
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {}
    )
}

@Composable
fun SelectPlanBottomSheet() {
    // The body matches SelectPlanBottomSheetDark line for line, with the same sample data and
    // no-op handlers.
    val uiState = MutableStateFlow(
        SelectPlansUiState(
            currencySymbol = "$",
            monthlyPrice = "$9.99",
            monthlyDiscount = 0,
            yearlyPrice = "$99.99",
            yearlyDiscount = 0
        )
    ).collectAsState()
    SelectPlans(
        onUiStateChanged = uiState,
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {}
    )
}
