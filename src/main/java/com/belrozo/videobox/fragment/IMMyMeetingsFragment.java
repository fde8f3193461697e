/*
 * Drives the "my meetings" screen: a meeting list, a meeting toolbar, a PMI button with its
 * context menu, a calendar-auth warning, a calendar bi-sync warning and a paired-room panel.
 * Listeners are registered across onCreate, onCreateView and onResume and removed in onDestroy,
 * onDestroyView and onPause. Callbacks from the PT layer, permission results and room-detection
 * changes are wrapped in EventTask objects and pushed to an EventTaskManager, and each task checks
 * the host's type before calling back into this fragment. Room pairing runs from an
 * audio-permission check to detectZoomRoom, and listener changes lead through
 * refreshPairedRoomState to showPairedRoomDialog and handleZRDetectStateChange. A nested service
 * also maps this page's exported UI value to a fixed route.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmZREventModel;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import com.belrozo.videobox.ptapp.zr.SimpleZRMgrListener;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ChatMeetToolbar;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListView;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.panel.ZmPairRoomPanel;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.EventBusHelper;
import us.zoom.proguard.ContextMenuAdapter;
import us.zoom.proguard.ClipboardHelper;
import us.zoom.proguard.LogUtil;
import us.zoom.proguard.ZRErrorDialogHelper;
import us.zoom.proguard.AppLog;
import us.zoom.proguard.MenuItemBase;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FragmentDialogUtil;
import us.zoom.proguard.MeetingActionHelper;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.TextLinkHelper;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.CurrentUserProfile;
import us.zoom.proguard.TabActionContext;
import us.zoom.proguard.MeetingInviteHelper;
import us.zoom.proguard.ZMTabActionListener;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ResourceUtil;
import us.zoom.proguard.EventHost;
import us.zoom.proguard.PathReplacer;
import us.zoom.proguard.PmiSettingsFragment;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.PermissionSettingsDialog;
import us.zoom.proguard.PermissionDeniedDialog;
import us.zoom.proguard.PmiHelper;
import us.zoom.proguard.CalendarEventListener;
import us.zoom.proguard.MeetingStatsTracker;
import us.zoom.proguard.ZRDialogHelper;
import us.zoom.proguard.MeetingCallState;
import us.zoom.proguard.ZMAlertDialog;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.ContextMenuClickListener;
import us.zoom.proguard.ZoomEvent;
import us.zoom.proguard.SmsInviteBuilder;
import us.zoom.proguard.ContextMenuDialog;
import us.zoom.proguard.ZMTabNavigationListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.BaseDialogFragment;
import us.zoom.uicommon.fragment.ShareMessageFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/**
 * Serves as the click listener for its own buttons and as a tab, calendar and PT meeting listener
 * at once, so one instance receives callbacks from several sources; each registration is paired
 * with a removal in a later lifecycle method.
 */
public class IMMyMeetingsFragment extends BaseDialogFragment implements View.OnClickListener,
        ZMTabNavigationListener, PTUI.ICalendarAuthListener, PTUI.IPTMeetingListener,
        CalendarEventListener, ZMTabActionListener {

    private static final String TAG = "IMMyMeetingsFragment";

    private ZmMeetingListView meetingListView;

    private View backButton;

    private TextView titleView;

    private View pmiButton;

    private View meetingListContainer;

    private TextView calAuthExpiredMsgView;

    private ChatMeetToolbar meetingToolbar;
    /**
     * Singleton fetched when the field is initialised; this fragment joins its status listeners in
     * onCreate and leaves in onDestroy.
     */
    private ZMPTIMeetingMgr ptMeetingMgr = ZMPTIMeetingMgr.getInstance();

    private View biDirectionalPanel;

    private TextView biDirectionalTextView;

    private AppCompatImageView closeBiDirectionalButton;

    /**
     * Scoped to the host activity through ViewModelProvider(activity), so other fragments of the
     * same activity get the same instance; it is also added as an observer of the activity
     * lifecycle and is removed and nulled in onDestroy.
     */
    private ZmMeetingListViewModel meetingListViewModel;
    /**
     * Request code passed to zm_requestPermissions in checkZRAudioPermission and matched again in
     * handleRequestPermissionsResult; both places must use the same value.
     */
    private static final int REQUEST_RECORD_AUDIO = 1000;

    /** Zoom room detection listener */
    private SimpleZRMgrListener zrMgrListener = new SimpleZRMgrListener() {

        @Override
        public void onMyDeviceListUpdate() {
            // Device-list updates, detection-state changes and cleared pairing info pass true,
            // which queues the refresh with push.
            refreshPairedRoomState(true);
        }

        @Override
        public void onZRConfChange() {
            // Conference changes pass false, which queues the refresh through pushLatest rather
            // than push.
            refreshPairedRoomState(false);
        }

        @Override
        public void onDetectZoomRoomStateChange() {
            refreshPairedRoomState(true);
        }

        @Override
        public void onPairedZRInfoCleared() {
            refreshPairedRoomState(true);
        }
    };

    private ZmPairRoomPanel pairRoomPanel;

    /**
     * 刷新配对状态
     */
    private void refreshPairedRoomState(boolean notifyEvent) {
        // No task manager means the refresh is dropped without any retry.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        // Both branches queue an identical task named onPairZRChange; the flag only chooses
        // between push and pushLatest.
        if (notifyEvent) {
            eventTaskManager.push(new EventTask("onPairZRChange") {
                @Override
                public void run(EventHost host) {
                    // Tasks may run against a host other than this fragment, so the cast is
                    // guarded and any other host is ignored.
                    if (!(host instanceof IMMyMeetingsFragment)) {
                        return;
                    }
                    ((IMMyMeetingsFragment) host).showPairedRoomDialog();
                }
            });
        } else {
            eventTaskManager.pushLatest(new EventTask("onPairZRChange") {
                @Override
                public void run(EventHost host) {
                    if (!(host instanceof IMMyMeetingsFragment)) {
                        return;
                    }
                    ((IMMyMeetingsFragment) host).showPairedRoomDialog();
                }
            });
        }
    }

    /**
     * Starts room detection with a fixed set of event codes for tracking and two empty strings. It
     * runs only after RECORD_AUDIO is confirmed granted, either directly from
     * checkZRAudioPermission or from handleRequestPermissionsResult.
     */
    private void detectZoomRoom() {
        LogUtil.debug(TAG, "detectZoomRoomForZRC");

        ZmZREventModel eventModel = new ZmZREventModel();
        eventModel.setEventSource(8);
        eventModel.setEventLocation(10);
        eventModel.setFeatureName(51);
        eventModel.setEventName(92);

        ZmZRMgr.getInstance().detectZoomRoomForZRC("", "", eventModel);
    }

    private void initBiDirectionalView() {
        if (closeBiDirectionalButton != null) {
            closeBiDirectionalButton.setOnClickListener(this);
        }
        // The close button gets its listener even if the text cannot be built, because only the
        // text depends on the sign service.
        IZmSignService zmSignService =
                ServiceLocator.getInstance().getService(IZmSignService.class);
        if (biDirectionalTextView != null && zmSignService != null) {
            String learnMoreUrl = getString(R.string.zm_bi_directional_learn_more_827368);
            LoginApp loginApp = zmSignService.getLoginApp();
            String url = "https://";
            String thisSettingUrl = url + loginApp.getWebDomain() + getString(R.string.zm_bi_directional_this_setting_827368);
            LogUtil.debug(TAG, "initBiDirectionalView thisSettingUrl==" + thisSettingUrl + ",learnMoreUrl==" + learnMoreUrl);
            String contentText = getString(R.string.zm_lbl_bi_directional_service_warn_827368, new Object[]{
                    thisSettingUrl, learnMoreUrl});
            // LinkMovementMethod is what lets the clickable spans in the TextView react to taps;
            // without it the links would render but do nothing.
            biDirectionalTextView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder spannableStringBuilder =
                    TextLinkHelper.createLinkText(getActivity(), contentText, new TextLinkHelper.LinkClickListener() {
                        @Override
                        public void onLinkClick(View view, String url1, String linkText) {
                            FragmentActivity activity = getActivity();
                            // Links open only when the host is a ZMActivity, since UrlOpener is
                            // called with that type here.
                            if (activity instanceof ZMActivity) {
                                UrlOpener.open((ZMActivity) activity, url1, linkText);
                            }
                        }
                    }, R.color.zm_v2_txt_action, true);
            LogUtil.debug(TAG, "initBiDirectionalView stringBuilder==" + spannableStringBuilder);
            biDirectionalTextView.setText(spannableStringBuilder);
            // Network state is read once, during view setup; if it is off at that moment the
            // whole-text tap never opens the choice dialog for this view instance.
            if (NetworkUtil.isEnabled(getContext())) {
                biDirectionalTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBiDirectionalDialog(thisSettingUrl,learnMoreUrl);
                    }
                });
            }
        }
    }

    @Override
    public void lazyLoadData() {
    }

    /**
     * Registered as a path-replace service: for the IM_MY_MEETINGS UI value it installs a replacer
     * whose watch accepts every path and whose replace ignores its input and always returns the
     * same fixed route string.
     */
    public static class IMMyMeetingPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplacer> map) {
            map.put(ExportablePageEnum.IM_MY_MEETINGS.getUiVal(), new PathReplacer() {
                @Override
                public String replace(String path) {
                    return "/zschedule/fragment/imMyMeeting";
                }

                @Override
                public boolean watch(String path) {
                    return true;
                }
            });
        }

    }

    /**
     * 关闭当前界面
     */
    private void closeFragment() {
        // onCreate calls setShowsDialog(false), so by default this branch finishes the host
        // activity; dismiss applies only if dialog mode is switched on later.
        if (getShowsDialog()) {
            dismiss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Each guard logs and stops when the PMI button is not allowed, no PMI item exists, or there
     * is no context or fragment manager. The menu then holds at most one start/return entry, plus
     * invitation and edit entries that are always added.
     */
    private void onClickBtnPMI2() {
        LogUtil.debug(TAG, "onClickBtnPMI() called");
        if (!PmiHelper.canShowPMIButton()) {
            LogUtil.debug(TAG, "onClickBtnPMI() return, !canShowPMIButton()");
            return;
        }
        ScheduledMeetingItem pmiItem = PmiHelper.getPmiMeetingItem();
        if (pmiItem == null) {
            LogUtil.debug(TAG, "onClickBtnPMI() return, pmiItem == null");
            return;
        }
        Context context = getContext();
        if (context == null) {
            LogUtil.debug(TAG, "onClickBtnPMI() return, context == null");
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            LogUtil.debug(TAG, "onClickBtnPMI() return, fragmentManager == null");
            return;
        }
        ContextMenuAdapter<PmiMenuItem> adapter = new ContextMenuAdapter<>(getContext(), pmiItem);
        long activeMeetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
        String activeCallId = ZmPTApp.getInstance().getConfApp().getActiveCallId();
        // The literal actions 1 to 4 used below equal PmiMenuItem's ACTION_START_MEETING through
        // ACTION_EDIT_MEETING.
        int callStatus = MeetingCallState.getCallStatus();

        // start or return to a meeting
        if (activeMeetingNo == pmiItem.getMeetingNo()
                || (activeCallId != null && activeCallId.equals(pmiItem.getId()))) {
            // Example: PMI number 123, active meeting 123 and callStatus 2 give the entries
            // "return", "send invitation" and "edit". With callStatus 1 neither start nor return
            // is offered. Any other status offers "start".
            if (callStatus == 2) {
                adapter.add(new PmiMenuItem(pmiItem, context.getString(R.string.zm_btn_return_to_conf), 2));
            } else if (callStatus != 1) {
                adapter.add(new PmiMenuItem(pmiItem, context.getString(R.string.zm_btn_start_meeting), 1));
            }
        } else if (callStatus != 1) {
            adapter.add(new PmiMenuItem(pmiItem, context.getString(R.string.zm_btn_start_meeting), 1));
        }

        adapter.add(new PmiMenuItem(pmiItem, context.getString(R.string.zm_btn_send_invitation), 3));

        adapter.add(new PmiMenuItem(pmiItem, context.getString(R.string.zm_title_edit_meeting), 4));

        // The title view shows the formatted meeting number and vanity URL; a click resolves the
        // adapter row by position and hands it to onClickContextMenuItem2.
        new ContextMenuDialog.Builder(context).setTheme(0)
                .setTitleView(createPmiContextMenuView(context, pmiItem))
                .setAdapter(adapter, new ContextMenuClickListener() {

                    @Override
                    public void onContextMenuClick(View v, int which) {
                        // A row that cannot be resolved is ignored, so no action runs.
                        final PmiMenuItem item = (PmiMenuItem) adapter.getItem(which);
                        if (item == null) {
                            return;
                        }
                        onClickContextMenuItem2(item);
                    }
                })
                .create()
                .show(fragmentManager);
    }

    /**
     * Besides hiding the panel, this records the closure through PmiHelper, and
     * refreshBiSyncCalendar reads that back with isBiDirectionalTipsClosed to keep the panel
     * hidden afterwards.
     */
    private void hideBiDirectionalView() {
        if (biDirectionalPanel != null) {
            biDirectionalPanel.setVisibility(View.GONE);
            PmiHelper.closeBiDirectionalTips();
        }
    }

    /**
     * Tablets return early because onCreateView already hid the PMI button there, so the button
     * stays hidden on tablets. Elsewhere visibility simply follows canShowPMIButton.
     */
    private void updatePMI2() {
        LogUtil.debug(TAG, "updatePMI() called");
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            LogUtil.debug(TAG, "updatePMI() returned, isTabletNew == true, no need to update");
            return;
        }
        if (pmiButton == null) {
            LogUtil.debug(TAG, "updatePMI() returned, mBtnPMI == null");
            return;
        }
        boolean canShowPMIButton = PmiHelper.canShowPMIButton();
        pmiButton.setVisibility(canShowPMIButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs from the queued onPairZRChange task. It refreshes the panel, lets the ZR service show
     * an in-progress dialog or take its action when both the service and the activity exist, and
     * then handles the current detection state.
     */
    private void showPairedRoomDialog() {
        if (pairRoomPanel != null) {
            pairRoomPanel.refresh();
        }
        IZmZRService zmZRService = ServiceLocator.getInstance().getService(IZmZRService.class);
        FragmentActivity activity = getActivity();
        if (zmZRService != null && activity != null) {
            zmZRService.showPairedRoomInProgressDialogOrAction(activity, activity.getSupportFragmentManager());
        }
        handleZRDetectStateChange();
    }

    private void openUrl(String url, String linkText) {
        // Dialog button callbacks can fire after the fragment is detached; isAdded stops UrlOpener
        // from running against a detached fragment.
        if (!isAdded()) {
            return;
        }

        UrlOpener.open(this, url, linkText);
    }

    /**
     * Positive opens the settings URL and negative opens the learn-more URL, each with its button
     * label as link text. The dialog can be cancelled with back but not by touching outside it.
     */
    private void showBiDirectionalDialog(final String thisSettingUrl, String learnMoreUrl) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMAlertDialog dialog = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_context_menu_title_130965)
                .setCancelable(true)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_ax_bi_directional_this_setting_827368, (dialog1, which) -> openUrl(thisSettingUrl,
                        getString(R.string.zm_ax_bi_directional_this_setting_827368)))
                .setNegativeButton(R.string.zm_subscription_dialog_btn_ok_287238, (dialog1, which) -> openUrl(learnMoreUrl,
                        getString(R.string.zm_subscription_dialog_btn_ok_287238)))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Tapping the calendar warning copies the profile's time zone system id to the clipboard; with
     * no profile or an empty id nothing is copied.
     */
    private void copyUserProfileText() {
        PTUserProfile userProfileInstance = CurrentUserProfile.get();
        if (userProfileInstance != null) {
            String timeZoneSystemId = userProfileInstance.getTimeZoneSystemId();
            if (!StringUtils.isEmptyOrNull(timeZoneSystemId)) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                ClipboardHelper.copyText(context, timeZoneSystemId);
            }
        }
    }

    /**
     * The panel is shown only when the profile asks for bi-sync tips and the user has not closed
     * them. It is refreshed from onWebLogin and onCalendarBiSyncOptionChanged; until one of those
     * fires, the panel keeps whatever visibility the layout gives it.
     */
    private void refreshBiSyncCalendar() {
        if (biDirectionalPanel == null) {
            return;
        }
        PTUserProfile userProfileInstance = CurrentUserProfile.get();
        if (userProfileInstance == null) {
            return;
        }
        boolean isShowCalendarBiSyncFeatureTips = userProfileInstance.isShowCalendarBiSyncFeatureTips();
        LogUtil.debug(TAG, ",refreshBiSyncCalendar isShowCalendarBiSyncFeatureTips==" + isShowCalendarBiSyncFeatureTips);
        if (isShowCalendarBiSyncFeatureTips && !PmiHelper.isBiDirectionalTipsClosed()) {
            biDirectionalPanel.setVisibility(View.VISIBLE);
        } else {
            biDirectionalPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens PmiSettingsFragment in a SimpleActivity; when the host is not a ZMActivity, nothing
     * happens.
     */
    private void showPmiSettings(PmiMenuItem item) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LogUtil.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }
        if (activity instanceof ZMActivity) {
            SimpleActivity.show((ZMActivity) activity,  PmiSettingsFragment.class.getName(), null, 0, true);
        }
    }

    /**
     * Builds the invitation share: the title from the meeting topic, and the body from the SMS
     * invite template filled with the join URL and meeting number. When a MeetingHelper exists, it
     * also stores the invitation email content on the item and may create an ICS file.
     */
    private void sendPmiInvitation(PmiMenuItem item) {
        Context context = getContext();
        if (context == null) {
            LogUtil.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }
        ScheduledMeetingItem meetingItem = item.getMeetingItem();
        MeetingInviteHelper.buildInvitationContent(context, meetingItem, true);
        String title = context.getString(R.string.zm_title_meeting_invitation_email_topic, meetingItem.getTopic());
        String shareText = context.getString(R.string.zm_lbl_add_invitees);
        MeetingHelper meetingHelper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (meetingHelper != null) {
            meetingItem.setInvitationEmailContentWithTime(
                    MeetingInviteHelper.buildInvitationContent(context, meetingItem, true));
            String fileName;
            MeetingInfoProtos.MeetingInfoProto meetingInfo = meetingItem.toMeetingInfo();
            ZmMimeTypeUtils.EventRepeatType eventRepeatType = ScheduledMeetingItem.zoomRepeatTypeToNativeRepeatType(
                    meetingItem.getRepeatType());
            // No ICS file is made for extend type 1, or for a recurring meeting whose repeat type
            // maps to the native NONE type; the file name then stays empty.
            if (meetingItem.getExtendMeetingType() == 1
                    || (meetingItem.isRecurring() && eventRepeatType == ZmMimeTypeUtils.EventRepeatType.NONE)) {
                fileName = "";
            } else {
                // The one-element array goes in holding the default name, and element 0 is read
                // back only when createIcsFileFromMeeting reports success; on failure the name is
                // empty.
                String[] strFileName = new String[1];
                strFileName[0] =
                        context.getString(R.string.zm_meeting_invitation_ics_name);
                if (meetingHelper.createIcsFileFromMeeting(meetingInfo,
                        strFileName, TimeZone.getDefault().getID(), 0L, "")) {
                    fileName = strFileName[0];
                } else {
                    fileName = "";
                }
            }
        }

        String shareUrl = meetingItem.getJoinMeetingUrl();
        long meetingNumber = meetingItem.getMeetingNo();

        // SmsInviteBuilder fills the template from this map using exactly the keys joinMeetingUrl
        // and meetingId.
        HashMap<String, String> userVars = new HashMap<>();
        userVars.put("joinMeetingUrl", shareUrl);
        userVars.put("meetingId", String.valueOf(meetingNumber));

        ShareMessageFragment.show(title,
                new SmsInviteBuilder(context.getString(R.string.zm_msg_sms_invite_scheduled_meeting)).format(userVars),
                (ZMActivity) context);
        // The send is counted after the share UI is shown, not after anything is actually sent.
        MeetingStatsTracker.trackSendInvitation();
    }

    private void startPmiMeeting(PmiMenuItem item) {
        Context context = getContext();
        if (context == null) {
            LogUtil.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }
        // Starting is handed off to MeetingActionHelper with the PMI item; the start is then
        // counted for statistics.
        MeetingActionHelper.startMeeting(context, item.getMeetingItem());
        MeetingStatsTracker.trackStartMeeting();
    }

    private void returnToPmiMeeting(PmiMenuItem item) {
        // Returning to a running PMI meeting uses the same start path as starting it.
        startPmiMeeting(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The result is queued as a task and handled later in handleRequestPermissionsResult, once
        // the task runs against this fragment as host.
        getNonNullEventTaskManagerOrThrowException().push(new EventTask() {

            @Override
            public void run(EventHost host) {
                if (host instanceof IMMyMeetingsFragment) {
                    ((IMMyMeetingsFragment) host).handleRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    /**
     * Both launchers set SHOW_BACK_BUTTON to true; onCreateView hides the back button whenever
     * this argument is missing or false.
     */
    public static void showInActivity(ZMActivity zmActivity) {
        Bundle params = new Bundle();
        params.putBoolean(SHOW_BACK_BUTTON, true);
        SimpleActivity.show(zmActivity, IMMyMeetingsFragment.class.getName(),
                params, 0, true);
    }

    public static void showInFragment(Fragment fragment) {
        Bundle params = new Bundle();
        params.putBoolean(SHOW_BACK_BUTTON, true);
        SimpleActivity.show(fragment, IMMyMeetingsFragment.class.getName(),
                params, 0, true);
    }

    /**
     * Argument key read in onCreateView to decide whether the back button stays visible.
     */
    public static final String SHOW_BACK_BUTTON = "showBackButton";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1002 is handled, and only with RESULT_OK and non-null data. The
        // "meetingItem" extra is cast to ScheduledMeetingItem and passed to onScheduleSuccess;
        // every other code is ignored.
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onScheduleSuccess((ScheduledMeetingItem) data.getSerializableExtra("meetingItem"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning dialog mode off here is what makes closeFragment finish the activity instead of
        // dismissing.
        setShowsDialog(false);
        ptMeetingMgr.addIPTUIStatusListener(this);
        FragmentActivity activity = getActivity();
        // Without an activity, no view model is created and the PMI update observer is never
        // attached, so the button then changes only through the PT callbacks.
        if (activity != null) {
            this.meetingListViewModel = new ViewModelProvider(activity).get(ZmMeetingListViewModel.class);
            LogUtil.debug(TAG, " onCreate mMeetingListViewModel==" + this.meetingListViewModel);
            activity.getLifecycle().addObserver(this.meetingListViewModel);
            // Only refreshes while the PMI button is hidden, so this update can reveal the button
            // but never hides a visible one. Hiding goes through onProfileChangeDisablePMI and
            // onWebLogin, which call updatePMI2 unconditionally. The observer is bound to the
            // fragment's lifecycle, not the fragment's view.
            this.meetingListViewModel.getPmiUpdateEvent().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean changed) {
                    // refresh the PMI button only while it is hidden
                    if (pmiButton != null && pmiButton.getVisibility() != View.VISIBLE) {
                        updatePMI2();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation goes through ViewCacheManager. The PMI button, the calendar warning and the
        // back button are then used without null checks, so the layout must contain them.
        View root = ViewCacheManager.Companion.getInstance().inflate(inflater, container, R.layout.zm_my_meetings);
        this.titleView = (TextView) root.findViewById(R.id.txtTitle);
        this.backButton = root.findViewById(R.id.btnBack);
        this.pmiButton = root.findViewById(R.id.btnPMI);
        this.calAuthExpiredMsgView = (TextView) root.findViewById(R.id.txtCalAuthExpiredMsg);
        this.meetingToolbar = (ChatMeetToolbar) root.findViewById(R.id.linearMeetToolbar);
        this.meetingListContainer = root.findViewById(R.id.meetingListContainer);
        this.pairRoomPanel = (ZmPairRoomPanel) root.findViewById(R.id.panelPairRoom);
        this.meetingListView = (ZmMeetingListView) root.findViewById(R.id.scheduledMeetingsView);
        this.biDirectionalPanel = root.findViewById(R.id.panelBiDirectional);
        this.biDirectionalTextView = root.findViewById(R.id.txtBiDirectional);
        this.closeBiDirectionalButton = root.findViewById(R.id.imCloseBi);
        if (this.meetingListView != null) {
            // The meeting list gets the fragment manager returned for type 1, and this is cleared
            // in onDestroyView.
            this.meetingListView.setParentFragmentMgr(getFragmentManagerByType(1));
        }

        this.pmiButton.setOnClickListener(this);
        this.calAuthExpiredMsgView.setOnClickListener(this);

        this.backButton.setOnClickListener(this);
        // The detection listener and the EventBus registration are undone in onDestroyView. The PT
        // meeting listener is removed in onDestroy.
        ZmZRMgr.getInstance().addZRDetectListener(zrMgrListener);
        PTUI.getInstance().addPTMeetingListener(this);
        if (this.pairRoomPanel != null) {
            this.pairRoomPanel.setListener(this);
        }
        if (this.meetingToolbar != null) {
            this.meetingToolbar.setParentFragment(this);
            // Reports the toolbar to accessibility services as a collection with 0 rows, a column
            // count equal to its visible buttons, not hierarchical and not selectable.
            this.meetingToolbar.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                                                              AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(0,
                            meetingToolbar.getVisibilityBtnCount(),
                            false, AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE));
                }
            });
            this.meetingToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Tablet layout: the title bar becomes transparent, the title uses the primary text
        // colour, and the toolbar and PMI button are hidden.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            View titleFramelayout = root.findViewById(R.id.titleBar);
            titleFramelayout.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
            if (this.titleView != null) {
                this.titleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (this.meetingToolbar != null) {
                this.meetingToolbar.setVisibility(View.GONE);
            }
            if (this.pmiButton != null) {
                this.pmiButton.setVisibility(View.GONE);
            }
        }
        if (meetingListContainer != null) {
            meetingListContainer.setVisibility(View.VISIBLE);
        }
        Bundle arguments = getArguments();
        // Back stays visible only when the arguments explicitly carry SHOW_BACK_BUTTON set to
        // true.
        boolean showBackButton = arguments != null && arguments.getBoolean(SHOW_BACK_BUTTON, false);
        if (!showBackButton) {
            backButton.setVisibility(View.GONE);
        }
        // Registration lets the @Subscribe method onEventReceived receive ZoomEvent posts; it must
        // be matched by the unregister in onDestroyView.
        EventBusHelper.getInstance().register(this);
        initBiDirectionalView();
        return root;
    }

    @Override
    public void updateUIElement() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes the listeners added in onCreate and onCreateView and detaches the
        // activity-scoped view model from the activity lifecycle before the superclass teardown.
        ptMeetingMgr.removeIPTUIStatusListener(this);
        PTUI.getInstance().removePTMeetingListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null && this.meetingListViewModel != null) {
            LogUtil.debug(TAG, " onDestroy mMeetingListViewModel==" + this.meetingListViewModel);
            activity.getLifecycle().removeObserver(this.meetingListViewModel);
            this.meetingListViewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views outlive nothing after this point, so the toolbar and list drop their references to
        // this fragment and its manager here.
        ZmZRMgr.getInstance().removeZRDetectListener(zrMgrListener);
        EventBusHelper.getInstance().unregister(this);

        if (this.meetingToolbar != null) {
            this.meetingToolbar.setParentFragment(null);
        }
        if (this.meetingListView != null) {
            this.meetingListView.setParentFragmentMgr(null);
        }
    }

    @Override
    public void onPTMeetingEvent(final int eventType, final long lParam) {
        // Event codes 38 and 53 both queue a task that calls onTransferTimeOut; every other code
        // is ignored.
        switch (eventType) {
            case 38:
                getNonNullEventTaskManagerOrThrowException().push(new EventTask("sinkTrandferMeeting") {

                    @Override
                    public void run(EventHost host) {
                        if (host instanceof IMMyMeetingsFragment) {
                            IMMyMeetingsFragment fragment = (IMMyMeetingsFragment) host;
                            fragment.onTransferTimeOut();
                        }
                    }
                });
                break;

            case 53:
                getNonNullEventTaskManagerOrThrowException().push(new EventTask("sinkAvSettings") {

                    @Override
                    public void run(EventHost host) {
                        if (host instanceof IMMyMeetingsFragment) {
                            IMMyMeetingsFragment fragment = (IMMyMeetingsFragment) host;
                            fragment.onTransferTimeOut();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Acts only on Detected_By_QRCode. If no paired info exists and the host is a ZMActivity, it
     * shows an error dialog with type 1 and the manager's error code. The pair state is then reset
     * in both cases; other states do nothing.
     */
    private void handleZRDetectStateChange() {
        IZmZRService.ZRDetectState state = ZmZRMgr.getInstance().getState();
        LogUtil.error(TAG, "onDetectZoomRoomStateChange, state = " + state);
        switch (state) {
            case Detected_By_QRCode:
                if (!ZmZRMgr.getInstance().hasPairedZRInfo()) {
                    FragmentActivity activity = this.getActivity();
                    if (activity instanceof ZMActivity) {
                        ZRErrorDialogHelper.show(((ZMActivity)activity).getSupportFragmentManager(), 1, ZmZRMgr.getInstance().getErrCode());
                    }
                }
                ZmZRMgr.getInstance().resetPairState();
                break;
        }
    }

    /**
     * Returns when the fragment is not added. Otherwise it dismisses the dialog tagged
     * join_onzoom_waiting_dialog before showing the timeout message, so the two do not stack;
     * showNow adds the message dialog at once, not in a later transaction.
     */
    private void onTransferTimeOut() {
        LogUtil.debug("IMMyMeetingsFragment", "transferTimeOut==");
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentDialogUtil.dismissByTag(fragmentManager, "join_onzoom_waiting_dialog");
            SimpleMessageDialog alertDialog = SimpleMessageDialog.newInstance(
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_msg_273688),
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_title_273688));
            alertDialog.showNow(fragmentManager, SimpleMessageDialog.class.getName());
        }
    }

    @Subscribe
    public void onEventReceived(ZoomEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-runs the paired-room refresh, so a pairing change made while the screen
        // was paused is picked up.
        refreshPairedRoomState(true);
        // Calendar auth callbacks are only wanted while the fragment is resumed, and onPause
        // removes this listener.
        PTUI.getInstance().addCalendarAuthListener(this);
        ZmPTApp.getInstance().getCommonApp().trackingHomeTabInteract(0, 1, 3, false, false, false, false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        PTUI.getInstance().removeCalendarAuthListener(this);
    }

    @Override
    public void onCalendarConfigReady(long callbackHandle) {
    }

    @Override
    public void onRefreshMyNotes() {
    }

    @Override
    public void onProfileChangeDisablePMI(long result) {
        // Calls updatePMI2 directly, with no visibility condition, so this path can also hide the
        // button.
        updatePMI2();
    }

    @Override
    public void onWebLogin(long result) {
        // A web login may change both the PMI permission and the bi-sync flag, so both are
        // refreshed.
        updatePMI2();
        refreshBiSyncCalendar();
    }

    @Override
    public void onCalendarEventResult(int event, int result) {
        LogUtil.error(IMMyMeetingsFragment.class.getName(), "onCalendarEventResult event==" + event + " result==" + result);
        // Only events 26 and 27 affect the warning; any other event returns at once.
        if (event != 26
                && event != 27) {
            return;
        }
        // Result 0 hides the warning. Result 5037 shows the unsupported-auth text with the account
        // name, or an empty name when there is no profile. Any other result shows the generic
        // disconnect text. For example, event 27 with result 5037 shows the account-name message.
        if (result == 0) {
            calAuthExpiredMsgView.setVisibility(View.GONE);
        } else if (result == 5037) {
            calAuthExpiredMsgView.setVisibility(View.VISIBLE);
            PTUserProfile  profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            String supportAccountName = profile != null ? StringUtils.safeString(profile.getAccountName()) : "";
            calAuthExpiredMsgView.setText(getString(R.string.zm_lbl_calendar_ews_auth_unsupported_332614, supportAccountName));
        } else {
            calAuthExpiredMsgView.setVisibility(View.VISIBLE);
            calAuthExpiredMsgView.setText(R.string.zm_lbl_calendar_service_disconnect_184563);
        }
    }

    @Override
    public void onCallStatusChanged(long reason) {
    }

    @Override
    public void onCalendarBiSyncOptionChanged(long result) {
        refreshBiSyncCalendar();

    }

    @Override
    public int onZMTabGetPAAPNavigateLocate(String action) {
        // Returns 4 only when the action equals "Meetings"; every other action, including null,
        // gives 0.
        if (StringUtils.isSameString(action, "Meetings")) {
            return 4;
        }
        return 0;
    }

    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction action, TabActionContext context) {
        // Only the meeting log-tracking action is acted on, and false is returned for every
        // action.
        switch (action) {
            case TAB_ACTION_ON_MEETING_LOG_EVENT_TRACK:
                ZoomLogEventTracking.eventTrackSwitchTabToMeeting();
                break;
        }
        return false;
    }

    @Override
    public void checkZRAudioPermission() {
        // When granted, detection starts at once. Otherwise, and only for a ZMActivity context,
        // the first denial shows an explanation dialog and any later one opens the permission
        // settings dialog.
        if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            LogUtil.debug(TAG, "start detectZoomRoomForZRC");
            detectZoomRoom();
        } else if (getContext() instanceof ZMActivity) {
            // Either choice in the explanation dialog saves the flag as true, so the dialog
            // appears only until the preference is saved; after that, PermissionSettingsDialog is
            // shown instead.
            boolean hadShowed = PreferenceUtil.readBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", false);
            LogUtil.debug(TAG, "ZRRequireRecordPermissionTipDialog hadShowed = " + hadShowed);
            if (!hadShowed) {
                RecordPermissionDialog.show((ZMActivity) getContext(),
                        getString(R.string.zm_zr_require_audio_permission_msg_643573),
                        new RecordPermissionDialog.Callback() {
                            @Override
                            public void onAllowed() {
                                LogUtil.debug(TAG, "ZRRequireRecordPermissionTipDialog allowed");
                                // Uses REQUEST_RECORD_AUDIO so handleRequestPermissionsResult can
                                // recognise the answer and start detection.
                                zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, REQUEST_RECORD_AUDIO);
                                PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY",true);
                            }

                            @Override
                            public void onDenied() {
                                LogUtil.debug(TAG, "ZRRequireRecordPermissionTipDialog denied");
                                PermissionSettingsDialog.show(getChildFragmentManager());
                                PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY",true);
                            }
                        });
                return;
            }
            PermissionSettingsDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void showZRDialog() {
        // Shows the room dialog in the child fragment manager, labelled with the current ZR name
        // from ZmZRMgr.
        ZRDialogHelper.show(getChildFragmentManager(), null, null, false, ZmZRMgr.getInstance().getZRName());
    }

    /**
     * Context-menu row for the PMI menu: it carries the meeting item and one of four action codes.
     * Each code picks its icon, and an unknown code gets -1.
     */
    public static class PmiMenuItem extends MenuItemBase {

        public static final int ACTION_START_MEETING = 1;

        public static final int ACTION_RETURN_TO_MEETING = 2;

        public static final int ACTION_SEND_INVITATION = 3;

        public static final int ACTION_EDIT_MEETING = 4;

        public ScheduledMeetingItem meetingItem;

        public PmiMenuItem(ScheduledMeetingItem meetingItem, String label, int action) {
            super(action, label, true, getDefaultIconResForAction(action));
            this.meetingItem = meetingItem;
        }

        public ScheduledMeetingItem getMeetingItem() {
            return meetingItem;
        }

        private static int getDefaultIconResForAction(int action) {
            switch (action) {
                case ACTION_START_MEETING:
                    return ICON_PMI_START_MEETING;
                case ACTION_RETURN_TO_MEETING:
                    return ICON_PMI_BACK_MEETING;
                case ACTION_SEND_INVITATION:
                    return ICON_PMI_SEND_INVITATION;
                case ACTION_EDIT_MEETING:
                    return ICON_PMI_EDIT_MEETING;
            }
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; these are the views given this listener in onCreateView and
        // initBiDirectionalView.
        int viewId = v.getId();
        if (viewId == R.id.btnPMI) {
            onClickBtnPMI2();
        } else if (viewId == R.id.btnBack) {
            closeFragment();
        } else if (viewId == R.id.txtCalAuthExpiredMsg) {
            copyUserProfileText();
        } else if (viewId == R.id.imCloseBi) {
            hideBiDirectionalView();
        }
    }

    /**
     * Builds the PMI menu header. A meeting number whose decimal form is longer than 10 digits
     * uses the format type from an integer resource (default 0); shorter numbers use type 0. For
     * example, an 11-digit number uses the resource value and a 10-digit one uses 0. The vanity
     * URL line is hidden when there is no profile or no URL.
     */
    private View createPmiContextMenuView(Context context, ScheduledMeetingItem pmiItem) {
        View view = View.inflate(context, R.layout.zm_pmi_meeting_context_menu_title, null);
        TextView txtMeetingNo = (TextView) view.findViewById(R.id.txtMeetingNo);
        TextView txtVanityURL = (TextView) view.findViewById(R.id.txtVanityURL);

        if (txtMeetingNo != null) {
            long meetingNumber = pmiItem.getMeetingNo();
            String strMeetingNo = String.valueOf(meetingNumber);
            String meetingNumberFormatted = StringUtils.formatMeetingNumber(meetingNumber,
                    strMeetingNo.length() > 10 ? ResourceUtil.getInteger(
                            context, R.integer.zm_config_long_meeting_id_format_type, 0) : 0);
            txtMeetingNo.setText(meetingNumberFormatted);
        }

        if (txtVanityURL != null) {
            PTUserProfile profile = CurrentUserProfile.get();
            String vanityURL = profile != null ? profile.getVanityUrl() : null;

            if (StringUtils.isEmptyOrNull(vanityURL)) {
                txtVanityURL.setVisibility(View.GONE);
                return view;
            }

            txtVanityURL.setVisibility(View.VISIBLE);
            txtVanityURL.setText(vanityURL);
        }

        return view;
    }

    private void onClickContextMenuItem2(PmiMenuItem item) {
        LogUtil.debug(TAG, "onClickContextMenuItem() called with: item = [" + item + "]");
        // Each action code maps to exactly one handler; codes outside 1 to 4 fall through with no
        // effect.
        if (item.getAction() == PmiMenuItem.ACTION_START_MEETING) {
            startPmiMeeting(item);
        } else if (item.getAction() == PmiMenuItem.ACTION_RETURN_TO_MEETING) {
            returnToPmiMeeting(item);
        } else if (item.getAction() == PmiMenuItem.ACTION_SEND_INVITATION) {
            sendPmiInvitation(item);
        } else if (item.getAction() == PmiMenuItem.ACTION_EDIT_MEETING) {
            showPmiSettings(item);
        }
    }

    /**
     * Reached from onActivityResult after scheduling. A non-ZMActivity context is logged as a
     * ClassCastException and stops here. Otherwise the opening of MeetingInfoActivity with request
     * code 104 is queued on the activity's task manager, so it runs against the activity host, not
     * this fragment.
     */
    private void onScheduleSuccess(final ScheduledMeetingItem item) {
        if (getContext() == null) {
            return;
        } else if (!(getContext() instanceof ZMActivity)) {
            AppLog.logException(new ClassCastException("IMMyMeetingsFragment-> onScheduleSuccess: " + getContext()));
            return;
        }
        ((ZMActivity) getContext()).getNonNullEventTaskManagerOrThrowException()
                .push(new EventTask("onScheduleSuccess"
                ) {
                    @Override
                    public void run(EventHost host) {
                        if (host instanceof ZMActivity) {
                            MeetingInfoActivity.show((ZMActivity) host, item, true, 104);
                        }
                    }
                });
    }

    private void handleRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Null arrays are ignored. The grant is then checked again with checkSelfPermission
        // instead of reading grantResults, and only REQUEST_RECORD_AUDIO is handled; a denial
        // shows PermissionDeniedDialog when the context is a ZMActivity.
        if (permissions == null || grantResults == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    detectZoomRoom();
                } else if (getContext() instanceof ZMActivity) {
                    PermissionDeniedDialog.show(((ZMActivity) getContext()).getSupportFragmentManager(), null);
                }
                break;
        }
    }

}
