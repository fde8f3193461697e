/*
 * Tests PbxMergeSelectItem's data behaviour and PbxMergeSelectAdapter's row binding. Equality,
 * hashCode and toString cover the title, subtitle and callers count set in the body, while copy
 * keeps only the id. The adapter test binds two rows into separate holders and checks the callers
 * text, arrow, divider, icon and accessibility text. It then clicks, rebinds and checks that the
 * selection moves.
 */
package com.belrozo.videobox.view.merge

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class PbxMergeSelectItemTest {
    private fun row(id: String, title: String, callers: Int) =
        PbxMergeSelectItem(id).apply { titleName = title; subTitleName = "sub $title"; callersNum = callers }

    @Test
    fun equalityCoversTheBodyFields() {
        assertEquals(row("a", "A", 2), row("a", "A", 2))
        assertEquals(row("a", "A", 2).hashCode(), row("a", "A", 2).hashCode())
        assertNotEquals(row("a", "A", 2), row("a", "A", 3))
        assertEquals(PbxMergeSelectItem("a"), row("a", "A", 2).copy())
        assertEquals("PbxMergeSelectItem(lineCallId='a', titleName='A', subTitleName='sub A', callersNum=2)", row("a", "A", 2).toString())
    }

    @Test
    fun rowsShowCallersSelectionAndDivider() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val callersTapped = mutableListOf<Int>()
        val rowTapped = mutableListOf<Int>()
        // The constructor lambda gets callers-button taps. The listener field gets row taps.
        val adapter = PbxMergeSelectAdapter { _, pos -> callersTapped += pos }
        adapter.listener = object : PbxMergeSelectAdapter.OnItemClickListener {
            override fun onItemClick(item: PbxMergeSelectItem, position: Int) { rowTapped += position }
        }
        adapter.setItems(listOf(row("a", "A", 3), row("b", "B", 0)))
        // One holder per position, each created in a plain FrameLayout parent and bound once.
        val holders = (0..1).map { adapter.onCreateViewHolder(FrameLayout(context), 0).also { h -> adapter.onBindViewHolder(h, it) } }
        fun view(pos: Int, id: Int) = holders[pos].itemView.findViewById<View>(id)
        fun icon(pos: Int) = shadowOf((view(pos, R.id.selectBtn) as AppCompatImageView).drawable).createdFromResId

        // Row a with 3 callers shows "3 callers", and its description adds ", button".
        assertEquals("3 callers", (view(0, R.id.callersDialog) as TextView).text.toString())
        assertEquals("3 callers, button", view(0, R.id.callersDialog).contentDescription)
        // Row b, which has 0 callers and is also the last row, hides the callers text, the arrow
        // and the divider.
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { view(it, R.id.callersDialog).visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { view(it, R.id.arrow).visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { view(it, R.id.bottom_divider).visibility })
        assertEquals(listOf(R.drawable.pbx_merge_select_icon, R.drawable.pbx_merge_unselect_icon), (0..1).map { icon(it) })
        // The row description is title, subtitle, selection state and "position of count", as in
        // "1 of 2".
        assertEquals("A, sub A, selected, 1 of 2", holders[0].itemView.contentDescription)
        assertEquals("B, sub B, not selected, 2 of 2", holders[1].itemView.contentDescription)

        // Tapping callers reports position 0 and leaves the selection at its initial value of 0.
        view(0, R.id.callersDialog).performClick()
        assertEquals(listOf(0), callersTapped)
        assertEquals(0, adapter.selectedPosition)
        // A row tap moves the selection to 1 and reports that position.
        holders[1].itemView.performClick()
        assertEquals(1, adapter.selectedPosition)
        assertEquals(listOf(1), rowTapped)
        (0..1).forEach { adapter.onBindViewHolder(holders[it], it) }
        // The holders are not attached to a RecyclerView, so the test rebinds them by hand before
        // it reads the swapped icons.
        assertEquals(listOf(R.drawable.pbx_merge_unselect_icon, R.drawable.pbx_merge_select_icon), (0..1).map { icon(it) })
    }
}
