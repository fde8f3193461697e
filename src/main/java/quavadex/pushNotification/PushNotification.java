/*
 * Runs as a started Android service that polls a SOAP endpoint for pop-up notifications, caches
 * them in a local SQLite table and posts a system notification. onStartCommand loads the user's
 * ids from the "user_data" preferences and opens the database. If cached rows exist it only
 * restores the last seen ID; otherwise it fetches at once. It then schedules a repeating poll on
 * pollHandler. Each poll runs MyTask, whose background SOAP call hands the raw JSON to
 * onPostExecute through static fields of Y_SystemInfo; onPostExecute stores new rows, builds the
 * text and count, and calls sendNotification.
 */
package quavadex.pushNotification;

import quavadex.ProgramFiles.A0_Notification;
import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PushNotification extends Service {

    /**
     * Set to this service in onStartCommand.
     */
    Context context;
    /**
     * One handler holds every pending poll runnable, so onDestroy can cancel them all with a
     * single call.
     */
    private final Handler pollHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

    }

    //When Service is destroyed...
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on pollHandler, ending the
        // self-reposting poll chain; without it the runnable would keep firing after the service
        // stops.
        pollHandler.removeCallbacksAndMessages(null);


    }

    //When Service start to execute this method will be call automatically...
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Mode 0 is MODE_PRIVATE. The values go into static Y_SystemInfo fields because MyTask
            // and sendNotification read them from there; a missing "mid" gives "" and a missing
            // "cid" gives 0.
            Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
            Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
            Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
            // The device id is taken through the static Y_SystemInfo.context, not through this
            // service.
            Y_SystemInfo.v_devID = Y_SystemInfo.constant_data_file.get_WIFIMacAddress(Y_SystemInfo.context);

            context = this;

            Y_SystemInfo.sqLiteDatabase = getBaseContext().openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            // The table must exist before the select below and before the inserts in
            // onPostExecute. Each row's responseData holds the whole raw response it came from.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS notification(notid INTEGER,  mid INTEGER, foldt varchar, remark varchar, c1 varchar, c2 varchar, c3 varchar, grpnm varchar, responseData varchar);");
            JSONArray jsonArray;
            // The loop keeps only the responseData of the last row read. With notid sorted
            // ascending, that is the row with the highest notid.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from notification order by notid asc", null);
            // Choosing the branch: with cached rows there is no immediate fetch, only a restore of
            // the last ID. An empty table triggers a fetch now.
            int count = cursor.getCount();
            if (count > 0) {
                while (cursor.moveToNext()) {

                    Y_SystemInfo.v_response_NotifStr = cursor.getString(cursor.getColumnIndex("responseData"));

                }
                cursor.close();
                // getString yields null for a NULL responseData, and parsing is then skipped.
                if(Y_SystemInfo.v_response_NotifStr != null) {
                    JSONObject json_notifyObject = new JSONObject(Y_SystemInfo.v_response_NotifStr);
                    jsonArray = json_notifyObject.getJSONArray("PopUpNotify2061");
                    JSONObject json_subObject;
                    // Element 0 is read because onPostExecute takes element 0's ID as the
                    // announced ID. Restoring it into v_notifyID makes it the notifyID sent by the
                    // next request.
                    json_subObject = jsonArray.getJSONObject(0);

                    Y_SystemInfo.v_notifyID = json_subObject.getString("ID");
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("notifylastid", json_subObject.getString("ID"));
                    editor.commit();
                }
            } else {
                cursor.close();
                // This inner catch lets a failed fetch start still fall through to the polling
                // setup below.
                try {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        MyTask myTask = new MyTask();
                        myTask.execute();
                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        // Polls for new notifications every ten minutes while enabled
        final Handler mHandler = pollHandler;
        // The first run comes 5 seconds after start. Each onStartCommand call posts its own chain
        // on the same handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When this condition fails, the runnable does not repost, and polling stays
                // stopped until the service is started again.
                if (Y_SystemInfo.v_callNotify == 1 && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        MyTask myTask = new MyTask();
                        myTask.execute();
                    }
                    // 10 * 60 * 1000 = 600000 ms between polls.
                    mHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }, 5 * 1000);

        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which is harmless here because it is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is only started.
        return null;
    }

    /**
     * doInBackground runs the network call off the main thread. onPostExecute then runs on the
     * main thread. The result passes through Y_SystemInfo.v_push_noti_str, not through the
     * returned string.
     */
    public class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The same operation name is used for the SOAP action in the call below.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("PopNotify2061");

                // Five parameters are added in order: cid, mid, notifyID, devID and pkgNM.
                // notifyID is the last ID seen, so the server can answer relative to it.
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("cid");
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("mid");
                propertyInfo1.setValue(Y_SystemInfo.v_mid);
                propertyInfo1.setType(double.class);
                request.addProperty(propertyInfo1);

                PropertyInfo propertyInfo2 = new PropertyInfo();
                propertyInfo2.setName("notifyID");
                propertyInfo2.setValue(Y_SystemInfo.v_notifyID);
                propertyInfo2.setType(double.class);
                request.addProperty(propertyInfo2);

                PropertyInfo propertyInfo3 = new PropertyInfo();
                propertyInfo3.setName("devID");
                propertyInfo3.setValue(Y_SystemInfo.v_devID);
                propertyInfo3.setType(double.class);
                request.addProperty(propertyInfo3);

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("pkgNM");
                propertyInfo4.setValue(Y_SystemInfo.v_package_name);
                propertyInfo4.setType(double.class);
                request.addProperty(propertyInfo4);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet = true makes ksoap2 format the envelope the way .NET SOAP services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                httpTransportSE.call(Y_SystemInfo.api_file.getSOAP_ACTION("PopNotify2061"), envelope);

                // The response is taken as a primitive whose text is JSON. A cast or transport
                // failure lands in the catch and returns null, and v_push_noti_str keeps whatever
                // value it had.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_push_noti_str = response.toString();

                Log.d("Result", Y_SystemInfo.v_push_noti_str + " " + request);
                return "";
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // The static response field is checked, not result; sendNotification clears it
                // after posting.
                if (Y_SystemInfo.v_push_noti_str != null) {
                    JSONArray jsonArray;
                    int count;
                    JSONObject json_notifyObject = new JSONObject(Y_SystemInfo.v_push_noti_str);
                    jsonArray = json_notifyObject.getJSONArray("PopUpNotify2061");
                    JSONObject json_subObject;
                    json_subObject = jsonArray.getJSONObject(0);
                    String popMsg = json_subObject.getString("MSG");

                    // Only when the first element's MSG is "true" are the elements looped over and
                    // stored.
                    if (popMsg.equalsIgnoreCase("true")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            json_subObject = jsonArray.getJSONObject(i);
                            // The first element's ID becomes both the ID to announce and the
                            // notifyID for the next request.
                            if (i == 0) {
                                Y_SystemInfo.v_push_id = json_subObject.getString("ID");
                                Y_SystemInfo.v_notifyID = json_subObject.getString("ID");
                            }

                            // The lookup by notid keeps repeated polls from inserting the same
                            // notification twice.
                            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from notification where notid=?", new String[]{json_subObject.getString("ID")});
                            count = cursor.getCount();
                            if (count > 0) {
                                cursor.close();
                            } else {
                                cursor.close();
                                // Every new row carries the full response string in responseData,
                                // which onStartCommand later reads back from the highest notid.
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO notification(notid, mid, foldt, remark, c1, c2, c3, grpnm, responseData) VALUES(?,?,?,?,?,?,?,?,?);", new Object[]{json_subObject.getString("ID"), json_subObject.getString("MID"), json_subObject.getString("FOLDT"), json_subObject.getString("REMARK"), json_subObject.getString("C1"), json_subObject.getString("C2"), json_subObject.getString("C3"), json_subObject.getString("GRPNM"), Y_SystemInfo.v_push_noti_str});
                            }
                        }
                    }

                    // org.json's getString returns the text "null" for a JSON null, so both null
                    // forms are excluded.
                    if (Y_SystemInfo.v_push_id != null && !Y_SystemInfo.v_push_id.equalsIgnoreCase("null")) {
                        // The counter grows only for an ID not yet announced. For example, a
                        // counter of 2 with 3 new elements becomes 5; a counter of 0 becomes 3.
                        if (!Y_SystemInfo.sharedPreferences.getString("notifylastid", "").equalsIgnoreCase(Y_SystemInfo.v_push_id)) {
                            if (Y_SystemInfo.v_arLenCount != 0) {
                                Y_SystemInfo.v_arLenCount += jsonArray.length();
                            } else {
                                Y_SystemInfo.v_arLenCount = jsonArray.length();
                            }
                        }
                    }
                    // Example: a single element with a counter of 5 gives "5 new Notifications.",
                    // while a counter of 1 shows that element's REMARK. Three elements give "3 new
                    // Notifications." whatever the counter.
                    if (jsonArray.length() == 1) {
                        if (Y_SystemInfo.v_arLenCount > 1) {
                            Y_SystemInfo.v_text_2 = Y_SystemInfo.v_arLenCount + " new Notifications.";
                        } else {
                            // With one element, json_subObject is still element 0 here, whether or
                            // not the loop ran.
                            if (json_subObject.getString("REMARK") != null) {
                                Y_SystemInfo.v_text_2 = json_subObject.getString("REMARK");
                            }
                        }
                    } else {
                        Y_SystemInfo.v_text_2 = jsonArray.length() + " new Notifications.";
                    }
                    if (Y_SystemInfo.v_push_id != null && !Y_SystemInfo.v_push_id.equalsIgnoreCase("null")) {
                        sendNotification();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }

    /**
     * v_newNotifyId is the last ID posted in this process. A poll that returns the same first ID
     * therefore posts nothing again.
     */
    private void sendNotification() {
        if (!Y_SystemInfo.v_push_id.equalsIgnoreCase(Y_SystemInfo.v_newNotifyId)) {
            try {
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("notification_call", "0");
                editor.commit();

                Intent intent = new Intent(getBaseContext(), A0_Notification.class);

                PendingIntent pendingIntent;
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
                // FLAG_IMMUTABLE is required when targeting newer Android versions.
                pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Notification notification;
                NotificationManager notificationManager;
                Notification.Builder builder;
                String chanelid = "MyNotifications_" + Y_SystemInfo.v_package_name;

                // Creating a channel whose id already exists does not duplicate it, so calling
                // this on every post is harmless.
                NotificationChannel notificationChannel = new NotificationChannel(chanelid, chanelid, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
                // The content text is v_text_2 rendered as HTML. setNumber passes the accumulated
                // counter as the badge count.
                builder = new Notification.Builder(this, chanelid)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(Y_SystemInfo.sharedPreferences.getString("appNM", ""))
                        .setContentTitle("Notification from " + Y_SystemInfo.sharedPreferences.getString("appNM", ""))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setContentText(Html.fromHtml(Y_SystemInfo.v_text_2))
                        .setNumber(Y_SystemInfo.v_arLenCount);
                notification = builder.build();
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                // The fixed id 999 makes each post replace the previous notification instead of
                // stacking.
                notificationManagerCompat.notify(999, notification);
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            // These steps run even if posting threw. Clearing the response stops a later
            // onPostExecute from reparsing it, and saving notifylastid keeps the same ID from
            // being counted again after a restart.
            Y_SystemInfo.v_push_noti_str = null;
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("notifylastid", Y_SystemInfo.v_push_id);
            editor.commit();

            Y_SystemInfo.v_notifyID = Y_SystemInfo.v_push_id;
            Y_SystemInfo.v_newNotifyId = Y_SystemInfo.v_push_id;
        }
    }

}
