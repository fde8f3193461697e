/*
 * Shows ZMJoinRoomMethodActionSheet in mode 1 with joining from the room switched off, then reads
 * its menu from the ListView that is the sheet root's second child. It checks the action ids and
 * the third title, then clicks that item. It checks the failure alert text, that the activity
 * keeps running, and that the alert's OK clears isSwitchJoinMethodDialogShowing after the main
 * looper idles.
 */
package com.belrozo.videobox.ptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import us.zoom.proguard.MenuItemBase;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZMJoinRoomMethodActionSheetTest {
    @Test
    public void menuByModeAndBlockedRoomJoin() {
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = controller.get();
            Bundle args = new Bundle();
            // Mode and join-from-room flag go in through the arguments passed to show.
            args.putInt(ZMJoinRoomMethodActionSheet.KEY_MODE, 1);
            args.putBoolean(ZMJoinRoomMethodActionSheet.ARG_IS_JOIN_FROM_ROOM_ENABLE, false);
            ZMJoinRoomMethodActionSheet.show(activity.getSupportFragmentManager(), args);
            ZMJoinRoomMethodActionSheet sheet = (ZMJoinRoomMethodActionSheet) activity.getSupportFragmentManager()
                    .findFragmentByTag("ZmJoinRoomMethodActionSheet");
            // The menu is found by child index 1 of the root, so a change in the sheet's layout
            // order breaks this lookup.
            ListView menu = (ListView) ((ViewGroup) sheet.requireView()).getChildAt(1);
            List<Integer> actions = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < menu.getCount(); i++) {
                MenuItemBase item = (MenuItemBase) menu.getItemAtPosition(i);
                actions.add(item.getAction());
                titles.add(item.getLabel());
            }
            // Action ids come in the order 164, 163, 162. Position 2 is the start-from-room entry
            // that is clicked below.
            assertEquals(List.of(164, 163, 162), actions);
            assertEquals(activity.getString(R.string.zm_meeting_setting_join_room_method_start_from_room_782444), titles.get(2));
            // A click with an object that is not a menu item still returns true.
            assertTrue(sheet.onActionClick("not a menu item"));

            // Joining from the room is switched off: the start-mode alert shows and keeps the
            // activity (the sheet itself is dismissed); its OK clears the flag.
            menu.performItemClick(null, 2, 2);
            // The alert is the dialog shown most recently after the item click.
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.zm_mm_msg_start_room_failed_832025),
                    ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
            assertFalse(activity.isFinishing());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The flag is read only after queued main-looper work has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ZMJoinRoomMethodActionSheet.isSwitchJoinMethodDialogShowing);
        }
    }
}
