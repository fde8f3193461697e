/*
 * Shows a web page inside the app, and takes its address, subject and navigation state from static
 * fields on Y_SystemInfo. onCreate reads the saved preferences and points the shared context at
 * this activity. It then sets up the WebView with Client and ChromeClient and loads
 * Y_SystemInfo.WebViewUrl_address. ChromeClient answers the page's file inputs with a PDF picker
 * plus an optional camera shot, and onActivityResult hands the chosen URI back and clears the
 * pending callback. Downloads go through DownloadManager, and onBackPressed picks the next screen
 * from the landing section stored in Y_SystemInfo.
 */
package quavadex.ProgramFiles;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Y_WebView extends AppCompatActivity {

    /**
     * Request code for the chooser started by onShowFileChooser, so onActivityResult can tell that
     * result apart from others.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 100;
    /**
     * Request code sent with the storage permission request in checkPermission.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 123;

    private WebView webView;

    /**
     * Upload callback the WebView is waiting on. It is set in ChromeClient.onShowFileChooser, then
     * answered and cleared in onActivityResult, so at most one request is pending at a time.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * "file:" URI of the temp file the camera was asked to write. It is used as the result when
     * the chooser returns with no data URI.
     */
    private String mCameraPhotoPath;
    /**
     * Spinner that is tinted and shown in onCreate only when there is a URL to load.
     */
    ProgressBar wbVw_progressBar;

    /**
     * Handles only INPUT_FILE_REQUEST_CODE while a callback is pending; every other result goes to
     * super. With RESULT_OK, a data URI from the picker wins over the camera path. If the user
     * cancels, results stays null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Stays null unless a file was picked or shot, and a null answer cancels the page's file
        // input.
        Uri[] results = null;

        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {

            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    // A PDF picked from storage comes back here as a content URI string, which
                    // takes priority over the camera path.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }

            // The callback is answered and then dropped, so a later result can't reach a stale
            // callback. The return keeps this result away from super.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Order matters here: preferences and the static context are set before helpers such as
     * set_ActionBar and no_network use them. The WebView is set up and loaded only when there is a
     * network and a non-empty address. Swipe refresh, the member strip and the download listener
     * are wired in every case, even after an exception inside the try.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "RestrictedApi", "AddJavascriptInterface"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set early because the helpers called below read this static context.
        Y_SystemInfo.context = this;

        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);

        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        // The theme name is read from preferences, with an empty string when it was never saved,
        // and handed on before the layout is inflated.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.y_webview);

        // FLAG_SECURE blocks screenshots and screen recording of this window. It is applied for
        // every package name except the two compared here, ignoring case.
        if (!(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.fiitjeedemo"))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        Y_SystemInfo.context = Y_WebView.this;

        // Kept static so the shared helper can set its title and the QBANKSESSION branch can hide
        // it.
        Y_SystemInfo.actionBar = getSupportActionBar();

        Y_SystemInfo.constant_data_file.set_ActionBar(Y_SystemInfo.WebViewSub, "");

        wbVw_progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.yWebView);

        try {

            // For the QBANKSESSION subject the screen is forced to landscape with no action bar.
            // That subject also gets no zoom, no swipe refresh and no member strip, and Back asks
            // for confirmation.
            if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("QBANKSESSION")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Y_SystemInfo.actionBar.hide();
            }

            // With no network, nothing is loaded, the helper shows its no-network message and the
            // WebView stays blank.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                // An empty address gives a toast and no page load.
                if (!Y_SystemInfo.WebViewUrl_address.equalsIgnoreCase("")) {
                    wbVw_progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                    wbVw_progressBar.setVisibility(View.VISIBLE);

                    // Asks for storage write access on Android versions below 11, ahead of
                    // downloads into the public Downloads folder.
                    checkPermission();

                    WebSettings webSettings = webView.getSettings();

                    webSettings.setDomStorageEnabled(true); // Enable Session Storage
                    webSettings.setUseWideViewPort(true);

                    // Zoom is turned off for QBANKSESSION and on for every other subject.
                    if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("QBANKSESSION")) {
                        webSettings.setSupportZoom(false);
                        webSettings.setBuiltInZoomControls(false);
                    } else {
                        webSettings.setSupportZoom(true);
                        webSettings.setBuiltInZoomControls(true);
                    }

                    // Wide viewport together with overview mode lays the page out at its own width
                    // and scales it to fit the screen.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setAllowFileAccess(true);

                    // Client keeps navigation on the starting host and shows a loading dialog.
                    // ChromeClient serves file inputs.
                    webView.setWebViewClient(new Client());
                    webView.setWebChromeClient(new ChromeClient());

                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    webView.loadUrl(Y_SystemInfo.WebViewUrl_address);
                } else {
                    Toast.makeText(Y_SystemInfo.context, "No data found.", Toast.LENGTH_LONG).show();
                }

            } else {
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // The layout is stored statically so other code can reach it through Y_SystemInfo.
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

        // Pull-to-refresh is turned off for QBANKSESSION and for any subject ending in " -
        // Analysis", such as "Maths - Analysis".
        if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("QBANKSESSION") || Y_SystemInfo.WebViewSub.endsWith(" - Analysis")) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.mSwipeRefreshLayout.setEnabled(false);
        }

        // Reloads the current page and clears the spinner at once, without waiting for the load to
        // finish.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            webView.reload();
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
        });

        View MemberInfo_View = findViewById(R.id.MemberInfo);
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);

        Y_SystemInfo objY_MemberInfo = new Y_SystemInfo();
        objY_MemberInfo.MemberInfo(txtMemberInfo);

        // The member strip is hidden for QBANKSESSION and for guest registration, and shown
        // otherwise.
        if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("QBANKSESSION") || (Y_SystemInfo.WebViewSub.equalsIgnoreCase("Registration") &&
                Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("GUESTUSER"))) {
            MemberInfo_View.setVisibility(View.GONE);
        } else {
            MemberInfo_View.setVisibility(View.VISIBLE);
        }


        // Each download link in the page becomes a DownloadManager request. The request carries
        // the page's cookies and user agent, so the server sees the same session. The file is
        // saved to the public Downloads folder under the name URLUtil guesses.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading file...");


            // When Content-Disposition contains "TSOL_", the title is the text after its last '/'
            // with quotes removed. For example, attachment; filename="docs/TSOL_12.pdf" gives
            // TSOL_12.pdf. With no '/', lastIndexOf gives -1 and the whole header, minus quotes,
            // becomes the title.
            if (contentDisposition.contains("TSOL_")) {
                request.setTitle(contentDisposition.substring(contentDisposition.lastIndexOf('/') + 1).replace("\"", ""));
            } else {
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            }

            request.allowScanningByMediaScanner();
            // The system notification stays in place after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
            // Once enqueued, the download is run by the system service and doesn't depend on this
            // activity staying open.
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);
            Toast.makeText(getApplicationContext(), "File Downloading...", Toast.LENGTH_LONG).show();
        });

    }

    /**
     * On Android 11 (R) and later nothing is requested. On older versions nothing happens if write
     * access is already granted. If the user denied it before, a dialog explains the need, its OK
     * button asks again and Cancel just closes it. Otherwise the request goes out directly.
     */
    protected void checkPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // When permission is not granted by user, show them message why this permission is needed.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Write external storage permission is required.");
                    builder.setTitle("Please grant permission");
                    builder.setPositiveButton("OK", (dialog, id) -> ActivityCompat.requestPermissions(Y_WebView.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE));

                    builder.setNeutralButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {

                    // Otherwise request permission from user if permission is not granted already.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE);
                }
            }
        }

    }

    /**
     * The "yyyyMMdd_HHmmss" pattern gives a prefix of PDF_<stamp>_. createTempFile then adds
     * random digits and ".pdf" and creates the empty file in the public Downloads folder. An
     * IOException goes to the caller, which then drops the camera option.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "PDF_" + timeStamp + "_";

        return File.createTempFile(imageFileName, ".pdf", Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When the WebView has history, Back steps back through it. Otherwise the key goes on to
        // onBackPressed, which leaves the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();

            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * Guest registration gets no icons. Otherwise the doubt icon appears only in the COURSE or
     * ENOT home sections when the subject lacks "Ads: ", and the help icon is always added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("Registration") && Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("GUESTUSER")) {
            // Guest registration does not require menu, so return super only
            return super.onCreateOptionsMenu(menu);
        } else {

            // Inflate the options menu from XML
            MenuInflater inflater = getMenuInflater();

            if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                if (!Y_SystemInfo.WebViewSub.contains("Ads: ")) {
                    inflater.inflate(R.menu.menu_doubt_icon, menu);
                }
            }

            inflater.inflate(R.menu.menu_help_icon, menu);

            return super.onCreateOptionsMenu(menu);
        }

    }

    /**
     * The static context is pointed back at this activity before the helpers use it. Up from guest
     * registration opens Z0_UserPin and finishes this screen; other screens use the shared go_back
     * helper.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Y_SystemInfo.context = Y_WebView.this;

        if (item.getItemId() == android.R.id.home) {
            if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("Registration") && Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("GUESTUSER")) {
                Intent myIntent = new Intent(Y_WebView.this, Z0_UserPin.class);
                startActivity(myIntent);
                finish();
            } else {
                Y_SystemInfo.constant_data_file.go_back();
            }

        } else if (item.getItemId() == R.id.doubt) {

            // The doubt chat is blocked when v_ACTSERVICE is non-empty and contains no "N". So "Y"
            // blocks it, while "YN", "" or null open the chat. The blocked path returns false
            // without calling super.
            if ((Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.isEmpty()) && !Y_SystemInfo.v_ACTSERVICE.contains("N")) {
                new Y_SystemInfo().SHOWALERT("System Alert", "Feature not active!");
                return false;
            } else {
                // These static flags are set here before N2_DoubtChat is started.
                Y_SystemInfo.G_VDOCHATSET = "1";
                Y_SystemInfo.v_vdochatFatchCall = "";
                Y_SystemInfo.v_doubtChatFatchCall = "";
                Y_SystemInfo.vCallDoubtIntervalMethod = "1";

                Intent myIntent = new Intent(Y_SystemInfo.context, N2_DoubtChat.class);
                myIntent.setAction(Intent.ACTION_MAIN);
                myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(myIntent);

            }

        } else if (item.getItemId() == R.id.help) {
            // The help dialog is keyed by the menu item id and the current subject.
            Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), Y_SystemInfo.WebViewSub);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks four cases in order: a non-null returnPageContext routes by v_landHome, QBANKSESSION
     * asks for confirmation, guest registration goes to Z0_UserPin, and anything else uses super
     * plus go_back. Any exception is only logged.
     */
    @Override
    public void onBackPressed() {

        try {
            // Stays as this blank intent when v_landHome matches none of the branches below.
            Intent intent = new Intent();
            if (Y_SystemInfo.returnPageContext != null) {
                super.onBackPressed();

                // Each v_landHome value maps to one screen, ignoring case. The SUBJECT-prefixed
                // variants go to the subject-level list, so "SUBJECTVIDEO" opens C0_SubjectVideo
                // while "VIDEO" opens C1_Video.
                if (Y_SystemInfo.v_landHome.equalsIgnoreCase("COURSE") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTCOURSE")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTCOURSE")) {
                        intent = new Intent(Y_SystemInfo.context, U0_SubjectCourse.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, U1_Course.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("NOTIFICATION")) {

                    intent = new Intent(Y_SystemInfo.context, A0_Notification.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("VIDEO") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTVIDEO")) {

                    // Video screens, like LIVESESSION below, set v_vdochatFatchCall to "1" and
                    // clear v_doubtChatFatchCall before returning.
                    Y_SystemInfo.v_vdochatFatchCall = "1";
                    Y_SystemInfo.v_doubtChatFatchCall = "";

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTVIDEO")) {
                        intent = new Intent(Y_SystemInfo.context, C0_SubjectVideo.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, C1_Video.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION")) {

                    Y_SystemInfo.v_vdochatFatchCall = "1";
                    Y_SystemInfo.v_doubtChatFatchCall = "";

                    intent = new Intent(Y_SystemInfo.context, D1_LiveSession.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTENOT")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTENOT")) {
                        intent = new Intent(Y_SystemInfo.context, G0_SubjectENote.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, G1_ENote.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("EDOC") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTEDOC")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTEDOC")) {
                        intent = new Intent(Y_SystemInfo.context, H0_SubjectEDoc.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, H1_EDoc.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LINK") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTLINK")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTLINK")) {
                        intent = new Intent(Y_SystemInfo.context, R0_SubjectLink.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, R1_Link.class);
                    }
                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("PACKAGE") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTPACKAGE")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTPACKAGE")) {
                        intent = new Intent(Y_SystemInfo.context, P0_SubjectPackage.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, P1_Package.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("RESULTS")) {

                    intent = new Intent(Y_SystemInfo.context, F0_Result.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("ACCOUNTS")) {

                    intent = new Intent(Y_SystemInfo.context, Q0_Accounts.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("ASSIGNMENTS") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTASSIGNMENTS")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTASSIGNMENTS")) {
                        intent = new Intent(Y_SystemInfo.context, M0_SubjectAssignment.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, M1_Assignment.class);
                    }
                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTDOUBT")) {

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTDOUBT")) {
                        intent = new Intent(Y_SystemInfo.context, N0_SubjectDoubt.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                    }
                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("HELPDESK")) {

                    intent = new Intent(Y_SystemInfo.context, K0_HelpDesk.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("FEEDBACK")) {

                    intent = new Intent(Y_SystemInfo.context, I0_FeedbackList.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS") || Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTTEST") || Y_SystemInfo.v_landHome.equalsIgnoreCase("OMR")) {

                    // The test screens mark v_WEBVIEWBACK and clear the saved WEBVIEWBACK
                    // preference. commit() writes it synchronously, so the value is stored before
                    // the next screen starts.
                    Y_SystemInfo.v_WEBVIEWBACK = "WEBVIEWBACK";
                    Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";

                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("WEBVIEWBACK", "");
                    editor.commit();

                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("SUBJECTTEST")) {
                        intent = new Intent(Y_SystemInfo.context, S0_SubjectTest.class);
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("OMR")) {
                        intent = new Intent(Y_SystemInfo.context, S1_Test_OMR.class);
                    } else {
                        intent = new Intent(Y_SystemInfo.context, S1_Test.class);
                    }

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("PROFILE")) {

                    // Both the static v_call_api and the saved profile_call preference are set to
                    // "0" before J0_Profile opens.
                    Y_SystemInfo.v_call_api = "0";

                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("profile_call", "0");
                    editor.commit();

                    intent = new Intent(Y_SystemInfo.context, J0_Profile.class);

                } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("APPLICATION") || Y_SystemInfo.v_landHome.equalsIgnoreCase("ACTIVITYMONITOR") || Y_SystemInfo.v_landHome.equalsIgnoreCase("ATTENDANCE")) {

                    // APPLICATION, ACTIVITYMONITOR and ATTENDANCE all return to X_Home.
                    intent = new Intent(Y_SystemInfo.context, X_Home.class);

                }

                // NEW_TASK with CLEAR_TASK wipes the back stack, so the target becomes the only
                // activity and Back from it won't come here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Y_SystemInfo.context.startActivity(intent);

                ((AppCompatActivity) Y_SystemInfo.context).finish();

            } else if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("QBANKSESSION")) {

                Dialog dialog = new Dialog(this);

                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Y_SystemInfo.context);

                    // A confirmation that can't be cancelled: No just closes it, and Yes clears
                    // the task and opens X_Home.
                    new android.app.AlertDialog.Builder(Y_SystemInfo.context).

                            setMessage("Do you want to go back to dashboard?").setTitle("Alert!").setCancelable(false).

                            setNegativeButton("No", (dialog1, id) -> dialog1.dismiss()).

                            setPositiveButton("Yes", (dialog1, id) -> {

                                Intent homeIntent = new Intent(Y_SystemInfo.context, X_Home.class);

                                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Y_SystemInfo.context.startActivity(homeIntent);

                                ((AppCompatActivity) Y_SystemInfo.context).finish();

                                dialog1.dismiss();

                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                dialog.dismiss();

            } else if (Y_SystemInfo.WebViewSub.equalsIgnoreCase("Registration") && Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("GUESTUSER")) {
                // Same as Up from guest registration: open Z0_UserPin and finish this screen.
                Intent myIntent = new Intent(Y_WebView.this, Z0_UserPin.class);
                startActivity(myIntent);
                finish();
            } else {
                super.onBackPressed();
                Y_SystemInfo.constant_data_file.go_back();
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public class ChromeClient extends WebChromeClient {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Any earlier pending callback is answered with null, so it isn't left waiting, before
            // the new one takes its place.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            // A camera capture is offered only if some app can handle it and a temp file can be
            // created. Otherwise only the document picker is shown.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File the result should go to
                File photoFile = null;
                try {

                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);

                } catch (IOException ex) {
                    // Error occurred while creating the File

                }

                // Continue only if the File was successfully created
                if (photoFile != null) {

                    // The "file:" prefix makes the path a URI string that onActivityResult can
                    // parse.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));

                } else {
                    takePictureIntent = null;
                }
            }

            // The picker is limited to openable PDF documents.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("application/pdf");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // The chooser takes the PDF picker as its main intent and the camera as an extra
            // initial option. With no camera app the array is empty and only the picker appears.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);

            chooserIntent.putExtra(Intent.EXTRA_TITLE, "PDF Chooser");

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            // Returning true tells the WebView this activity will answer the callback.
            return true;
        }
    }

    public class Client extends WebViewClient {
        /**
         * Loading dialog shared by onPageStarted and onPageFinished; null means none is showing.
         */
        ProgressDialog progressDialog;

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String host;

            try {
                host = new URL(Y_SystemInfo.WebViewUrl_address).getHost();
            } catch (MalformedURLException e) {
                host = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
            }

            if (url.contains("mailto:")) {
                view.getContext().startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else if (matchesHost(request.getUrl().getHost(), host)) {
                view.loadUrl(url);
                return true;
            } else {
                view.loadUrl(Y_SystemInfo.WebViewUrl_address);
                return true;
            }
        }

        /**
         * Compares hosts ignoring case, as an exact match or a subdomain. With host example.com,
         * EXAMPLE.com and lms.example.com match, but badexample.com doesn't because the dot is
         * required. A null or empty host gives false, so every link then returns to the start.
         */
        private boolean matchesHost(String requestHost, String host) {
            if (requestHost == null || host == null || host.isEmpty()) {
                return false;
            }
            String candidate = requestHost.toLowerCase(Locale.ROOT);
            String expected = host.toLowerCase(Locale.ROOT);
            return candidate.equals(expected) || candidate.endsWith("." + expected);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only one dialog is created per load. A redirect that fires onPageStarted again finds
            // it already set and doesn't stack another.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(Y_WebView.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Dismissed and cleared, so the next onPageStarted shows a fresh dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }

    /**
     * Unwraps nested ContextWrapper layers through getBaseContext, recursively, until it reaches
     * an Activity. It returns null for a null context or for any context that isn't a wrapper.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        } else {
            return null;
        }
    }

}
