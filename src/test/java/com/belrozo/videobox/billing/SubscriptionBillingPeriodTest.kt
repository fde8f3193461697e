/*
 * Tests the subscription plan composables by composing them into a Robolectric activity and
 * reading the merged semantics nodes through composeNodes. One test renders SelectPlans from fixed
 * state, once with the annual flag false and once true, and checks which price row reports
 * "Selected" and that clicks reach the supplied callbacks in order. The other test checks the
 * Continue label colour for each value of the annual flag.
 */
package com.belrozo.videobox.billing

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.SelectPlansUiState
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class SubscriptionBillingPeriodTest {
    /**
     * Each call sets up a fresh ComponentActivity and returns the nodes of its first composition,
     * so each plan state gets its own activity instead of a state change.
     */
    private fun shown(content: @Composable () -> Unit) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }.composeNodes()

    @Test
    fun plansFollowTheStateAndHandOnClicks() {
        val clicks = mutableListOf<String>()
        fun plans(annual: Boolean) = shown {
            // The asserted texts show that the 20 next to "$99.99" ends up as "-20%" in the annual
            // row's merged text. The three lambdas record "annual", "monthly" and "subscribe" in
            // that order.
            SelectPlans(mutableStateOf(SelectPlansUiState("$", "$9.99", 0, "$99.99", 20, annual)),
                { clicks += "annual" }, { clicks += "monthly" }, { clicks += "subscribe" })
        }
        fun states(nodes: List<SemanticsNode>) = nodes.filter { it.state != null }.associate { it.text to it.state }

        val monthly = plans(false)
        assertEquals(mapOf("$99.99, -20%" to "Not selected", "$9.99" to "Selected"), states(monthly))
        // The click only records "annual". The state is a fixed mutableStateOf, so the annual
        // rendering is built again with true.
        monthly.first { it.text == "$99.99, -20%" }.click()
        val annual = plans(true)
        assertEquals(mapOf("$99.99, -20%" to "Selected", "$9.99" to "Not selected"), states(annual))
        // The stateless "$99.99" node is not the plan row, and clicking it runs the third
        // callback, which gives "subscribe" as the second recorded click.
        annual.first { it.state == null && it.text == "$99.99" }.click()
        assertEquals(listOf("annual", "subscribe"), clicks)
        // With no arguments the bottom sheet shows the monthly row selected, and the annual row
        // shows "$99.99" with no discount suffix.
        assertEquals(mapOf("$99.99" to "Not selected", "$9.99" to "Selected"), states(shown { SelectPlanBottomSheet() }))
    }

    @Test
    fun continueLabelColourFollowsTheAnnualChoice() {
        val labels = shown { Column { Row { SelectPlansContinueLabel(true) }; Row { SelectPlansContinueLabel(false) } } }
            .filter { it.text == "Continue" }
        // Colours are resolved through the application context so they can be compared with the
        // colours in the text layout style: white for true, the translucent gray for false.
        assertEquals(
            listOf(R.color.zm_v1_white_600, R.color.zm_v1_gray_C600_alpha63).map { Color(ApplicationProvider.getApplicationContext<Context>().getColor(it)) },
            labels.map { it.textColor }
        )
    }
}
