/*
 * Tests SurvivabilityMgr in two parts. The first part covers disaster-mode change listeners and
 * the fake login that entering the mode sends to PTUI listeners. The second part covers the tip
 * text with its learn-more span and the tip toast. The first test puts back the mode, the listener
 * and the fake-login id at the end, so that later tests start with the mode off and INVALID_ID.
 */
package com.belrozo.videobox.survivability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import com.belrozo.videobox.ptapp.PTUI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import us.zoom.proguard.PTUIListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class SurvivabilityMgrTest {
    @Test
    public void disasterModeFakeLoginAndListeners() {
        List<String> events = new ArrayList<>();
        // Each listener records the mode it receives. The "removed" one must never record
        // anything.
        SurvivabilityMgr.DisasterModeListener listener = mode -> events.add("mode:" + mode);
        SurvivabilityMgr.DisasterModeListener removed = mode -> events.add("removed");
        PTUIListener engine = new PTUIListener() {
            @Override public void onDataNetworkStatusChanged(boolean connected) { }
            @Override public void onPTAppCustomEvent(int eventType, long data) { }
            // Only the data of a PTUI event is recorded. For the fake login, that data is the id.
            @Override public void onPTAppEvent(int eventType, long data) { events.add("login:" + data); }
        };
        SurvivabilityMgr.addListener(listener);
        // Added twice, yet the expected events show one "mode:" entry per change, so a duplicate
        // add gives no extra delivery.
        SurvivabilityMgr.addListener(listener);
        SurvivabilityMgr.addListener(removed);
        SurvivabilityMgr.removeListener(removed);
        PTUI.getInstance().addPTUIListener(engine);

        SurvivabilityMgr.setDisasterMode(true);   // no fake-login id yet
        SurvivabilityMgr.setDisasterMode(true);   // unchanged: nothing
        SurvivabilityMgr.setFakeLoginId(42);      // used at the next entry only
        SurvivabilityMgr.setDisasterMode(false);
        SurvivabilityMgr.setDisasterMode(true);

        // Trace: the first true gives mode:true, the repeated true gives nothing, setting the id
        // gives nothing, false gives mode:false, and the second true sends login:42 before
        // mode:true.
        assertEquals(Arrays.asList("mode:true", "mode:false", "login:42", "mode:true"), events);
        PTUI.getInstance().removePTUIListener(engine);
        SurvivabilityMgr.removeListener(listener);
        SurvivabilityMgr.setDisasterMode(false);
        SurvivabilityMgr.setFakeLoginId(SurvivabilityMgr.INVALID_ID);
    }

    @Test
    public void tipTextAndLearnMoreLinks() {
        try (ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup()) {
            ZMActivity activity = controller.get();
            String description = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_description_753659);
            String target = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_753659);

            // The tip is a spannable with one ClickableTipSpan over the learn-more words.
            SpannableStringBuilder tip = (SpannableStringBuilder) SurvivabilityMgr.INSTANCE.buildTipView(activity, "https://help.example.org/sv");
            ClickableTipSpan[] spans = tip.getSpans(0, tip.length(), ClickableTipSpan.class);
            assertEquals(1, spans.length);
            // The span bounds are where the target text sits inside the description string, from
            // its index to its index plus its length.
            assertEquals(description.indexOf(target), tip.getSpanStart(spans[0]));
            assertEquals(description.indexOf(target) + target.length(), tip.getSpanEnd(spans[0]));
            TextPaint paint = new TextPaint();
            paint.setUnderlineText(true);
            // The span clears the underline and sets the primary text colour.
            spans[0].updateDrawState(paint);
            assertFalse(paint.isUnderlineText());
            assertEquals(activity.getColor(R.color.text_text_primary), paint.getColor());
            // Clicking the span starts an activity with the URL as its data.
            spans[0].onClick(new View(activity));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://help.example.org/sv", opened.getDataString());

            SpannableStringBuilder noUrl = (SpannableStringBuilder) SurvivabilityMgr.INSTANCE.buildTipView(activity, "");
            // With an empty URL the span still exists, but clicking it starts nothing.
            noUrl.getSpans(0, noUrl.length(), ClickableTipSpan.class)[0].onClick(new View(activity));
            assertNull(shadowOf(activity).getNextStartedActivity());

            // A null activity shows no toast.
            SurvivabilityMgr.showMeetingTip(null);
            assertNull(ShadowToast.getTextOfLatestToast());
            SurvivabilityMgr.showMeetingTip(activity);
            // The toast text is the tip followed by ", " and the description.
            assertEquals(activity.getString(R.string.zm_survivability_meeting_tip_753659) + ", " + description,
                    ShadowToast.getTextOfLatestToast().toString());
        }
    }
}
