/*
 * Drives IMMyMeetingsFragment through one scenario. showInActivity on a ZMActivity starts an
 * intent, and that intent is replayed into a SimpleActivity that hosts the fragment under its
 * class name as tag. The test then feeds calendar results, a meeting event, an activity result and
 * a back click into the fragment. It checks the banner text, the message dialog, the activity
 * started for result, menu icons and finishing.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import us.zoom.proguard.MenuItemBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class IMMyMeetingsFragmentTest {
    @Test
    public void myMeetingsScreen() {
        Intent intent;
        // The launching activity only captures the intent that showInActivity starts. The fragment
        // is checked in the activity that this intent opens.
        try (ActivityController<ZMActivity> from = Robolectric.buildActivity(ZMActivity.class).setup()) {
            IMMyMeetingsFragment.showInActivity(from.get());
            intent = shadowOf(from.get()).getNextStartedActivity();
        }
        try (ActivityController<SimpleActivity> host = Robolectric.buildActivity(SimpleActivity.class, intent).setup()) {
            SimpleActivity activity = host.get();
            IMMyMeetingsFragment fragment = (IMMyMeetingsFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(IMMyMeetingsFragment.class.getName());
            View root = fragment.requireView();
            assertEquals(View.VISIBLE, root.findViewById(R.id.btnBack).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.meetingListContainer).getVisibility());
            // The tab name "Meetings" maps to 4 and a null name maps to 0.
            assertEquals(4, fragment.onZMTabGetPAAPNavigateLocate("Meetings"));
            assertEquals(0, fragment.onZMTabGetPAAPNavigateLocate(null));

            TextView calendar = root.findViewById(R.id.txtCalAuthExpiredMsg);
            // Result 26 with code 5037 shows the unsupported-auth text, formatted with an empty
            // argument.
            fragment.onCalendarEventResult(26, 5037);
            assertEquals(activity.getString(R.string.zm_lbl_calendar_ews_auth_unsupported_332614, ""), calendar.getText().toString());
            fragment.onCalendarEventResult(25, 0); // not a calendar event: ignored
            // The banner set by the 26 result stays shown, so only its visibility is checked here.
            assertEquals(View.VISIBLE, calendar.getVisibility());
            // Result 27 with a nonzero code shows the disconnect text. With 0 it hides the banner.
            fragment.onCalendarEventResult(27, 1);
            assertEquals(activity.getString(R.string.zm_lbl_calendar_service_disconnect_184563), calendar.getText().toString());
            fragment.onCalendarEventResult(27, 0);
            assertEquals(View.GONE, calendar.getVisibility());

            fragment.onPTMeetingEvent(38, 0); // transfer timed out
            // The dialog is looked up in the fragment's parent fragment manager, under the
            // SimpleMessageDialog class name.
            Dialog timeout = ((DialogFragment) fragment.getParentFragmentManager().findFragmentByTag(SimpleMessageDialog.class.getName())).getDialog();
            assertNotNull(timeout);
            assertEquals(activity.getString(R.string.zm_transfer_meeting_timeout_msg_273688),
                    ((TextView) timeout.findViewById(android.R.id.message)).getText().toString());

            ScheduledMeetingItem item = new ScheduledMeetingItem("m1", 1234567890L, "Review", "https://meet.example.org/j/1", 0, false, 0);
            // Request 1002 with RESULT_OK and a "meetingItem" extra makes the fragment open
            // MeetingInfoActivity for result with request code 104.
            fragment.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("meetingItem", item));
            ShadowActivity.IntentForResult info = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MeetingInfoActivity.class.getName(), info.intent.getComponent().getClassName());
            assertEquals(104, info.requestCode);

            // The third argument picks the icon: 3 gives the send-invitation icon, and 5 gives -1,
            // which is no icon.
            assertEquals(MenuItemBase.ICON_PMI_SEND_INVITATION, new IMMyMeetingsFragment.PmiMenuItem(item, "x", 3).getIconRes());
            assertEquals(-1, new IMMyMeetingsFragment.PmiMenuItem(item, "x", 5).getIconRes());

            // The back button finishes the host activity, not just the fragment.
            root.findViewById(R.id.btnBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
