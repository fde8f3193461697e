/*
 * Keeps process-wide survivability (disaster) mode state and tells registered listeners when it
 * changes. Turning the mode on also requests a fake login if a positive fake login id was set
 * first. So setFakeLoginId must come before setDisasterMode(true) for that login to happen. Tip
 * helpers build text whose learn-more phrase opens a link, shown inline for meetings or as a
 * bottom sheet.
 */
package com.belrozo.videobox.survivability

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZmPTApp
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import us.zoom.proguard.BrowserUtils
import us.zoom.proguard.SurvivabilityTipBottomSheet
import us.zoom.proguard.TipUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

object SurvivabilityMgr {
    const val INVALID_ID = -1L
    const val DEFAULT_ID = 0L
    private var disasterMode = false
    /**
     * Starts as INVALID_ID; only values above DEFAULT_ID lead to a fake login.
     */
    private var fakeLoginId = INVALID_ID
    private val listeners = mutableListOf<DisasterModeListener>()
    private const val BOTTOM_SHEET_TIP_TAG = "survivabilityBottomSheetTip"

    @JvmStatic
    fun showMeetingTip(activity: ZMActivity?) {
        activity?.let {
            val tipView = SpannableStringBuilder().append(it.getString(R.string.zm_survivability_meeting_tip_753659))
                .append(", ")
                .append(buildTipView(it, ZmPTApp.getInstance().commonApp.survivabilityModeLearnMoreLink))
            TipUtils.showTip(it, tipView)
        }
    }

    @JvmStatic
    fun showBottomSheetTip(activity: ZMActivity?) {
        activity?.let {
            SurvivabilityTipBottomSheet().also { fragment ->
                fragment.show(it.supportFragmentManager, BOTTOM_SHEET_TIP_TAG)
            }
        }
    }

    @JvmStatic
    fun addListener(listener: DisasterModeListener) {
        // Keeps the list free of duplicates, so each listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: DisasterModeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun isDisasterMode(): Boolean {
        return disasterMode
    }

    @JvmStatic
    fun setDisasterMode(disaster: Boolean) {
        // Calls that repeat the current value return early, so the login and listeners fire only
        // on a real change.
        if (disaster == disasterMode) {
            return
        }
        disasterMode = disaster
        // Example: with fakeLoginId 5, switching to true calls fakeLoginForDisasterMode(5). With 0
        // or -1 it is skipped, and switching to false never calls it.
        if (disasterMode && fakeLoginId > DEFAULT_ID) {
            PTUI.getInstance().fakeLoginForDisasterMode(fakeLoginId)
        }
        listeners.forEach {
            it.onDisasterModeChanged(disasterMode)
        }
    }

    @JvmStatic
    fun setFakeLoginId(fakeLoginId: Long) {
        this.fakeLoginId = fakeLoginId
    }

    fun buildTipView(activity: Activity, learnMoreUrl: String): CharSequence {
        val learnMoreText = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_753659)
        val content = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_description_753659)
        // Returns the whole description, with every occurrence of the learn-more phrase made
        // clickable. If the phrase is absent, the text stays plain.
        return SpannableStringBuilder(content).apply {
            applyClickableSpans(
                    builder = this,
                    content = content,
                    target = learnMoreText,
                    action = {
                        if (!TextUtils.isEmpty(learnMoreUrl)) {
                            BrowserUtils.openUrl(activity, learnMoreUrl)
                        }
                    },
                    color = activity.getColor(R.color.text_text_primary)
            )
        }
    }

    private fun applyClickableSpans(
        builder: SpannableStringBuilder,
        content: String,
        target: String,
        action: () -> Unit,
        color: Int
    ) {
        // The target is compiled as a regular expression, so any regex metacharacters in the
        // localized phrase affect matching.
        val pattern = Pattern.compile(target)
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Each match gets its own span. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside it.
            builder.setSpan(ClickableTipSpan(action, color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    interface DisasterModeListener {
        fun onDisasterModeChanged(disasterMode: Boolean)
    }
}
