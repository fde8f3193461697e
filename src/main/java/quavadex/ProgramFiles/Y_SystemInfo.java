/*
 * Keeps the app's process-wide state in public static fields (current Context, SQLite database,
 * preferences, widget references, API responses, lists of parsed rows) and offers helpers over
 * that state. Screens fill the fields, and the dialog, database and upload helpers read them, so
 * context, sqLiteDatabase and sharedPreferences must be set first. Helpers cover connectivity and
 * memory reports, package-to-host and project mapping, service-code checks, date handling, alerts
 * and logout, ad lookup and the ordered test-upload map. ClearAllGlobalVariables blanks the
 * in-memory fields, while CleanDevice empties preferences and drops every local table.
 */
package quavadex.ProgramFiles;

import quavadex.ProgramFiles.OMR.OMRApiResult;
import quavadex.gridViewHelperClass.Home_Item;
import quavadex.listViewAdapter.Feedback_StickyListView;
import quavadex.listViewAdapter.Quiz_StickyListView;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Every member except the two instance strings DomainNm and ProjectNM is static, so all screens
 * share one copy; instances such as Serv_Name exist to call the non-static helpers and to hold the
 * last host and project name those helpers picked.
 */
public class Y_SystemInfo {
    /*---------- CREATE CONTEXT RELATED OBJECTS OF YOUR ACTIVTIES ----------*/
    public static Context context, returnPageContext;
    /*---------- CREATE COMMON OBJECTS FOR ALL APPLIACTION ----------*/
    public static SharedPreferences sharedPreferences;
    /**
     * Open database handle shared by CleanDevice, GetLockedExid, GetLockedOMRExid,
     * CheckExistingRecord, FillAdsData and PrepareArraysForUpload; none of them opens it, so while
     * it is null each of them logs the resulting exception instead of running its query.
     */
    public static SQLiteDatabase sqLiteDatabase;
    public static AlertDialog.Builder alertDialogBuilder;
    public static ProgressDialog progressDialog;
    public static ActionBar actionBar;
    public static Camera mCamera;
    public static SurfaceView surfaceView;
    public static File file_nm;
    public static String v_videoId, v_VideoNm, v_VideoDesc, v_API_KEY, v_ASSIGNMENTURL;

    /**
     * Built once when the class loads, so every screen that records shares this single
     * MediaRecorder instance.
     */
    public static MediaRecorder recorder = new MediaRecorder();
    public static String[] arr_navMenuTitle;
    public static TypedArray arr_navMenuIcons;

    /*---------- CREATE OBJECTS OF YOUR ACTIVITY COMPONENTS ----------*/
    public static TextView txtNoItemsMsg, txtAttHdr, textView1, txtDntPinMsg;
    public static Toast v_Toast;
    public static Button btnViewResult, btnActive, btnComing, btnClearTestList, btnPay,
            btnPrevWk, btnNxtWk, btnToday, btnLang1, btnLang2, btn_1, btn_2, btnPassed, btn_wthot_pin;

    public static TableLayout tbl_layout;
    public static WebView webView;
    public static FrameLayout frameLayout;
    public static LinearLayout btnViewResultLayout, linearLayout = null, linearLayout1 = null;
    public static ExpandableListView expandableListView;
    public static StickyListHeadersListView QuizStickyListView, stickyListView;
    public static Quiz_StickyListView QuizListViewAdapter;
    public static Feedback_StickyListView listViewAdapter;
    public static List<String> list_1, list_2;
    public static HashMap<String, List<String>> listDataChild;
    public static GridView gridView;

    public static Map<Integer, String> map, map_2;
    public static SwipeRefreshLayout mSwipeRefreshLayout;
    public static EditText editText1;
    public static EditText editEmail, editMoblie;

    public static Spinner spinnerCountry;
    /*---------- CREATE VIARABLES TO SHARE BETWEEN ACTIVITIES ----------*/
    public static Handler v_handlerRoll;
    public static Runnable v_Runnable;
    /**
     * Shared counters, all 0 at start by initialiser or Java's default; ClearAllGlobalVariables
     * sets every one back to 0 except v_CALLFLAG, v_CHATRCNT and v_APPCHATRCNT. v_cid and
     * v_test_attempted end up as text in the upload map.
     */
    public static int v_callNotify = 0, v_callNotServ = 0, v_swipNotSer = 0, v_cid = 0,
            v_CALLFLAG = 0, v_CHATRCNT = 0, v_APPCHATRCNT = 0, v_user_typ = 0, v_arLenCount,
            v_cntActivity, v_cntPending, v_getQCount, v_test_Qqnt, v_test_attempted;

    /*---------------- CALL API Related Constants ----------------------*/
    public static Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
    /**
     * Created at class load like constant_data_file, so every caller shares these single helper
     * instances.
     */
    public static Y_Api_File api_file = new Y_Api_File();
    /**
     * Shared instance for callers of the non-static helpers; getServer and getProjectName
     * overwrite its DomainNm and ProjectNM, so those fields hold whatever the last lookup chose.
     */
    public static Y_SystemInfo Serv_Name = new Y_SystemInfo();
    /**
     * Default host, which is also what getServer returns for an unlisted package name; each
     * getServer call overwrites it.
     */
    String DomainNm = "app.eduhost.example";
    /**
     * Default project name, also what getProjectName returns for an unlisted package name; each
     * call overwrites it.
     */
    String ProjectNM = "EduApplet3";

    /**
     * Most of these strings start as null, some explicitly and the rest by Java's default.
     * v_ACTSERVICE holds the comma-separated service codes that checkLMSServicesAct and
     * RemoveServiceForDemoUser read, and v_sname with v_REFID form the label MemberInfo shows.
     */
    public static String DoubtChatResp, VdoChatResp, resolution, issueID,
            LockedEXID, LockedOMREXID, v_CourseID, v_ERRNUM, v_landHome, WebViewSub,
            v_HOMESECTION, v_updtSubTtlNOTIFICATION, v_updtSubTtlCOURSE, v_updtSubTtlVIDEO,
            v_updtSubTtlENOT, v_updtSubTtlEDOC, v_updtSubTtlLINK, v_updtSubTtlLIVECLASS,
            v_updtSubTtlASSIGNMENTS, v_updtSubTtlDOUBT, v_updtSubTtlRESULT, v_updtSubTtlTEST,
            v_updtSubTtlLSCORE, v_updtSubTtlHELPDESK, v_updtSubTtlFEEDBACK,
            v_updtSubTtlPROFILE, v_updtSubTtlACCOUNTS, v_updtSubTtlATTENDANCE,
            v_updtSubTtlAPPLICATION, v_updtSubTtlLiveSession, v_updtSubTtlPACKAGE, WebViewUrl_address,
            v_pin = null, v_pass = null, v_devID = null, v_LOGEXPDT = null,
            v_response_home = null, v_responseInofMatter = null,
            v_responsePkgDetail = null, v_responseNotification = null, v_response_str = null,
            v_responseValidContent = null, v_responseTestStatus = null, v_responseAllData = null,
            v_responseAllTest = null, v_responseSubjectCourse = null, v_responseSubjectTest = null,
            v_responseSubjectOMR = null, v_VdoStsResponse_str = null,
            v_VdoChatStsResponse = null, v_VdoChatResponses = null, v_retMsg = null, v_ENQUIRY = null,
            v_CNAME = null, v_RCDCNT = null, v_CIDCNT = null, v_mob_no, v_appVersion,
            v_response_str_ads, QzPad_Act, QzPad_TestIds, QzPad_OnlyTestId, v_LABMODE = null,
            v_st_name, v_s1NM, v_s2NM, v_s3C1N, v_vcode, v_entered_vcode, v_mid, v_REFID, v_MCODE,
            v_TOKEN, v_sname, v_SCOURSENM, v_mod_id, v_call_api, v_callAllApi, v_call_notSer_api,
            v_moduleNM, paysts, payurl, v_ver_msg, v_appName, v_SHOWSERVICE, v_ACTSERVICE,
            v_LRNSCOREURL, v_package_name, v_msg, v_loger, v_label_cap, v_txtAccept, v_txtEnter,
            v_USRFLD, v_SERVERIP, v_BRID, v_C1N, v_C3N, v_FLD, v_ISADDMENHOST, v_logo, applogo,
            v_error, v_media_path, v_base64_img, v_base64_pdf, v_CallSubjectApiSwip, v_text_1,
            v_text_2, v_text_3, v_feedback_id, v_url_address, G_CAT, G_VID, G_VNAME, G_VDESCR,
            G_VKEY, G_STS, G_VSDT, G_STSTXT, G_VDOCHATSET, G_VDOPLAYERSET, G_PLAYERURL, G_PLAYER,
            G_ZOOMARCHKEY, v_SelSubCourseID, v_SelSubCourseNM, v_SelSubTestID, v_SelSubTestNM, v_Sel_Category,
            vCallVideoIntervalMethod, vCallDoubtIntervalMethod,
            v_SelSubListItem,
            v_ActiveBtn, v_ActiveCourseBtn, v_ActiveTestBtn, v_RenewTknBtn, v_SubTtlActivityMonitor,
            v_ActivePackageBtn, v_ActiveVideoBtn, v_ActiveENoteBtn, v_ActiveEDocBtn,
            v_ActiveLinkBtn, v_ActiveOMRBtn, v_ActiveAssignmentBtn, v_ActiveDoubtBtn, v_SelSubPackageID,
            v_SelSubPackageNM, v_SelSubDoubtID, v_SelSubDoubtNM, v_SelSubVideoID, v_SelSubVideoNM,
            v_SelSubLiveID, v_SelSubLiveNM, v_SelSubENoteID, v_SelSubENoteNM, v_SelSubEDocID,
            v_SelSubEDocNM, v_SelSubLinkID, v_SelSubLinkNM, v_SelSubOMRID, v_SelSubOMRNM,
            v_SelSubAssignmentID, v_SelSubAssignmentNM;
    /**
     * Sheet size, null until ClearAllGlobalVariables sets it to 827 wide and 1169 high; unboxing
     * either while still null throws NullPointerException.
     */
    public static Integer v_SHHEIGHT, v_SHWIDTH;
    /**
     * Four margins, null until ClearAllGlobalVariables sets each to 10, in step with the string
     * "10,10,10,10" it writes to v_SHMARGINS.
     */
    public static Float v_SHTOP, v_SHBOTTOM, v_SHLEFT, v_SHRIGHT;

    /**
     * IsUploadOMRSheet, together with MODE "OMR", decides whether PrepareArraysForUpload attaches
     * saved sheet data. Of these flags ClearAllGlobalVariables resets only v_resErr, StoragePerm,
     * IsActiveQueTime and IsActiveSecTime.
     */
    public static boolean v_resErr=false, StoragePerm=false, IsActiveFreezeResponse=false, IsActiveFreezeQuestion=false , FreezeQuestion = false,
            IsActiveQueTime=false, IsActiveSecTime=false, IsExamCameraActive = false, SCREENLANDSCAPE = false, IsUploadOMRSheet=false;

    /**
     * Grid items; ClearAllGlobalVariables empties this list in place, so adapters holding the same
     * object see it empty.
     */
    public static ArrayList<Home_Item> arr_gridArray = new ArrayList<Home_Item>();

    /*---------------- Quiz Pad / Q-Bank Related ----------------------*/
    public static Map<Integer, List<String>> option_name_list = new HashMap<>();
    /**
     * ClearAllGlobalVariables empties both option maps with clear(), so the map objects themselves
     * stay the same.
     */
    public static Map<Integer, List<String>> option_id_list = new HashMap<>();

    /**
     * Both section-time maps are emptied in place by ClearAllGlobalVariables.
     */
    public static Map<String, String> HmpSectionTime = new HashMap<>();
    public static Map<String, String> HmpSectionTimeTemp = new HashMap<>();

    public static String[] v_arr_SubString;
    /**
     * ClearAllGlobalVariables zeroes GOptionType, GQuestionJump, GSectionJump and GQuestionTime
     * only; GOptionText, GFreezeQuestion, GFreezeResponse, GMaxAttempt and GDetectMinimize keep
     * their values.
     */
    public static int GOptionText, GOptionType, GQuestionJump, GSectionJump, GQuestionTime, GFreezeQuestion, GFreezeResponse, GMaxAttempt;
    public static int GDetectMinimize;

    //------------------QUIZ PAD-------------------
    public static HashMap<Integer, String> mapQuiz = new HashMap<Integer, String>();
    public static HashMap<Integer, String> mapQTimeQuiz = new HashMap<Integer, String>();
    /**
     * PrepareArraysForUpload replaces this with a new LinkedHashMap on every call, so anyone
     * holding the old reference does not see the new payload; the LinkedHashMap keeps keys in the
     * order they were put.
     */
    public static HashMap<String, String> data_arr_uploadTest = new LinkedHashMap<String, String>();
    public static byte[] omrSheetData;
    /**
     * Calendar.getInstance runs once at class load, so this holds that moment until some caller
     * changes it.
     */
    public static Calendar myCalendar = Calendar.getInstance();

    public static OMRApiResult omrApiResult;
    public static Spinner ddlMonth, spinner_class, spinner_medium, spinner_Pkg;
    public static ImageView imgvw_logo;

    public static int v_getMAXSUPID, v_getMAXIDA, v_getMAXIDM;

    //--------------- SET DATA VARIABLE FROM GetView Method  -----------//
    public static String v_from_screen, v_push_id, v_log_err,
            v_push_noti_str, v_push_notiCall, v_AttMode, v_TKALL,
            v_remainig_time, v_WEBVIEWBACK,
            //----------- Variables used for Inter Module communication --------------//
            SelctdLanguage, v_ExStTime, v_ExEndTime, vCallIntervalMethod,
            //----------- CALLING QUERY RELATED DATAS --------------//
            v_responseSwipeQuery, v_responseSubjectPackage, v_responseSubjectVideo,
            v_responseSubjectLive, v_responseSubjectENote, v_responseSubjectEDoc,
            v_responseSubjectLink, v_responseSubjectAssignment, v_responseSubjectDoubt,
            v_CallSwipeQuery, v_responseAds, v_responseInsertTestRecStatus, v_responseInsertTestTopQRec,
            v_responseMarkAttendance, v_responseSubjectiveRecord, v_response_GetLockExidAttStatus,
            v_response_NotifStr;

    /**
     * ClearAllGlobalVariables sets only v_MAXEXID to 0; v_MAXEXIDA and v_MAXEXIDM keep their
     * values, null if never set.
     */
    public static Integer v_MAXEXID, v_MAXEXIDA, v_MAXEXIDM;

    public static String v_RUNVIDEO, v_GUESTUSERURL, v_PRIVACYURL, v_QBANKSESSIONURL,
            profilePayUrl, profileUpdateUrl, profileValidUrl, v_ZOOMCREDENTIALS, v_URLATT, v_URLCHAT,
            v_Country, v_PAGE, v_PKGID, v_SPACKAGENM, v_GCONTENT, v_GOMRTEST, v_GTEST,
            v_SHEETID, v_SHSMARGINS, v_SUBJECTIVEUPLOADED, v_ChatRespTyp, v_DoubtChatRespTyp,
            v_DoubtsChatResponses, v_CurrRecorededVoice, v_chatTempImgNm, test_Instruction, test_attempted,
            v_selContentModule, v_selContentSeq;

    public static String set_ADMINID, set_TESTID, set_VIDEOPLAYER;
    public static String v_EXSETTINGS, v_SHSETTINGS, v_SHMARGINS,
            v_Question, v_INSTR, v_OP1, v_OP2, v_OP3, v_OP4, v_OP5, v_OPLBL1, v_OPLBL2,
            v_OPLBL3, v_OPLBL4, v_OPLBL5, v_BlkTyp, v_AnsKey, v_MATROW, v_OPTID,
            v_OPTXT, v_CurrentSTS, v_MATCOL, v_QCOLOR, v_QUESSUB, v_RECVD_API_LABMODE;

    /**
     * These lists are created at class load and ClearAllGlobalVariables empties most of them with
     * clear(), keeping the same objects; among those it leaves untouched are v_arr_TempArray,
     * v_arr_AQNO, v_arr_revUrl, v_arr_revTtl, v_arr_ShowSolSet and v_arr_GQUIZQNO.
     */
    public static ArrayList<String> v_arr_notid = new ArrayList<>();
    public static ArrayList<String> v_arr_foldt = new ArrayList<>();
    public static ArrayList<String> v_arr_remark = new ArrayList<>();
    public static ArrayList<String> v_arr_c1 = new ArrayList<>();
    public static ArrayList<String> v_arr_c2 = new ArrayList<>();
    public static ArrayList<String> v_arr_c3 = new ArrayList<>();
    public static ArrayList<String> v_arr_Distinctc3 = new ArrayList<>();
    public static ArrayList<String> v_arr_DistinctCategory = new ArrayList<>();
    public static ArrayList<String> v_arr_TempArray = new ArrayList<>();
    public static ArrayList<String> v_arr_1 = new ArrayList<>();
    public static ArrayList<String> v_arr_2 = new ArrayList<>();
    public static ArrayList<String> v_arr_3 = new ArrayList<>();
    public static ArrayList<String> v_arr_4 = new ArrayList<>();
    public static ArrayList<String> v_arr_5 = new ArrayList<>();
    public static ArrayList<String> v_arr_6 = new ArrayList<>();
    public static ArrayList<String> v_arr_AQNO = new ArrayList<>();
    public static ArrayList<String> v_arr_EXSTBFDT = new ArrayList<>();
    public static ArrayList<String> v_arr_EXFINBEFORETIME = new ArrayList<>();
    public static ArrayList<String> v_arr_EXUPLDBEFORETIME = new ArrayList<>();
    public static ArrayList<String> v_arr_7 = new ArrayList<>();
    public static ArrayList<String> v_arr_8 = new ArrayList<>();
    public static ArrayList<String> v_arr_9 = new ArrayList<>();
    public static ArrayList<String> v_arr_revUrl = new ArrayList<>();
    public static ArrayList<String> v_arr_revTtl = new ArrayList<>();
    public static ArrayList<String> v_arr_ShowSolSet = new ArrayList<>();
    public static ArrayList<String> v_arr_10 = new ArrayList<>();
    public static ArrayList<String> v_arr_11 = new ArrayList<>();
    public static ArrayList<String> v_arr_13 = new ArrayList<>();
    public static ArrayList<String> v_arr_exNo = new ArrayList<>();
    public static ArrayList<String> v_arr_subNM = new ArrayList<>();
    public static ArrayList<String> v_arr_setNO = new ArrayList<>();
    public static ArrayList<String> v_arr_EXID = new ArrayList<>();
    public static ArrayList<String> v_arr_ExSettings = new ArrayList<>();
    public static ArrayList<String> v_arr_SubIDs = new ArrayList<>();
    public static ArrayList<String> v_arr_BuyTestUrl = new ArrayList<>();
    public static ArrayList<String> v_arr_EXNM = new ArrayList<>();
    public static ArrayList<String> v_arr_QNO = new ArrayList<>();
    public static ArrayList<String> v_arr_COLOR = new ArrayList<>();
    public static ArrayList<String> v_arr_GID = new ArrayList<>();
    public static ArrayList<String> v_arr_GVID = new ArrayList<>();
    public static ArrayList<String> v_arr_GFLAG = new ArrayList<>();
    public static ArrayList<String> v_arr_GASSDATE = new ArrayList<>();
    public static ArrayList<String> v_arr_GTIMESTMP = new ArrayList<>();
    public static ArrayList<String> v_arr_GFORID = new ArrayList<>();
    public static ArrayList<String> v_arr_GSMID = new ArrayList<>();
    public static ArrayList<String> v_arr_GFNM = new ArrayList<>();
    public static ArrayList<String> v_arr_GSNM = new ArrayList<>();
    public static ArrayList<String> v_arr_GRESPONSE = new ArrayList<>();
    public static ArrayList<String> v_arr_GRESPACCPT = new ArrayList<>();
    public static ArrayList<String> v_arr_GRESPTYP = new ArrayList<>();
    public static ArrayList<String> v_arr_GQUIZQNO = new ArrayList<>();
    /**
     * PrepareArraysForUpload fills these together, one element per testquestion row, so index i in
     * arr_saved_qid, arr_test_id, arr_saved_ans, ans_txt, qtime and qstatus describes the same
     * row; arr_saved_qtime is not filled there.
     */
    public static ArrayList<String> arr_saved_qid  = new ArrayList<>();
    public static ArrayList<String> arr_saved_ans  = new ArrayList<>();
    public static ArrayList<String> arr_saved_qtime  = new ArrayList<>();
    public static ArrayList<String> arr_test_id  = new ArrayList<>();
    public static ArrayList<String> ans_txt  = new ArrayList<>();
    public static ArrayList<String> qtime  = new ArrayList<>();
    public static ArrayList<String> qstatus  = new ArrayList<>();
    public static ArrayList<String> arr_SelExSubID  = new ArrayList<>();
    public static ArrayList<String> arr_SelExSubNM  = new ArrayList<>();
    public static ArrayList<String> arr_SetNo  = new ArrayList<>();
    public static ArrayList<String> arrls_2  = new ArrayList<>();
    public static ArrayList<String> v_arr_feedback_id  = new ArrayList<>();
    public static ArrayList<String> v_arr_feedback_sts  = new ArrayList<>();
    public static ArrayList<String> v_arr_SpinnerCourseValue  = new ArrayList<>();
    public static ArrayList<String> v_arr_SpinnerCourseText  = new ArrayList<>();
    public static ArrayList<String> v_arr_SpinnerPKGValue  = new ArrayList<>();
    public static ArrayList<String> v_arr_SpinnerPKGText  = new ArrayList<>();
    /**
     * ClearAllGlobalVariables empties every v_arr_All list declared in this group except
     * v_arr_AllMODULE, and leaves v_arr_URLASSIGNMENT and v_arr_URLESCORE as they are.
     */
    public static ArrayList<String> v_arr_AllEXID  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXNO  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXSTDT  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXENDT  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllPGTYPE  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllCATEGORY  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllMODULE  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllSECTIONS  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllSECTIONID  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllSDT  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEDT  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllQTIME  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEDETAILS  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllURL  = new ArrayList<>();
    public static ArrayList<String> v_arr_URLASSIGNMENT  = new ArrayList<>();
    public static ArrayList<String> v_arr_URLESCORE  = new ArrayList<>();

    public static ArrayList<String> v_arr_AllQCNT  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXDUR  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllSTS  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllEXSETTINGS  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllDOCFLNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllFINBEFORETIME  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllUPLDBEFORETIME  = new ArrayList<>();

    /**
     * ID and name lists come in pairs per content type; ClearAllGlobalVariables empties only the
     * course and test pairs.
     */
    public static ArrayList<String> v_arr_SUBCOURSEID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBCOURSENM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBPACKAGEID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBPACKAGENM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBDOUBTID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBDOUBTNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBVIDEOID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBVIDEONM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBLIVEID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBLIVENM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBENOTEID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBENOTENM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBEDOCID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBEDOCNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBLINKID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBLINKNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBTESTID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBTESTNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBOMRID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBOMRNM  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBASSIGNMENTID  = new ArrayList<>();
    public static ArrayList<String> v_arr_SUBASSIGNMENTNM  = new ArrayList<>();

    /**
     * Neither of these lists is emptied by ClearAllGlobalVariables.
     */
    public static ArrayList<String> v_arr_AllESCORETST  = new ArrayList<>();
    public static ArrayList<String> v_arr_AllSINGLEPDF  = new ArrayList<>();

    public static ListView PopSubjectListView, S0SubTestLstView, S0SubOMRLstView,
            C0SubjectVideoLstView, D0SubjectLiveLstView,
            U0SubjectCourseLstView, P0SubjectPackageLstView, N0SubjectDoubtLstView,
            G0SubjectENoteLstView, R0SubjectLinkLstView,
            H0SubjectEDocLstView, M0SubjectAssignmentLstView, NotifListView, lstView, messages_view;
    public static String v_Quiz_ID, v_Quiz_RID, v_Quiz_Qno;
    public static ListView ChatMessages_view, doubtMessages_view;

    public static ImageButton imgChatPop;
    public static String v_TKNEXPDT;

    public static ListView listView;

    public static String v_type_msg, v_test_name, v_test_id, v_test_no,
            v_test_type, v_test_duration, v_lgnCnt, v_notifyID, v_newNotifyId, v_start_data,
            v_end_data, v_DTStatus, v_test_QNO, v_test_setNO, v_getFINBEFORETIME, v_getUPLDBEFORETIME, v_test_ques_no;

    public static String v_getEXID, v_getEXNO, v_getEXNM, v_getEXSTDT, v_getEXENDT, v_getCATEGORY,
            v_getSECTION, v_getSECTIONID, v_getPGTYPE, v_getSDT, v_getEDT, v_getQTIME, v_getEDETAILS,
            v_getURL, v_getQCNT, v_getDUR, v_getSERVERDATE, v_getFLNM, v_getSTS, v_getTestDuration,
            v_getESCORETST, v_getSINGLEPDF, v_getURLASSIGNMENT, v_getURLESCORE, v_ApiSERVERDATE,
            v_GVDOLSTID, v_vdochatFatchCall, v_doubtChatFatchCall;

    public static String v_selDate, v_selAction, v_selContentID, v_selTyp;

    /**
     * -1 sits below any real list position; it is both the starting value and the value
     * ClearAllGlobalVariables restores.
     */
    public static int lastExpandedPosition = -1;
    public static int Score_groupPosition = -1;

    /**
     * ClearAllGlobalVariables sets both lists to null rather than emptying them, so code adding to
     * them after a reset has to assign new lists first.
     */
    public static List<EditText> editTextList = new ArrayList<EditText>();
    public static List<Spinner> spinnerList = new ArrayList<Spinner>();


    /**
     * Empty; a new instance starts with the default host and project name from the field
     * initialisers.
     */
    public Y_SystemInfo() {
    }

    /**
     * Asks ConnectivityManager for the active network and returns true only when one exists and
     * reports connected; no active network gives false. It uses the context argument, not the
     * static field, so that argument must be non-null.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // Method to calculate Storage/Memory Details
    public String GetMemoryUsage(Context context) {
        // Builds a report such as "Ram: 1.5 GB / 3.72 GB, Internal: 19.07 GB / 52 GB, Version:
        // 30", each pair being free then total. A part is added only when both its values are
        // non-empty, and the SDK version only when some part exists. All four size calls run
        // before any text is built, so an exception from any of them, such as a null context, is
        // logged and "" is returned.
        String usedMemory = "";
        try {
            String freeMemory = freeRamMemorySize(context);
            String totalMemory = totalRamMemorySize(context);
            String availableInternalMemory = getAvailableInternalMemorySize();
            String totalInternalMemory = getTotalInternalMemorySize();

            if (!freeMemory.equalsIgnoreCase("") && !totalMemory.equalsIgnoreCase("")) {
                usedMemory = "Ram: " + freeMemory + " / " + totalMemory;
            }
            if (!availableInternalMemory.equalsIgnoreCase("") && !totalInternalMemory.equalsIgnoreCase("")) {
                if (!usedMemory.equalsIgnoreCase("")) {
                    usedMemory += ", Internal: " + availableInternalMemory + " / " + totalInternalMemory;
                } else {
                    usedMemory = "Internal: " + availableInternalMemory + " / " + totalInternalMemory;
                }
            }
            if (!usedMemory.equalsIgnoreCase("")) {
                usedMemory += ", Version: " + Build.VERSION.SDK_INT;
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return usedMemory;
    }

    // Method to calculate Free Ram Memory
    public String freeRamMemorySize(Context context) {
        // ActivityManager.getMemoryInfo fills the MemoryInfo passed in; availMem is the free RAM
        // as a byte count.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager acctivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        acctivityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem;

        double byteValue = availableMegs;
        double kbValue = availableMegs / 1024.0;
        double mbValue = byteValue / (1024 * 1024);
        double gbValue = byteValue / (1024 * 1024 * 1024);
        // The 1024.0 literal makes this product a double; with int literals, 1024 to the fourth
        // power would overflow int before the division. The GB line stays within int because 1024
        // cubed is 1073741824.
        double tbValue = byteValue / (1024.0 * 1024 * 1024 * 1024);

        // Picks the largest unit whose value is strictly above 1 and prints at most two decimals
        // with trailing zeros dropped, rounding half-even: 1610612736 bytes gives "1.5 GB", while
        // exactly 1073741824 bytes is not above 1 GB and prints as "1024 MB".
        DecimalFormat df = new DecimalFormat("#.##");
        if (tbValue > 1) {
            return df.format(tbValue).concat(" TB");
        } else if (gbValue > 1) {
            return df.format(gbValue).concat(" GB");
        } else if (mbValue > 1) {
            return df.format(mbValue).concat(" MB");
        } else if (kbValue > 1) {
            return df.format(kbValue).concat(" KB");
        } else {
            // Reached only for 1024 bytes or fewer, since the KB test needs more than 1024; the
            // raw long is formatted, so 512 prints as "512 Bytes".
            return df.format(availableMegs).concat(" Bytes");
        }
    }

    // Method to calculate Total Ram Memory
    public String totalRamMemorySize(Context context) {
        // Same unit ladder as freeRamMemorySize, applied to totalMem, the total RAM the platform
        // reports, instead of the free amount.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager acctivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        acctivityManager.getMemoryInfo(mi);
        long availableMegs = mi.totalMem;

        double byteValue = availableMegs;
        double kbValue = availableMegs / 1024.0;
        double mbValue = byteValue / (1024 * 1024);
        double gbValue = byteValue / (1024 * 1024 * 1024);
        double tbValue = byteValue / (1024.0 * 1024 * 1024 * 1024);

        DecimalFormat df = new DecimalFormat("#.##");
        if (tbValue > 1) {
            return df.format(tbValue).concat(" TB");
        } else if (gbValue > 1) {
            return df.format(gbValue).concat(" GB");
        } else if (mbValue > 1) {
            return df.format(mbValue).concat(" MB");
        } else if (kbValue > 1) {
            return df.format(kbValue).concat(" KB");
        } else {
            return df.format(availableMegs).concat(" Bytes");
        }
    }

    // Method to calculate Available Internal Memory
    public static String getAvailableInternalMemorySize() {
        // Measures the partition holding the app data directory through StatFs; free bytes are
        // free block count times block size, multiplied in long so large partitions do not
        // overflow.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Example: 5000000 free blocks of 4096 bytes is 20480000000 bytes, about 19.07 in GB
        // units, so the result is "19.07 GB".
        long availableBytes = availableBlocks * blockSize;

        double byteValue = availableBytes;
        double kbValue = availableBytes / 1024.0;
        double mbValue = byteValue / (1024 * 1024);
        double gbValue = byteValue / (1024 * 1024 * 1024);
        double tbValue = byteValue / (1024.0 * 1024 * 1024 * 1024);

        DecimalFormat df = new DecimalFormat("#.##");
        if (tbValue > 1) {
            return df.format(tbValue).concat(" TB");
        } else if (gbValue > 1) {
            return df.format(gbValue).concat(" GB");
        } else if (mbValue > 1) {
            return df.format(mbValue).concat(" MB");
        } else if (kbValue > 1) {
            return df.format(kbValue).concat(" KB");
        } else {
            return df.format(availableBytes).concat(" Bytes");
        }
    }

    // Method to calculate Total Internal Memory
    public static String getTotalInternalMemorySize() {
        // Same as getAvailableInternalMemorySize but with getBlockCountLong, the partition's total
        // block count, so it reports capacity instead of free space.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long totalBytes = totalBlocks * blockSize;

        double byteValue = totalBytes;
        double kbValue = totalBytes / 1024.0;
        double mbValue = byteValue / (1024 * 1024);
        double gbValue = byteValue / (1024 * 1024 * 1024);
        double tbValue = byteValue / (1024.0 * 1024 * 1024 * 1024);

        DecimalFormat df = new DecimalFormat("#.##");
        if (tbValue > 1) {
            return df.format(tbValue).concat(" TB");
        } else if (gbValue > 1) {
            return df.format(gbValue).concat(" GB");
        } else if (mbValue > 1) {
            return df.format(mbValue).concat(" MB");
        } else if (kbValue > 1) {
            return df.format(kbValue).concat(" KB");
        } else {
            return df.format(totalBytes).concat(" Bytes");
        }
    }

    // Method to retrive Domain for Package Name
    public String getServer(String PKNM) {
        // Each listed package name sets the instance field DomainNm, some hosts being shared by
        // two names, and the field is returned. A null PKNM makes the string switch throw
        // NullPointerException, which is not caught here.
        switch(PKNM) {
            case "eduapplet.staloysius.edu":
                DomainNm = "192.168.29.56";
                break;
            case "eduapplet.universe.kerala":
                DomainNm = "c1881.eduhost.example";
                break;
            case "eduapplet.smartachievers":
                DomainNm = "c2139.eduhost.example";
                break;
            case "eduapplet.sehyogacademy":
                DomainNm = "c2393.eduhost.example";
                break;
            case "eduapplet.excellenciaerpstudentapp":
            case "eduapplet.excellenciaerpparentapp":
                DomainNm = "c225.eduhost.example";
                break;
            case "eduapplet.studycarepro":
                DomainNm = "c2568.eduhost.example";
                break;
            case "eduapplet.sarvottamlive":
                DomainNm = "live.clienthost.example";
                break;
            case "eduapplet.chaitanyaacademy":
                DomainNm = "c958.eduhost.example";
                break;
            case "eduapplet.ushadeep":
                DomainNm = "c303.eduhost.example";
                break;
            case "eduapplet.tirumalaproactive":
                DomainNm = "c2216.eduhost.example";
                break;
            case "eduapplet.vsadigital":
            case "eduapplet.vsadigitalparentapp":
                DomainNm = "c2934.eduhost.example";
                break;
            case "eduapplet.jetascienceacademy":
                DomainNm = "c1739.eduhost.example";
                break;
            case "eduapplet.chemistrytestingagency":
                DomainNm = "c1367.eduhost.example";
                break;
            case "eduapplet.ndtclass":
                DomainNm = "c2963.eduhost.example";
                break;
            case "eduapplet.mci.mehtacareerinstitute":
                DomainNm = "c3828.eduhost.example";
                break;
            case "eduapplet.class247":
                DomainNm = "c1971.eduhost.example";
                break;
            case "eduapplet.inspirelearning":
                DomainNm = "c1779.eduhost.example";
                break;
            case "eduapplet.testurskill":
                DomainNm = "c1449.eduhost.example";
                break;
            case "eduapplet.mkcclassroom":
            case "eduapplet.mkctestprep":
                DomainNm = "erp.clienthost.example";
                break;
            case "eduapplet.lawolympiad":
                DomainNm = "c2688.eduhost.example";
                break;
            case "eduapplet.sbrpuc.parents":
                DomainNm = "c886.eduhost.example";
                break;
            case "eduapplet.newlightomr":
                DomainNm = "c3210.eduhost.example";
                break;
            case "eduapplet.tutorclassb":
                DomainNm = "c791.eduhost.example";
                break;
            case "eduapplet.scoreplus":
                DomainNm = "c194.eduhost.example";
                break;
            case "eduapplet.thetitre":
                DomainNm = "c2774.eduhost.example";
                break;
            case "eduapplet.auraquizpad":
                DomainNm = "203.0.113.13";
                break;
            case "eduapplet.after.excellence":
                DomainNm = "c4077.eduhost.example";
                break;
            case "eduapplet.theforcesfoundation":
                DomainNm = "c460.eduhost.example";
                break;
            case "eduapplet.thepeer":
                DomainNm = "c2856.eduhost.example";
                break;
            case "eduapplet.agrbalunidigital":
                DomainNm = "c233.eduhost.example";
                break;
            case "eduapplet.addmendemo":
                DomainNm = "c129.eduhost.example";
                break;
            case "eduapplet.ranquereduzone":
                DomainNm = "c2371.eduhost.example";
                break;
            case "eduapplet.konale.classes":
                DomainNm = "c2602.eduhost.example";
                break;
            case "eduapplet.group.dav":
                DomainNm = "exam.clientschool.example";
                break;
            case "eduapplet.eimtihan":
                DomainNm = "tests.clientportal.example";
                break;
            case "eduapplet.gurukuledupartner":
                DomainNm = "c914.eduhost.example";
                break;
            case "eduapplet.jksconlinevapi":
                DomainNm = "c902.eduhost.example";
                break;
            case "eduapplet.rkinstitutesanskrithindi":
                DomainNm = "c2456.eduhost.example";
                break;
            case "eduapplet.riseinstitute":
                DomainNm = "c2037.eduhost.example";
                break;
            case "eduapplet.ascentcareerpoint":
                DomainNm = "c259.eduhost.example";
                break;
            case "eduapplet.preunicollege":
                DomainNm = "c327.eduhost.example";
                break;
            case "eduapplet.kesharresidents":
                DomainNm = "c110.eduhost.example";
                break;
            case "eduapplet.thestudyhubabcclasses":
                DomainNm = "c2441.eduhost.example";
                break;
            case "eduapplet.techbetsinfotech":
                DomainNm = "c7107.eduhost.example";
                break;
            case "eduapplet.fiitjeedemo":
                DomainNm = "app.eduhost.example";
                break;
            case "eduapplet.tutorclassa":
                DomainNm = "c2863.eduhost.example";
                break;
            case "eduapplet.esarvajna":
                DomainNm = "c2546.eduhost.example";
                break;
            case "eduapplet.vidyapeeth":
                DomainNm = "c317.eduhost.example";
                break;
            case "eduapplet.abcclasses":
                DomainNm = "c245.eduhost.example";
                break;
            case "eduapplet.gtest":
                DomainNm = "c1361.eduhost.example";
                break;
            case "eduapplet.classicneetonlineclasses":
                DomainNm = "c2353.eduhost.example";
                break;
            case "eduapplet.chaitanyaflora":
                DomainNm = "c3350.eduhost.example";
                break;
            case "eduapplet.mmacademy":
                DomainNm = "c687.eduhost.example";
                break;

            // Any unlisted package name falls back to the same host the field starts with.
            default:
                DomainNm = "app.eduhost.example";
        }
        // Because the result lives in the field, a later read of DomainNm on this instance sees
        // the host of the last lookup.
        return DomainNm;
    }


    public String getProjectName(String PKNM, String SysDt) {
        // Works like getServer but sets and returns ProjectNM. The names listed here are not the
        // same set as in getServer, so a name with its own host can still get the default project
        // name; a new package name needs an entry in each switch where it should not fall to the
        // default.
        switch(PKNM) {
            case "eduapplet.staloysius.edu":
                ProjectNM = "APP116";
                break;
            case "eduapplet.universe.kerala":
                ProjectNM = "APP1881";
                break;
            case "eduapplet.sehyogacademy":
                ProjectNM = "APP2393";
                break;
            case "eduapplet.excellenciaerpstudentapp":
            case "eduapplet.excellenciaerpparentapp":
                ProjectNM = "APP225";
                break;
            case "eduapplet.studycarepro":
                ProjectNM = "APP2568";
                break;
            case "eduapplet.chaitanyaacademy":
                ProjectNM = "APP958";
                break;
            case "eduapplet.addmenparentapp":
            case "eduapplet.com":
                ProjectNM = "APP120";
                break;
            case "eduapplet.ushadeep":
                ProjectNM = "APP303";
                break;
            case "eduapplet.tirumalaproactive":
                ProjectNM = "APP2216";
                break;
            case "eduapplet_new.com":
                ProjectNM = "APP9120";
                break;
            case "eduapplet.vsadigital":
            case "eduapplet.vsadigitalparentapp":
                ProjectNM = "APP2934";
                break;
            case "eduapplet.ndtclass":
                ProjectNM = "APP2963";
                break;
            case "eduapplet.mci.mehtacareerinstitute":
                ProjectNM = "APP3828";
                break;
            case "eduapplet.class247":
                ProjectNM = "APP1971";
                break;
            case "eduapplet.inspirelearning":
                ProjectNM = "APP1779";
                break;
            case "eduapplet.sbrpuc.parents":
                ProjectNM = "APP886";
                break;
            case "eduapplet.newlightomr":
                ProjectNM = "APP3210";
                break;
            case "eduapplet.tutorclassb":
                ProjectNM = "APP791";
                break;
            case "eduapplet.scoreplus":
                ProjectNM = "APP194";
                break;
            case "eduapplet.thetitre":
                ProjectNM = "APP2774";
                break;
            case "eduapplet.after.excellence":
                ProjectNM = "APP4077";
                break;
            case "eduapplet.thepeer":
                ProjectNM = "APP2856";
                break;
            case "eduapplet.agrbalunidigital":
                ProjectNM = "APP233";
                break;
            case "eduapplet.addmendemo":
                ProjectNM = "APP129";
                break;
            case "eduapplet.konale.classes":
                ProjectNM = "APP2602";
                break;
            case "eduapplet.group.dav":
                ProjectNM = "APP3892";
                break;
            case "eduapplet.jksconlinevapi":
                ProjectNM = "APP902";
                break;
            case "eduapplet.basecamp":
                ProjectNM = "APP9101";
                break;
            case "eduapplet.ascentcareerpoint":
                ProjectNM = "APP259";
                break;
            case "eduapplet.kesharresidents":
                ProjectNM = "APP110";
                break;
            case "eduapplet.techbetsinfotech":
                ProjectNM = "APP7107";
                break;
            case "eduapplet.fiitjeedemo":
                ProjectNM = "APP133";
                break;
            case "eduapplet.tutorclassa":
                ProjectNM = "APP2863";
                break;
            case "eduapplet.esarvajna":
                ProjectNM = "APP2546";
                break;
            case "eduapplet.gtest":
                ProjectNM = "APP1361";
                break;
            case "eduapplet.classicneetonlineclasses":
                ProjectNM = "APP2353";
                break;
            case "eduapplet.chaitanyaflora":
                ProjectNM = "APP3350";
                break;

            // Unlisted names get the default project name the field starts with.
            default:
                ProjectNM = "EduApplet3";
        }
        return ProjectNM;
    }


    // Method to check Services is Activated or NOT
    public String checkLMSServicesAct(String SubscriptionNM, String ValidateService) {
        // Returns "" when the service is allowed and a message otherwise. Allowed means v_TKALL
        // equals "ALL" in any case, or ValidateService exactly matches one comma-separated code in
        // v_ACTSERVICE; codes are not trimmed, so "A, V" holds " V" and does not allow "V".
        // v_ACTSERVICE must be non-null unless v_TKALL is "ALL", because the split runs only when
        // the first test fails.
        String AcceptCommand = "";
        // Example: v_ACTSERVICE "A,L,HH,HF" checked for "V" fails here; removing "HH," and ",HF"
        // then leaves "A,L", which matches case-insensitively, so the guest message is returned.
        // "A,V" checked for "T" fails both tests and gives "Service not activated".
        if ((v_TKALL != null && !v_TKALL.isEmpty() && v_TKALL.equalsIgnoreCase("ALL")) || Arrays.asList(v_ACTSERVICE.split(",")).contains(ValidateService)) {
            AcceptCommand = "";
        } else if (v_ACTSERVICE.replace("HH,", "").replace(",HF", "").equalsIgnoreCase("A,L")) {
            // the guest's services, less the ad tiles' codes that X_Home adds
            AcceptCommand = "Service Deactivated for Guest User, Please proceed with payment through Pay Online Service.";
        } else {
            AcceptCommand = "Service not activated";
        }
        return AcceptCommand;
    }



    /**
     * Returns "false" when checkDate lies strictly within two minutes either side of now,
     * otherwise the current time in the same dd-MM-yyyy HH:mm form; an empty string or the text
     * "null" also yields the current time. If parsing fails, or checkDate is null and the first
     * call on it throws, the exception is logged and "false" is returned.
     */
    public String VALIDATETIME(String checkDate) {
        String Return_String = "false";
        try {
            Calendar c = Calendar.getInstance();
            Date CalDateTime = c.getTime();
            SimpleDateFormat TimeFrmt =new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
            // Formatting drops seconds, so the returned time is accurate only to the minute.
            String currentTime = TimeFrmt.format(CalDateTime);
            Long currentTimeLong = c.getTimeInMillis();
            if(!checkDate.equalsIgnoreCase("null") && !checkDate.isEmpty()) {
                Date DateTimeObj = TimeFrmt.parse(checkDate);
                // The window is 120000 ms each way. Example: at 10:00:30, a checkDate ending 10:01
                // parses to 10:01:00, inside 09:58:30 to 10:02:30, so "false" comes back; one
                // ending 10:03 is outside and the current time ending 10:00 comes back.
                Date min = new Date(currentTimeLong - (2 * 60 * 1000));
                Date max = new Date(currentTimeLong + (2 * 60 * 1000));
                // compareTo returns 0 at an exact bound, so a time exactly two minutes away counts
                // as outside the window.
                if (min.compareTo(DateTimeObj) < 0 && max.compareTo(DateTimeObj) > 0) {
                    Return_String = "false";
                } else {
                    Return_String = currentTime;
                }
            } else {
                Return_String = currentTime;
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return Return_String;
    }


    /**
     * Shows "name [ refid ]" in txt_msg only when v_sname and v_REFID are both non-empty;
     * otherwise the text is left as it was. A null in either field throws on the first call made
     * on it, which is caught and logged, so nothing is shown.
     */
    public void MemberInfo(TextView txt_msg) {
        try {
            if (!v_sname.equalsIgnoreCase("") && !v_sname.isEmpty() && v_sname != null
                    && !v_REFID.equalsIgnoreCase("") && !v_REFID.isEmpty() && v_REFID != null) {
                txt_msg.setText(v_sname + " [ " + v_REFID + " ]");
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    // Method to Show Ads in defined PostionsP
    public void AdsHeaderFooterInfo(View MainLayout, ImageButton Img_View,String URL, String Base64Str) {
        // Decodes Base64Str with Base64.DEFAULT into a bitmap and shows it with its container; a
        // null or empty string sets both to GONE, freeing their layout space. Text that is not
        // valid Base64 makes Base64.decode throw, and the catch hides both views. Valid Base64
        // that is not an image makes decodeByteArray return null, so the views are shown with no
        // image.
        try {
            if ( Base64Str != null && !Base64Str.isEmpty() ) {
                byte[] decodedString = Base64.decode(Base64Str, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Img_View.setImageBitmap(decodedByte);
                Img_View.setVisibility(View.VISIBLE);
                MainLayout.setVisibility(View.VISIBLE);
            } else {
                Img_View.setVisibility(View.GONE);
                MainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Img_View.setVisibility(View.GONE);
            MainLayout.setVisibility(View.GONE);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Parses with the first pattern and reformats as two-digit day, three-letter month, two-digit
     * year and time; Locale.US keeps the month names English. SimpleDateFormat.parse reads from
     * the start of the string, so trailing seconds are ignored. On ParseException the result is
     * null, which callers receive as is.
     */
    public String ConvertDateTimeFormat(String inputString) {
        //Input inputString: 2021-01-07 12:37:00
        SimpleDateFormat inputSdf= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat outputSdf = new SimpleDateFormat("dd-MMM-yy HH:mm", Locale.US);
        String outputString = null;
        try {
            Date inputDate = inputSdf.parse(inputString);
            outputString = outputSdf.format(inputDate);
        } catch (ParseException e) {
            Log.e("An error occurred:", e.toString());
        }
        return outputString;
    }

    /**
     * Date-only counterpart of ConvertDateTimeFormat: day/month/year with slashes in, dd-MMM-yy
     * out, null on a parse failure.
     */
    public String ConvertDateFormat(String inputString) {
        //Input inputString: 07/01/2021
        SimpleDateFormat inputSdf= new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat outputSdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        String outputString = null;
        try {
            Date inputDate = inputSdf.parse(inputString);
            outputString = outputSdf.format(inputDate);
        } catch (ParseException e) {
            Log.e("An error occurred:", e.toString());
        }
        return outputString;
    }

    /**
     * Takes both patterns from the caller. Only ParseException is caught: a malformed pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException and a null input makes
     * parse throw NullPointerException, and both reach the caller.
     */
    public String ConvertSpecificDateFormat(String inputString, String InputFormat, String OutputFormat) {
        SimpleDateFormat inputSdf= new SimpleDateFormat(InputFormat, Locale.US);
        SimpleDateFormat outputSdf = new SimpleDateFormat(OutputFormat, Locale.US);
        String outputString = null;
        try {
            Date inputDate = inputSdf.parse(inputString);
            outputString = outputSdf.format(inputDate);
        } catch (ParseException e) {
            Log.e("An error occurred:", e.toString());
        }
        return outputString;
    }

    // --------------------- TO SHOW ALERT  ---------------------------//Method Start
    public void CallLogOut(String Logger) {
        // Shows a non-cancelable alert whose text depends on the Logger code, with a general
        // re-login message for any other code. It is built on the static context, which has to be
        // one that can host a dialog.
        try {
            // Read when the alert is built, before OK runs CleanDevice and empties the
            // preferences, so the store link still has the package name.
            String packageName = sharedPreferences.getString("packageName", "");
            String msg = "There seems to be a change in your Account Services/Status/Device. You are required to Login again.";
            // Codes compare case-insensitively; the three version-update codes share one message
            // but differ in what OK does.
            if (Logger.equalsIgnoreCase("USERPASSFAILED")) {
                msg = "Invalid Credentials!";
            } else if (Logger.equalsIgnoreCase("VERSIONUPDATE") || Logger.equalsIgnoreCase("VERSIONUPDATEWITHOUTLOGOUT") || Logger.equalsIgnoreCase("VERSIONUPDATEWITHLOGOUT")) {
                msg = "You are required to Update to Latest Version to keep using this App.";
            } else if (Logger.equalsIgnoreCase("DEVICEMISMATCHED")) {
                msg = "Account is in use on another Device. Please Contact Admin.";
            } else if (Logger.equalsIgnoreCase("FORCELOGOUT")) {
                msg = "You are required to Login again.";
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Validation Alert").setMessage(msg)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, id) -> {
                        // On OK every code except VERSIONUPDATEWITHOUTLOGOUT wipes preferences and
                        // tables through CleanDevice; a failure there is logged and the navigation
                        // below still runs.
                        try {
                            if (!Logger.equalsIgnoreCase("VERSIONUPDATEWITHOUTLOGOUT")) {
                                CleanDevice();
                            }
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }
                        // Only VERSIONUPDATEWITHOUTLOGOUT and VERSIONUPDATEWITHLOGOUT go to the
                        // store and end the process; every other code, plain VERSIONUPDATE
                        // included, opens Z0_UserPin, so plain VERSIONUPDATE wipes data without
                        // sending the user to the store.
                        if (!Logger.equalsIgnoreCase("VERSIONUPDATEWITHOUTLOGOUT") && !Logger.equalsIgnoreCase("VERSIONUPDATEWITHLOGOUT")) {
                            Intent intent = new Intent(context, Z0_UserPin.class);
                            context.startActivity(intent);
                        } else {
                            try {
                                // The store app's market scheme is tried first; when no activity
                                // can handle it, ActivityNotFoundException leads to the web store
                                // page instead.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException anfe) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                            }
                            // Ends the whole process right after the store is launched, so nothing
                            // later in this callback or in open screens runs.
                            System.exit(0);
                        }
                    });
            alertDialogBuilder.show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Informational alert on the static context; OK only dismisses it, and setCancelable(false)
     * stops back press or an outside touch from closing it.
     */
    public void SHOWALERT(String Title, String Msg) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(Title).setMessage(Msg)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, id) -> {
                    });
            alertDialogBuilder.show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Cancelable alert whose button stores its own label in v_RenewTknBtn, sets v_landHome to
     * "ACCOUNTS" and opens Q0_Accounts.
     */
    public void SHOWTOKENALERT(String Title, String Msg, String BtnName) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(Title).setMessage(Msg)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true)
                    .setPositiveButton(BtnName, (dialog, id) -> {
                        v_RenewTknBtn = BtnName;
                        v_landHome = "ACCOUNTS";
                        Intent intent = new Intent(context, Q0_Accounts.class);
                        context.startActivity(intent);
                    }).setIcon(android.R.drawable.ic_dialog_alert);

            // The button is styled only after show(), because AlertDialog.getButton returns null
            // until the dialog has been shown.
            AlertDialog alerts = alertDialogBuilder.create();
            alerts.show();
            Button btnPositive = alerts.getButton(DialogInterface.BUTTON_POSITIVE);
            btnPositive.setElevation(5);
            btnPositive.setPadding(2, 2, 2, 2);
            btnPositive.setHeight(15);
            // setWidth takes pixels: 100 on API 30 and up, 80 below.
            if (Build.VERSION.SDK_INT >= 30){
                btnPositive.setWidth(100);
            }else {
                btnPositive.setWidth(80);
            }
            btnPositive.setSingleLine(true);
            btnPositive.setMaxLines(1);
            btnPositive.setTextColor(ContextCompat.getColor(context, R.color.BTN_TXTCOLOR));
            btnPositive.setBackgroundColor(ContextCompat.getColor(context,R.color.BTN_BGRCOLOR));
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void CleanDevice() { //Used for Removing all tables and There data
        try {
            // Lists user tables first, skipping SQLite's own sqlite_master and sqlite_sequence;
            // the drops below use this list. As a side effect sharedPreferences is reassigned to
            // the user_data file.
            Cursor tableList = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE name NOT IN ('sqlite_master', 'sqlite_sequence') AND type='table'", null);
            try {
                sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("loggedin", "");
                // Android's editor applies clear before any puts within one commit, so the first
                // commit leaves loggedin stored as an empty string; the second clear().commit()
                // then empties the file.
                editor.clear();
                editor.commit();
                editor.clear().commit();
                // Only these login fields are reset here; v_text_1 becomes "" rather than null.
                v_text_1 = "";
                v_st_name = null;
                v_mid = null;
                // The ads table goes too, so the next ads call fetches them all again.
                v_MAXADSID = 0;
                // Names are copied out before any DROP, so the cursor is read in full while the
                // schema is still unchanged.
                List<String> tables = new ArrayList<>();
                while (tableList.moveToNext()) {
                    tables.add(tableList.getString(0));
                }
                for (String table : tables) {
                    // IF EXISTS means a table that is already gone causes no error and the loop
                    // carries on.
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + table + "'");
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            } finally {
                // Closed in finally, so the cursor is released even when a drop throws.
                tableList.close();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public String GetLockedExid() {
        // Returns the exid of the last row the query yields among non-OMR tests in LOCKED,
        // SUBMITTED or ESCOREUPLOADED state, or "" when there is none or constant_data_file
        // reports no testlist table. With no ORDER BY, "last" follows SQLite's row order.
        String LockedEXID = "";
        try {
            if (constant_data_file.checkForTableExists("testlist") ){
                Cursor getLockedEXID = sqLiteDatabase.rawQuery("Select exid from testlist where sts in('LOCKED','SUBMITTED','ESCOREUPLOADED') and pgtype not in ('TEST-OMR')", null);
                if (getLockedEXID.getCount() > 0) {
                    // Every row overwrites LockedEXID, so only the final row's exid survives.
                    for (getLockedEXID.moveToFirst(); !getLockedEXID.isAfterLast(); getLockedEXID.moveToNext()) {
                        int pos = getLockedEXID.getColumnIndex("exid");
                        LockedEXID = getLockedEXID.getString(pos);
                    }
                } else {
                    getLockedEXID.close();
                }
                getLockedEXID.close();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return LockedEXID;
    }

    public String GetLockedOMRExid() {
        // Same lookup limited to pgtype TEST-OMR and without the table check: a missing testlist
        // makes rawQuery throw, the exception is logged and "" is returned.
        String LockedEXID = "";
        try {
            Cursor getLockedEXID;
            String SQLTXT = "Select exid from testlist where sts in('LOCKED','SUBMITTED','ESCOREUPLOADED') and pgtype in ('TEST-OMR') ";
            getLockedEXID = sqLiteDatabase.rawQuery(SQLTXT, null);
            if (getLockedEXID.getCount() > 0) {
                for (getLockedEXID.moveToFirst(); !getLockedEXID.isAfterLast(); getLockedEXID.moveToNext()) {
                    int pos = getLockedEXID.getColumnIndex("exid");
                    LockedEXID = getLockedEXID.getString(pos);
                }
            } else {
                getLockedEXID.close();
            }
            getLockedEXID.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return LockedEXID;
    }

    public void ClearAllGlobalVariables() {
        // Resets shared in-memory state: strings to null, counters to 0, some flags to false,
        // lists emptied in place. It leaves context, sqLiteDatabase, sharedPreferences, the ad
        // fields and the local database alone, and several fields declared above keep their
        // values. A failure part-way is logged and leaves the fields after it unchanged.
        try {

            v_callNotify = 0; v_callNotServ = 0; v_swipNotSer = 0;
            DoubtChatResp = null; VdoChatResp = null; resolution = null; issueID = null;
            v_cid = 0; v_test_attempted = 0;  v_user_typ = 0; v_test_Qqnt = 0;
            v_arLenCount = 0; v_cntActivity = 0; v_cntPending = 0; v_getQCount = 0;
            LockedEXID = null; LockedOMREXID = null; v_CourseID = null; v_ERRNUM = null;
            v_landHome = null; v_HOMESECTION = null; v_updtSubTtlNOTIFICATION = null; v_updtSubTtlCOURSE = null; v_updtSubTtlVIDEO = null;
            v_updtSubTtlENOT = null; v_updtSubTtlEDOC = null; v_updtSubTtlLINK = null; v_updtSubTtlLIVECLASS = null;
            v_updtSubTtlASSIGNMENTS = null; v_updtSubTtlDOUBT = null; v_updtSubTtlRESULT = null; v_updtSubTtlTEST = null;
            v_updtSubTtlLSCORE = null; v_updtSubTtlHELPDESK = null; v_updtSubTtlFEEDBACK = null; v_updtSubTtlPROFILE = null;
            v_updtSubTtlACCOUNTS = null; v_updtSubTtlATTENDANCE = null; v_pin = null; v_pass = null; v_devID = null;
            v_LOGEXPDT = null; v_response_home = null; v_responseInofMatter = null; v_responsePkgDetail = null;
            v_responseNotification = null; v_response_str = null; v_responseValidContent = null; v_responseTestStatus = null;
            v_responseAllData = null; v_responseAllTest = null; v_responseSubjectCourse = null; v_responseSubjectTest = null;
            v_responseSubjectOMR = null; v_VdoStsResponse_str = null; v_VdoChatStsResponse = null; v_VdoChatResponses = null;
            v_retMsg = null; v_ENQUIRY = null; v_CNAME = null; v_RCDCNT = null; v_CIDCNT = null; v_mob_no = null;
            v_appVersion = null; v_response_str_ads = null; QzPad_Act = null;QzPad_TestIds = null; QzPad_OnlyTestId = null;
            v_LABMODE = null; v_st_name = null; v_s1NM = null; v_s2NM = null; v_s3C1N = null; v_vcode = null;  v_entered_vcode = null;
            v_mid = null; v_REFID = null; v_MCODE = null; v_TOKEN = null; v_sname = null; v_SCOURSENM = null; v_mod_id = null;
            v_call_api = null; v_callAllApi = null; v_call_notSer_api = null; v_moduleNM = null; paysts = null; payurl = null;
            v_ver_msg = null; v_appName = null; v_SHOWSERVICE = null; v_ACTSERVICE = null; v_LRNSCOREURL = null; v_package_name = null;
            v_msg = null; v_loger = null; v_label_cap = null; v_txtAccept = null; v_txtEnter = null; v_USRFLD = null;
            v_SERVERIP = null; v_BRID = null; v_C1N = null; v_C3N = null; v_FLD = null; v_ISADDMENHOST = null; v_logo = null;
            applogo = null; v_error = null; v_media_path = null; v_base64_img = null; v_CallSubjectApiSwip = null;
            v_text_1 = null; v_text_2 = null; v_text_3 = null; v_API_KEY= null; v_videoId = null; v_VideoNm = null; v_VideoDesc =  null; v_feedback_id = null;
            v_url_address = null;  v_type_msg = null; v_test_name = null; v_test_id = null;  v_test_no = null;
            v_test_type = null; v_getTestDuration = null; v_test_duration = null;
            test_attempted = null; v_lgnCnt = null; v_notifyID = null; v_newNotifyId = null; v_start_data = null; v_end_data = null;
            v_DTStatus = null; v_test_QNO = null; v_test_setNO = null; v_getFINBEFORETIME = null; v_getUPLDBEFORETIME = null; v_test_ques_no = null; v_from_screen = null;
            v_push_id = null; v_log_err = null; v_push_noti_str = null; v_push_notiCall = null; v_remainig_time = null; SelctdLanguage = null; v_ExStTime = null;
            v_ExEndTime = null; v_SelSubListItem = null;
            v_getEXID = null; v_getEXNO = null; v_getEXNM = null; v_getEXSTDT = null; v_getEXENDT = null; v_getCATEGORY = null;
            v_getSECTION = null; v_getSECTIONID = null; v_getPGTYPE = null; v_getSDT = null; v_getEDT = null; v_getQTIME  = null;
            v_getEDETAILS = null; v_getURL = null; v_getQCNT = null; v_getDUR = null; v_getSERVERDATE = null; v_getFLNM = null; v_getSTS = null;
            v_ApiSERVERDATE = null; v_GVDOLSTID = null; v_vdochatFatchCall = null; v_doubtChatFatchCall = null; vCallIntervalMethod = null; G_CAT = null; G_VID = null;
            G_VNAME = null; G_VDESCR = null;  G_VKEY = null; G_STS = null; G_VSDT = null; G_STSTXT = null; G_VDOCHATSET = null;
            G_VDOPLAYERSET = null; G_PLAYERURL = null; v_SelSubCourseID = null; v_SelSubCourseNM = null;
            v_SelSubTestID = null; v_SelSubTestNM = null; v_Sel_Category = null; v_ActiveBtn = null; v_ActiveCourseBtn = null;
            v_ActiveTestBtn = null; WebViewSub = null; WebViewUrl_address = null; set_ADMINID=null;set_TESTID=null; set_VIDEOPLAYER=null;v_resErr=false; StoragePerm=false; IsActiveQueTime=false; IsActiveSecTime=false;
            // Arrays become empty rather than null, so later length checks on them do not throw.
            arr_navMenuTitle = new String[] {}; v_arr_SubString = new String[] {};
            arr_gridArray.clear(); option_name_list.clear();  option_id_list.clear(); HmpSectionTime.clear(); HmpSectionTimeTemp.clear();
            GOptionType = 0;  GQuestionJump = 0; GSectionJump = 0; GQuestionTime = 0; v_EXSETTINGS = null; v_SHSETTINGS = null;
            // Sheet settings get defaults instead of null: 827 by 1169, with a margin of 10 on
            // every side, the string form matching the four floats.
            v_SHWIDTH = 827; v_SHHEIGHT = 1169; v_SHMARGINS = "10,10,10,10"; v_SHTOP = (float) 10; v_SHBOTTOM = (float) 10; v_SHLEFT = (float) 10; v_SHRIGHT = (float) 10;
            v_Question = null; v_INSTR = null; v_OP1 = null; v_OP2 = null; v_OP3 = null; v_OP4 = null; v_OP5 = null; v_OPLBL1 = null; v_OPLBL2 = null; v_OPLBL3 = null;
            v_OPLBL4 = null; v_OPLBL5 = null; v_BlkTyp = null; v_AnsKey = null; v_MATROW = null; v_OPTID = null; v_OPTXT = null; v_CurrentSTS = null;
            // The lab-mode value is the string "FALSE", not null, so string comparisons on it keep
            // working.
            v_MATCOL = null; v_QCOLOR = null; v_QUESSUB = null; v_RECVD_API_LABMODE = "FALSE";
            // map and map_2 become null, unlike the lists below, which are emptied.
            map = null; map_2 = null;
            v_arr_notid.clear(); v_arr_foldt.clear(); v_arr_remark.clear();  v_arr_c1.clear();
            v_arr_c2.clear(); v_arr_c3.clear(); v_arr_Distinctc3.clear(); v_arr_DistinctCategory.clear();
            v_arr_1.clear(); v_arr_2.clear(); v_arr_3.clear(); v_arr_4.clear(); v_arr_5.clear();  v_arr_6.clear();
            v_arr_EXSTBFDT.clear();  v_arr_EXFINBEFORETIME.clear(); v_arr_EXUPLDBEFORETIME.clear();
            v_arr_7.clear(); v_arr_8.clear(); v_arr_9.clear(); v_arr_10.clear(); v_arr_11.clear();
            v_arr_13.clear(); v_arr_exNo.clear(); v_arr_subNM.clear(); v_arr_setNO.clear();
            v_arr_EXID.clear(); v_arr_ExSettings.clear(); v_arr_SubIDs.clear(); v_arr_BuyTestUrl.clear(); v_arr_EXNM.clear();
            v_arr_QNO.clear();
            v_arr_COLOR.clear();
            v_arr_GID.clear(); v_arr_GVID.clear(); v_arr_GFLAG.clear(); v_arr_GASSDATE.clear(); v_arr_GTIMESTMP.clear(); v_arr_GFORID.clear();
            v_arr_GSMID.clear(); v_arr_GFNM.clear(); v_arr_GSNM.clear(); v_arr_GRESPONSE.clear(); v_arr_GRESPACCPT.clear();
            arr_saved_qid.clear(); arr_saved_ans.clear(); arr_test_id.clear();
            ans_txt.clear(); qtime.clear(); qstatus.clear();
            arr_SelExSubID.clear(); arr_SelExSubNM.clear(); arr_SetNo.clear(); arrls_2.clear();
            v_arr_feedback_id.clear(); v_arr_feedback_sts.clear();
            v_arr_SpinnerCourseValue.clear(); v_arr_SpinnerCourseText.clear();
            v_arr_AllEXID.clear(); v_arr_AllEXNO.clear(); v_arr_AllEXNM.clear(); v_arr_AllEXSTDT.clear(); v_arr_AllEXENDT.clear(); v_arr_AllPGTYPE.clear();
            v_arr_AllCATEGORY.clear(); v_arr_AllSECTIONS.clear(); v_arr_AllSECTIONID.clear(); v_arr_AllSDT.clear(); v_arr_AllEDT.clear(); v_arr_AllQTIME.clear();
            v_arr_AllEDETAILS.clear(); v_arr_AllURL.clear(); v_arr_AllQCNT.clear(); v_arr_AllEXDUR.clear(); v_arr_AllSTS.clear();  v_arr_AllEXSETTINGS.clear();
            v_arr_AllDOCFLNM.clear(); v_arr_AllFINBEFORETIME.clear();  v_arr_AllUPLDBEFORETIME.clear();
            v_arr_SUBCOURSEID.clear(); v_arr_SUBCOURSENM.clear();v_arr_SUBTESTID.clear(); v_arr_SUBTESTNM.clear();
            // Only v_MAXEXID of the three exam ID counters is zeroed.
            v_selDate = null; v_selAction = null; v_selContentID = null; v_selTyp = null; v_MAXEXID = 0;
            list_1 = null; list_2 = null; listDataChild = null; lastExpandedPosition = -1; Score_groupPosition = -1;
            editTextList = null; spinnerList = null;
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public boolean CheckExistingRecord(String Type, String Exid,String SubID){
        // Looks for rows with the given key and deletes any it finds, returning true when rows
        // existed and false otherwise. Type picks the table; CHAT matches GVID and MAXID,
        // CHECKTESTTOPQ matches EXID and QNO, the rest match exid alone. Values are bound as ?
        // arguments; only the table name, taken from the fixed list, is concatenated. Example:
        // Type "TEST", Exid "55" with two matching rows deletes both and returns true; a repeat
        // call returns false.
        boolean isExist = false;
        Cursor chkRecord;
        String TB_NM = "";
        String SQLTXT = "";
        String DeleteExistingData ="";
        String[] SQLArgs;
        try {
            // An unlisted Type leaves TB_NM empty, so the SQL fails and the caught exception gives
            // false; a null Type throws in the switch and also gives false.
            switch (Type) {
                case "TEST":
                case "OMR":
                    TB_NM = "testlist";
                    break;
                case "COURSE":
                    TB_NM = "courselist";
                    break;
                case "VIDEO":
                    TB_NM = "videolist";
                    break;
                case "LINK":
                    TB_NM = "linklist";
                    break;
                case "ENOT":
                    TB_NM = "enotelist";
                    break;
                case "EDOC":
                    TB_NM = "edoclist";
                    break;
                case "PACKAGE":
                    TB_NM = "packagelist";
                    break;
                case "ASSIGNMENTS":
                    TB_NM = "assignmentlist";
                    break;
                case "CHAT":
                    TB_NM = "VideoChatResponse";
                    break;
                case "CHECKTESTTOPQ":
                    TB_NM = "CheckTestTopQ";
                    break;
            }
            SQLTXT = "select * from " + TB_NM + " where exid=? ";
            DeleteExistingData = "delete from " + TB_NM + " where exid=? ";
            SQLArgs = new String[]{Exid};
            if (Type.equalsIgnoreCase("CHAT")) {
                // A null, empty or "0" SubID returns true at once, with no query and no delete.
                if (SubID == null || SubID.isEmpty() || SubID.equalsIgnoreCase("0")	)
                {
                    return true;
                }
                else {
                    SQLTXT= "select * from " + TB_NM + " where GVID=? and MAXID=? ";
                    DeleteExistingData = "delete from " + TB_NM + " where GVID=? and MAXID=? ";
                    SQLArgs = new String[]{Exid, SubID};
                }
            }
            else if (Type.equalsIgnoreCase("CHECKTESTTOPQ")) {
                // Same immediate true for CHECKTESTTOPQ when SubID is null, empty or "0".
                if (SubID == null || SubID.isEmpty() || SubID.equalsIgnoreCase("0")	)
                {
                    return true;
                }
                else {
                    SQLTXT = "select * from " + TB_NM + " where EXID=? and QNO=? ";
                    DeleteExistingData = "delete from " + TB_NM + " where EXID=? and QNO=? ";
                    SQLArgs = new String[]{Exid, SubID};
                }
            }
            chkRecord = sqLiteDatabase.rawQuery( SQLTXT, SQLArgs);
            if (chkRecord.getCount() > 0) {
                // The delete reuses the query's arguments, so it removes exactly the rows just
                // counted.
                sqLiteDatabase.execSQL(DeleteExistingData, SQLArgs);
                isExist = true;
            } else {
                isExist = false;
            }
            chkRecord.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return isExist;
    }

    public void show_ad_hoc_toast(TextView ad_hoc_toast_textview, String toast_messages) {
        // Styles the TextView as a dark label, sets the message, jumps it to a random offset and
        // hides it 2250 ms after the 300 ms animation ends. Random.nextInt throws
        // IllegalArgumentException when its bound is 0 or less, so the view must be under half the
        // screen in width and height; before layout getWidth and getHeight are 0 and each bound is
        // the full screen size.
        ad_hoc_toast_textview.setBackgroundColor(ContextCompat.getColor(context, R.color.SYS_BLACK80));
        ad_hoc_toast_textview.setTextColor(ContextCompat.getColor(context, R.color.SYS_TXTWHITE));

        // Load the text message and move random to random X and Y
        ad_hoc_toast_textview.setText( toast_messages );
        Random rand = new Random();
        DisplayMetrics displayWidth = context.getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide screen and a 300-pixel view give a bound of 480, so X is 0 to
        // 479; offsets are relative to the view's laid-out position.
        int moveToX = rand.nextInt(displayWidth.widthPixels - ( 2* ad_hoc_toast_textview.getWidth()));
        int moveToY = rand.nextInt(displayWidth.heightPixels - ( 2* ad_hoc_toast_textview.getHeight()));

        // Start and end are equal, so the view does not glide: it sits at the offset, and
        // setFillAfter keeps it there after the animation ends.
        TranslateAnimation animate = new TranslateAnimation(moveToX, moveToX, moveToY, moveToY);
        animate.setDuration(300);
        animate.setFillAfter(true);
        // when new TranslateAnimation is completed, call the hide timer
		animate.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) { }
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationEnd(Animation animation) {
				// The timer only supplies a 2250 ms delay; onTick does nothing, and the 1 ms
				// interval only sets how often it is called.
				new CountDownTimer(2250, 1) {
					public void onTick(long millisUntilFinished) { }
					public void onFinish() {
						hide_ad_hoc_toast(ad_hoc_toast_textview);
					}
				}.start();
			}
		});
        // Made visible before the animation starts, so a view left GONE by an earlier hide shows
        // again.
        ad_hoc_toast_textview.setVisibility(View.VISIBLE);
        ad_hoc_toast_textview.startAnimation(animate);
    }
    public void hide_ad_hoc_toast( TextView ad_hoc_toast_textview ) {
        // Fades alpha from 1 to 0 over 300 ms, holds it transparent with setFillAfter, then sets
        // GONE at the end so the view stops taking layout space.
        AlphaAnimation fadeOutAnimate = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimate.setDuration(300);
        fadeOutAnimate.setFillAfter(true);
        fadeOutAnimate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { }
            public void onAnimationRepeat(Animation animation) { }
            public void onAnimationEnd(Animation animation) {
                ad_hoc_toast_textview.setVisibility(View.GONE);
            }
        });
        ad_hoc_toast_textview.startAnimation( fadeOutAnimate );
    }

    //ADS START
    public static String v_HEADER_ADS_BASE64, v_HEADER_ADS_URL, v_FOOTER_ADS_BASE64, v_FOOTER_ADS_URL;
    public static String v_HOME_HEADER_ADS_BASE64, v_HOME_HEADER_ADS_URL, v_HOME_FOOTER_ADS_BASE64, v_HOME_FOOTER_ADS_URL;

    /**
     * Both counters start at 0; CleanDevice puts v_MAXADSID back to 0.
     */
    public static Integer v_MAXADSID = 0, v_MAXCHATID = 0;
    // Method to CLEAR ADS VARIABLE DATAS
    public void ClearAdsVariable() {
        // The non-home ad fields become empty strings rather than null; the home fields are reset
        // only by FillAdsData when Category is "Home".
        v_HEADER_ADS_BASE64 = "";
        v_HEADER_ADS_URL = "";
        v_FOOTER_ADS_BASE64 = "";
        v_FOOTER_ADS_URL = "";
    }

    /**
     * Loads header and footer ads for a category from the ads table into the shared fields: the
     * home set when Category is exactly "Home", the general set otherwise. ClearAdsVariable runs
     * first on every call, so a call for "Home" also leaves the general fields empty.
     */
    public void FillAdsData(String Category) {
        try {
            ClearAdsVariable();
            if(Objects.equals(Category,"Home")){

                v_HOME_HEADER_ADS_BASE64 = "";
                v_HOME_FOOTER_ADS_BASE64 = "";
                v_HOME_HEADER_ADS_URL = "";
                v_HOME_FOOTER_ADS_URL = "";

            }
            // LIKE with % on both sides matches any category containing the argument, and SQLite's
            // LIKE ignores ASCII case, so "Home" also matches "HOME_HEADER". Rows come with the
            // highest exid first.
            String SQLTXT = "Select category, adsurl, fileurl from ads where category like ? order by exid desc";
            Cursor dsHeaderfooter = sqLiteDatabase.rawQuery(SQLTXT, new String[]{"%" + Category + "%"});
            if (dsHeaderfooter.getCount() > 0) {
                // Each matching row overwrites the fields, so the lowest exid wins: header rows
                // with exid 9 and 4 leave row 4's fileurl and adsurl. A category containing both
                // HEADER and FOOTER counts as a header.
                for (dsHeaderfooter.moveToFirst(); !dsHeaderfooter.isAfterLast(); dsHeaderfooter.moveToNext()) {
                    int pos_1 = dsHeaderfooter.getColumnIndex("category");
                    if(dsHeaderfooter.getString(pos_1).toUpperCase().contains("HEADER")) {
                        if(Category.equals("Home")){
                            v_HOME_HEADER_ADS_BASE64 = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("fileurl"));
                            v_HOME_HEADER_ADS_URL = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("adsurl"));
                        }else{
                            v_HEADER_ADS_BASE64 = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("fileurl"));
                            v_HEADER_ADS_URL = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("adsurl"));
                        }
                    }else if(dsHeaderfooter.getString(pos_1).toUpperCase().contains("FOOTER")){
                        if(Category.equals("Home")){
                            v_HOME_FOOTER_ADS_BASE64 = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("fileurl"));
                            v_HOME_FOOTER_ADS_URL = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("adsurl"));
                        }else{
                            v_FOOTER_ADS_BASE64 = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("fileurl"));
                            v_FOOTER_ADS_URL = dsHeaderfooter.getString(dsHeaderfooter.getColumnIndex("adsurl"));
                        }
                    }
                }
                dsHeaderfooter.close();
            } else {
                dsHeaderfooter.close();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Returns true for four listed package names. The test reads the static v_package_name, which
     * must be set; a null there makes equals throw NullPointerException, which is not caught here.
     */
    public boolean GetClientParentApp(String packageName) {
        boolean isParentApp = false;
        if (v_package_name.equals("eduapplet.vsadigitalparentapp") ||
            v_package_name.equals("eduapplet.addmenparentapp") ||
            v_package_name.equals("eduapplet.sbrpuc.parents") ||
            v_package_name.equals("eduapplet.excellenciaerpparentapp"))
        {
            isParentApp=true;
        }
        return isParentApp;
    }

    /**
     * Builds data_arr_uploadTest for the test whose id is in preferences: reads each testquestion
     * row into the index-aligned lists, sets v_DTStatus from testparam, fixes start and end times,
     * then puts header fields, per-question entries and the OMR sheet. MODE goes in as SaveType
     * and also into v_test_type. Errors are logged, and the map keeps whatever was put before the
     * failure.
     */
    public static void PrepareArraysForUpload(String MODE) {
        try {
            // sharedPreferences must already be loaded; a missing key gives "", which matches no
            // rows.
            v_test_id = sharedPreferences.getString("test_id", "");
            v_test_no = sharedPreferences.getString("TestNo", "");
            String ExamStartTime= "", ExamEndTime="";
            String SQLTXT = "Select qid, testid, ans_txt, qtime, qstatus from testquestion where testid = ?";
            Cursor selectedQuestion_id = sqLiteDatabase.rawQuery(SQLTXT, new String[]{v_test_id});
            // The lists are cleared before any rows are read, so a test with no rows uploads no
            // per-question entries.
            arr_saved_qid.clear();
            arr_saved_ans.clear(); arr_test_id.clear(); ans_txt.clear(); qstatus.clear(); qtime.clear();
            if (selectedQuestion_id.getCount() > 0) {

                while (selectedQuestion_id.moveToNext()) {
                    int pos = selectedQuestion_id.getColumnIndex("qid");
                    arr_saved_qid.add(selectedQuestion_id.getString(pos));

                    pos = selectedQuestion_id.getColumnIndex("testid");
                    arr_test_id.add(selectedQuestion_id.getString(pos));

                    pos = selectedQuestion_id.getColumnIndex("ans_txt");
                    arr_saved_ans.add(selectedQuestion_id.getString(pos));
                    // A null or empty answer becomes two spaces in ans_txt while arr_saved_ans
                    // keeps the raw value; the two spaces are the marker the status step below
                    // tests.
                    String tmpTxt =  (!(selectedQuestion_id.getString(pos) == null || selectedQuestion_id.getString(pos).isEmpty())) ? selectedQuestion_id.getString(pos) : "  ";
                    ans_txt.add(tmpTxt);
                    pos = selectedQuestion_id.getColumnIndex("qtime");
                    if(!(selectedQuestion_id.getString(pos) == null || selectedQuestion_id.getString(pos).isEmpty())) {
                        qtime.add(selectedQuestion_id.getString(pos));
                    }else{
                        // A missing time becomes "1", so every row gets a QTime entry.
                        qtime.add("1");
                    }
                    pos = selectedQuestion_id.getColumnIndex("qstatus");
                    if(!(selectedQuestion_id.getString(pos) == null || selectedQuestion_id.getString(pos).isEmpty())) {
                        qstatus.add(selectedQuestion_id.getString(pos));
                    }else{
                        // Without a stored status the answer decides: the two-space marker gives
                        // UNANSWER, anything else ANSWERED.
                        if(tmpTxt.equalsIgnoreCase("  ") || tmpTxt.equalsIgnoreCase("")){
                            qstatus.add("UNANSWER");
                        }else{
                            qstatus.add("ANSWERED");
                        }

                    }
                }
            }
            selectedQuestion_id.close();
            String SQLTXT1 = "select is_submitted from testparam where testid=?";
            Cursor getexamstatus =  sqLiteDatabase.rawQuery(SQLTXT1, new String[]{v_test_id});
            // With no testparam row, v_DTStatus is not assigned here and keeps whatever the global
            // already held before the check below.
            if (getexamstatus.getCount() > 0) {
                getexamstatus.moveToFirst();
                v_DTStatus = getexamstatus.getString(getexamstatus.getColumnIndex("is_submitted"));
            }
            // Any unknown exam status is treated as 1041
            if(v_DTStatus != null) {
                if (!v_DTStatus.equalsIgnoreCase("1000") && !v_DTStatus.equalsIgnoreCase("1001") &&
                        !v_DTStatus.equalsIgnoreCase("1011") && !v_DTStatus.equalsIgnoreCase("1021") &&
                        !v_DTStatus.equalsIgnoreCase("1031") && !v_DTStatus.equalsIgnoreCase("1041") &&
                        !v_DTStatus.equalsIgnoreCase("1051") && !v_DTStatus.equalsIgnoreCase("1061")) {
                    v_DTStatus = "1041";
                }
            }
            else
            {
                v_DTStatus = "1041";
            }
            getexamstatus.close();

            // FillEXDATES runs for this test just before v_start_data, v_ExStTime and v_ExEndTime
            // are read.
            constant_data_file.FillEXDATES(v_test_id);
            try {
                // When v_start_data is empty or v_ExEndTime is null, both times become now in
                // yyyy-MM-dd HH:mm:ss. A null v_start_data throws here; the catch sets ExamEndTime
                // to "" and ExamStartTime stays "".
                if (!v_start_data.isEmpty() && v_ExEndTime != null) {
                    ExamStartTime = v_ExStTime;
                    ExamEndTime = v_ExEndTime;
                } else {
                    Calendar ExamEndtime = Calendar.getInstance();
                    SimpleDateFormat ExEdtDtTm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    ExamStartTime = ExEdtDtTm.format(ExamEndtime.getTime());
                    ExamEndTime = ExEdtDtTm.format(ExamEndtime.getTime());
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                ExamEndTime = "";
            }

            try {
                // A new map each call, so no keys from an earlier upload carry over.
                data_arr_uploadTest = new LinkedHashMap<String, String>();
                v_test_type=MODE;
                data_arr_uploadTest.put("SaveType", v_test_type);
                // Numbers go in as text by concatenation with ""; exStatus, fdqid and fdOpID are
                // always "0".
                data_arr_uploadTest.put("cid", v_cid + "");
                data_arr_uploadTest.put("mid", v_mid);
                data_arr_uploadTest.put("exId", v_test_id);
                data_arr_uploadTest.put("loginCnt", v_test_attempted + "");
                data_arr_uploadTest.put("exStatus", "0");
                data_arr_uploadTest.put("exStartTime", ExamStartTime);
                data_arr_uploadTest.put("exFinTime", ExamEndTime);
                data_arr_uploadTest.put("fdqid", "0");
                data_arr_uploadTest.put("fdOpID", "0");
                // Keys carry the row index, so entries for one question share a suffix; a qid that
                // is empty or "0" is skipped and leaves a gap. Example: qids 11, 0, 13 give only
                // QNo-0 and QNo-2, while Qstatus and QTime entries exist for 0, 1 and 2.
                for (int cnt = 0; cnt < arr_saved_qid.size(); cnt++) {
                    if (!arr_saved_qid.get(cnt).isEmpty() && !arr_saved_qid.get(cnt).equalsIgnoreCase("0")) {
                        data_arr_uploadTest.put("QNo-" + cnt, arr_saved_qid.get(cnt));
                    }
                }
                for (int cnt = 0; cnt < arr_saved_ans.size(); cnt++) {
                    // The raw answers are used, so an empty answer is sent as "" and only a null
                    // one is left out.
                    if (arr_saved_ans.get(cnt) != null) {
                        data_arr_uploadTest.put("OpTxt-" + cnt, arr_saved_ans.get(cnt));
                    }
                }

                // Unknown status words fall to "0", the same code as UNANSWER; no word maps to 2
                // or 3.
                for (int cnt = 0; cnt < qstatus.size(); cnt++) {
                    if (qstatus.get(cnt).equalsIgnoreCase("UNANSWER")) {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "0");
                    } else if (qstatus.get(cnt).equalsIgnoreCase("ANSWERED")) {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "1"); // Answered
                    } else if (qstatus.get(cnt).equalsIgnoreCase("REVIEWANS")) {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "4"); //ReviewWithAns
                    } else if (qstatus.get(cnt).equalsIgnoreCase("REVIEWBLANK")) {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "5");// ReviewWithBlank
                    } else if (qstatus.get(cnt).equalsIgnoreCase("DUMP")) {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "6"); //Dump
                    } else {
                        data_arr_uploadTest.put("Qstatus-" + cnt, "0");
                    }
                }
                for (int cnt = 0; cnt < qtime.size(); cnt++) {
                    data_arr_uploadTest.put("QTime-" + cnt, qtime.get(cnt));
                }

                if(v_DTStatus != null) {
                    if (!v_DTStatus.equalsIgnoreCase("1000") && !v_DTStatus.equalsIgnoreCase("1001") &&
                            !v_DTStatus.equalsIgnoreCase("1011") && !v_DTStatus.equalsIgnoreCase("1021") &&
                            !v_DTStatus.equalsIgnoreCase("1031") && !v_DTStatus.equalsIgnoreCase("1041") &&
                            !v_DTStatus.equalsIgnoreCase("1051") && !v_DTStatus.equalsIgnoreCase("1061")) {
                        v_DTStatus = "1041";
                    }
                }
                else
                {
                    v_DTStatus = "1041";
                }
                data_arr_uploadTest.put("DTStatus", v_DTStatus);
                data_arr_uploadTest.put("refid", v_REFID);

                // The sheet is attached only for MODE "OMR" with IsUploadOMRSheet set, looked up
                // by cid, refid and test id; otherwise, or with no saved row, OMRSheetImage is "",
                // so the key is present whenever this point is reached.
                if(MODE.equalsIgnoreCase("OMR") && IsUploadOMRSheet) {

                    Cursor GetSheetData;
                    String OMRQry="SELECT sheetdata FROM save_test_sheet WHERE cid=? and refid=? and testid=?";
                    GetSheetData = sqLiteDatabase.rawQuery(OMRQry, new String[]{"" + v_cid, "" + v_REFID, "" + v_test_id});
                    if (GetSheetData.getCount() > 0) {
                        GetSheetData.moveToFirst();
                        int loc = GetSheetData.getColumnIndex("sheetdata");
                        data_arr_uploadTest.put("OMRSheetImage",GetSheetData.getString(loc));
                    }
                    else
                    {
                        data_arr_uploadTest.put("OMRSheetImage","");
                    }
                    GetSheetData.close();
                }
                else {
                    data_arr_uploadTest.put("OMRSheetImage","");
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    public static void RemoveServiceForDemoUser() {
        // Codes removed from both service lists for the demo user.
        String[] xarr = {"B", "J", "K", "I", "V", "T", "N", "Q", "L", "O", "E"};
        // Runs only when v_sname equals DemoAppUser in any case; a null v_sname throws
        // NullPointerException, which is not caught here.
        if(v_sname.equalsIgnoreCase("DemoAppUser")) {
            if (v_SHOWSERVICE != null && !v_SHOWSERVICE.isEmpty()) {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // its remove throws UnsupportedOperationException.
                List<String> computerParts = new ArrayList<>(Arrays.asList(v_SHOWSERVICE.split(",")));
                for (int cnt =0; cnt<=xarr.length-1; cnt++) {
                    // remove(Object) drops only the first equal element and matches
                    // case-sensitively, so "A,B,C,V" becomes "A,C" but "B,B" keeps one B.
                    computerParts.remove(xarr[cnt]);
                }
                // Joined back with commas; when every code was removed the result is an empty
                // string.
                v_SHOWSERVICE = String.join(",", computerParts);
            }
            if (v_ACTSERVICE != null && !v_ACTSERVICE.isEmpty()) {
                List<String> computerParts = new ArrayList<>(Arrays.asList(v_ACTSERVICE.split(",")));
                for (int cnt =0; cnt<=xarr.length-1; cnt++) {
                    computerParts.remove(xarr[cnt]);
                }
                v_ACTSERVICE = String.join(",", computerParts);
            }
        }
    }

}
