/*
 * Renders a banner from a bean: the title, an optional label, extra info and description, then a
 * row of text or icon actions. The view stays empty until bind runs, and each bind rebuilds the
 * action row from scratch. The title is measured at the available width so its height can be
 * capped at 100 dp. onMeasure separately caps the height of the whole view with a dimension
 * resource.
 */
package com.belrozo.videobox.view.sip.phonetab

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.proguard.DimensionUtils
import us.zoom.proguard.PhoneTabBannerBean
import us.zoom.proguard.PhoneTabBannerBinding
import us.zoom.proguard.PhoneTabBannerImageAction
import us.zoom.proguard.PhoneTabBannerTextAction
import us.zoom.videomeetings.R

class PhoneTabBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true places the layout's children inside this FrameLayout at
     * construction.
     */
    private val binding = PhoneTabBannerBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val TAG = "PhoneTabBannerView"
    }

    fun bind(bean: PhoneTabBannerBean) {
        binding.title.let { title ->
            title.text = bean.title
            // The movement method lets a title taller than its capped height scroll inside it.
            title.movementMethod = ScrollingMovementMethod()
        }
        binding.label.let { label ->
            label.visibility = if (bean.label == null) GONE else VISIBLE
            label.text = bean.label ?: ""
        }
        binding.additionInfo.let { additionInfo ->
            additionInfo.visibility = if (bean.additionInfo == null) GONE else VISIBLE
            additionInfo.text = bean.additionInfo ?: ""
        }
        binding.description.let { description ->
            description.visibility = if (bean.description == null) GONE else VISIBLE
            description.text = bean.description ?: ""
        }

        // Prefer the parent's inner width; fall back to the title's own width
        val containerWidth = binding.title.let {
            val basedOnView = parent as? ViewGroup
            // A parent measured at 1080 px with 48 px of padding on each side gives 984 px.
            // Without a ViewGroup parent, the title's current width is used.
            basedOnView?.let { group ->
                group.measuredWidth - group.paddingLeft - group.paddingRight
            } ?: it.width
        }
        binding.title.let {
            // An exact width with an unspecified height yields the full height the title text
            // needs at that width.
            it.measure(
                MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        binding.title.let {
            // Text taller than 100 dp is clipped to that height and scrolls within it. Shorter
            // text keeps its own height.
            it.layoutParams.height = it.measuredHeight.coerceAtMost(DimensionUtils.dpToPx(context, 100f))
        }

        binding.actionContainer.let {
            // Clearing first keeps repeated binds from stacking earlier actions.
            it.removeAllViews()
        }

        // Only text and image actions are added, and other action types are skipped.
        for (item in bean.actions) {
            if (item is PhoneTabBannerTextAction) {
                binding.actionContainer.let {
                    it.addView(TextView(context).apply {
                        text = item.text
                        textSize = 14f
                        setContentDescription(resources.getString(R.string.zm_accessibility_button_99142, item.text))
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // 添加横向间隔
                            setMargins(36, 0, 0, 0)
                        }
                        setTextColor(resources.getColor(R.color.zm_v1_blue_B400))
                        setOnClickListener(item.clickListener)
                    })
                }
            } else if (item is PhoneTabBannerImageAction) {
                binding.actionContainer.let {
                    it.addView(ImageView(context).apply {
                        setImageResource(item.iconRes)
                        contentDescription = item.contentDescription
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // 添加横向间隔
                            setMargins(36, 0, 0, 0)
                        }
                        setOnClickListener(item.clickListener)
                    })
                }
            }
        }
        // Requests a new layout so the new title height and action views take effect.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var specHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The size is capped and the mode is kept, e.g. AT_MOST 800 with a 400 cap becomes
        // AT_MOST 400. An unspecified height becomes AT_MOST the cap.
        val maxHeight = resources.getDimensionPixelSize(R.dimen.zm_sip_phone_tab_banner_max_height)
        specHeight = if (modeHeight == MeasureSpec.UNSPECIFIED) maxHeight else specHeight.coerceAtMost(maxHeight)

        val finalHeightSpec = MeasureSpec.makeMeasureSpec(specHeight, if (modeHeight == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else modeHeight)
        // Only the height spec is changed, and the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, finalHeightSpec)
    }
}
