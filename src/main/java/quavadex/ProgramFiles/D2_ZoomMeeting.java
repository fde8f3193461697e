/*
 * Joins a Zoom meeting described by a JSON payload in the shared static Y_SystemInfo.G_VKEY, and
 * records attendance around it. onCreate loads saved user settings into Y_SystemInfo and, when
 * G_VKEY is non-empty, calls initializeZoomSdk. That method shows a non-cancelable progress dialog
 * and initializes the SDK with the payload's JWTTOKEN. The asynchronous init callback then runs
 * initZoomViews, which reads ID and PASS and calls joinMeeting. joinMeeting registers
 * meetingServiceListener, saves the payload as ZOOMARCHKEY and clears G_VKEY before joining. The
 * listener sends an attendance INSERT once the meeting is entered and an UPDATE when it
 * disconnects; exits route back to D1_LiveSession or N1_Doubt depending on v_landHome.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_MarkAttendance;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import org.json.JSONObject;

import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.SDKNotificationServiceError;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;

/**
 * The only instance state is the SDK handle below; everything else this activity reads or writes
 * lives in static Y_SystemInfo fields that other screens share.
 */
public class D2_ZoomMeeting extends AppCompatActivity {

    /**
     * Set to null at each onCreate and assigned the SDK singleton only once initializeZoomSdk
     * runs, so onDestroy can tell whether any listener could have been added.
     */
    ZoomSDK sdk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing, dialogs and attendance calls below all go through the static
        // Y_SystemInfo.context, so it must point at this activity before any of them run.
        Y_SystemInfo.context = D2_ZoomMeeting.this;
        // Clearing v_AttMode matters because the DISCONNECTING handler sends an UPDATE only when
        // the mode is INSERT, so a mode left over from an earlier session cannot trigger one.
        Y_SystemInfo.v_callNotify = 0;
        Y_SystemInfo.v_AttMode = "";
        // Removes every notification this app has posted before the meeting screen appears.
        NotificationManagerCompat.from(getApplicationContext()).cancelAll();
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        // Saved values load into shared fields; missing keys fall back to an empty string, or to
        // "MAP" for gtest and gcontent.
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi","");
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest","MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent","MAP");
        // G_ZOOMARCHKEY holds the payload of the last meeting joined; joinMeeting compares it with
        // G_VKEY when a meeting is already running.
        Y_SystemInfo.G_ZOOMARCHKEY = Y_SystemInfo.sharedPreferences.getString("ZOOMARCHKEY","");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username","");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        setContentView(R.layout.d2_layout_zoommeeting);
        // Set a second time after the layout is inflated; the value is the same activity.
        Y_SystemInfo.context = D2_ZoomMeeting.this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.actionBar.hide();
        // The database handle is kept in a static field for use by other code reading
        // Y_SystemInfo.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
        // On API 30 and above, or when the permission is already granted, StoragePerm becomes true
        // at once. Below API 30 without the grant, a request with code 3 is made and the flag is
        // left as it was.
        if (Build.VERSION.SDK_INT < 30 ){
            if ( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
            {
                ActivityCompat.requestPermissions( this, new String[] {  Manifest.permission.WRITE_EXTERNAL_STORAGE  }, 3);
            }
            else {
                Y_SystemInfo.StoragePerm = true;
            }
        }else {
            Y_SystemInfo.StoragePerm = true;
        }

        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);


        // With sdk null, onDestroy skips listener removal when initialization never starts.
        sdk = null;
        // With no payload nothing else happens here: no dialog and no SDK call, and the activity
        // stays on its layout until back is pressed.
        if ( Y_SystemInfo.G_VKEY != null && !Y_SystemInfo.G_VKEY.isEmpty() ){
            initializeZoomSdk(this, Y_SystemInfo.G_VKEY);
        }

    }


    @Override
    public void onBackPressed() {
        // The target screen is matched case-insensitively against "LIVESESSION" or "DOUBT"; any
        // other v_landHome value just finishes the activity and returns to whatever is below it.
        super.onBackPressed();
        if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
            Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
            Y_SystemInfo.context.startActivity(newActivity);
        } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
            Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
            Y_SystemInfo.context.startActivity(newActivity);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each guard is needed because sdk stays null when no payload was given, and the listener
        // is added only in joinMeeting.
        if (sdk != null && sdk.isInitialized() && sdk.getMeetingService() != null) {
            sdk.getMeetingService().removeListener(meetingServiceListener);
        }
        super.onDestroy();
    }

    /**
     * Shared exit path: dismisses the static progress dialog if one exists, opens the landing
     * screen chosen by v_landHome, then finishes. The catch blocks, blank ID or PASS, and a FAILED
     * meeting status use it.
     */
    private void exitToLanding() {
        if (Y_SystemInfo.progressDialog != null) {
            Y_SystemInfo.progressDialog.dismiss();
        }
        if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
            Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
            Y_SystemInfo.context.startActivity(newActivity);
        } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
            Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
            Y_SystemInfo.context.startActivity(newActivity);
        }
        finish();
    }

    /**
     * The only callback that acts is the login result: a result of 0 starts an instant meeting
     * through startMeeting. Any other result, and every other callback here, does nothing.
     */
    private final ZoomSDKAuthenticationListener authListener = new ZoomSDKAuthenticationListener() {
        @Override
        public void onZoomAuthIdentityExpired() {

        }

        @Override
        public void onZoomIdentityExpired() {

        }

        @Override
        public void onZoomSDKLoginResult(long result) {
            if (result == 0) {
                startMeeting(D2_ZoomMeeting.this);
            }
        }

        @Override
        public void onZoomSDKLogoutResult(long l) {

        }

        @Override
        public void onNotificationServiceStatus(SDKNotificationServiceStatus sdkNotificationServiceStatus, SDKNotificationServiceError sdkNotificationServiceError) {

        }
    };

    /**
     * Starts the asynchronous chain that ends in a join. The init result arrives later in
     * initListener, so this method returns before the meeting service is usable.
     */
    public void initializeZoomSdk(Context context, String G_VKEY1) {
        try {
            // The user cannot cancel this dialog. It is dismissed when the meeting reaches
            // INMEETING, DISCONNECTING or FAILED, in the missing JWTTOKEN branch, or on a bad key.
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context, R.style.MyAlertDialogStyle);
            Y_SystemInfo.progressDialog.setMessage("Please Wait...");
            Y_SystemInfo.progressDialog.setCancelable(false);
            Y_SystemInfo.progressDialog.show();
            // ZoomSDK is a process-wide singleton, so the same instance is returned on each visit
            // to this activity.
            sdk = ZoomSDK.getInstance();

            ZoomSDKInitParams sdkInitParams = new ZoomSDKInitParams();
            // G_VKEY1 must be a JSON object. Without a JWTTOKEN key the activity gives up and
            // routes back. Invalid JSON throws and lands in the catch below, which routes back.
            JSONObject jsonObject = new JSONObject(G_VKEY1);
            if (jsonObject.has("JWTTOKEN")) {

                // The token string is passed as is; only the presence of the key is checked, so an
                // empty token still goes on to initialize and any rejection shows up as a nonzero
                // init error code.
                sdkInitParams.jwtToken = jsonObject.getString("JWTTOKEN");
                sdkInitParams.domain = "zoom.us";
                sdkInitParams.enableLog = true;

                // Selects the stack memory mode for raw video data buffers.
                sdkInitParams.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;


                ZoomSDKInitializeListener initListener = new ZoomSDKInitializeListener() {
                    @Override
                    public void onZoomAuthIdentityExpired() {
                    }

                    @Override
                    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                        // A nonzero errorCode shows both codes in a toast and routes back. On
                        // success the static G_VKEY, not the G_VKEY1 argument, is parsed for the
                        // meeting ID and password.
                        if (errorCode != 0) {
                            Toast.makeText(D2_ZoomMeeting.this, "Failed to initialize Meeting. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
                            if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                                Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                                Y_SystemInfo.context.startActivity(newActivity);
                            } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                                Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                                Y_SystemInfo.context.startActivity(newActivity);
                            }
                            finish();
                        } else {
                            //Initialize the views now
                            initZoomViews(Y_SystemInfo.G_VKEY);
                        }
                    }
                };

                // Initialization completes asynchronously; onZoomSDKInitializeResult above decides
                // whether the join goes ahead.
                sdk.initialize(context, initListener, sdkInitParams);


            } else {
                // A payload that parses but has no JWTTOKEN key ends here: dialog dismissed, admin
                // toast, route back, finish.
                if (Y_SystemInfo.progressDialog != null) {
                    Y_SystemInfo.progressDialog.dismiss();
                }
                Toast.makeText(D2_ZoomMeeting.this, "Failed to initialize Meeting. Please Contact Admin.", Toast.LENGTH_LONG).show();
                if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                    Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                    Y_SystemInfo.context.startActivity(newActivity);
                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                    Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                    Y_SystemInfo.context.startActivity(newActivity);
                }
                finish();
            }
        }catch (Exception e) {
            // Any exception from parsing or SDK setup is logged, then exitToLanding closes the
            // dialog and routes back.
            Log.e("An error occurred:", e.toString());
            exitToLanding();
        }

    }

    /**
     * Parses the meeting payload for ID and PASS and hands them to joinMeeting. A null or empty
     * payload returns without joining or routing, so the progress dialog stays up.
     */
    private void initZoomViews(String G_VKEY2) {
        try {
            if ( G_VKEY2 != null && !G_VKEY2.isEmpty() ) {
                JSONObject jsonObject = new JSONObject(G_VKEY2);
                // getString throws when ID or PASS is missing, which ends in the catch, which
                // routes back. Blank values after trimming also route back without joining.
                String meetid = jsonObject.getString("ID");
                String mpass = jsonObject.getString("PASS");

                // Blank checks use trimmed copies, but the untrimmed strings go to joinMeeting;
                // for ID "  " the user is routed back, while " 123 " is joined as " 123 ".
                if (!meetid.trim().isEmpty() && !mpass.trim().isEmpty()) {
                    joinMeeting(Y_SystemInfo.context, meetid, mpass);
                } else {
                    exitToLanding();
                }
            }
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
            exitToLanding();
        }
    }




    /**
     * Joins meetingNumber with password, first handling a meeting that is already in progress, and
     * records the payload being joined so a later call can tell whether the running meeting
     * matches it.
     */
    public void joinMeeting(Context context, String meetingNumber, String password) {

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();

        // A null service means the SDK is not ready; the user gets a toast and is routed back
        // before any listener is added.
        if (meetingService == null) {
            Toast.makeText(D2_ZoomMeeting.this, "Failed to initialize Meeting.", Toast.LENGTH_LONG).show();
            if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                Y_SystemInfo.context.startActivity(newActivity);
            } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                Y_SystemInfo.context.startActivity(newActivity);
            }
            finish();
            return;
        }

        // When a meeting is already running, a stored key that differs from G_VKEY (compared
        // case-insensitively) clears ZOOMARCHKEY, leaves that meeting with true, and returns
        // without joining. A matching key returns to the running meeting and then still falls
        // through to the join below.
        if ((ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING)) {
            if ( !Y_SystemInfo.G_ZOOMARCHKEY.equalsIgnoreCase(Y_SystemInfo.G_VKEY) ) {
                Y_SystemInfo.G_ZOOMARCHKEY = "";
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("ZOOMARCHKEY", Y_SystemInfo.G_ZOOMARCHKEY);
                editor.commit();
                meetingService.leaveCurrentMeeting(true);
                Toast.makeText(D2_ZoomMeeting.this, "Failed to initialize Meeting.", Toast.LENGTH_LONG).show();
                return;
            }
            meetingService.returnToMeeting(Y_SystemInfo.context);
        }



        // The service is fetched again from the singleton; it is the same source as meetingService
        // above.
        MeetingService meetingService2 = ZoomSDK.getInstance().getMeetingService();
        JoinMeetingOptions opts = new JoinMeetingOptions();
        // custom_meeting_id comes from v_getEXNM, with an empty string when that is null or empty.
        if (  Y_SystemInfo.v_getEXNM != null && !Y_SystemInfo.v_getEXNM.isEmpty() ) {
            opts.custom_meeting_id = Y_SystemInfo.v_getEXNM;
        }else{
            opts.custom_meeting_id = "";
        }
        opts.meeting_views_options = 104;

        JoinMeetingParams params = new JoinMeetingParams();
        // The listener is attached before the join so that every status change caused by it
        // reaches onMeetingStatusChanged; onDestroy detaches it.
        meetingService2.addListener(meetingServiceListener);



            // Both name and reference must be non-empty for the combined form: name "student" with
            // REFID "42" gives "student [ 42 ]". Otherwise v_sname is used alone.
            if ( !Y_SystemInfo.v_sname.equalsIgnoreCase("") && !Y_SystemInfo.v_sname.isEmpty() && Y_SystemInfo.v_sname != null && !Y_SystemInfo.v_REFID.equalsIgnoreCase("") && !Y_SystemInfo.v_REFID.isEmpty() && Y_SystemInfo.v_REFID != null ) {
                params.displayName = Y_SystemInfo.v_sname + " [ "+ Y_SystemInfo.v_REFID +" ]";
            }else {
                params.displayName = Y_SystemInfo.v_sname;
            }


        params.meetingNo = meetingNumber;
        params.password = password;
        // commit writes synchronously, so ZOOMARCHKEY is on disk before the join starts. Clearing
        // G_VKEY afterwards means a later onCreate without a new payload skips SDK setup.
        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
        editor.putString("ZOOMARCHKEY", Y_SystemInfo.G_VKEY);
        editor.commit();
        Y_SystemInfo.G_ZOOMARCHKEY = Y_SystemInfo.G_VKEY;
        Y_SystemInfo.G_VKEY = "";
        // The join is asynchronous; progress and failure come back through meetingServiceListener,
        // not a return value.
        meetingService2.joinMeetingWithParams(context, params, opts);
    }

    /**
     * Starts an instant meeting with default options only when the SDK reports a logged-in user;
     * otherwise it does nothing.
     */
    public void startMeeting(Context context) {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if (zoomSDK.isLoggedIn()) {
            MeetingService meetingService = zoomSDK.getMeetingService();
            StartMeetingOptions opts = new StartMeetingOptions();

            meetingService.startInstantMeeting(context, opts);
        }
    }

    /**
     * Drives attendance and exit from meeting status. INMEETING, DISCONNECTING and FAILED are
     * handled; every other status is ignored.
     */
    private final MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            try {
                // On entering the meeting the dialog closes. An attendance INSERT is sent only
                // when online and v_responseMarkAttendance is null or empty; setting it to "1"
                // first means a non-empty value skips the request next time.
                if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                    if (Y_SystemInfo.progressDialog != null) {
                        Y_SystemInfo.progressDialog.dismiss();
                    }
                    boolean ch = Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
                    if (ch) {
                        if (Y_SystemInfo.v_responseMarkAttendance == null || Y_SystemInfo.v_responseMarkAttendance.isEmpty()) {
                            Y_SystemInfo.v_responseMarkAttendance = "1";
                            Y_SystemInfo.v_AttMode = "INSERT";
                            // The object is constructed and not stored; nothing here reads a
                            // result from it.
                            new Async_MarkAttendance();
                        }
                    }
                } else if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
                    // On disconnect, an UPDATE is sent only when online and the mode is still
                    // INSERT, meaning an INSERT was issued this session. Switching the mode to
                    // UPDATE keeps a repeated event from sending a second one.
                    if (Y_SystemInfo.progressDialog != null) {
                        Y_SystemInfo.progressDialog.dismiss();
                    }
                    boolean ch = Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
                    if (ch) {
                        if (Y_SystemInfo.v_AttMode.equalsIgnoreCase("INSERT")) {
                            Y_SystemInfo.v_responseMarkAttendance = "1";
                            Y_SystemInfo.v_AttMode = "UPDATE";
                            new Async_MarkAttendance();
                        }
                    }

                    // Routing happens whether or not the UPDATE was sent, so losing the network at
                    // exit still closes the screen.
                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                        Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                        Y_SystemInfo.context.startActivity(newActivity);
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                        Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                        Y_SystemInfo.context.startActivity(newActivity);
                    }
                    finish();
                } else if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
                    // The toast shows only errorCode; internalErrorCode is not displayed.
                    Toast.makeText(D2_ZoomMeeting.this, "Failed to join Meeting. Error: " + errorCode, Toast.LENGTH_LONG).show();
                    exitToLanding();
                }
            }catch (Exception e) {
                // An exception in any branch logs, routes back and finishes, but does not dismiss
                // the progress dialog.
                Log.e("An error occurred:", e.toString());
                if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                    Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                    Y_SystemInfo.context.startActivity(newActivity);
                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                    Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                    Y_SystemInfo.context.startActivity(newActivity);
                }
                finish();
            }
        }

        @Override
        public void onMeetingParameterNotification(MeetingParameter meetingParameter) {
        }
    };

    /**
     * Of all these in-meeting callbacks, only onMeetingLeaveComplete has a body; it routes back
     * like the other exit paths.
     */
    private final InMeetingServiceListener rMSLListener = new InMeetingServiceListener() {
        @Override
        public void onMeetingLeaveComplete(long ret) {
            // Any leave result, success or not, routes to the landing screen and finishes.
            if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {
                Intent newActivity = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                Y_SystemInfo.context.startActivity(newActivity);
            } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                Intent newActivity = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                Y_SystemInfo.context.startActivity(newActivity);
            }
            finish();
        }

        // From here to the end, the callbacks have empty bodies, so these in-meeting events get no
        // response from this activity.
        @Override
        public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {

        }

        @Override
        public void onWebinarNeedRegister(String url) {

        }

        @Override
        public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {

        }

        @Override
        public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler) {

        }

        @Override
        public void onMeetingFail(int errorCode, int internalErrorCode) {

        }

        @Override
        public void onMeetingUserJoin(List<Long> list) {

        }

        @Override
        public void onMeetingUserLeave(List<Long> list) {

        }

        @Override
        public void onMeetingUserUpdated(long l) {

        }

        @Override
        public void onMeetingHostChanged(long l) {

        }

        @Override
        public void onMeetingCoHostChange(long l, boolean b) {

        }

        @Override
        public void onActiveVideoUserChanged(long l) {

        }

        @Override
        public void onMeetingFullToWatchLiveStream(String s) {

        }

        @Override
        public void onUserVideoStatusChanged(long l, VideoStatus videoStatus) {

        }

        @Override
        public void onUserAudioTypeChanged(long l) {

        }

        @Override
        public void onMyAudioSourceTypeChanged(int i) {

        }

        @Override
        public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

        }

        @Override
        public void onMeetingActiveVideo(long l) {

        }

        @Override
        public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {

        }

        @Override
        public void onUserNamesChanged(List<Long> list) {

        }

        // Free-meeting reminders and the upgrade callbacks further down get no handling; any limit
        // notice is left to the SDK's own interface.
        @Override
        public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

        }

        @Override
        public void onMeetingTopicChanged(String s) {

        }

        @Override
        public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

        }

        @Override
        public void onUserAudioStatusChanged(long l, AudioStatus audioStatus) {

        }

        @Override
        public void onHostAskUnMute(long l) {

        }

        @Override
        public void onHostAskStartVideo(long l) {

        }

        @Override
        public void onSinkAllowAttendeeChatNotification(int i) {

        }

        @Override
        public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege) {

        }

        @Override
        public void onSinkAttendeeChatPriviledgeChanged(int i) {

        }

        @Override
        public void onAllowParticipantsRenameNotification(boolean b) {

        }

        @Override
        public void onAllowParticipantsUnmuteSelfNotification(boolean b) {

        }

        @Override
        public void onAllowParticipantsStartVideoNotification(boolean b) {

        }

        @Override
        public void onAllowParticipantsShareWhiteBoardNotification(boolean b) {

        }

        @Override
        public void onAllowParticipantsRequestCloudRecording(boolean b) {

        }

        @Override
        public void onRecordingStatus(RecordingStatus recordingStatus) {

        }

        @Override
        public void onCloudRecordingStorageFull(long l) {

        }

        @Override
        public void onMuteOnEntryStatusChange(boolean b) {

        }

        // Archive, recording privilege and user-info prompts are left unanswered here; the
        // handlers passed in are not used.
        @Override
        public void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler handler) {

        }

        @Override
        public void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler) {

        }

        @Override
        public void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status) {

        }

        @Override
        public void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler handler) {

        }

        @Override
        public void onInMeetingUserAvatarPathUpdated(long l) {

        }

        @Override
        public void onParticipantProfilePictureStatusChange(boolean b) {

        }

        @Override
        public void onLocalRecordingStatus(long l, RecordingStatus recordingStatus) {

        }

        @Override
        public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

        }

        @Override
        public void onFreeMeetingUpgradeToProMeeting() {

        }

        @Override
        public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

        }

        @Override
        public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

        }

        @Override
        public void onClosedCaptionReceived(String s, long l) {

        }

        @Override
        public void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType) {

        }

        @Override
        public void onFocusModeStateChanged(boolean b) {

        }

        @Override
        public void onVideoAlphaChannelStatusChanged(boolean b) {

        }

        @Override
        public void onLocalVideoOrderUpdated(List<Long> list) {

        }

        @Override
        public void onMeetingLockStatus(boolean b) {

        }

        @Override
        public void onHostVideoOrderUpdated(List<Long> list) {

        }

        @Override
        public void onFollowHostVideoOrderChanged(boolean b) {

        }

        @Override
        public void onSpotlightVideoChanged(List<Long> list) {

        }

        @Override
        public void onInvalidReclaimHostkey() {

        }

        @Override
        public void onShareMeetingChatStatusChanged(boolean b) {

        }

        @Override
        public void onAllHandsLowered() {

        }

        @Override
        public void onWebinarNeedInputScreenName(InMeetingEventHandler handler) {

        }

        @Override
        public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

        }

        @Override
        public void onSilentModeChanged(boolean b) {

        }

        @Override
        public void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender) {

        }

        @Override
        public void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo) {

        }

        @Override
        public void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver) {

        }

        @Override
        public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

        }

        @Override
        public void onSuspendParticipantsActivities() {

        }

        @Override
        public void onAICompanionActiveChangeNotice(boolean b) {

        }

        @Override
        public void onSinkJoin3rdPartyTelephonyAudio(String audioPassword) {

        }

        @Override
        public void onCameraControlRequestResult(long userid, boolean approved) {

        }

        @Override
        public void onUVCCameraStatusChange(String devicePath, UVCCameraStatus status) {

        }

        @Override
        public void onPermissionRequested(String[] permissions) {

        }

        @Override
        public void onCameraControlRequestReceived(long userid, CameraControlRequestType requestType, ICameraControlRequestHandler iCameraControlRequestHandler) {

        }

        @Override
        public void onActiveSpeakerVideoUserChanged(long userId) {

        }

        // This overload takes a CameraControlRequestResult, while the one above takes a boolean
        // approved flag; both have empty bodies.
        @Override
        public void onCameraControlRequestResult(long useId, CameraControlRequestResult result) {

        }
    };
}
