/*
 * Drives a quiz list in which each row is a question shown under a sticky group header, and
 * collects the user's answers for upload. The constructor seeds `map` and `mapQTime` with an empty
 * entry per question id from `Y_SystemInfo.v_arr_2` and publishes them on `Y_SystemInfo`. It also
 * records a start time, wires the submit button and builds the section index. `getView` draws
 * either radio options or a free-text field per row, and writes the user's choice or text into
 * `map` through `radio_click` and the shared `watcher`. The submit handler copies `map` into the
 * `Y_SystemInfo` answer lists and, after confirmation, calls the upload and reads its JSON reply.
 * Rows are looked up by the same position across the parallel lists `v_arr_1`, `v_arr_2`,
 * `v_arr_3`, `v_arr_4`, `option_id_list` and `option_name_list`.
 */
package quavadex.listViewAdapter;

import quavadex.ProgramFiles.C2_WebYoutubePlayVideoChat;
import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_Save_OLT_OMR_FDBK;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class Quiz_StickyListView extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    protected LayoutInflater inflater;

    /**
     * Header text mapped to the first row position that carries it; filled once by `initIndexer`
     * and used as the header id and the section start.
     */
    private HashMap<String, Integer> indexer;
    /**
     * Distinct header texts in first-seen order; the index in this list is the section number used
     * by the `SectionIndexer` methods.
     */
    ArrayList<String> arr_grpheader_array;

    /**
     * Answer per question id: the chosen option tag for choice questions or the typed text for
     * free-text ones, with "" meaning unanswered. The same object is assigned to
     * `Y_SystemInfo.mapQuiz`, so writes here are visible through it.
     */
    HashMap<Integer, String> map = new HashMap<Integer, String>();
    /**
     * Seeded with "" for every question id and published as `Y_SystemInfo.mapQTimeQuiz`;
     * per-question times at submit go into `arr_saved_qtime` instead.
     */
    HashMap<Integer, String> mapQTime = new HashMap<Integer, String>();

    /**
     * Each free-text `EditText` built by `getView` is appended here.
     */
    List<EditText> allEds = new ArrayList<EditText>();
    /**
     * Set by a free-text field's focus listener and read by `watcher`; while false, text changes
     * are not written to `map`.
     */
    boolean is_editable = false;
    /**
     * Question id of the free-text field that last gained focus, since each such field's id is its
     * question id; `watcher` writes under this key.
     */
    int editingPosition = 0;

    /**
     * Start is taken when the adapter is built and end when the submit button is clicked; their
     * difference drives the per-question time.
     */
    Date StartDateTime, EndDateTime;
    String format_EndDateTime = "";

    /**
     * One watcher instance is shared by every free-text field, so it cannot tell fields apart and
     * relies on `editingPosition` to choose the key.
     */
    private TextWatcher watcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Without this guard, programmatic `setText` calls while rows are drawn would be
            // stored under whatever key was last focused.
            if (is_editable) {
                map.put(editingPosition, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };



    /**
     * Must be constructed after `Y_SystemInfo.context`, `btn_1` and the question lists are filled.
     * Each `v_arr_2` entry is parsed as an int, so a non-numeric id throws here, and duplicate ids
     * collapse into one key.
     */
    public Quiz_StickyListView() {
        inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(int i=0; i< Y_SystemInfo.v_arr_2.size(); i++){
            map.put(Integer.parseInt(Y_SystemInfo.v_arr_2.get(i)), "");
        }
        for(int i=0; i< Y_SystemInfo.v_arr_2.size(); i++){
            mapQTime.put(Integer.parseInt(Y_SystemInfo.v_arr_2.get(i)), "");
        }
        Y_SystemInfo.mapQuiz = map;
        Y_SystemInfo.mapQTimeQuiz = mapQTime;
        // Elapsed time is measured from adapter creation, not from the first answer.
        StartDateTime = Calendar.getInstance().getTime();

        // Clicking submit snapshots answers and timing first, then asks for confirmation, so
        // cancelling leaves the answer lists already refilled.
        Y_SystemInfo.btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                format_EndDateTime = sdf.format(cal.getTime());

                EndDateTime = cal.getTime();


                // Example: 300 s elapsed over 4 questions gives 75 s each, while 2 s over 4 gives
                // 0, which is raised to 1. With a single question the whole difference is used
                // unchanged, and that can be 0.
                long diffInMillisec = EndDateTime.getTime() - StartDateTime.getTime();
                long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMillisec);
                // average seconds per question, at least one
                long qTime_sec = diffInSec;
                if (Y_SystemInfo.v_arr_2.size() > 1){
                    qTime_sec = diffInSec / Y_SystemInfo.v_arr_2.size();
                    if(qTime_sec <= 0){
                        qTime_sec = 1;
                    }
                }


                // The lists are cleared so that repeated submit clicks do not append a second copy
                // of the answers.
                Y_SystemInfo.arr_saved_qid.clear();
                Y_SystemInfo.arr_saved_ans.clear();
                Y_SystemInfo.arr_test_id.clear();
                Y_SystemInfo.ans_txt.clear();
                Y_SystemInfo.arr_saved_qtime.clear();

                // `HashMap` key order is unspecified, so question ids may not follow list order.
                // The qid, answer and time lists stay aligned index by index because all three are
                // appended in the same pass.
                Iterator iterator = map.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    try{
                        Y_SystemInfo.arr_saved_qid.add(key + "");
                        // Unanswered questions are still sent, with an empty answer string.
                        Y_SystemInfo.arr_saved_ans.add(map.get(Integer.parseInt(key)));
                        Y_SystemInfo.arr_saved_qtime.add(qTime_sec + "");
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }
                }





                final Dialog dialog = new Dialog(Y_SystemInfo.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.c3_layout_quizquestion);

                // Cancel only closes the alert; Confirm checks the network, uploads, and parses
                // the reply.
                AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                builder.setTitle("Quiz").setMessage("Do you want to Submit?")

                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int whichButton) {


                                if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                                    Y_SystemInfo.v_test_type = "QUIZ";
                                    Y_SystemInfo.v_test_id = Y_SystemInfo.v_Quiz_ID;

                                    Y_Save_OLT_OMR_FDBK o_responce_process = new Y_Save_OLT_OMR_FDBK();
                                    // `call_api` runs inside the click handler, and its returned
                                    // string is kept on `Y_SystemInfo` before parsing.
                                    Y_SystemInfo.v_response_str = o_responce_process.call_api();

                                    try {
                                        // Expects {"UploadAns2061":[{"MSG","RESULT","LOGERR"}]}.
                                        // Any missing field or parse failure is logged and shown,
                                        // and the screen stays open.
                                        JSONObject jObj = new JSONObject(Y_SystemInfo.v_response_str);
                                        JSONArray jArr = jObj.getJSONArray("UploadAns2061");
                                        JSONObject jo = jArr.getJSONObject(0);
                                        String success = jo.getString("MSG");
                                        // `MSG` is compared case-insensitively with "true". On
                                        // success the alert is dismissed, `RESULT` is shown, and
                                        // the quiz screen is left via `go_back1`.
                                        if (success.equalsIgnoreCase("true")) {
                                            dialog.dismiss();

                                            String msg = jo.getString("RESULT");
                                            Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
                                            go_back1();
                                        } else {
                                            String msg = jo.getString("RESULT");

                                            Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
                                            // `LOGERR` is stored only when it is not "true"; in
                                            // either case the user stays on the quiz with the
                                            // `RESULT` text shown.
                                            if (!jo.getString("LOGERR").equalsIgnoreCase("true")) {

                                                Y_SystemInfo.v_log_err = jo.getString("LOGERR");
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("An error occurred:", e.toString());
                                        Toast.makeText(Y_SystemInfo.context, "Could not confirm that your answers were saved. Please try again.", Toast.LENGTH_LONG).show();
                                    }

                                }else{
                                    // With no network nothing is uploaded; the answer lists filled
                                    // above remain as they are.
                                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                                }


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert);
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        initIndexer();
    }


    /**
     * Holds the header's `TextView` in the view tag, so recycled header views skip `findViewById`.
     */
    public static class DividerViewHolder {
        TextView groupName;
    }

    /**
     * Maps each distinct v_arr_4 value to its first position, so ["A","A","B"] gives A->0 and
     * B->2. Section order comes from keySet(), which keeps list order.
     */
    private void initIndexer() {
        indexer = new LinkedHashMap<String, Integer>();

        for (int i = 0; i < Y_SystemInfo.v_arr_4.size(); i++) {
            // The null check keeps only the first position of each value, so later rows in the
            // same group do not move the section start.
            if (indexer.get(Y_SystemInfo.v_arr_4.get(i)) == null) {
                indexer.put(Y_SystemInfo.v_arr_4.get(i), i);
            }
        }
        Set<String> sectionLetters = indexer.keySet();
        arr_grpheader_array = new ArrayList<String>(sectionLetters);
    }



    /**
     * The header text is simply the row's `v_arr_4` value; grouping itself comes from
     * `getHeaderId`.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        DividerViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DividerViewHolder();
            convertView = inflater.inflate(R.layout.stickylistview_header, parent, false);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.list_view_header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DividerViewHolder) convertView.getTag();
        }

        CharSequence dividerName = Y_SystemInfo.v_arr_4.get(position);
        viewHolder.groupName.setText(dividerName);

        return convertView;
    }



    /**
     * Rows with equal `v_arr_4` text share one id. For example, with `["A","A","B"]`, rows 0 and 1
     * return 0 and row 2 returns 2, so the library draws one header per run of equal ids.
     */
    @Override
    public long getHeaderId(int position) {
        // below line returns the first position of the divider's group
        return indexer.get(Y_SystemInfo.v_arr_4.get(position));
    }



    /**
     * A section outside `arr_grpheader_array` throws inside the try block; the error is logged and
     * position 0 is returned.
     */
    @Override
    public int getPositionForSection(int section) {
        int position = 0;
        try{
            position = indexer.get(arr_grpheader_array.get(section));
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        return position;
    }



    /**
     * Finds the last section whose start is at or before `position`. With starts A=0, B=2 and C=5,
     * position 3 breaks at i=2 and gives 1, while position 6 never breaks and gives the last
     * section, 2. An empty header list returns -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        int sectionPosition = -1;

        for (int i = 0; i < arr_grpheader_array.size(); i++) {
            if (position < indexer.get(arr_grpheader_array.get(i))) {
                sectionPosition = i - 1;
                break;
            } else {
                sectionPosition = arr_grpheader_array.size() - 1;
            }
        }

        return sectionPosition;
    }



    @Override
    public Object[] getSections() {
        return arr_grpheader_array.toArray();
    }



    /**
     * The row count comes from `v_arr_4`, so every other parallel list read by `getView` must be
     * at least this long.
     */
    @Override
    public int getCount() {
        return Y_SystemInfo.v_arr_4.size();
    }

    @Override
    public Object getItem(int i) {
        return Y_SystemInfo.v_arr_4.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they are not stable when the lists change.
        return i;
    }

    /**
     * Caches the row container and a title view created once per inflated row; the title view is
     * detached and re-added on every bind.
     */
    private class ViewHolder {
        LinearLayout linearLayout;
        TextView titleTextView;
        EditText editTxt;
    }


    /**
     * Rebuilds the row's answer widgets from scratch on every call, so selection and text survive
     * scrolling only through `map`.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.c3_quiz_stickylistview, parent, false);
            holder = new ViewHolder();

            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.Quizfeed_layout);

            holder.editTxt = new EditText(Y_SystemInfo.context);
            int red = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTHINT);
            holder.editTxt.setHintTextColor(red);

            holder.titleTextView = new TextView(Y_SystemInfo.context);
            holder.titleTextView.setTypeface(null, Typeface.BOLD);
            holder.titleTextView.setPadding(10, 10, 5, 15);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        // A recycled row still holds the previous question's title and widgets, so everything is
        // removed before the row is rebuilt.
        holder.linearLayout.removeAllViews();


        String title = "";
        // A title is shown only when `v_arr_3` has text, prefixed with the `v_arr_1` number, e.g.
        // "3. Question text".
        if (Y_SystemInfo.v_arr_3.get(position) != null && !Y_SystemInfo.v_arr_3.get(position).isEmpty() && !Y_SystemInfo.v_arr_3.get(position).equalsIgnoreCase("")) {
            title = Y_SystemInfo.v_arr_1.get(position)+". "+Y_SystemInfo.v_arr_3.get(position);
        }


        if (title.isEmpty()) {

            holder.titleTextView.setVisibility(View.GONE);

        } else {

            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(Y_SystemInfo.v_arr_1.get(position) + ". " + Y_SystemInfo.v_arr_3.get(position));

        }

        holder.linearLayout.addView(holder.titleTextView);

        final RadioGroup rg = new RadioGroup(Y_SystemInfo.context);
        rg.setOrientation(RadioGroup.VERTICAL);
        // The group's tag holds the question id, and every lookup in `map` for this row parses
        // that tag as the key.
        rg.setTag(Y_SystemInfo.v_arr_2.get(position));
        // offset keeps group ids apart from the option button ids
        rg.setId(Integer.parseInt((Y_SystemInfo.v_arr_1.get(position)))+1900);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, -5, 0, 0);

        // An empty option list marks a free-text question; otherwise one radio button is added per
        // option.
        List<String> Option_ID = Y_SystemInfo.option_id_list.get(position);
        List<String> option_name = Y_SystemInfo.option_name_list.get(position);

        if (!Option_ID.isEmpty()) {


            for (int c = 0; c < Option_ID.size(); c++) {

                final RadioButton RB = new RadioButton(Y_SystemInfo.context);
                RB.setText(option_name.get(c));
                RB.setTextColor(Color.parseColor("#000000"));
                // Button ids run from 1 to n within each group.
                RB.setId(Integer.parseInt((c + 1) + ""));
                RB.setTag(Option_ID.get(c));
                RB.setOnClickListener(radio_click(RB, rg));



                // The first button keeps default layout params; later buttons get a -5 top margin
                // to tighten spacing.
                if (c > 0) {
                    RB.setLayoutParams(params);
                }
                // entries are "questionId;optionId" pairs of already given answers
                for (int d = 0; d < Y_SystemInfo.v_arr_AQNO.size(); d++) {
                    // Preselects from `v_arr_AQNO` only while `map` holds no answer for this
                    // question, so an answer from a previously given entry never overrides a fresh
                    // choice. Example: question "12", entry "12;45" and option id "45" check that
                    // button and store its tag under key 12.
                    if ((map.get(Integer.parseInt(Y_SystemInfo.v_arr_2.get(position))) == null || map.get(Integer.parseInt(Y_SystemInfo.v_arr_2.get(position))).isEmpty()) && Y_SystemInfo.v_arr_2.get(position).equalsIgnoreCase(Y_SystemInfo.v_arr_AQNO.get(d).split(";")[0]) && Option_ID.get(c).split(";")[0].equalsIgnoreCase(Y_SystemInfo.v_arr_AQNO.get(d).split(";")[1])) {


                        RB.setChecked(true);
                        map.put(Integer.parseInt(Y_SystemInfo.v_arr_2.get(position)), RB.getTag().toString());
                    }
                }

                try {
                    if (!map.isEmpty()) {


                        // Restores the saved choice by checking the button whose option id equals
                        // the stored tag, ignoring case; any parse failure is logged and the
                        // button is left unchecked.
                        if (map.get(Integer.parseInt(rg.getTag().toString())) != null && !map.get(Integer.parseInt(rg.getTag().toString())).isEmpty()) {

                            if (map.get(Integer.parseInt(rg.getTag().toString())).equalsIgnoreCase(Option_ID.get(c))) {
                                RB.setChecked(true);
                            }
                        }

                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                rg.addView(RB);
            }

        } else {

            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
            parms.setMargins(10, 0, 10, 5);


            // A new field is created per bind, so typed text lives only in `map` between binds.
            final EditText editTxt = new EditText(Y_SystemInfo.context);
            allEds.add(editTxt);
            editTxt.setHint("Please write here...");
            editTxt.setHintTextColor(Color.GRAY);
            // Id and tag are both the question id, which the focus listener copies into
            // `editingPosition`.
            editTxt.setId(Integer.parseInt(rg.getTag().toString()));
            editTxt.setTag(Integer.parseInt(rg.getTag().toString()));
            editTxt.setTextColor(Color.parseColor("#000000"));
            editTxt.setLayoutParams(parms);
            editTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field clears any error marker shown on it.
                    editTxt.setError(null);
                }
            });
            editTxt.getBackground().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);

            // is_editable is cleared before the watcher is attached, so the setText restore below
            // does not write this text under the previously focused key. It is set back afterwards.
            editTxt.removeTextChangedListener(watcher);
            boolean wasEditable = is_editable;
            is_editable = false;

            // Only gaining focus changes state; losing focus leaves `is_editable` true and
            // `editingPosition` on this question until another field is focused.
            editTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus)
                    {
                        is_editable = true;
                        editingPosition = editTxt.getId();
                    }
                }
            });

            editTxt.addTextChangedListener(watcher);



            try {
                if (!map.isEmpty()) {

                    Log.d("aaaa", map.get(Integer.parseInt(rg.getTag().toString())) + "   " + map.get(Integer.parseInt(rg.getTag().toString())));
                    if (Integer.parseInt(rg.getTag().toString()) == Integer.parseInt(Y_SystemInfo.v_arr_2.get(position))) {
                        // Restores the stored text for this question while `is_editable` is false,
                        // so `watcher` ignores the change.
                        editTxt.setText((String) map.get(Integer.parseInt(rg.getTag().toString())));
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // Restores the flag saved before the listener was attached, so a field that was being
            // edited keeps recording after this row is rebuilt.
            is_editable = wasEditable;
            rg.addView(editTxt);
        }


        holder.linearLayout.addView(rg);


        convertView.setTag(holder);

        return convertView;
    }



    /**
     * Builds the click listener for one option; it runs after the click toggles the button and
     * stores the option tag under the group's question id only when the button is checked.
     */
    View.OnClickListener radio_click(final RadioButton rb, final RadioGroup rg) {
        return new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb.isChecked()) {
                    map.put(Integer.parseInt(rg.getTag().toString()), rb.getTag().toString());
                }
            }
        };
    }


    /**
     * As back from the quiz: the chat polling is wanted again and the timer is started before
     * finish(). If the context is not an AppCompatActivity, the cast
     * fails, the failure is logged, and the screen stays open.
     */
    void go_back1() {
        try {
            // Sets this flag on `Y_SystemInfo` and starts the roll-number timer on a new
            // `C2_WebYoutubePlayVideoChat` instance before the cast and `finish()` below.
            Y_SystemInfo.vCallIntervalMethod = "1";
            new C2_WebYoutubePlayVideoChat().startShowRollNumberTimer();
            ((AppCompatActivity) Y_SystemInfo.context).finish();

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

}
