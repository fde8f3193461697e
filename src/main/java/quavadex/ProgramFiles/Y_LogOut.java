/*
 * Wipes the local session on logout. When a network is available, it first starts the server-side
 * logout-date update. It then drops every user table in the shared SQLite database, clears the
 * user_data preferences and resets v_text_1 and v_st_name.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_UpdateOutDt;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Y_LogOut {

    public void DeviceReset() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                callUpdateOutDt_api();
            }

            // Lists user tables only; sqlite_sequence is SQLite's internal table and cannot be
            // dropped directly.
            String SQLITE_MASTER = "SELECT name FROM sqlite_master WHERE name NOT IN ('sqlite_master', 'sqlite_sequence') AND type='table'";
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(SQLITE_MASTER, null);

            try {
                List<String> tableNames;
                tableNames = new ArrayList<>();
                // Names are gathered before any DROP so the schema is not changed while the cursor
                // over sqlite_master is still being read.
                while (c.moveToNext()) {
                    tableNames.add(c.getString(0));
                }

                for (String tableName : tableNames) {
                    String dropQuery = "DROP TABLE IF EXISTS '" + tableName + "'";
                    Y_SystemInfo.sqLiteDatabase.execSQL(dropQuery);
                }
            } finally {
                c.close();
            }

            // Reopens the user_data preferences; commit() writes the cleared state synchronously
            // before the method goes on.
            Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferences_editor = Y_SystemInfo.sharedPreferences.edit();
            sharedPreferences_editor.clear();
            sharedPreferences_editor.commit();

            Y_SystemInfo.v_text_1 = "";
            Y_SystemInfo.v_st_name = null;

        } catch (Exception tErr) {
            Log.e("An error occurred:", tErr.toString());
        }
    }

    public void callUpdateOutDt_api() {

        try {
            // Gives the shared progress dialog a fresh instance bound to the current context
            // before Async_UpdateOutDt is constructed; no reference to that object is kept here.
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait...");
            new Async_UpdateOutDt();
        } catch (Exception tErr) {
            Log.e("An error occurred:", tErr.toString());
        }
    }
}
