/*
 * Stand-in (billing UI): the plan picker: an annual and a monthly row (price, discount, selected
 * state) and a subscribe button showing the selected plan's price. No purchase is made here.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

@Composable
fun SelectPlansLayout(
    annualPrice: String,
    annualDiscount: Int,
    monthlyPrice: String,
    monthlyDiscount: Int,
    isAnnualSelected: Boolean,
    stateSelected: String,
    stateNotSelected: String,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    Column {
        PlanRow(annualPrice, annualDiscount, isAnnualSelected, if (isAnnualSelected) stateSelected else stateNotSelected, onAnnualClicked)
        PlanRow(monthlyPrice, monthlyDiscount, !isAnnualSelected, if (isAnnualSelected) stateNotSelected else stateSelected, onMonthlyClicked)
        TextButton(onClick = onSubscribeClicked) { Text(if (isAnnualSelected) annualPrice else monthlyPrice) }
    }
}

@Composable
private fun PlanRow(price: String, discount: Int, isSelected: Boolean, state: String, onClick: () -> Unit) {
    Row(Modifier.semantics(mergeDescendants = true) { selected = isSelected; stateDescription = state }.clickable(onClick = onClick)) {
        Text(price)
        if (discount > 0) Text("-$discount%")
    }
}
