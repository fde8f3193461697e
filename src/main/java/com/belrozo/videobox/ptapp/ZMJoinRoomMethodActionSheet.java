/*
 * Action sheet that asks how to join or start a meeting with a paired room: from the room as a
 * companion, from this phone, or from the room only. Its arguments choose the wording (mode 1
 * means start, any other value means join) and carry the meeting data used by the room-only
 * choice. Picking an item, cancelling or pressing a button dismisses the sheet and finishes the
 * hosting activity. While the join-failed alert is showing, the alert's OK button finishes the
 * activity instead. Static flags record whether the sheet and that alert are showing.
 */
package com.belrozo.videobox.ptapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.dialog.ZmZRSelectPersonalLinkToJoinDialog;
import com.belrozo.videobox.ptapp.zr.PairedRoomInfo;

import java.util.ArrayList;

import us.zoom.proguard.ActionSheetMenuItem;
import us.zoom.proguard.BaseMenuActionSheet;
import us.zoom.proguard.MenuItem;
import us.zoom.proguard.StringBuilderUtils;
import us.zoom.proguard.ZmAlertDialog;
import us.zoom.proguard.ZmLogger;
import us.zoom.proguard.ZmStringUtils;
import us.zoom.uicommon.fragment.FragmentShowChecker;
import us.zoom.videomeetings.R;

public class ZMJoinRoomMethodActionSheet extends BaseMenuActionSheet {
   /**
    * Argument keys read only by onClickJoinFromRoomOnly; callers of show put the meeting data
    * under them.
    */
   public static String ARG_MEETING_NUMBER = "args_meeting_number";
   public static String ARG_MEETING_PASSWORD = "args_meeting_password";
   public static String ARG_MEETING_TOKEN = "args_meeting_token";
   public static String ARG_VANITY_URL = "args_vanity_url";
   public static String ARG_IS_JOIN_FROM_ROOM_ENABLE = "args_is_join_from_room_enable";
   /**
    * Set to true when show displays the sheet.
    */
   public static boolean isShowing = false;
   private static final String TAG = "ZmJoinRoomMethodActionSheet";
   private static final int MODE_NONE = 0;
   /**
    * Values stored under KEY_MODE. The code reads them with the literal key "mode" and compares
    * them with 1 directly.
    */
   private static final int MODE_START = 1;
   public static final String KEY_MODE = "mode";
   /**
    * True while the join-failed alert is up, which stops onActionClick from finishing the activity
    * under it. The alert's OK button clears it.
    */
   public static boolean isSwitchJoinMethodDialogShowing = false;

   public ZMJoinRoomMethodActionSheet() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // When the base class gives no view, null is returned and the subtitle is left alone.
      if (view == null) {
         return null;
      } else {
         TextView subTitle = (TextView) view.findViewById(R.id.action_sub_title);
         PairedRoomInfo pairedRoom = ZmZRMgr.getInstance().getPairedZRInfo();
         // The paired room's name replaces the subtitle only when it exists and is non-empty;
         // otherwise the layout's own text stays.
         if (pairedRoom != null && !ZmStringUtils.isEmptyOrNull(pairedRoom.getName())) {
            subTitle.setText(pairedRoom.getName());
         }

         return view;
      }
   }

   @Override
   protected int onGetlayout() {
      return R.layout.zm_join_room_method_sheet;
   }

   @Override
   protected void setData(Context ctx) {
      // Runs only after initDataSet has created the adapter and only when arguments are present;
      // otherwise no items are set.
      if (mMenuAdapter != null) {
         Bundle args = this.getArguments();
         if (args != null) {
            // A missing mode defaults to 0, which selects the join wording.
            int mode = args.getInt("mode", 0);
            ArrayList<MenuItem> aList = new ArrayList<>();
            // Items are added in the order companion, phone, room only. Their action codes 164,
            // 163 and 162 are the values onActionClick switches on.
            aList.add(
               new ActionSheetMenuItem(
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_room_and_as_companion_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_room_and_as_companion_782444),
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_room_and_as_companion_dis_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_room_and_as_companion_dis_782444),
                  164,
                  true,
                  R.drawable.zm_ic_paired_join_zr_as_companion
               )
            );
            aList.add(
               new ActionSheetMenuItem(
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_my_phone_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_my_phone_782444),
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_my_phone_dis_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_my_phone_dis_782444),
                  163,
                  true,
                  R.drawable.zm_ic_paired_join_from_my_phone
               )
            );
            aList.add(
               new ActionSheetMenuItem(
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_room_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_room_782444),
                  mode == 1
                     ? ctx.getString(R.string.zm_meeting_setting_join_room_method_start_from_room_dis_782444)
                     : ctx.getString(R.string.zm_meeting_setting_join_room_method_join_from_room_dis_782444),
                  162,
                  true,
                  R.drawable.zm_ic_paired_join_zoom_room
               )
            );
            mMenuAdapter.setData(aList);
         }
      }
   }

   @Override
   protected void initDataSet() {
      Context context = this.getContext();
      if (context == null) {
         return;
      }

      // The adapter must exist before setData is called, because setData returns early while it is
      // null.
      mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
      this.setData(context);
   }

   @Override
   public boolean onActionClick(Object data) {
      if (!(data instanceof ActionSheetMenuItem)) {
         // Data that is not a menu item returns true without dismissing the sheet or running any
         // action.
         return true;
      } else {
         ActionSheetMenuItem item = (ActionSheetMenuItem)data;
         ZmLogger.log("ZmJoinRoomMethodActionSheet", StringBuilderUtils.create("onClick: item : ").append(item.getAction()).toString());
         // An unknown action code runs no action but still reaches the dismiss below.
         switch (item.getAction()) {
            case 162:
               this.onClickJoinFromRoomOnly();
               break;
            case 163:
               this.onClickJoinFromMyDeviceOnly();
               break;
            case 164:
               this.onClickJoinFromRoomAsCompanion();
         }

         this.dismiss();
         // Example: after a failed room-only choice, isSwitchJoinMethodDialogShowing is true, so
         // the activity stays alive for the alert.
         if (!ZmZRSelectPersonalLinkToJoinDialog.isDialogShowing && !isSwitchJoinMethodDialogShowing) {
            this.finishActivity();
         }

         return false;
      }
   }

   private void onClickJoinFromRoomOnly() {
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Missing keys give 0, null or false. A false enable flag leads to the failure alert.
         long mn = arguments.getLong(ARG_MEETING_NUMBER);
         String password = arguments.getString(ARG_MEETING_PASSWORD);
         String token = arguments.getString(ARG_MEETING_TOKEN);
         String vanityUrl = arguments.getString(ARG_VANITY_URL);
         boolean isJoinFromRoomEnable = arguments.getBoolean(ARG_IS_JOIN_FROM_ROOM_ENABLE);
         boolean isEmptyPwdOfInstantMode = false;
         // In any mode other than 1, a null or empty password marks the instant-mode case and
         // blocks joining from the room.
         if (arguments.getInt("mode") != 1 && ZmStringUtils.isEmptyOrNull(password)) {
            isEmptyPwdOfInstantMode = true;
         }

         // Example: in join mode with room join enabled, password "abc" joins from the room, while
         // an empty password shows the failure alert instead.
         if (isJoinFromRoomEnable && !isEmptyPwdOfInstantMode) {
            ZmZRMgr.getInstance().joinFromRoomOnly(mn, password, token, vanityUrl);
         } else {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
               // Set before the alert is shown, so that onActionClick, which runs after this
               // method returns, skips finishing the activity.
               isSwitchJoinMethodDialogShowing = true;
               (new ZmAlertDialog.Builder(activity)).setTitle(arguments.getInt("mode") == 1 ? R.string.zm_mm_titile_start_room_failed_832025 : R.string.zm_mm_msg_join_room_failed_782444).setMessage(arguments.getInt("mode") == 1 ? R.string.zm_mm_msg_start_room_failed_832025 : R.string.zm_mm_msg_join_room_failed_832025).setCancelable(false).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     // The alert is not cancelable, so OK is its only exit. OK clears the flag and
                     // finishes the activity that onActionClick left open.
                     ZMJoinRoomMethodActionSheet.isSwitchJoinMethodDialogShowing = false;
                     ZMJoinRoomMethodActionSheet.this.finishActivity();
                  }
               }).create().show();
            }
         }
      }
   }

   private void onClickJoinFromRoomAsCompanion() {
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // The mode, defaulting to 0, is passed to the manager unchanged.
         int mode = arguments.getInt("mode", 0);
         ZmZRMgr.getInstance().joinFromRoomAsCompanionMode(mode);
      }
   }

   private void onClickJoinFromMyDeviceOnly() {
      ZmZRMgr.getInstance().joinFromMyDeviceOnly();
   }

   public static void show(FragmentManager fragmentManager, Bundle args) {
      // Null arguments show nothing, even when the checker allows showing the sheet under its tag.
      if (FragmentShowChecker.shouldShow(fragmentManager, "ZmJoinRoomMethodActionSheet", null)) {
         if (args != null) {
            ZMJoinRoomMethodActionSheet dialog = new ZMJoinRoomMethodActionSheet();
            // The flag is set before showNow, which adds the sheet right away rather than later.
            isShowing = true;
            dialog.setArguments(args);
            // Being cancelable lets a cancel gesture reach onCancel below.
            dialog.setCancelable(true);
            dialog.showNow(fragmentManager, "ZmJoinRoomMethodActionSheet");
         }
      }
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      // A cancel is handled like the cancel button: the manager is notified, then the activity is
      // finished.
      ZmZRMgr.getInstance().actionForCancelConfirmOrAbnormalExit();
      this.finishActivity();
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      // Only the cancel button notifies the manager, but every click dismisses the sheet and
      // finishes the activity.
      if (v.getId() == R.id.btnCancel) {
         ZmZRMgr.getInstance().actionForCancelConfirmOrAbnormalExit();
      }

      this.dismiss();
      this.finishActivity();
   }

   private void finishActivity() {
      Activity activity = this.getActivity();
      // Does nothing once the sheet has no activity, for example after it is detached.
      if (activity == null) {
         return;
      }

      activity.finish();
   }
}
