/* Stand-in (billing UI): the plan picker's state; the annual plan is not selected until the user picks it. */
package us.zoom.proguard

data class SelectPlansUiState(
    val currencySymbol: String,
    val monthlyPrice: String,
    val monthlyDiscount: Int,
    val yearlyPrice: String,
    val yearlyDiscount: Int,
    val isAnnualSelected: Boolean = false
)
