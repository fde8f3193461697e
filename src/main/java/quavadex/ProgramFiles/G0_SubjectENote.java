/*
 * Shows the list of subjects for notes and opens the notes of the subject the user taps. The data
 * is one JSON response cached in the local SQLite table subjectenote, or a refresh started by
 * constructing Async_SubjectENote when the network is available. All state is shared through
 * static fields of Y_SystemInfo: the context, database, list view, progress dialog, parallel
 * subject ID and name lists, and the selected subject. The data path is onCreate, then show_data
 * or call_api, then display_data, which fills the lists, then populate_listview, which builds a
 * CustomAdapter. A row tap saves the chosen ID and name to preferences and switches to G1_ENote.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectENote;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class G0_SubjectENote extends AppCompatActivity 
{
    TextView txtSubNM;
    /**
     * Time of the last accepted row click in milliseconds; every row checks and updates it, so it
     * throttles clicks across the whole list.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", "")); 
        setContentView(R.layout.g0_layout_subjectenote);
        Y_SystemInfo.context=G0_SubjectENote.this;
        Y_SystemInfo.v_ActiveENoteBtn=null;
	    Y_SystemInfo.actionBar = getSupportActionBar();

	    String v_ActionBastTitle;
	    // The title word depends on the installed package: that one package shows "Letters &
	    // Drafts", any other shows "Notes".
	    if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.kesharresidents")){
			v_ActionBastTitle = "Letters & Drafts";
		}else{
			v_ActionBastTitle = "Notes";
		}

        // The course name is appended unless it is the literal text "null", giving for example
        // "Notes: Class 5".
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
        {
            Y_SystemInfo.constant_data_file.set_ActionBar(v_ActionBastTitle+": "+Y_SystemInfo.v_SCOURSENM, "");
        }else{
			  Y_SystemInfo.constant_data_file.set_ActionBar(v_ActionBastTitle, "");
		}
		
		Y_SystemInfo.G0SubjectENoteLstView = findViewById(R.id.G0SubjectENoteListView);
		Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
	    txtSubNM = findViewById(R.id.txtSubNM);
	    Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
	    // Three text columns are created, but show_data reads only response_data.
	    Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectenote(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
		Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
		Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
		// A swipe-down gesture goes through the same refresh path as entering from a notes
		// section.
		Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api); 

		new Y_SystemInfo().FillAdsData("Notes");

        // Entering from section ENOT, EDOC or LINK (any case) refreshes from the network. A null
        // or other section shows the cached response without a network call.
        if(Y_SystemInfo.v_HOMESECTION != null)
        {
            if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")
                 || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
            {
                call_api();
            }else
            {
                show_data();
            }
        }else
        {
            show_data();
        }
	  
	    TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
	    new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // The up button updates the count for the current home section. The help handler below
	    // still receives every item id, including home.
	    if(item.getItemId() == android.R.id.home)
        {
            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        }	  

        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"ENoteSubject");
	    return super.onOptionsItemSelected(item);
	} 
    
    void call_api()
	{
	    try
		{	  
          // When offline, the cached data is shown instead. The swipe spinner is stopped here
          // because no refresh will finish it.
          if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
          {
		    // The dialog is created and given a message here. It is dismissed in the CustomAdapter
		    // constructor, when the list is rebuilt.
		    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait…");
            Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";
			new Async_SubjectENote();
		  }else
          {
              show_data();
              Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
              Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
          }
		}catch(Exception e){Log.e("An error occurred:", e.toString());}
	}
	void show_data()
    {
        try
        {
            // Rows are read in subnm order and each one overwrites v_responseSubjectENote, so only
            // the last row's response is used. For rows "A" and "B", B's response_data is the one
            // parsed.
            Cursor my_sql_cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectenote order by subnm", null);

				if( my_sql_cursor.getCount() > 0 ) 
				{
					while (my_sql_cursor.moveToNext()) 
					{
						Y_SystemInfo.v_responseSubjectENote = my_sql_cursor.getString(my_sql_cursor.getColumnIndex("response_data"));
					}
					display_data();
					my_sql_cursor.close();
		  }
		  else
		  {
            my_sql_cursor.close();
            // With an empty table, any old adapter is removed so stale subjects are not left on
            // screen.
            Y_SystemInfo.G0SubjectENoteLstView.setAdapter(null);
            Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
		  }  
		}catch(Exception e){Log.e("An error occurred:", e.toString());}
	}
	public void display_data()
	{
		try 
		{
            // Both lists are cleared together so they stay parallel: index i in each refers to the
            // same subject.
            Y_SystemInfo.v_arr_SUBENOTEID.clear();
            Y_SystemInfo.v_arr_SUBENOTENM.clear(); 

            // A cached empty string is treated the same as having no rows.
            if(Y_SystemInfo.v_responseSubjectENote.equalsIgnoreCase(""))
            {
                Y_SystemInfo.G0SubjectENoteLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }

			JSONObject jsonRootObject = new JSONObject(Y_SystemInfo.v_responseSubjectENote);
			// The response must hold an array under this key. Its first element's MSG decides
			// success. On "true", every element, the first included, adds its SUBID and SUBNM.
			JSONArray jsonArray = jsonRootObject.getJSONArray("GETSUBJECTS_20719");
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			if(jsonObject.getString("MSG").equalsIgnoreCase("true"))
			{
			  for(int i = 0; i < jsonArray.length(); i++)
			  {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                Y_SystemInfo.v_arr_SUBENOTEID.add(jsonObject2.getString("SUBID"));
                Y_SystemInfo.v_arr_SUBENOTENM.add(jsonObject2.getString("SUBNM"));
			  }
			    populate_listview();
			}else
			{
			  // On failure, the MSG text itself is shown to the user. LOGERR is stored in
			  // v_log_err unless it is "true".
			  Toast.makeText(Y_SystemInfo.context, jsonObject.getString("MSG"), Toast.LENGTH_LONG).show();
			  if(!jsonObject.getString("LOGERR").equalsIgnoreCase("true"))
				  Y_SystemInfo.v_log_err = jsonObject.getString("LOGERR");
			}
		}catch(Exception e)
		{
		    // Bad JSON, a missing key or an empty array all land here: the spinner stops and a
		    // no-record toast is shown.
		    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
		    Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
			Log.e("An error occurred:", e.toString());
		}
	}
	
	void populate_listview()
	{ 
       try 
       {
		  ArrayList<String> lst = new ArrayList<String>();
		  ArrayList<String> exID = new ArrayList<String>();
		  // With no subjects, one placeholder row with ID "0" is added so the adapter has a count
		  // of 1. getView then shows the no-data message for it.
		  if(Y_SystemInfo.v_arr_SUBENOTEID.isEmpty())
		  {
			lst.add("No Items to show in this List!");
			exID.add("0");
		  }
		  
		for(int i = 0; i < Y_SystemInfo.v_arr_SUBENOTEID.size(); i++)
		{
		       lst.add(Y_SystemInfo.v_arr_SUBENOTENM.get(i));
		       exID.add(Y_SystemInfo.v_arr_SUBENOTEID.get(i));
		}  
		
			try
			{
			  // The ad views are built only if at least one banner string is present. Each image
			  // is then made visible only when its own string is present.
			  if(
			   (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
			|| (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())
			  )
			{
				LayoutInflater layoutInflater = LayoutInflater.from(Y_SystemInfo.context);
				View Head = layoutInflater.inflate(R.layout.lib_headerimg, null, false);
			    View Foot = layoutInflater.inflate(R.layout.lib_footerimg, null, false);

				ImageButton HeaderImage = Head.findViewById(R.id.adsHeaderImg);
				ImageButton FooterImage = Foot.findViewById(R.id.adsFooterImg);

	        	HeaderImage.setVisibility(View.GONE);
	        	FooterImage.setVisibility(View.GONE);

				  if(Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
				  {
						// The base64 text is decoded to bytes and then to a bitmap for the image
						// button.
						byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
						HeaderImage.setImageBitmap(decodedByte);
					    HeaderImage.setVisibility(View.VISIBLE);
				   }	
				   
				  if(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())
				  {
						byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
						FooterImage.setImageBitmap(decodedByte);
				        FooterImage.setVisibility(View.VISIBLE);
				   }
					
					  
					Head.setClickable(true);
				    Foot.setClickable(true);
					
					// A header is added only when the list has none, so repeated refreshes do not
					// stack extra ad headers. The footer check below works the same way.
					if(Y_SystemInfo.G0SubjectENoteLstView.getHeaderViewsCount() == 0){
						Y_SystemInfo.G0SubjectENoteLstView.addHeaderView(Head, null, false);
					}else{
						Y_SystemInfo.G0SubjectENoteLstView.removeHeaderView(Head); 
					}
					
					if(Y_SystemInfo.G0SubjectENoteLstView.getFooterViewsCount() == 0){
						Y_SystemInfo.G0SubjectENoteLstView.addFooterView(Foot, null, false);
					}else{
						Y_SystemInfo.G0SubjectENoteLstView.removeFooterView(Foot); 
					}   
			   }
			}catch(Exception e){Log.e("An error occurred:", e.toString());}    

		   // lst always has at least one entry here, the placeholder or the real subjects, so an
		   // adapter is always set.
		   if(!lst.isEmpty())
		   {
                Y_SystemInfo.G0SubjectENoteLstView.setAdapter(new CustomAdapter(lst,exID));
		   }
		}catch(Exception e){Log.e("An error occurred:", e.toString());}
    }
	
	/**
	 * Does nothing without a header URL. Otherwise it fills the shared WebView fields (URL,
	 * subtitle, landing marker "SUBJECTENOT", return context) before starting Y_WebView.
	 */
	public void HeaderClick(View v)
	{  
		try{	
			 if(Y_SystemInfo.v_HEADER_ADS_URL == null || Y_SystemInfo.v_HEADER_ADS_URL.isEmpty())
				return;	
			 
             Y_SystemInfo.v_landHome = "SUBJECTENOT";
			 Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
             Y_SystemInfo.WebViewUrl_address =Y_SystemInfo.v_HEADER_ADS_URL;
             Y_SystemInfo.WebViewSub = "Ads: Notes";
			 startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class)); 
		}catch(Exception e){Log.e("An error occurred:", e.toString());} 
	}
	
    /**
     * Same as HeaderClick but uses the footer URL.
     */
    public void FooterClick(View v)
	{
		try{	
			 if(Y_SystemInfo.v_FOOTER_ADS_URL == null || Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty())
				return;
			
             Y_SystemInfo.v_landHome = "SUBJECTENOT";
			 Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
             Y_SystemInfo.WebViewUrl_address =Y_SystemInfo.v_FOOTER_ADS_URL;
             Y_SystemInfo.WebViewSub = "Ads: Notes";
			 startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
			 
		}catch(Exception e){Log.e("An error occurred:", e.toString());}

	}
	/**
	 * Adapter over the display names in result, with exID holding the matching IDs. getItem and
	 * getItemId both return the position itself.
	 */
	public class CustomAdapter extends BaseAdapter 
	{
		ArrayList<String> result;
		ArrayList<String> exID;
		private final LayoutInflater inflater;

		public CustomAdapter(
			ArrayList<String> lst, 
			ArrayList<String> id
			)
		{
			this.result = lst; 
			this.exID = id;
			this.inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The try lets a dialog that was never created, when only cached data was shown, just
			// log an error.
			try{Y_SystemInfo.progressDialog.dismiss();}catch(Exception e){Log.e("An error occurred:", e.toString());}	
		}
		@Override
		public int getCount() 
		{
		return result.size();
		}

		@Override
		public Object getItem(int position) 
		{
		return position;
		}

		@Override
		public long getItemId(int position) 
		{
		return position;
		}

		public class Holder 
		{
			TextView title;
            TextView txtNoDataMsg;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup current_row_btnAttendnace) 
		{
			// A new row is inflated on every call and convertView is ignored, so each Holder lives
			// only for this call.
			Holder holder = new Holder();
			View rowView;

			rowView = inflater.inflate(R.layout.g0_row_subjectenote, null);
			try
			{
				holder.title = (TextView) rowView.findViewById(R.id.title);
				holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
				holder.txtNoDataMsg.setVisibility(View.GONE);
				// Placeholder mode is detected from the shared ID list being empty, not from the
				// contents of result.
				if(Y_SystemInfo.v_arr_SUBENOTEID.isEmpty())
				{
					holder.txtNoDataMsg.setVisibility(View.VISIBLE); 
					holder.title.setVisibility(View.GONE);
				}
				else
				{
					holder.title.setVisibility(View.VISIBLE);
					// Only the text before the first colon is shown. "Physics:Term 1" displays as
					// "Physics".
					String[] split_str = result.get(position).split(":");
					holder.title.setText(split_str[0]);
				}
				
				try
				{	
				  if(!Y_SystemInfo.v_arr_SUBENOTEID.isEmpty())
				  {  
		   
				   // The row's view id is set to its position so the click handler can recover the
				   // index. The third row gets id 2 and reads result.get(2) and
				   // v_arr_SUBENOTEID.get(2).
				   rowView.setId(position);
				   rowView.setOnClickListener(new View.OnClickListener() 
				   { 		  
					public void onClick(View view) 
					{
					    int id = view.getId(); 
                        String itemname = result.get(id);
					    // ignore repeated clicks arriving within the double-tap timeout
					    long currentTimeMillis = System.currentTimeMillis();
					    if (currentTimeMillis - mLastClickTime < ViewConfiguration.getDoubleTapTimeout())
						  {
					      	return;   
					      } 
					    // The time is recorded only for accepted clicks. A quick tap on a
					    // different row within the timeout is also dropped.
					    mLastClickTime = currentTimeMillis;
						
					    if(Y_SystemInfo.v_arr_SUBENOTEID.isEmpty())
						{						    
                            Y_SystemInfo.v_SelSubENoteID="";
					        Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
				            return;	
						}

                        // The ID at the clicked position is stored, so rows that share a name
                        // each keep their own ID.
                        Y_SystemInfo.v_SelSubENoteID = (!Y_SystemInfo.v_arr_SUBENOTEID.get(id).equalsIgnoreCase(""))?Y_SystemInfo.v_arr_SUBENOTEID.get(id):"";

                        // The saved name is the full display string, including any text after a
                        // colon that the row itself hides.
                        Y_SystemInfo.v_SelSubENoteNM = itemname;

					    SharedPreferences.Editor editor_siteSetting = Y_SystemInfo.sharedPreferences.edit();
                        editor_siteSetting.putString("selsubenoteid", Y_SystemInfo.v_SelSubENoteID);
                        editor_siteSetting.putString("selsubenotenm", Y_SystemInfo.v_SelSubENoteNM);
                        // commit writes the selection synchronously, before the activity switch
                        // below.
                        editor_siteSetting.commit();

 					    // logic to prevent touch only blank space
                        if(!Y_SystemInfo.v_SelSubENoteID.equalsIgnoreCase(""))
					    {
							Intent intent_main_screen = new Intent(Y_SystemInfo.context, G1_ENote.class);
							Y_SystemInfo.context.startActivity(intent_main_screen);  
							// This screen is finished after starting the notes screen, so it is
							// not left on the back stack.
							G0_SubjectENote.this.finish();   
					    }

					}
				   });
				  }
				}catch(Exception e) {Log.e("An error occurred:", e.toString());}
			}catch(Exception e){Log.e("An error occurred:", e.toString());}		
			return rowView;
		}		
	}	

 	@Override
    public void onBackPressed() 
	{
        // Back press updates the section count, runs the default back handling, then calls
        // go_back.
        new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
		super.onBackPressed();
	    Y_SystemInfo.constant_data_file.go_back();
		  
    }
}
