/*
 * Shows note items stored in the local SQLite table enotelist as a list, filtered by the chosen
 * subject sections, the home section type, a date tab or a category picked in the spinner. Nearly
 * all state lives in static Y_SystemInfo fields shared with other screens: the context, the views,
 * the parallel v_arr_All* lists and the server response strings. onCreate loads preferences,
 * creates the table, starts a server fetch and draws the active tab through BTNCLICK,
 * getLocalCourse, populate_listview and CustomAdapter. Pulling to refresh repeats the fetch and,
 * at the next BTNCLICK, runs a swipe query whose response OnSwipeDataRecieved writes into existing
 * rows. Tapping a note row goes through CheckServerCourse to ServerContentRecieved, which updates
 * that row, checks its status and opens its content.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The views, lists and values the methods share are kept in static Y_SystemInfo fields rather than
 * in this instance, so they outlive it. For example, the tab choice in v_ActiveENoteBtn is still
 * set when the screen is opened again.
 */
public class G1_ENote extends AppCompatActivity {
	/**
	 * Shows the selected subject name from preferences, or the multiple_subjects text for the demo
	 * user.
	 */
	TextView txtSubNM1;

	/**
	 * Order matters here. Preferences are read into Y_SystemInfo before setContentView, and the
	 * buttons, spinner, list and table must all exist before getMaxExid, call_api, fillCategoryDDL
	 * and BTNCLICK run near the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared context is set first because the preferences call and every later helper in
		// this class go through it.
		Y_SystemInfo.context = G1_ENote.this;
		// Clearing the swipe flag means no swipe query runs until the user pulls to refresh.
		Y_SystemInfo.v_CallSwipeQuery="";
		Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Y_SystemInfo.context.MODE_PRIVATE);
		Y_SystemInfo.v_callAllApi=Y_SystemInfo.sharedPreferences.getString("callallapi","");
		Y_SystemInfo.v_SelSubENoteID=Y_SystemInfo.sharedPreferences.getString("selsubenoteid","");
		Y_SystemInfo.v_SelSubENoteNM=Y_SystemInfo.sharedPreferences.getString("selsubenotenm","");
		Y_SystemInfo.v_GTEST=Y_SystemInfo.sharedPreferences.getString("gtest","MAP");
		Y_SystemInfo.v_GCONTENT=Y_SystemInfo.sharedPreferences.getString("gcontent","MAP");
		Y_SystemInfo.v_sname=Y_SystemInfo.sharedPreferences.getString("username","");
		Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
		setContentView(R.layout.g1_layout_enote);
		Y_SystemInfo.context = G1_ENote.this;
		Y_SystemInfo.v_text_1 = "frm_act_All";
		Y_SystemInfo.actionBar = getSupportActionBar();
		String CourseTitle="";
		// One package name gets the title Letters & Drafts; every other build uses Notes.
		if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.kesharresidents")) {CourseTitle="Letters & Drafts";}
		else{ CourseTitle="Notes"; }
		// The course name is appended unless it holds the literal text "null", which is compared
		// as a string, not as a Java null.
		if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))Y_SystemInfo.constant_data_file.set_ActionBar( CourseTitle+": " + Y_SystemInfo.v_SCOURSENM, "");
		else Y_SystemInfo.constant_data_file.set_ActionBar( CourseTitle, "");

		Y_SystemInfo.btnToday = findViewById(R.id.btnToday);
		Y_SystemInfo.btnNxtWk = findViewById(R.id.btnNxtWeek);
		Y_SystemInfo.btnPrevWk = findViewById(R.id.btnPrevWeek);
		txtSubNM1 = findViewById(R.id.txtSubNM1);
		txtSubNM1.setText(Y_SystemInfo.v_SelSubENoteNM);

		// ddlMonth holds the category spinner; its position 0 is always the placeholder entry
		// added by fillCategoryDDL.
		Y_SystemInfo.ddlMonth = findViewById(R.id.ddlCategory);
		if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
			Y_SystemInfo.btnToday.setVisibility(View.GONE);
			// Converts 40 dp to pixels with rounding. At density 2.0 this is 40*2+0.5=80.5, cast
			// down to 80 px; at density 2.625 it is 105.5, giving 105 px.
			int pixelHeight = (int) ((40 * getResources().getDisplayMetrics().density) + 0.5f);
			LinearLayout.LayoutParams lparamsDDL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, pixelHeight, 3);
			Y_SystemInfo.ddlMonth.setLayoutParams(lparamsDDL);

			txtSubNM1.setText(R.string.multiple_subjects);
			// The demo user starts on the PENDING tab. Because this is set before the null check
			// further down, it is not replaced by NEW.
			Y_SystemInfo.v_ActiveENoteBtn = "PENDING";
		}
		Y_SystemInfo.lstView = findViewById(R.id.DataListView);

		Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
		Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
		Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

		// Opens the app database file. The table is created only if absent, so existing rows
		// survive restarts.
		Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
		// Every column except the three max counters is VARCHAR, which gives it text affinity, so
		// ids and dates compare as text. For example, exid "10" sorts before "9".
		Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS enotelist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");
		// Below Android 11 (API 30) write access to shared storage needs this runtime permission;
		// from API 30 on, StoragePerm is set true without asking. Request code 3 must match the
		// check in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			if (ActivityCompat.checkSelfPermission(G1_ENote.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(G1_ENote.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
			} else {
				Y_SystemInfo.StoragePerm = true;
			}
		} else {
			Y_SystemInfo.StoragePerm = true;
		}
		// The return value is ignored here; each call that needs the network checks it again.
		Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);

		Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
		Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
		// On pull to refresh, the max counters are recomputed and the course fetch restarted. The
		// SWIPE flag is set only after call_api returns, so the BTNCLICK made inside call_api's
		// offline branch does not see it. The next BTNCLICK call clears the flag and runs
		// call_SwipeApi.
		Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
			getMaxExid();
			call_api();
			Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
		});

//      Ads Logic
		new Y_SystemInfo().FillAdsData("Notes");

		// Startup order: compute the local maxima, start the server fetch, fill the spinner from
		// the local table, then draw the active tab from local data without waiting for the fetch.
		getMaxExid();
		call_api();
		fillCategoryDDL();

		// v_ActiveENoteBtn is static, so a tab chosen on an earlier visit is reopened. The screen
		// starts on NEW only when the tab was never set.
		if (Y_SystemInfo.v_ActiveENoteBtn == null) {
			Y_SystemInfo.v_ActiveENoteBtn = "NEW";
		}
		BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);

		// The Today button selects NEW, PrevWk selects PENDING and NxtWk selects NEXT; each stores
		// the action before redrawing.
		Y_SystemInfo.btnToday.setOnClickListener(view -> {
			Y_SystemInfo.v_ActiveENoteBtn = "NEW";
			BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);
		});

		Y_SystemInfo.btnPrevWk.setOnClickListener(v -> {
			Y_SystemInfo.v_ActiveENoteBtn = "PENDING";
			BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);
		});

		Y_SystemInfo.btnNxtWk.setOnClickListener(v -> {
			Y_SystemInfo.v_ActiveENoteBtn = "NEXT";
			BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);
		});

		// Position 0 is the placeholder. Selecting it does nothing, and that includes the
		// setSelection(0) calls made by BTNCLICK, so a tab click never turns into a category
		// search.
		Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
					Y_SystemInfo.v_ActiveENoteBtn = "CATEGORY";
					// v_selDate is reused to carry the chosen category text, which the CATEGORY
					// query wraps as %text%. Index i is valid in v_arr_DistinctCategory because
					// that list backs the spinner's adapter.
					Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(i);
					Y_SystemInfo.v_selAction = "CATEGORY";
					BTNCLICK("CATEGORY");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		TextView txtMemberInfo;
		txtMemberInfo = findViewById(R.id.txtMemberInfo);
		new Y_SystemInfo().MemberInfo(txtMemberInfo);
	}

	/**
	 * Takes an action name, not a date, despite the parameter name. It resets all three tab
	 * buttons to the plain colors, highlights the one matching the action and records the action
	 * in v_selAction. It then runs a pending swipe query if one is flagged and redraws the list
	 * from the local table through getLocalCourse.
	 */
	public void BTNCLICK(String v_selDate) {
		int SYS_TXTBLACK = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
		int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
		int TAB_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
		int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

		Y_SystemInfo.btnToday.setTextColor(SYS_TXTBLACK);
		Y_SystemInfo.btnPrevWk.setTextColor(SYS_TXTBLACK);
		Y_SystemInfo.btnNxtWk.setTextColor(SYS_TXTBLACK);

		Y_SystemInfo.btnToday.setBackgroundColor(TAB_COLOR);
		Y_SystemInfo.btnPrevWk.setBackgroundColor(TAB_COLOR);
		Y_SystemInfo.btnNxtWk.setBackgroundColor(TAB_COLOR);

		// TODAY, PASSED and PREV have no button of their own; they highlight the same tab as NEW
		// or PENDING. CATEGORY matches no case, so every button stays plain.
		switch (v_selDate) {
			case "NEW":
			case "TODAY":
				// A tab change puts the spinner back on its placeholder, so the tab and category
				// filters never both look active; the listener ignores position 0.
				if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
					Y_SystemInfo.ddlMonth.setSelection(0);
				}
				Y_SystemInfo.btnToday.setTextColor(BTN_TXTCOLOR);
				Y_SystemInfo.btnToday.setBackgroundColor(BTN_BGRCOLOR);
				break;

			case "PASSED":
			case "PREV":
			case "PENDING":
				if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
					Y_SystemInfo.ddlMonth.setSelection(0);
				}
				Y_SystemInfo.btnPrevWk.setTextColor(BTN_TXTCOLOR);
				Y_SystemInfo.btnPrevWk.setBackgroundColor(BTN_BGRCOLOR);
				break;

			case "NEXT":
				if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
					Y_SystemInfo.ddlMonth.setSelection(0);
				}
				Y_SystemInfo.btnNxtWk.setTextColor(BTN_TXTCOLOR);
				Y_SystemInfo.btnNxtWk.setBackgroundColor(BTN_BGRCOLOR);
				break;

		}
		// For CATEGORY, v_selDate already holds the category text set by the spinner listener. It
		// must not be overwritten with the word CATEGORY, or the LIKE filter would search for that
		// word.
		if (!v_selDate.equalsIgnoreCase("CATEGORY")) {
			Y_SystemInfo.v_selDate = v_selDate;
		}
		Y_SystemInfo.v_selAction = v_selDate;

		// The swipe flag is used only once. It is cleared before call_SwipeApi, so a second
		// BTNCLICK does not start the query again.
		if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")){
			Y_SystemInfo.v_CallSwipeQuery ="";
			call_SwipeApi();
		}
		// Runs whether or not the swipe query was started, so the list shows local data at once.
		// OnSwipeDataRecieved redraws it when it handles the response.
		getLocalCourse();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_help_icon, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Every menu item, whatever its id, is passed to the help dialog with the page key "ENot".
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"ENot");
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 3, the storage request from onCreate, is handled. A denial leaves
		// StoragePerm unchanged, so DownloadFile and OpenLocalFile keep showing the denied
		// message.
		if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Y_SystemInfo.StoragePerm = true;
		}
	}

	/**
	 * Starts the course download when online. The dialog is created with a message but is not
	 * shown here; CustomAdapter's constructor dismisses it when the list is next drawn. Offline,
	 * the current tab is drawn from local data at once, the refresh spinner is stopped and
	 * no_fresh_toast is called.
	 */
	void call_api() {
		try {
			if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
				Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
				Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
				// Constructing Async_GetServerCourse is the only call made; nothing in this method
				// waits for its result.
				new Async_GetServerCourse();
			}
			else {BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);}
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}
// SWIPE QUERY
	void call_SwipeApi() {
		// Follows the same pattern as call_api, for the swipe query. The BTNCLICK in the offline
		// branch does not loop back here, because BTNCLICK cleared the swipe flag before calling
		// this method.
		try {
			if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
				Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
				Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
				new Async_GetServerSwipe();
			}
			else {Y_SystemInfo.progressDialog.dismiss();BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);}
		} catch (Exception e) {
			Y_SystemInfo.progressDialog.dismiss();
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Handles the swipe query response held in v_responseSwipeQuery, which must be set before this
	 * runs. The shared fields are reset first, so fields the loop never sets, such as
	 * v_getSERVERDATE and v_getSTS, stay empty. Each array element updates its own row; afterwards
	 * the shared fields hold the last element's values.
	 */
	public void OnSwipeDataRecieved() {
		try {
			Y_SystemInfo.v_getEXNO = "";
			Y_SystemInfo.v_getEXNM = "";
			Y_SystemInfo.v_getEXSTDT = "";
			Y_SystemInfo.v_getEXENDT = "";
			Y_SystemInfo.v_getCATEGORY = "";
			Y_SystemInfo.v_getSECTION="";
			Y_SystemInfo.v_getSECTIONID="";
			Y_SystemInfo.v_getPGTYPE = "";
			Y_SystemInfo.v_getSDT = "";
			Y_SystemInfo.v_getEDT = "";
			Y_SystemInfo.v_getQTIME = "";
			Y_SystemInfo.v_getEDETAILS = "";
			Y_SystemInfo.v_getURL = "";
			Y_SystemInfo.v_getQCNT = "";
			Y_SystemInfo.v_getSERVERDATE = "";
			Y_SystemInfo.v_getFLNM = "";
			Y_SystemInfo.v_getSTS = "";
			Y_SystemInfo.v_EXSETTINGS = "";
			Y_SystemInfo.v_getFINBEFORETIME="";
			Y_SystemInfo.v_getUPLDBEFORETIME="";

			// The test fields are cleared too and refilled from each element, so they describe the
			// last element when the loop ends.
			Y_SystemInfo.v_RECVD_API_LABMODE="FALSE";
			Y_SystemInfo.v_test_id="";
			Y_SystemInfo.v_test_no="";
			Y_SystemInfo.v_test_name="";
			Y_SystemInfo.v_test_Qqnt=0;
			Y_SystemInfo.v_test_duration="";
			Y_SystemInfo.v_test_setNO="";
			Y_SystemInfo.v_test_ques_no="";

			Y_SystemInfo.v_getMAXSUPID = 0;
			Y_SystemInfo.v_getMAXIDM = 0;
			Y_SystemInfo.v_getMAXIDA = 0;

			JSONObject jsonObject_1 = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
			JSONArray jsonArray = jsonObject_1.getJSONArray("GetSwipAllocatedQuery_20719");
			// MSG is read from the first element only; if it is not "true", nothing is saved. An
			// empty array makes getJSONObject(0) throw, which lands in the catch with the same
			// toast.
			JSONObject jsnObj = jsonArray.getJSONObject(0);
			String v_MSG = jsnObj.getString("MSG");
			if (v_MSG.equalsIgnoreCase("true")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					Y_SystemInfo.v_getEXID = jsonObject.getString("EXID");	//EXID=TestID
					Y_SystemInfo.v_test_id = jsonObject.getString("EXID");
					// v_getEXNO and v_test_no both take the CATEGORY value.
					Y_SystemInfo.v_getEXNO = jsonObject.getString("CATEGORY");
					Y_SystemInfo.v_test_no = jsonObject.getString("CATEGORY");
					Y_SystemInfo.v_getEXNM = jsonObject.getString("EXNM");//EXNM=Test Name
					Y_SystemInfo.v_test_name = jsonObject.getString("EXNM");
					Y_SystemInfo.v_getEXSTDT = jsonObject.getString("EXSTDT");
					Y_SystemInfo.v_getEXENDT = jsonObject.getString("EXENDT");
					Y_SystemInfo.v_getCATEGORY = jsonObject.getString("CATEGORY");
					Y_SystemInfo.v_getSECTION = jsonObject.getString("SECTIONS");
					Y_SystemInfo.v_getSECTIONID = jsonObject.getString("SECTIONID");
					// A SECTIONID listing several sections, such as "12,15", is stored as "0"; a
					// single id such as "12" is kept.
					if(jsonObject.getString("SECTIONID").contains(",")) Y_SystemInfo.v_getSECTIONID = "0";

					Y_SystemInfo.v_getPGTYPE = jsonObject.getString("PGTYPE");
					Y_SystemInfo.v_getSDT = jsonObject.getString("SDT");
					Y_SystemInfo.v_getEDT = jsonObject.getString("EDT");
					Y_SystemInfo.v_getQTIME = jsonObject.getString("QTIME");
					Y_SystemInfo.v_getEDETAILS = jsonObject.getString("EDETAILS");
					Y_SystemInfo.v_getURL = jsonObject.getString("URL");
					Y_SystemInfo.v_getQCNT = jsonObject.getString("QCNT");

					Y_SystemInfo.v_test_ques_no = jsonObject.getString("QCNT");
					// QCNT must be a whole number. A value such as "" or "10.0" makes parseInt
					// throw, which ends the loop, but rows already updated for earlier elements
					// stay saved.
					Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonObject.getString("QCNT"));
					Y_SystemInfo.v_getDUR = jsonObject.getString("EXDUR");
					Y_SystemInfo.v_test_duration = jsonObject.getString("EXDUR");

					Y_SystemInfo.v_EXSETTINGS = jsonObject.getString("EXSETTINGS");
					Y_SystemInfo.v_getFLNM = jsonObject.getString("FLNM");
					Y_SystemInfo.v_test_setNO = jsonObject.getString("SETNO");

					Y_SystemInfo.v_getFINBEFORETIME=jsonObject.getString("FINBEFORETIME");
					Y_SystemInfo.v_getUPLDBEFORETIME=jsonObject.getString("UPLDBEFORETIME");

					// The G_ fields mirror the current element. G_STS and G_STSTXT both take STS
					// here, and UpdateLocalData writes G_STSTXT into the sts column.
					Y_SystemInfo.G_CAT = jsonObject.getString("CATEGORY");
					Y_SystemInfo.G_VID = jsonObject.getString("EXID");
					Y_SystemInfo.G_VNAME = jsonObject.getString("EXNM");
					Y_SystemInfo.G_VKEY = jsonObject.getString("URL");
					Y_SystemInfo.G_STS = jsonObject.getString("STS");
					Y_SystemInfo.G_VSDT = jsonObject.getString("EXSTDT");
					Y_SystemInfo.G_STSTXT = jsonObject.getString("STS");
					Y_SystemInfo.G_VDOCHATSET = jsonObject.getString("CHATSETTING");
					Y_SystemInfo.G_VDOPLAYERSET = jsonObject.getString("PLAYERSETTING");
					Y_SystemInfo.G_PLAYERURL = jsonObject.getString("PLAYERURL");

					// The counters are reset only once, before the loop. An element without
					// MAXSUPID is therefore written with the previous element's value, or 0 if no
					// earlier element had one.
					if(jsonObject.has("MAXSUPID")){Y_SystemInfo.v_getMAXSUPID =  Integer.parseInt(jsonObject.getString("MAXSUPID"));  }
					if(jsonObject.has("MAXIDM")){Y_SystemInfo.v_getMAXIDM =  Integer.parseInt(jsonObject.getString("MAXIDM"));}
					if(jsonObject.has("MAXIDA")){ Y_SystemInfo.v_getMAXIDA =  Integer.parseInt(jsonObject.getString("MAXIDA"));}

					// UpdateLocalData only updates. An EXID with no local row is not inserted and
					// does not appear in the list.
					UpdateLocalData(jsonObject.getString("EXID"));
				}
				// RefillLocalVariables reloads the lists for the current tab and filters.
				// populate_listview is called here because RefillLocalVariables redraws only when
				// its query finds no rows.
				RefillLocalVariables();
				populate_listview();
			} else {
				Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();	}
		} catch (Exception e) {
			Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Overwrites the row matched by exid with the shared v_get* fields, passed as bind arguments,
	 * so callers must set those fields first. Of the three counters, only maxsupid is written;
	 * maxidm and maxida, which getMaxExid reads, are left as stored. If no row has this exid,
	 * nothing changes and no error is raised. Several rows sharing the exid all receive the same
	 * values.
	 */
	public void UpdateLocalData(String p_exid) {
		try {
			Y_SystemInfo.sqLiteDatabase.execSQL("Update enotelist set exnm=?,exstdt=?, " +
					"exendt=?, pgtype=?, category=?, sdt=?, edt=?, " +
					"section=?, sectionid=?, qtime=?, edetails=?, url=?, " +
					"qcnt=?, sts=?, " +
					"maxsupid=?  where exid=? ",
					new Object[]{Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT,
							Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE, Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT,
							Y_SystemInfo.v_getSECTION, Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL,
							Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT,
							Y_SystemInfo.v_getMAXSUPID, p_exid});
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * The maxima are computed from every local row. Any NULL or non-numeric maxidm or maxida
	 * reads as 0, so the other rows still set the maxima.
	 */
	public void getMaxExid() {
		try {
			// All three maxima start at 0 on each call, so an empty table leaves them 0.
			Y_SystemInfo.v_MAXEXID = 0;
			Y_SystemInfo.v_MAXEXIDM = 0;
			Y_SystemInfo.v_MAXEXIDA = 0;

			List<Integer> v_tempIDM = new ArrayList<Integer>();
			List<Integer> v_tempIDA = new ArrayList<Integer>();
			// Both values are read as integers. A NULL or non-numeric cell reads as 0.
			Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxidm, maxida from enotelist order by exid", null);
			// An empty table gives a cursor with no first row, so both lists stay empty and the
			// maxima keep their zero values.
			if (cursor.moveToFirst()) {
				do {
					v_tempIDM.add(cursor.getInt(cursor.getColumnIndex("maxidm")));
					v_tempIDA.add(cursor.getInt(cursor.getColumnIndex("maxida")));
				} while (cursor.moveToNext());
			}
			// Example: maxidm values 4, 9 and 2 give v_MAXEXIDM 9. The order by exid has no effect
			// on the result.
			if(!v_tempIDA.isEmpty())Y_SystemInfo.v_MAXEXIDA = Collections.max(v_tempIDA);
			if(!v_tempIDM.isEmpty()) Y_SystemInfo.v_MAXEXIDM = Collections.max(v_tempIDM);
			cursor.close();
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Rebuilds the parallel v_arr_All* lists from the local table, using the same filters as
	 * getLocalCourse. Unlike getLocalCourse, it calls populate_listview only when no row matches,
	 * so a caller that finds rows must redraw the list itself, as OnSwipeDataRecieved does.
	 */
	public void RefillLocalVariables() {
		try {
			// All seventeen lists are cleared together and then filled with one value per row.
			// They stay the same length, and index i in each describes the same row.
			Y_SystemInfo.v_arr_AllEXID.clear();
			Y_SystemInfo.v_arr_AllEXNM.clear();
			Y_SystemInfo.v_arr_AllEXSTDT.clear();
			Y_SystemInfo.v_arr_AllEXENDT.clear();
			Y_SystemInfo.v_arr_AllPGTYPE.clear();
			Y_SystemInfo.v_arr_AllCATEGORY.clear();
			Y_SystemInfo.v_arr_AllSDT.clear();
			Y_SystemInfo.v_arr_AllEDT.clear();
			Y_SystemInfo.v_arr_AllSECTIONS.clear();
			Y_SystemInfo.v_arr_AllSECTIONID.clear();
			Y_SystemInfo.v_arr_AllQTIME.clear();
			Y_SystemInfo.v_arr_AllEDETAILS.clear();
			Y_SystemInfo.v_arr_AllQCNT.clear();
			Y_SystemInfo.v_arr_AllURL.clear();
			Y_SystemInfo.v_arr_AllSTS.clear();
			Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
			Y_SystemInfo.v_arr_AllDOCFLNM.clear();

			String selectquery = "";
			String[] queryArgs = null;
			// Rows with exid '0' are always left out.
			selectquery = "Select * from enotelist where exid!='0' ";
			// v_SelSubENoteID is inserted into the IN list as written, so it must already be a
			// comma-separated list valid in SQL, for example 12,15.
			if (Y_SystemInfo.v_SelSubENoteID != null && !Y_SystemInfo.v_SelSubENoteID.isEmpty()){selectquery = "Select * from enotelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubENoteID + ") ";}
			// An empty or unknown v_HOMESECTION adds no type filter, and COURSE adds none when
			// v_TOKEN is empty. substr(pgtype,1,4) compares only the first four characters, so a
			// pgtype of "ENOTX" counts as ENOT.
			if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")){
				if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {	selectquery += ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? ("and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ") : ""); }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {selectquery += "and substr(pgtype,1,4) in('LVID','RVID')"; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) { selectquery += "and substr(pgtype,1,4) in('ENOT')"; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {selectquery += "and substr(pgtype,1,4) in('EDOC')"; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {selectquery += "and substr(pgtype,1,4) in('LINK')"; }
			}
			// The date is today on the device clock in its default time zone, formatted
			// yyyy-MM-dd. Locale.US keeps ASCII digits so that SQLite's date() can parse the
			// value.
			@SuppressLint("SimpleDateFormat") DateFormat saveCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Date TDate = Calendar.getInstance().getTime();
			String date = saveCurrentDate.format(TDate);

			// Each tab adds one window on the stored dates, compared through date() with today, T.
			// NEW starts on or after T; PENDING started before T and ends on or after T; PASSED
			// ended before T; TODAY starts on T.
			if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
				selectquery += " and date(exstdt) >= date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
				// For the demo user, PENDING also includes items starting today or later, so it is
				// PENDING and NEW combined.
				if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
					selectquery += " and ((date(exstdt) < date('" + date + "') and date(exendt) >= date('" + date + "')) or (date(exstdt) >= date('" + date + "'))) ";
				} else {selectquery += " and date(exstdt) < date('" + date + "') and date(exendt) >= date('" + date + "') ";}
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
				selectquery += " and date(exendt) < date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
				selectquery += " and date(exstdt) = date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
				// PREV covers eight days, T-8 through T-1 inclusive; NEXT covers T+1 through T+8
				// in the same way.
				selectquery += "and date(exstdt) between date('" + date + "','-8 day') and  date('" + date + "','-1 day') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
				selectquery += "and date(exstdt) between date('" + date + "','+1 day') and  date('" + date + "','+8 day') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
				// Only the category text is a bind argument. LIKE with % on both sides matches it
				// anywhere in the stored value, so picking "Limits" matches "Chapter 1#Limits". An
				// action not listed here adds no date filter.
				selectquery += "and category like ? ";
				queryArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
			}
			// Results are sorted by start date text with the newest first, then by ord and exid,
			// all compared as text.
			selectquery += "order by exstdt desc, ord, exid";

			@SuppressLint("Recycle")
			Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(selectquery, queryArgs);
			// Each row appends one value to every list in the same order, which keeps the shared
			// index.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					int index = cursor.getColumnIndex("exid");
					String str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXID.add(str);

					index = cursor.getColumnIndex("exnm");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXNM.add(str);

					index = cursor.getColumnIndex("exstdt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXSTDT.add(str);

					index = cursor.getColumnIndex("exendt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXENDT.add(str);

					index = cursor.getColumnIndex("pgtype");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllPGTYPE.add(str);

					index = cursor.getColumnIndex("category");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllCATEGORY.add(str);

					index = cursor.getColumnIndex("sdt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSDT.add(str);

					index = cursor.getColumnIndex("edt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEDT.add(str);

					index = cursor.getColumnIndex("section");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSECTIONS.add(str);

					index = cursor.getColumnIndex("sectionid");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSECTIONID.add(str);

					index = cursor.getColumnIndex("qtime");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllQTIME.add(str);

					index = cursor.getColumnIndex("edetails");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEDETAILS.add(str);

					index = cursor.getColumnIndex("url");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllURL.add(str);

					index = cursor.getColumnIndex("qcnt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllQCNT.add(str);

					index = cursor.getColumnIndex("sts");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSTS.add(str);

					index = cursor.getColumnIndex("exsettings");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXSETTINGS.add(str);

					index = cursor.getColumnIndex("flnm");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllDOCFLNM.add(str);
				}
				while (cursor.moveToNext());
				cursor.close();
			} else {
				cursor.close();
				populate_listview();
			}
		} catch (Exception e) {
			// A failed query stops the pull-to-refresh spinner; the lists may be left part filled.
			Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
			Log.e("An error occurred:", e.toString());
		}
	}

			/**
			 * Runs the same query and fills the same lists as RefillLocalVariables, but it always
			 * ends by drawing the list, either with rows or with the empty placeholder. BTNCLICK
			 * calls it for every tab or category change.
			 */
			public void getLocalCourse() {
		try {
			Y_SystemInfo.v_arr_AllEXID.clear();
			Y_SystemInfo.v_arr_AllEXNM.clear();
			Y_SystemInfo.v_arr_AllEXSTDT.clear();
			Y_SystemInfo.v_arr_AllEXENDT.clear();
			Y_SystemInfo.v_arr_AllPGTYPE.clear();
			Y_SystemInfo.v_arr_AllCATEGORY.clear();
			Y_SystemInfo.v_arr_AllSDT.clear();
			Y_SystemInfo.v_arr_AllEDT.clear();
			Y_SystemInfo.v_arr_AllSECTIONS.clear();
			Y_SystemInfo.v_arr_AllSECTIONID.clear();
			Y_SystemInfo.v_arr_AllQTIME.clear();
			Y_SystemInfo.v_arr_AllEDETAILS.clear();
			Y_SystemInfo.v_arr_AllQCNT.clear();
			Y_SystemInfo.v_arr_AllURL.clear();
			Y_SystemInfo.v_arr_AllSTS.clear();
			Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
			Y_SystemInfo.v_arr_AllDOCFLNM.clear();

			String selectquery = "";
			String[] queryArgs = null;
			selectquery = "Select * from enotelist where exid!='0' ";
			if (Y_SystemInfo.v_SelSubENoteID != null && !Y_SystemInfo.v_SelSubENoteID.isEmpty()) {
				selectquery = "Select * from enotelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubENoteID + ") ";
			}
			if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
				if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
					selectquery += ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? ("and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ") : "");
				} else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
					selectquery += "and substr(pgtype,1,4) in('LVID','RVID')";
				} else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
					selectquery += "and substr(pgtype,1,4) in('ENOT')";
				} else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
					selectquery += "and substr(pgtype,1,4) in('EDOC')";
				}
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
					selectquery += "and substr(pgtype,1,4) in('LINK')";
				}
			}
			@SuppressLint("SimpleDateFormat") DateFormat saveCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

			Date TDate = Calendar.getInstance().getTime();
			String date = saveCurrentDate.format(TDate);

			if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
				selectquery += " and date(exstdt) >= date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
				if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
					selectquery += " and ((date(exstdt) < date('" + date + "') and date(exendt) >= date('" + date + "')) or (date(exstdt) >= date('" + date + "'))) ";
				} else {
					selectquery += " and date(exstdt) < date('" + date + "') and date(exendt) >= date('" + date + "') ";
				}
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
				selectquery += " and date(exendt) < date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
				selectquery += " and date(exstdt) = date('" + date + "') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
				selectquery += "and date(exstdt) between date('" + date + "','-8 day') and  date('" + date + "','-1 day') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
				selectquery += "and date(exstdt) between date('" + date + "','+1 day') and  date('" + date + "','+8 day') ";
			} else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
				selectquery += "and category like ? ";
				queryArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
			}

			selectquery += "order by exstdt desc, ord, exid";

			@SuppressLint("Recycle")
			Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(selectquery, queryArgs);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					int index = cursor.getColumnIndex("exid");
					String str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXID.add(str);

					index = cursor.getColumnIndex("exnm");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXNM.add(str);

					index = cursor.getColumnIndex("exstdt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXSTDT.add(str);

					index = cursor.getColumnIndex("exendt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXENDT.add(str);

					index = cursor.getColumnIndex("pgtype");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllPGTYPE.add(str);

					index = cursor.getColumnIndex("category");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllCATEGORY.add(str);

					index = cursor.getColumnIndex("sdt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSDT.add(str);

					index = cursor.getColumnIndex("edt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEDT.add(str);

					index = cursor.getColumnIndex("section");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSECTIONS.add(str);

					index = cursor.getColumnIndex("sectionid");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSECTIONID.add(str);



					index = cursor.getColumnIndex("qtime");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllQTIME.add(str);

					index = cursor.getColumnIndex("edetails");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEDETAILS.add(str);

					index = cursor.getColumnIndex("url");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllURL.add(str);

					index = cursor.getColumnIndex("qcnt");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllQCNT.add(str);

					index = cursor.getColumnIndex("sts");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllSTS.add(str);

					index = cursor.getColumnIndex("exsettings");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllEXSETTINGS.add(str);

					index = cursor.getColumnIndex("flnm");
					str = cursor.getString(index);
					Y_SystemInfo.v_arr_AllDOCFLNM.add(str);

				} while (cursor.moveToNext());
				populate_listview();
				cursor.close();
			}else {
				cursor.close();
				populate_listview();
			}
		} catch (Exception e) {
			Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Fills the category spinner from the distinct stored categories, using the same subject and
	 * home section filters as the list. It applies no date filter, so the spinner offers
	 * categories from every tab.
	 */
	public void fillCategoryDDL() {
		try {
			Y_SystemInfo.v_arr_DistinctCategory.clear();
			Y_SystemInfo.v_arr_TempArray.clear();
			String selectquery = "";
			selectquery = "Select distinct category from enotelist where exid!='0' ";
			if (Y_SystemInfo.v_SelSubENoteID != null && !Y_SystemInfo.v_SelSubENoteID.isEmpty()){ selectquery = "Select distinct category from enotelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubENoteID + ") ";}
			if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")){
				if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {	selectquery += ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? ("and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ") : ""); }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {selectquery += "and substr(pgtype,1,4) in('LVID','RVID') "; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) { selectquery += "and substr(pgtype,1,4) in('ENOT') "; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {selectquery += "and substr(pgtype,1,4) in('EDOC') "; }
				else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {selectquery += "and substr(pgtype,1,4) in('LINK') "; }
			}
			selectquery += "order by category";
			@SuppressLint("Recycle")
			Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(selectquery, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					int SUPidx = cursor.getColumnIndex("category");
					// continue in a do-while jumps to the moveToNext condition, so a NULL category
					// is skipped without ending the loop.
					if (cursor.getString(SUPidx) == null) continue;
					// A value ending in '#' gives an empty name and, like a NULL value, is skipped.
					if(cursor.getString(SUPidx).contains("#")){
						// Only the text after the first '#' is kept: "Chapter 1#Limits" gives
						// "Limits", and "A#B#C" gives "B". A limit of -1 keeps a trailing empty
						// piece, so index 1 exists even when nothing follows the '#'.
						String v_cat = cursor.getString(SUPidx).split("#", -1)[1].trim();
						if (!v_cat.isEmpty()) Y_SystemInfo.v_arr_TempArray.add(v_cat);
					}else {
						// A value without '#' is used whole after trimming. Two stored values that
						// trim to the same text are merged by the set below.
						Y_SystemInfo.v_arr_TempArray.add(cursor.getString(SUPidx).trim());
					}
				}
				while (cursor.moveToNext());
				cursor.close();
			} else {cursor.close();}

			// Both branches add the same placeholder, so the spinner always has an entry at
			// position 0, even when there are no categories.
			if (!Y_SystemInfo.v_arr_TempArray.isEmpty()) {
				Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
			} else {		//added for blank display
				Y_SystemInfo.v_arr_TempArray.add(0,"-Chapter /Category-");
			}
			// LinkedHashSet drops duplicates, such as two chapters both named "Limits", and keeps
			// first-seen order until the sort.
			LinkedHashSet hs = new LinkedHashSet(Y_SystemInfo.v_arr_TempArray);
			Y_SystemInfo.v_arr_DistinctCategory.addAll(hs);

			if (!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()) {
				// The sort includes the placeholder, which stays at position 0 only while every
				// category sorts after "-", as names starting with a digit or letter do. String
				// order is case-sensitive, so "algebra" comes after "Zoology".
				Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);
			}

			// The adapter is backed by v_arr_DistinctCategory itself, which the selection listener
			// indexes by position.
			ArrayAdapter aa = new ArrayAdapter<>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
			Y_SystemInfo.ddlMonth.setAdapter(aa);
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Builds the title and exid lists the adapter shows, adds the ad banners, and sets a new
	 * CustomAdapter. When v_arr_AllEXNM is empty, a single placeholder row with id "0" is used, so
	 * the adapter is never empty and always replaces the previous one.
	 */
	void populate_listview() {
		try {

			ArrayList<String> LG1_Array_group = new ArrayList<>();
			ArrayList<String> LG2_Array_sdt1 = new ArrayList<>();
			LG1_Array_group.clear();
			LG2_Array_sdt1.clear();

			if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
				LG1_Array_group.add("No Items to show in this List!");
				LG2_Array_sdt1.add("0");
			}

			// Titles and ids are paired by index from the parallel lists, so those lists must be
			// the same length.
			for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
				LG1_Array_group.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
				LG2_Array_sdt1.add(Y_SystemInfo.v_arr_AllEXID.get(i));
			}
			try{
				// Runs when either banner string is non-empty. && binds tighter than ||, so each
				// side is its own null-and-empty check.
				if(Y_SystemInfo.v_HEADER_ADS_BASE64 !=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty() || Y_SystemInfo.v_FOOTER_ADS_BASE64 !=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
					byte[] decodedBytes,decodedfBytes;
					LayoutInflater inflaterH = LayoutInflater.from(this);
					LayoutInflater inflaterF = LayoutInflater.from(this);
					View header = inflaterH.inflate(R.layout.lib_headerimg, null, false);
					View footer = inflaterF.inflate(R.layout.lib_footerimg, null, false);
					ImageButton adsHeaderImg=header.findViewById(R.id.adsHeaderImg);
					ImageButton adsFooterImg=footer.findViewById(R.id.adsFooterImg);

					// Both images start hidden and only a banner with data is shown; with a
					// footer-only ad, the header image stays empty and gone.
					adsHeaderImg.setVisibility(View.GONE);
					adsFooterImg.setVisibility(View.GONE);
					if(Y_SystemInfo.v_HEADER_ADS_BASE64 !=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
						// Flag 0 is Base64.DEFAULT. If the bytes do not decode to an image,
						// decodeByteArray returns null and the button shows nothing.
						decodedBytes= Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64,0);
						Bitmap decodedImg=BitmapFactory.decodeByteArray(decodedBytes,0,decodedBytes.length);
						adsHeaderImg.setImageBitmap(decodedImg);
						adsHeaderImg.setVisibility(View.VISIBLE);
					}
					if(Y_SystemInfo.v_FOOTER_ADS_BASE64 !=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
						decodedfBytes= Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64,0);
						Bitmap decodedImgf=BitmapFactory.decodeByteArray(decodedfBytes,0,decodedfBytes.length);
						adsFooterImg.setImageBitmap(decodedImgf);
						adsFooterImg.setVisibility(View.VISIBLE);
					}
					header.setClickable(true);
					footer.setClickable(true);
					// Only the first call attaches a header and footer, added as not selectable.
					// Later calls find one already attached; the remove call is then given the
					// newly inflated view rather than the attached one, so the attached banner
					// stays.
					if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0) {Y_SystemInfo.lstView.addHeaderView(header, null, false);}
					else { Y_SystemInfo.lstView.removeHeaderView(header);}
					if (Y_SystemInfo.lstView.getFooterViewsCount() == 0){ Y_SystemInfo.lstView.addFooterView(footer, null, false);}
					else { Y_SystemInfo.lstView.removeFooterView(footer);}   }
			}catch (Exception e) {
				Log.e("An error occurred:", e.toString());
			}
			if (!LG1_Array_group.isEmpty()) {
				BaseAdapter LG1 = new CustomAdapter(LG1_Array_group, LG2_Array_sdt1);
				Y_SystemInfo.lstView.setAdapter(LG1);
			}
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Draws one row per title. Each row finds its type, status, dates and category by looking up
	 * its exid in v_arr_AllEXID and using that index in the other v_arr_All* lists, so those lists
	 * must still match what populate_listview was given. With duplicate exids, indexOf finds the
	 * first one, so every duplicate row shows the first row's details.
	 */
	public class CustomAdapter extends BaseAdapter {
		/**
		 * result holds the titles and exID the matching exids, index for index.
		 */
		ArrayList<String> result;	ArrayList<String> exID;
		private final LayoutInflater inflater;

		public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> prgEXstartdate1) {
			super();
			result = prgmNameList;
			exID = prgEXstartdate1;
			inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Closes whichever dialog call_api, call_SwipeApi or CheckServerCourse last stored,
			// once the list is drawn; if there is none, the error is only logged.
			try {
				Y_SystemInfo.progressDialog.dismiss();
			} catch (Exception e) {
				Log.e("An error occurred:", e.toString());
			}
		}

		@Override
		public int getCount() {
			return result.size();
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public boolean isEnabled(int position) {
			// Every row reports disabled, so the ListView's own item selection never fires; taps
			// are handled by the click listener set on each row view.
			return false;
		}

		/**
		 * A new row is inflated on every call and convertView is never reused.
		 */
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			@SuppressLint("ViewHolder") View rowView=null;
			rowView = inflater.inflate(R.layout.g1_row_enote, null);
			try {
				holder.lgndLeft = rowView.findViewById(R.id.lgndLeft);
				int SYS_TXTWHITE = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
				holder.lgndLeft.setTextColor(SYS_TXTWHITE);
				holder.ttlDate = rowView.findViewById(R.id.ttlDate);
				holder.title = rowView.findViewById(R.id.title);
				holder.Category = rowView.findViewById(R.id.Category);
				holder.AttDate = rowView.findViewById(R.id.attDate);
				holder.lgndRight = rowView.findViewById(R.id.lgndRight);
				holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
				holder.txtNoDataMsg.setVisibility(View.GONE);

				// With no data, the only row is the placeholder: it shows the no-data message and
				// every other field is hidden.
				if (Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
					holder.txtNoDataMsg.setVisibility(View.VISIBLE);
					holder.lgndLeft.setVisibility(View.GONE);
					holder.ttlDate.setVisibility(View.GONE);
					holder.title.setVisibility(View.GONE);
					holder.Category.setVisibility(View.GONE);
					holder.AttDate.setVisibility(View.GONE);
					holder.lgndRight.setVisibility(View.GONE);
				} else {

					holder.lgndLeft.setVisibility(View.VISIBLE);
					holder.ttlDate.setVisibility(View.VISIBLE);
					holder.title.setVisibility(View.VISIBLE);
					holder.Category.setVisibility(View.VISIBLE);
					holder.lgndRight.setVisibility(View.VISIBLE);

					String prgEXName = result.get(position);
					String prgEXstartdate = exID.get(position);

					// Only the text before the first ':' is shown, so "Unit 3: Vectors" becomes
					// "Unit 3".
					String[] split = prgEXName.split(":");
					holder.title.setText(split[0]);

					// The switch compares the whole pgtype, not the first four characters the
					// queries use. Any other non-empty value, such as TEST, gets the test color;
					// an empty pgtype keeps the layout's color.
					if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("")) {
						switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).toUpperCase()) {
							case "LVID":
								int LF_CONTENT_LIVE = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_LIVE);
								break;
							case "RVID":
								int LF_CONTENT_RECORD = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_RECORD);
								break;
							case "ENOT":
								int LF_CONTENT_NOTES = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_NOTES);
								break;
							case "EDOC":
								int LF_CONTENT_DOC = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_DOC);
								break;
							case "LINK":
								int LF_CONTENT_LINK = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_LINK);
								break;
							case "INTR":
								int LF_CONTENT_INTERACTIVE = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_INTERACTIVE);
								break;
							case "MDOC":
								int LF_CONTENT_MDOC = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
								holder.lgndLeft.setBackgroundColor(LF_CONTENT_MDOC);
								break;
							default:

								int LF_TEST_CBT = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
								holder.lgndLeft.setBackgroundColor(LF_TEST_CBT);
								break;
						}
					}

					// Status colors the right legend; an unlisted or empty status keeps the
					// layout's default color.
					if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("")) {
						switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).toUpperCase()) {
							case "COMING":
								int RF_CONTENT_COMING = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_COMING);
								break;
							case "OPENED":
								int RF_CONTENT_OPEN = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_OPEN);
								break;
							case "PASSED":
								int RF_CONTENT_PASSED = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_PASSED);
								break;
							case "PENDING":
								int RF_CONTENT_PENDING = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_PENDING);
								break;
							case "ABSENT":
								int RF_CONTENT_MISS = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_MISS);
								break;
							case "INVALID":
								int RF_CONTENT_INVALID = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
								holder.lgndRight.setBackgroundColor(RF_CONTENT_INVALID);
								break;
						}
					}
					String EXSTDT_FORMATED="",EXENDT_FORMATED="";
					Y_SystemInfo info=new Y_SystemInfo();
					// Both dates are formatted first, but the formatted text is shown only when
					// both raw dates are non-empty.
					EXSTDT_FORMATED=info.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)));
					EXENDT_FORMATED=info.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)));
					if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("")) {
						// '#' in a category is shown as '-', so "Chapter 1#Limits" reads "Chapter
						// 1-Limits".
						holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).replace("#","-"));
					}
					if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("")) {
						holder.ttlDate.setText(EXSTDT_FORMATED + "   |   " + EXENDT_FORMATED); }
					String PGTYPE= Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate));
					// Known codes become labels; other types, such as MDOC or INTR, are shown as
					// stored.
					switch (PGTYPE.toUpperCase()) {
						case "LVID": PGTYPE = "Live"; break;
						case "RVID": PGTYPE = "Video";	break;
						case "ENOT": PGTYPE = "Notes"; break;
						case "TEST": PGTYPE = "Test";	break;
						case "EDOC": PGTYPE = "Docs"; break;
						case "LINK": PGTYPE = "Links"; break;
					}
					holder.lgndLeft.setText(PGTYPE);
					int H5_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
					holder.AttDate.setTextColor(H5_COLOR);
					// AttDate keeps its layout visibility unless the item is ENOT with a stored
					// sdt. In that case it reads "Read on" followed by the formatted sdt.
					if(!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)) !=null){
						String EXSDT_FORMATED="";
						EXSDT_FORMATED=new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)));
						if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(prgEXstartdate)).equalsIgnoreCase("ENOT")){holder.AttDate.setVisibility(View.VISIBLE); holder.AttDate.setText("Read on " + EXSDT_FORMATED );}
					}
				}
				try {
					// Rows on the NEXT tab get no click listener, so future items cannot be
					// opened, and neither can the placeholder row.
					if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
						if (!Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
							// The row's view id is set to its position, so the listener can get
							// its exid back from exID.
							rowView.setId(position);
							rowView.setOnClickListener(v -> {
								int i = v.getId();
								String tmpID = exID.get(i);

								// The id and type are recorded in v_selContentID and v_selTyp
								// first. Only ENOT items go on to CheckServerCourse; other types
								// show the invalid-content toast.
								if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(tmpID)).equalsIgnoreCase("")) {
									Y_SystemInfo.v_selContentID=tmpID;
									Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(tmpID));
									if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT")){CheckServerCourse();}
									else{Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();}

								}

							});
						}
					}
				} catch (Exception e) {
					Log.e("An error occurred:", e.toString());
				}
			} catch (Exception e) {
				Log.e("An error occurred:", e.toString());
			}
			return rowView;
		}
		public class Holder {
			TextView lgndLeft, ttlDate, title, Category, AttDate, lgndRight, txtNoDataMsg;
		}
	}

	/**
	 * Opens the header ad's URL in Y_WebView, recording ENOT as the return section and this
	 * context as the return page. Nothing happens when no URL is set.
	 */
	public void HeaderClick(View view) {
		try{
			if(Y_SystemInfo.v_HEADER_ADS_URL !=null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
				Y_SystemInfo.v_landHome="ENOT"; Y_SystemInfo.returnPageContext = Y_SystemInfo.context; Y_SystemInfo.WebViewUrl_address= Y_SystemInfo.v_HEADER_ADS_URL;
				Y_SystemInfo.WebViewSub="Ads: Notes";
				startActivity( new Intent(Y_SystemInfo.context, Y_WebView.class));	}	}
		catch (Exception ex){	Log.e("An error occurred:", ex.toString());	}

	}
	/**
	 * Works like HeaderClick, using the footer ad's URL.
	 */
	public void FooterClick(View view) {
		try{
			if(Y_SystemInfo.v_FOOTER_ADS_URL !=null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
				Y_SystemInfo.v_landHome="ENOT"; Y_SystemInfo.returnPageContext = Y_SystemInfo.context; Y_SystemInfo.WebViewUrl_address= Y_SystemInfo.v_FOOTER_ADS_URL;
				Y_SystemInfo.WebViewSub="Ads: Notes";
				startActivity( new Intent(Y_SystemInfo.context, Y_WebView.class));	}   }
		catch (Exception ex){	Log.e("An error occurred:", ex.toString());	}
	}

	/**
	 * Asks the server for the current state of the tapped item, whose id is in v_selContentID.
	 * Y_SystemInfo.context is set back to this activity first, because other screens share it.
	 * Offline, only the refresh spinner is stopped and no_fresh_toast is called.
	 */
	public void CheckServerCourse() {
		try {
			if (!(Y_SystemInfo.context instanceof G1_ENote)) Y_SystemInfo.context = G1_ENote.this;
			if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
				Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
				Y_SystemInfo.progressDialog.setMessage("Please wait…");
				// Unlike call_api, this dialog is shown. It is closed when populate_listview next
				// creates a CustomAdapter.
				Y_SystemInfo.progressDialog.show();
				new Async_CheckServerContent();
			} else {
				Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
				Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
			}
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Handles v_responseValidContent for the tapped item. It resets the shared fields, copies the
	 * response into them, saves them to the item's row and reloads the lists. The content opens
	 * only when StatusAction accepts its status.
	 */
	public void ServerContentRecieved() {
		try {
			Y_SystemInfo.v_getEXNO = "";
			Y_SystemInfo.v_getEXNM = "";
			Y_SystemInfo.v_getEXSTDT = "";
			Y_SystemInfo.v_getEXENDT = "";
			Y_SystemInfo.v_getCATEGORY = "";
			Y_SystemInfo.v_getSECTION="";
			Y_SystemInfo.v_getSECTIONID="";
			Y_SystemInfo.v_getPGTYPE = "";
			Y_SystemInfo.v_getSDT = "";
			Y_SystemInfo.v_getEDT = "";
			Y_SystemInfo.v_getQTIME = "";
			Y_SystemInfo.v_getEDETAILS = "";
			Y_SystemInfo.v_getURL = "";
			Y_SystemInfo.v_getQCNT = "";
			Y_SystemInfo.v_getSERVERDATE = "";
			Y_SystemInfo.v_getFLNM = "";
			Y_SystemInfo.v_getSTS = "";
			Y_SystemInfo.v_getMAXSUPID = 0;
			Y_SystemInfo.v_getMAXIDM = 0;
			Y_SystemInfo.v_getMAXIDA = 0;

			JSONObject jsonObject_1 = new JSONObject(Y_SystemInfo.v_responseValidContent);
			JSONArray jsonArray = jsonObject_1.getJSONArray("CheckServerAllocatedContent20719");
			JSONObject jsnObj = jsonArray.getJSONObject(0);
			String v_MSG = jsnObj.getString("MSG");
			if (v_MSG.equalsIgnoreCase("true")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					Y_SystemInfo.v_getEXNM = jsonObject.getString("EXNM");
					Y_SystemInfo.v_getEXSTDT = jsonObject.getString("EXSTDT");
					Y_SystemInfo.v_getEXENDT = jsonObject.getString("EXENDT");
					Y_SystemInfo.v_getCATEGORY = jsonObject.getString("CATEGORY");
					Y_SystemInfo.v_getSECTION = jsonObject.getString("SECTIONS");
					Y_SystemInfo.v_getSECTIONID = jsonObject.getString("SECTIONID");
					Y_SystemInfo.v_getPGTYPE = jsonObject.getString("PGTYPE");
					Y_SystemInfo.v_getSDT = jsonObject.getString("SDT");
					Y_SystemInfo.v_getEDT = jsonObject.getString("EDT");
					Y_SystemInfo.v_getQTIME = jsonObject.getString("QTIME");
					Y_SystemInfo.v_getEDETAILS = jsonObject.getString("EDETAILS");
					Y_SystemInfo.v_getURL = jsonObject.getString("URL");
					Y_SystemInfo.v_getQCNT = jsonObject.getString("QCNT");
					Y_SystemInfo.v_getSERVERDATE = jsonObject.getString("GETSERVERDATE");
					Y_SystemInfo.v_getFLNM = jsonObject.getString("FLNM");
					Y_SystemInfo.G_CAT = jsonObject.getString("CATEGORY");
					// G_VID takes the tapped id, not a field from the response.
					Y_SystemInfo.G_VID =Y_SystemInfo.v_selContentID;
					Y_SystemInfo.G_VNAME = jsonObject.getString("EXNM");
					Y_SystemInfo.G_VDESCR = jsonObject.getString("DESCR");
					Y_SystemInfo.G_VKEY = jsonObject.getString("URL");
					// G_STS is "1" only for live items (LVID) and "0" for all others; the text
					// status goes into G_STSTXT from STSTXT.
					if(jsonObject.getString("PGTYPE").equalsIgnoreCase("LVID")) {
						Y_SystemInfo.G_STS =  "1";
					} else Y_SystemInfo.G_STS = "0";
					Y_SystemInfo.G_VSDT = jsonObject.getString("EXSTDT");
					Y_SystemInfo.G_STSTXT = jsonObject.getString("STSTXT");
					Y_SystemInfo.G_VDOCHATSET = jsonObject.getString("CHATSETTING");
					Y_SystemInfo.G_VDOPLAYERSET = jsonObject.getString("PLAYERSETTING");
					Y_SystemInfo.G_PLAYERURL = jsonObject.getString("PLAYERURL");
					if(jsonObject.has("MAXSUPID")){Y_SystemInfo.v_getMAXSUPID =  Integer.parseInt(jsonObject.getString("MAXSUPID"));  }
					if(jsonObject.has("MAXIDM")){Y_SystemInfo.v_getMAXIDM =  Integer.parseInt(jsonObject.getString("MAXIDM"));}
					if(jsonObject.has("MAXIDA")){ Y_SystemInfo.v_getMAXIDA =  Integer.parseInt(jsonObject.getString("MAXIDA"));}
				}

				// The row keyed by the tapped id gets the last element's values; the response's
				// own EXID is never read.
				UpdateLocalData(Y_SystemInfo.v_selContentID);
				// Refreshing the lists lets the row's new status show when populate_listview runs.
				RefillLocalVariables();
				if(StatusAction()) {
					// EDOC opens a downloaded file or starts its download. ENOT and LINK open the
					// URL in Y_WebView, with the item name as subtitle and this screen as the
					// return page.
					if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
						OpenLocalFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);
					} else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")) {
						Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_getURL;
						Y_SystemInfo.WebViewSub = Y_SystemInfo.v_getEXNM;
						Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
						Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
					}
					// The list is redrawn only on the accepted path; when StatusAction refuses, it
					// only invalidates the current views.
					populate_listview();
				}
			} else {
				Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Passes test details to S2_TestInstr through shared preferences rather than intent extras. It
	 * reads v_getEXNM, v_getQCNT, v_getDUR, v_getEXNO and v_getPGTYPE, which must already hold the
	 * chosen item's values.
	 */
	public void OpenSelectedTest(String v_entityid) {
		try {
			SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();

			editor.putString("test_name", Y_SystemInfo.v_getEXNM);
			editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
			editor.putString("test_duration", Y_SystemInfo.v_getDUR);
			editor.putString("test_id", v_entityid);

			//@Additional Test Variables
			editor.putString("TestID", v_entityid);
			editor.putString("TestNo", Y_SystemInfo.v_getEXNO);

			Intent intent = new Intent(Y_SystemInfo.context, S2_TestInstr.class);
			// The APP OMR check must come first, because that text also contains APP, which the
			// next branch matches; "APP OMR" therefore gives omr_open. A pgtype matching neither
			// branch leaves any earlier test_type in preferences unchanged.
			if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR"))
			{
				editor.putString("test_type", "omr_open");
			}

			else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP")  ||  Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
				editor.putString("test_type",  "image_open");
				Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID; Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
			}

			// commit writes synchronously, so the values are stored before the next screen starts
			// and reads them.
			editor.commit();

			Y_SystemInfo.context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Returns true only for PENDING or OPENED, compared ignoring case, so "Opened" passes. COMING,
	 * ABSENT and PASSED each show their own message. Any other value, or a null G_STSTXT that
	 * makes the comparison throw, keeps the default invalid-content message. Every refusal shows a
	 * toast, redraws the visible rows and returns false.
	 */
	public boolean StatusAction() {
		boolean status = true; String message = "Invalid Content. Swipe to Refresh.";
		try{
			if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {message = "Upcoming Content";}
			else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {message = "You Missed this Content";}
			else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED")) {message = "Viewing Time Over";}
			else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {message = "";}	}
		catch (Exception e){ Log.e("An error occurred:", e.toString());}

		if(!message.equalsIgnoreCase("")) {
			Toast.makeText(Y_SystemInfo.context, message, Toast.LENGTH_LONG).show();
			Y_SystemInfo.lstView.invalidateViews(); status = false;
		}
		return status;
	}

	/**
	 * Queues a download of downloadurl into the appNM/Downloads folder on external storage, saved
	 * under filename, with a notification while running and when done. The system DownloadManager
	 * does the work, so the file exists only later; OpenLocalFile opens it on a later tap.
	 */
	void DownloadFile(String filename, String downloadurl) {

		try {
			if (Y_SystemInfo.StoragePerm) {
				Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();

				DownloadManager downloadmanager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(downloadurl);
				DownloadManager.Request request = new DownloadManager.Request(uri);

				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

				// mkdir creates one level only, so the app folder is made before its Downloads
				// subfolder; the results are only logged.
				File direct = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
				if (!direct.exists()) {Log.d("mkdir", String.valueOf(direct.mkdir()));
				}

				File direct_1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
				if (!direct_1.exists()) {Log.d("mkdir", String.valueOf(direct_1.mkdir()));
				}

				// This is the same appNM-based path that OpenLocalFile checks before opening the
				// file.
				request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")  + "/Downloads", filename);
				request.setTitle(filename);
				request.setDescription(filename);
				downloadmanager.enqueue(request);
				Y_SystemInfo.lstView.invalidateViews();

			} else {Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Opens the named file from the app's Downloads folder in a viewer app, or downloads it when
	 * the folder or the file is missing.
	 */
	public void OpenLocalFile(String p_flname, String p_flurl) {
		try {
			if (Y_SystemInfo.StoragePerm) {
				File direct = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
				if (!direct.exists()) {
					DownloadFile(p_flname, p_flurl);
				} else {

					File direct_1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", p_flname);
					if (!direct_1.exists()) {
						DownloadFile(p_flname, p_flurl);
					} else {
						File file = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", p_flname);
						MimeTypeMap myMime = MimeTypeMap.getSingleton();
						// The extension is taken without its dot, for example "notes.pdf" gives
						// "pdf". A name with no '.' is used whole as the extension.
						final String fileExtension = p_flname.substring(p_flname.lastIndexOf(".") + 1);
						String mimeType = myMime.getMimeTypeFromExtension(fileExtension);
						if (mimeType == null) {
							if (fileExtension.equalsIgnoreCase("pdf")) {
								mimeType = "application/pdf";
							} else {
								mimeType = "*/*";
							}
						}
						Intent newIntent = new Intent(Intent.ACTION_VIEW);
						// FLAG_ACTIVITY_NEW_TASK allows the start from Y_SystemInfo.context even
						// when that context is not an activity.
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The authority, the package name plus ".provider", must match the
						// FileProvider declared in the manifest, and the folder must be one that
						// provider shares. Otherwise getUriForFile throws and the error is only
						// logged.
						Uri apkURI = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", file);
						newIntent.setDataAndType(apkURI, mimeType);
						// The grant lets the viewer read the content URI without storage
						// permission of its own.
						newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						Y_SystemInfo.lstView.invalidateViews();
						Y_SystemInfo.context.startActivity(newIntent);
					}
				}
			} else {Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("An error occurred:", e.toString());
		}
	}

	/**
	 * Back goes to X_Home for the demo user, after calling getCount for v_HOMESECTION, and to
	 * G0_SubjectENote for everyone else; finish() then removes this screen from the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent;
		if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
			Y_Constant_Data_File constant_data_file= new Y_Constant_Data_File();	constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);intent = new Intent(Y_SystemInfo.context, X_Home.class);		}
		else {
			intent = new Intent(Y_SystemInfo.context, G0_SubjectENote.class);
		}
		Y_SystemInfo.context.startActivity(intent); finish(); return;
	}

}
