package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_DoubtChatFatch;
import quavadex.ApiFile.Async_DoubtChatResp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The doubt chat of a content item with the teachers (n2_layout_doubtchat), opened from the doubt
 * list, the players and the web view. It is the video chat on the DOUBT channel: messages go out
 * through Async_DoubtChatResp, and the thread comes from Async_DoubtChatFatch, which keeps the last
 * reply in DoubtChatResponse; display_data reads it back. The screen polls while
 * vCallDoubtIntervalMethod is set, which its callers do before opening it.
 */
public class N2_DoubtChat extends C2_VideoChat {
    {
        layout = R.layout.n2_layout_doubtchat;
        rowLayout = R.layout.n2_row_chat_message;
        photoPreview = R.layout.n2_photo_preview;
        page = null;
        helpPage = "DoubtChat";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPolling();
    }

    @Override
    String subTitle() {
        return Y_SystemInfo.v_getEXNM;
    }

    @Override
    void createTable() {
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS DoubtChatResponse(response_data VARCHAR);");
    }

    @Override
    void fetch() {
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.v_doubtChatFatchCall = "1";
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            new Async_DoubtChatFatch();
        } else {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
        }
    }

    @Override
    boolean polling() {
        return Y_SystemInfo.vCallDoubtIntervalMethod != null && !Y_SystemInfo.vCallDoubtIntervalMethod.isEmpty();
    }

    @Override
    void post(String message, String type) {
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.DoubtChatResp = message;
            Y_SystemInfo.v_DoubtChatRespTyp = type;
            new Async_DoubtChatResp();
            fetch();
        } else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }

    /**
     * Lists the thread of the stored reply, {"GetAllDoubtsChat20719":[{"MSG":"true","FORID":…,
     * "RESPONSE":…,"TYP":…}, …]}, the same rows as the video chat's; a reply with MSG "false"
     * has no messages.
     */
    @Override
    public void display_data() {
        List<String[]> messages = new ArrayList<>();
        try (Cursor result = Y_SystemInfo.sqLiteDatabase.rawQuery("select response_data from DoubtChatResponse", null)) {
            if (result.moveToLast()) {
                JSONArray rows = new JSONObject(result.getString(0)).getJSONArray("GetAllDoubtsChat20719");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (row.optString("MSG").equalsIgnoreCase("true")) {
                        messages.add(new String[]{row.optString("FORID"), row.optString("RESPONSE"), row.optString("TYP")});
                    }
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        Y_SystemInfo.messages_view.setAdapter(new ChatAdapter(rowLayout, messages));
    }

    @Override
    void stopChat() {
        Y_SystemInfo.vCallDoubtIntervalMethod = "";
    }

    @Override
    public void onBackPressed() {
        stopChat();
        super.onBackPressed();
    }
}
