/*
 * Shows a framed toast body with an optional icon and a message whose links can be tapped. The
 * layout is inflated once in init, and the three child views are looked up from it. When
 * accessibility is on, setMessage can move the message's single link action onto the whole content
 * area.
 */
package us.zoom.uicommon.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import us.zoom.proguard.AccessibilityUtil
import us.zoom.videomeetings.R

internal class ZMBigToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val messageView: TextView
    private val iconView: ImageView
    private val contentView: View

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.zm_big_toast, this)

        contentView = findViewById(R.id.contentView)
        iconView = findViewById(R.id.imgIcon)

        messageView = findViewById<TextView>(R.id.tvMessage).apply {
            // LinkMovementMethod lets ClickableSpan ranges in the message react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setIconResource(resId: Int) {
        // A value of -1 means no icon, so the icon view is taken out of the layout instead of
        // showing an image.
        if (resId == -1) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(resId)
            iconView.visibility = View.VISIBLE
        }
    }

    fun getContentView(): View {
        return contentView
    }

    fun setMessage(text: CharSequence) {
        // With exactly one ClickableSpan, a click anywhere on contentView runs that span with
        // messageView as its view. The span is then removed from text, which changes the caller's
        // Spannable. In every accessible Spannable case, focus moves from the message to the
        // content container.
        if (AccessibilityUtil.isAccessibilityEnabled(context) && text is Spannable) {
            val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
            if (spans.size == 1) {// if there are more than one clickable area, let the messageView handle click event
                contentView.setOnClickListener {
                    spans[0].onClick(messageView)
                }
            }
            if (spans.size == 1) text.removeSpan(spans[0])
            messageView.isFocusable = false
            messageView.isFocusableInTouchMode = false
            contentView.isFocusable = true
            contentView.isFocusableInTouchMode = true
        }
        messageView.text = text
    }

    fun detach() {
        // If the view has no parent, or the parent is not a ViewGroup, nothing happens.
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
