/*
 * Fetches the list of items allocated to the user for the current home section from a SOAP web
 * service, stores the rows in a per-section SQLite table and then refreshes that section's screen.
 * The work starts as soon as the object is constructed. A background task builds the request from
 * static fields of Y_SystemInfo and saves the raw JSON reply back into
 * Y_SystemInfo.v_responseAllData. The UI-thread completion step then checks the reply's error code
 * and server time, writes the rows in one transaction and hands off to the section's screen class.
 * A 20-second watchdog on the constructing thread cancels the task and reports no network if it
 * has not finished by then.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C1_Video;
import quavadex.ProgramFiles.G1_ENote;
import quavadex.ProgramFiles.H1_EDoc;
import quavadex.ProgramFiles.M1_Assignment;
import quavadex.ProgramFiles.N1_Doubt;
import quavadex.ProgramFiles.P1_Package;
import quavadex.ProgramFiles.R1_Link;
import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_GetServerPackage {

	/**
	 * SOAP method name, used three ways: to build the request, to form the SOAP action, and as the
	 * key of the JSON array in the reply, so all three must agree with the service.
	 */
	String API = "GetServerAllocatedCourse_20719";
	
	/**
	 * Constructing the object is what starts the call, so callers only need "new
	 * Async_GetServerPackage()". The no-argument Handler binds to the calling thread's Looper, so
	 * this must run on a thread that has one, normally the main thread.
	 */
	public Async_GetServerPackage() { 
		
		AsyncCallWS task = new AsyncCallWS(); 
		task.execute();

		// 20 seconds
		int milli_sec = 20000;

		// Watchdog: 20000 ms after start it checks the task status. Status becomes FINISHED only
		// after onPostExecute (or cancellation) has run, so a task still in RUNNING at 20 s is
		// treated as a network failure.
		new Handler().postDelayed(
			    () -> {
						// Give up if the call has not finished in time
						if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) { 
							// Undo the UI set up by onPreExecute and any pull-to-refresh, because
							// onPostExecute will not run for a task cancelled before it finishes.
							Y_SystemInfo.progressDialog.dismiss();
							Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
							task.cancel(true);
					    	Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);  
						} 
					},  
 
					// Put the time you want to delay. 
					milli_sec);    
		
	}
	 
	/**
	 * Three-phase call: onPreExecute shows the shared progress dialog, doInBackground does the
	 * SOAP round trip off the UI thread, and onPostExecute parses and stores the result on the UI
	 * thread.
	 */
	private class AsyncCallWS extends AsyncTask<String, Void, String> {
	   
        @Override 
        protected void onPreExecute() { 
        	Y_SystemInfo.progressDialog.show();
        }  
 
        /**
         * Returns the reply text, or the marker string "false" on any exception; onPostExecute
         * tests for that marker. A service reply whose text is literally "false" is therefore
         * handled the same as a failure.
         */
        @Override
        protected String doInBackground(String... params) {   

			try {
           		
 
					// Every property below is read from shared static state in Y_SystemInfo at the
					// moment the background thread runs, so those fields must be set before the
					// constructor is called.
					SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API); 
					
					PropertyInfo CIDParam = new PropertyInfo();
					CIDParam.setName("CID");
					CIDParam.setValue(Y_SystemInfo.v_cid); 
					CIDParam.setType(double.class); 
					request.addProperty(CIDParam);  	
					
					PropertyInfo MIDParam = new PropertyInfo();
					MIDParam.setName("MID");
					MIDParam.setValue(Y_SystemInfo.v_mid); 
					MIDParam.setType(double.class); 
					request.addProperty(MIDParam); 
					
					PropertyInfo PINParam = new PropertyInfo();
					PINParam.setName("PIN");
					PINParam.setValue(Y_SystemInfo.v_pin); 
					PINParam.setType(double.class); 
					request.addProperty(PINParam); 
					
					PropertyInfo PSWParam = new PropertyInfo();
					PSWParam.setName("PSW");
					PSWParam.setValue(Y_SystemInfo.v_pass);
					PSWParam.setType(double.class); 
					request.addProperty(PSWParam); 
					
					PropertyInfo DEVIDParam = new PropertyInfo();
					DEVIDParam.setName("DEVID");
					DEVIDParam.setValue(Y_SystemInfo.v_devID); 
					DEVIDParam.setType(double.class); 
					request.addProperty(DEVIDParam); 
					
					PropertyInfo VERSIONParam = new PropertyInfo();
					VERSIONParam.setName("VERSION");
					VERSIONParam.setValue(Y_SystemInfo.v_appVersion); 
					VERSIONParam.setType(double.class); 
					request.addProperty(VERSIONParam);
						
					// Select Date
					PropertyInfo DTMODEParam = new PropertyInfo();
					DTMODEParam.setName("DTMODE");
					DTMODEParam.setValue(Y_SystemInfo.v_selDate); 
					DTMODEParam.setType(double.class); 
					request.addProperty(DTMODEParam); 

					// MAXEXID
					PropertyInfo MAXEXIDParam = new PropertyInfo();
					MAXEXIDParam.setName("MAXEXID");
					MAXEXIDParam.setValue(Y_SystemInfo.v_MAXEXID);
					MAXEXIDParam.setType(double.class);
					request.addProperty(MAXEXIDParam);

					PropertyInfo HOMESECTIONParam = new PropertyInfo();
					HOMESECTIONParam.setName("HOMESECTION");
					HOMESECTIONParam.setValue(Y_SystemInfo.v_HOMESECTION); 
					HOMESECTIONParam.setType(double.class); 
					request.addProperty(HOMESECTIONParam); 

					// Only one SECTION property is sent, taken from the selected sub-ID of the
					// current home section; any value not matched below falls to the package ID.
					// An empty selection sends no SECTION at all.
					if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")){

						if(!Y_SystemInfo.v_SelSubTestID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubTestID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam); 
						}

					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")){

						if(!Y_SystemInfo.v_SelSubDoubtID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubDoubtID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam);

							// These are cleared before MAXIDM and MAXIDA are added further down,
							// so a DOUBT request with a selected section always sends 0 for both;
							// moving this after those properties would send the old values.
							Y_SystemInfo.v_MAXEXIDM = 0;
							Y_SystemInfo.v_MAXEXIDA = 0;
						}

					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")){

						if(!Y_SystemInfo.v_SelSubVideoID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubVideoID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam); 
						}

					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")){

						if(!Y_SystemInfo.v_SelSubENoteID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubENoteID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam); 
						}

					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")){

						if(!Y_SystemInfo.v_SelSubEDocID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubEDocID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam); 
						}

					}else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {

						if(!Y_SystemInfo.v_SelSubLinkID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubLinkID);
							SECTIONParam.setType(double.class);
							request.addProperty(SECTIONParam);
						}

					}else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {

							if(!Y_SystemInfo.v_SelSubAssignmentID.isEmpty()){
								PropertyInfo SECTIONParam = new PropertyInfo();
								SECTIONParam.setName("SECTION");
								SECTIONParam.setValue(Y_SystemInfo.v_SelSubAssignmentID);
								SECTIONParam.setType(double.class);
								request.addProperty(SECTIONParam);
							}

					}else{

						if(!Y_SystemInfo.v_SelSubPackageID.isEmpty()){
							PropertyInfo SECTIONParam = new PropertyInfo();
							SECTIONParam.setName("SECTION");
							SECTIONParam.setValue(Y_SystemInfo.v_SelSubPackageID); 
							SECTIONParam.setType(double.class); 
							request.addProperty(SECTIONParam); 
						}

					}

					// MAXIDM and MAXIDA are sent on every request, unlike the G-prefixed
					// properties below.
					PropertyInfo MAXIDMParam = new PropertyInfo();
					MAXIDMParam.setName("MAXIDM");
					MAXIDMParam.setValue(Y_SystemInfo.v_MAXEXIDM);
					MAXIDMParam.setType(double.class);
					request.addProperty(MAXIDMParam);

					PropertyInfo MAXIDAParam = new PropertyInfo();
					MAXIDAParam.setName("MAXIDA");
					MAXIDAParam.setValue(Y_SystemInfo.v_MAXEXIDA);
					MAXIDAParam.setType(double.class);
					request.addProperty(MAXIDAParam);

					// Each optional property from here on is added only when its field is neither
					// null nor empty, so an unset value is omitted rather than sent blank.
					if(Y_SystemInfo.v_SERVERIP!=null){

						if(!Y_SystemInfo.v_SERVERIP.isEmpty()) {

							PropertyInfo SERVERIPParam = new PropertyInfo();
							SERVERIPParam.setName("SERVERIP");
							SERVERIPParam.setValue(Y_SystemInfo.v_SERVERIP);
							SERVERIPParam.setType(double.class);
							request.addProperty(SERVERIPParam);
						}
					}

					if(Y_SystemInfo.v_FLD!=null){

						if(!Y_SystemInfo.v_FLD.isEmpty()) {

							PropertyInfo GFLD = new PropertyInfo();
							GFLD.setName("GFLD");
							GFLD.setValue(Y_SystemInfo.v_FLD);
							GFLD.setType(double.class); 
							request.addProperty(GFLD);
						}
					}

					if(Y_SystemInfo.v_BRID!=null){

						if(!Y_SystemInfo.v_BRID.isEmpty()) {

							PropertyInfo GBRID = new PropertyInfo();
							GBRID.setName("GBRID");
							GBRID.setValue(Y_SystemInfo.v_BRID);
							GBRID.setType(double.class); 
							request.addProperty(GBRID);
						}
					}

					if(Y_SystemInfo.v_mod_id!=null){

						if(!Y_SystemInfo.v_mod_id.isEmpty()) {

							PropertyInfo GMODID = new PropertyInfo();
							GMODID.setName("GMODID");
							GMODID.setValue(Y_SystemInfo.v_mod_id);
							GMODID.setType(double.class); 
							request.addProperty(GMODID);
						}
					}

					if(Y_SystemInfo.v_REFID!=null){

						if(!Y_SystemInfo.v_REFID.isEmpty()) {

							PropertyInfo GREFID = new PropertyInfo();
							GREFID.setName("GREFID");
							GREFID.setValue(Y_SystemInfo.v_REFID);
							GREFID.setType(double.class);
							request.addProperty(GREFID);
						}
					}

					if(Y_SystemInfo.v_C1N!=null){

						if(!Y_SystemInfo.v_C1N.isEmpty()) {

							PropertyInfo GC1N = new PropertyInfo();
							GC1N.setName("GC1N");
							GC1N.setValue(Y_SystemInfo.v_C1N);
							GC1N.setType(double.class);
							request.addProperty(GC1N);
						}
					}

					if(Y_SystemInfo.v_C3N!=null){

						if(!Y_SystemInfo.v_C3N.isEmpty()) {

							PropertyInfo GC3N = new PropertyInfo();
							GC3N.setName("GC3N");
							GC3N.setValue(Y_SystemInfo.v_C3N);
							GC3N.setType(double.class);
							request.addProperty(GC3N);
						}
					}

					// SOAP 1.1 envelope; dotNet = true makes ksoap2 serialize the request in the
					// style .NET web services expect.
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
					envelope.dotNet = true; 
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL()); 
					androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
					// The service returns one primitive value holding JSON text. Any other reply
					// shape makes this cast throw, which lands in the catch block and yields
					// "false".
					SoapPrimitive  response = (SoapPrimitive ) envelope.getResponse();  

					// The reply is kept in shared state because onPostExecute parses this field
					// rather than its parameter, and TEST rows store it whole.
					Y_SystemInfo.v_responseAllData = response.toString();
					Log.d("Result", Y_SystemInfo.v_responseAllData);
					return Y_SystemInfo.v_responseAllData;
				
			}catch (Exception e) {
				// doInBackground runs off the UI thread, so stopping the refresh spinner is posted
				// to the view's thread instead of being called directly.
				Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
				Log.e("An error occurred:", e.toString());  
				return "false";
			}
        	   
        }
        
        /**
         * Runs on the UI thread. One try block wraps everything, so any JSON or database exception
         * ends processing silently with only a log line. In that case the preference flag and the
         * screen refresh at the end are skipped.
         */
        @Override           
        protected void onPostExecute(String result_data) {
        	
        	try{
			Y_SystemInfo.progressDialog.dismiss();

			if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()){
				Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
			}

			// Failure path: the dialog and spinner are already stopped, so only a toast is shown
			// and nothing is parsed or stored.
			if(result_data.equalsIgnoreCase("false")){
				
				Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
				return;
			}

					// An empty reply skips parsing and storage, but still falls through to set the
					// preference flag and refresh the screen.
					if(!Y_SystemInfo.v_responseAllData.equalsIgnoreCase("")) { 

					JSONObject obj = new JSONObject(Y_SystemInfo.v_responseAllData);
					JSONArray dataarray = obj.getJSONArray(API);
							
							// Status fields (ERRNUM, SERVERDATE, MSG) are read only from the first
							// array element. Every element, including this one, is also a data row
							// when MSG is true.
							JSONObject DatajsonResponse = dataarray.getJSONObject(0);

							if(DatajsonResponse.has("ERRNUM")) {

								// An empty ERRNUM leaves the previous v_ERRNUM in place, so the
								// logout check below then runs against whatever value was last
								// stored.
								if(!DatajsonResponse.getString("ERRNUM").equalsIgnoreCase("") && !DatajsonResponse.getString("ERRNUM").isEmpty()) {
									Y_SystemInfo.v_ERRNUM = DatajsonResponse.getString("ERRNUM");
								}

								// Any code other than NOERROR, compared case-insensitively,
								// triggers CallLogOut with that code. Processing still continues
								// afterwards.
								if(!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR")){
									new Y_SystemInfo().CallLogOut(Y_SystemInfo.v_ERRNUM);
								}
							}

						if(DatajsonResponse.has("SERVERDATE")){

							// server date time validate
							Y_SystemInfo.v_ApiSERVERDATE = DatajsonResponse.getString("SERVERDATE");
							// VALIDATETIME's reply is taken as acceptable only when it contains
							// "false"; any other text is shown to the user as the device time.
							String v_responseMsg = new Y_SystemInfo().VALIDATETIME(DatajsonResponse.getString("SERVERDATE"));

							if(!v_responseMsg.contains("false")){

								new P1_Package().ShowInvalidTimeMsg("Device Time is far from Server Time.\nDevice Time "+v_responseMsg+"\nServer Time "+Y_SystemInfo.v_ApiSERVERDATE+".\nCorrect your device time.");
								// Returning here skips table creation, inserts, the preference
								// flag and the screen refresh, so nothing is stored while the
								// device clock is judged wrong.
								return;
							}
						}

						// Creates the section's table if absent. Column counts must match the
						// INSERT placeholders chosen below: testlist 26, doubtlist 22, videolist,
						// enotelist, edoclist and linklist 25, assignmentlist and packagelist 26.
						if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")){

							Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, response_data VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

						}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")){

							Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS doubtlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR);");
						  	// doubtlist is emptied on every successful fetch and refilled from the
						  	// reply. The other tables are not cleared here; their rows go through
						  	// CheckExistingRecord in the loop instead.
						  	Y_SystemInfo.sqLiteDatabase.execSQL("delete from doubtlist");

					  	}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")){

							Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS videolist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

					  	}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")){

						  	Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS enotelist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

					  	}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")){

						  	Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS edoclist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

					  	}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")){

						  	Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS linklist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

					  	}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")){

							Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS assignmentlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, urlassignment VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

					}else{

						Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS packagelist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER, dismodule VARCHAR);");

					}
				
						
				// getString throws if MSG is missing, which aborts everything after this point
				// through the outer catch. Any value other than "true", ignoring case, stores no
				// rows but still reaches the flag and refresh.
				if(DatajsonResponse.getString("MSG").equalsIgnoreCase("true")){

					int EXlen = dataarray.length();

					// The table picked here must match the one created above for the same section,
					// since the statement inserts positional VALUES with no column list.
					String sql = "";
					if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")){
						sql = "INSERT INTO testlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")){
						sql = "INSERT INTO doubtlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")){
						sql = "INSERT INTO videolist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")){
						sql = "INSERT INTO enotelist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")){
						sql = "INSERT INTO edoclist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")){
						sql = "INSERT INTO linklist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")){
						sql = "INSERT INTO assignmentlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}else {
						sql = "INSERT INTO packagelist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					}


					// Compiled once and reused for every row; clearBindings below resets it
					// between rows.
					SQLiteStatement statement = Y_SystemInfo.sqLiteDatabase.compileStatement(sql);

					// All rows go in one transaction. If any row throws, for example a missing
					// JSON key, setTransactionSuccessful is never reached and endTransaction in
					// the finally block rolls back every row of this batch.
					Y_SystemInfo.sqLiteDatabase.beginTransaction(); 
					try {
						for( int ii=0;ii<EXlen;ii++){
		
							JSONObject Responsejson = dataarray.getJSONObject(ii);
	
							String Responsejson_EXID = Responsejson.getString("EXID");

							// DOUBT rows skip the existing-record check because doubtlist was
							// already emptied above. Every other section calls it once per row
							// before inserting.
							if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")){

							}else{
								new Y_SystemInfo().CheckExistingRecord(Y_SystemInfo.v_HOMESECTION,Responsejson_EXID,"");
							}

							// Clearing avoids carrying a value over from the previous row into a
							// position this row does not bind.
							statement.clearBindings();

							if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")){

								// A comma-separated SECTIONID is stored as "0" for tests only; for
								// example "3,7" becomes "0", while "5" is kept as "5".
								String SecId = Responsejson.getString("SECTIONID");
								if(Responsejson.getString("SECTIONID").contains(",")){
									SecId = "0";
								}
								
								statement.bindString(1, Responsejson.getString("EXID")); 
								statement.bindString(2, Responsejson.getString("EXNM")); 
								statement.bindString(3, Responsejson.getString("EXSTDT")); 
								statement.bindString(4, Responsejson.getString("EXENDT")); 
								statement.bindString(5, Responsejson.getString("PGTYPE")); 
								statement.bindString(6, Responsejson.getString("CATEGORY")); 
								statement.bindString(7, Responsejson.getString("SDT")); 
								statement.bindString(8, Responsejson.getString("EDT")); 
								statement.bindString(9, Responsejson.getString("SECTIONS"));
								statement.bindString(10, SecId);
								statement.bindString(11, Responsejson.getString("ORD"));
								statement.bindString(12, Responsejson.getString("QTIME"));
								statement.bindString(13, Responsejson.getString("EDETAILS"));
								statement.bindString(14, Responsejson.getString("URL"));
								statement.bindString(15, Responsejson.getString("QCNT"));
								statement.bindString(16, Responsejson.getString("STS"));
								statement.bindString(17, Responsejson.getString("EXSETTINGS")); 
								statement.bindString(18, Responsejson.getString("FLNM")); 
								statement.bindString(19, Responsejson.getString("SETNO")); 
								statement.bindString(20, Responsejson.getString("FINBEFORETIME")); 
								statement.bindString(21, Responsejson.getString("UPLDBEFORETIME")); 
								statement.bindString(22, Responsejson.getString("EXDUR")); 
								// Every test row stores the complete reply text in response_data,
								// so each row carries the whole batch.
								statement.bindString(23, Y_SystemInfo.v_responseAllData);
								// Missing MAXSUPID, MAXIDM or MAXIDA keys are stored as "0". The
								// same defaulting is repeated for assignments and the shared
								// branch below.
								if(Responsejson.has("MAXSUPID")) {
									statement.bindString(24, Responsejson.getString("MAXSUPID"));
								}else{
									statement.bindString(24, "0");
								}
								if(Responsejson.has("MAXIDM")) {
									statement.bindString(25, Responsejson.getString("MAXIDM"));
								}else{
									statement.bindString(25, "0");
								}
								if(Responsejson.has("MAXIDA")) {
									statement.bindString(26, Responsejson.getString("MAXIDA"));
								}else{
									statement.bindString(26, "0");
								}
								
							}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")){

								statement.bindString(1, Responsejson.getString("EXID"));
								statement.bindString(2, Responsejson.getString("EXNM"));
								statement.bindString(3, Responsejson.getString("EXSTDT"));
								statement.bindString(4, Responsejson.getString("EXENDT"));
								statement.bindString(5, Responsejson.getString("PGTYPE"));
								statement.bindString(6, Responsejson.getString("CATEGORY"));
								statement.bindString(7, Responsejson.getString("SDT"));
								statement.bindString(8, Responsejson.getString("EDT"));
								statement.bindString(9, Responsejson.getString("SECTIONS"));
								statement.bindString(10, Responsejson.getString("SECTIONID"));
								statement.bindString(11, Responsejson.getString("ORD"));
								statement.bindString(12, Responsejson.getString("QTIME"));
								statement.bindString(13, Responsejson.getString("EDETAILS"));
								statement.bindString(14, Responsejson.getString("URL"));
								statement.bindString(15, Responsejson.getString("QCNT"));
								statement.bindString(16, Responsejson.getString("STS"));
								statement.bindString(17, Responsejson.getString("EXSETTINGS"));
								statement.bindString(18, Responsejson.getString("FLNM"));
								statement.bindString(19, Responsejson.getString("SETNO"));
								statement.bindString(20, Responsejson.getString("FINBEFORETIME"));
								statement.bindString(21, Responsejson.getString("UPLDBEFORETIME"));
								statement.bindString(22, Responsejson.getString("EXDUR"));
								// Only assignment rows carry URLASSIGNMENT, in position 23, which
								// pushes the three MAX values to 24 to 26.
								statement.bindString(23, Responsejson.getString("URLASSIGNMENT"));
								if(Responsejson.has("MAXSUPID")) {
									statement.bindString(24, Responsejson.getString("MAXSUPID"));
								}else{
									statement.bindString(24, "0");
								}
								if(Responsejson.has("MAXIDM")) {
									statement.bindString(25, Responsejson.getString("MAXIDM"));
								}else{
									statement.bindString(25, "0");
								}
								if(Responsejson.has("MAXIDA")) {
									statement.bindString(26, Responsejson.getString("MAXIDA"));
								}else{
									statement.bindString(26, "0");
								}

							}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")){


								statement.bindString(1, Responsejson.getString("EXID"));
								statement.bindString(2, Responsejson.getString("EXNM"));
								statement.bindString(3, Responsejson.getString("EXSTDT"));
								statement.bindString(4, Responsejson.getString("EXENDT"));
								statement.bindString(5, Responsejson.getString("PGTYPE"));
								statement.bindString(6, Responsejson.getString("CATEGORY"));
								statement.bindString(7, Responsejson.getString("SDT"));
								statement.bindString(8, Responsejson.getString("EDT"));
								statement.bindString(9, Responsejson.getString("SECTIONS"));
								statement.bindString(10, Responsejson.getString("SECTIONID"));
								statement.bindString(11, Responsejson.getString("ORD"));
								statement.bindString(12, Responsejson.getString("QTIME"));
								statement.bindString(13, Responsejson.getString("EDETAILS"));
								statement.bindString(14, Responsejson.getString("URL"));
								statement.bindString(15, Responsejson.getString("QCNT"));
								statement.bindString(16, Responsejson.getString("STS"));
								statement.bindString(17, Responsejson.getString("EXSETTINGS"));
								statement.bindString(18, Responsejson.getString("FLNM"));
								statement.bindString(19, Responsejson.getString("SETNO"));
								statement.bindString(20, Responsejson.getString("FINBEFORETIME"));
								statement.bindString(21, Responsejson.getString("UPLDBEFORETIME"));
								statement.bindString(22, Responsejson.getString("EXDUR"));

							}else{

								// Shared by VIDEO, ENOT, EDOC, LINK and the package default.
								// Positions 1 to 25 fit all their tables, and position 26 is bound
								// only for packagelist, the one table in this group with 26
								// columns.
								statement.bindString(1, Responsejson.getString("EXID"));
								statement.bindString(2, Responsejson.getString("EXNM"));
								statement.bindString(3, Responsejson.getString("EXSTDT"));
								statement.bindString(4, Responsejson.getString("EXENDT"));
								statement.bindString(5, Responsejson.getString("PGTYPE"));
								statement.bindString(6, Responsejson.getString("CATEGORY"));
								statement.bindString(7, Responsejson.getString("SDT"));
								statement.bindString(8, Responsejson.getString("EDT"));
								statement.bindString(9, Responsejson.getString("SECTIONS"));
								statement.bindString(10, Responsejson.getString("SECTIONID"));
								statement.bindString(11, Responsejson.getString("ORD"));
								statement.bindString(12, Responsejson.getString("QTIME"));
								statement.bindString(13, Responsejson.getString("EDETAILS"));
								statement.bindString(14, Responsejson.getString("URL"));
								statement.bindString(15, Responsejson.getString("QCNT"));
								statement.bindString(16, Responsejson.getString("STS"));
								statement.bindString(17, Responsejson.getString("EXSETTINGS"));
								statement.bindString(18, Responsejson.getString("FLNM"));
								statement.bindString(19, Responsejson.getString("SETNO"));
								statement.bindString(20, Responsejson.getString("FINBEFORETIME"));
								statement.bindString(21, Responsejson.getString("UPLDBEFORETIME"));
								statement.bindString(22, Responsejson.getString("EXDUR"));
								if(Responsejson.has("MAXSUPID")) {
									statement.bindString(23, Responsejson.getString("MAXSUPID"));
								}else{
									statement.bindString(23, "0");
								}
								if(Responsejson.has("MAXIDM")) {
									statement.bindString(24, Responsejson.getString("MAXIDM"));
								}else{
									statement.bindString(24, "0");
								}
								if(Responsejson.has("MAXIDA")) {
									statement.bindString(25, Responsejson.getString("MAXIDA"));
								}else{
									statement.bindString(25, "0");
								}
								// A missing DISMODULE is stored as "0". Only packagelist has this column.
								if(sql.startsWith("INSERT INTO packagelist")) {
								if(Responsejson.has("DISMODULE")) {
									statement.bindString(26, Responsejson.getString("DISMODULE"));
								}else{
									statement.bindString(26, "0");
								}
								}

							}
							
							// Executes the insert for this row inside the open transaction;
							// nothing is committed until endTransaction after the loop.
							statement.execute(); 
		 
						} 
						
					// Reached only when every row was bound and executed without an exception.
					Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful(); 
					} finally {
					// Always ends the transaction and releases the compiled statement, even when
					// the loop threw. The exception still propagates to the outer catch
					// afterwards.
					Y_SystemInfo.sqLiteDatabase.endTransaction(); 
					statement.close();
					}

				}

					}

					// Written whenever parsing got this far without an exception or an early
					// return, even if no rows were inserted. commit() writes synchronously on the
					// UI thread.
					SharedPreferences.Editor edit = Y_SystemInfo.sharedPreferences.edit();
					edit.putString("callallapi", "1");
					edit.commit();

					// Hands control to the screen class of the current section, passing the button
					// last recorded for it. For most sections the category list is filled first.
					// The default branch again mirrors the package fallback used for the request
					// and the table.
					if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")){
						new S1_Test().BTNCLICK(Y_SystemInfo.v_ActiveTestBtn);
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
						new N1_Doubt().getLocalCourse();
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")){
						C1_Video video = new C1_Video();
						video.fillCategoryDDL();
						video.BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")){
						G1_ENote ENote = new G1_ENote();
						ENote.fillCategoryDDL();
						ENote.BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
						H1_EDoc EDoc = new H1_EDoc();
						EDoc.fillCategoryDDL();
						EDoc.BTNCLICK(Y_SystemInfo.v_ActiveEDocBtn);
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")){
						R1_Link Link = new R1_Link();
						Link.fillCategoryDDL();
						Link.BTNCLICK(Y_SystemInfo.v_ActiveLinkBtn);
					}else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")){
						M1_Assignment Assignment = new M1_Assignment();
						Assignment.fillCategoryDDL();
						Assignment.BTNCLICK(Y_SystemInfo.v_ActiveAssignmentBtn);
					}else{
						P1_Package Package = new P1_Package();
						Package.fillCategoryDDL();
						Package.BTNCLICK(Y_SystemInfo.v_ActivePackageBtn);
					}

        	}catch (Exception e) {
        		// Any exception from parsing, the database or the screen calls ends here with only
        		// a log entry, leaving the dialog and spinner already stopped at the top.
        		Log.e("An error occurred:", e.toString());
        	}
        	
        	
        }         
	} 
	 
}
