package com.belrozo.videobox.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the semantics nodes an activity's composition shows (merged). Only a first composition
 * is read: Compose's frame dispatcher is process-wide and keeps the first test's Choreographer, so
 * recompositions do not run in later tests of a Robolectric sandbox.
 */
fun Activity.composeNodes(): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    fun find(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return all(find(window.decorView)!!.semanticsOwner.rootSemanticsNode)
}

val SemanticsNode.text: String? get() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

val SemanticsNode.state: String? get() = config.getOrNull(SemanticsProperties.StateDescription)

val SemanticsNode.textColor: Color
    get() = mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style.color

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!()
}
