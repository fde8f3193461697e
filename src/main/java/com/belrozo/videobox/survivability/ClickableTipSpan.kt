/*
 * Clickable span that runs the given callback on tap and draws its text in the given color.
 */
package com.belrozo.videobox.survivability

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTipSpan(
    private val action: () -> Unit,
    private val color: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Placed after the super call so these assignments replace its link styling.
        ds.isUnderlineText = false
        ds.color = color

    }
}
