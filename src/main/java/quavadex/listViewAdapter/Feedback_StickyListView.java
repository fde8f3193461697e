/*
 * Renders a feedback form as a list with sticky group headers, and submits the answers. Each row
 * shows a numbered question from the shared Y_SystemInfo lists, followed by radio options or, when
 * the question has no options, a free-text field. Radio click listeners and one shared TextWatcher
 * record answers in map, keyed by the question id taken from v_arr_2. Pressing btn_1 copies map
 * into the saved-answer lists and, once every question has an answer, sends them through
 * Y_Save_OLT_OMR_FDBK. The lists v_arr_1 to v_arr_4, option_id_list and option_name_list are read
 * by row position, so they must all line up.
 */
package quavadex.listViewAdapter;

import quavadex.ProgramFiles.I0_FeedbackList;
import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_Save_OLT_OMR_FDBK;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class Feedback_StickyListView extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer
{

    /**
     * Maps each group name to the first list position where it appears; filled once by
     * initIndexer.
     */
    private HashMap<String, Integer> indexer;
    /**
     * Group names in first-appearance order; a section number is an index into this list.
     */
    ArrayList<String> arr_grpheader_array;
    protected LayoutInflater inflater;
    /**
     * Answers keyed by question id: the full option entry for a radio question, or the typed text
     * for a free-text one.
     */
    Map<Integer, String> map = new HashMap<>();

    /**
     * The free-text fields currently built, at most one per question id; the submit handler checks
     * them for empty input.
     */
    List<EditText> allEds = new ArrayList<EditText>();

    /**
     * Y_SystemInfo.context and btn_1 must be set before construction, and v_arr_4 must be filled,
     * because initIndexer reads it only here.
     */
    public Feedback_StickyListView()
    {
        inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Submit handler. It first syncs every text field into map, so typed text counts even if
        // the watcher missed it.
        Y_SystemInfo.btn_1.setOnClickListener(v -> {

            for (int i = 0; i < allEds.size(); i++)
            {

                // check if the EditText have values
                if (!allEds.get(i).getText().toString().isEmpty())
                {
                    map.put(allEds.get(i).getId(), allEds.get(i).getText().toString());
                }
                else
                {
                    // An empty field removes any earlier answer, so that question no longer counts
                    // toward the total checked below.
                    map.remove(allEds.get(i).getId());
                    allEds.get(i).setError("Field cannot be empty");
                }

            }

            String saved_qid, saved_ans;

            // The saved lists are cleared so each press rebuilds them from map alone; arr_test_id
            // and ans_txt are emptied as well.
            Y_SystemInfo.arr_saved_qid.clear();
            Y_SystemInfo.arr_saved_ans.clear();
            Y_SystemInfo.arr_test_id.clear();
            Y_SystemInfo.ans_txt.clear();

            // Question ids and answers are appended in pairs, so index k of arr_saved_qid matches
            // index k of arr_saved_ans. The order follows HashMap iteration, not list order.
            for (Integer key : map.keySet())
            {

                try
                {
                    saved_qid = key + "";

                    // add to the array-list
                    Y_SystemInfo.arr_saved_qid.add(saved_qid);

                    saved_ans = map.get(key);

                    // add to the array-list
                    Y_SystemInfo.arr_saved_ans.add(saved_ans);
                }
                catch (Exception ex)
                {
                    Log.e("An error occurred:", ex.toString());
                }

            }

            // Submits only when the number of answers equals the number of questions. Example: 5
            // questions with 3 radio answers and 2 text fields, one of them empty, leave 4 entries
            // in map, so the dialog is shown instead.
            if(Y_SystemInfo.v_arr_3.size() == Y_SystemInfo.arr_saved_qid.size())
            {

                if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
                {

                    // These shared fields are set before call_api runs. The raw reply is kept in
                    // v_response_str.
                    Y_SystemInfo.v_test_type = "FEEDBACK";
                    Y_SystemInfo.v_test_id = Y_SystemInfo.v_feedback_id;
                    Y_SystemInfo.v_response_str = new Y_Save_OLT_OMR_FDBK().call_api();

                    try
                    {

                        JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_response_str);
                        // The reply is expected as an object whose "UploadAns2061" array has MSG,
                        // RESULT and LOGERR in its first element. Any missing key throws, and the
                        // user is told the reply could not be read.
                        JSONObject json = jsonObject.getJSONArray("UploadAns2061").getJSONObject(0);

                        // MSG "true" counts as success, compared without regard to case: RESULT is
                        // shown and the feedback list screen is opened.
                        if(json.getString("MSG").equalsIgnoreCase("true"))
                        {
                            Toast.makeText(Y_SystemInfo.context, json.getString("RESULT"), Toast.LENGTH_LONG).show();
                            go_back();
                        }
                        else
                        {
                            Toast.makeText(Y_SystemInfo.context, json.getString("RESULT"), Toast.LENGTH_LONG).show();

                            // Any LOGERR other than "true" is kept in v_log_err.
                            if(!json.getString("LOGERR").equalsIgnoreCase("true"))
                            {
                                Y_SystemInfo.v_log_err = json.getString("LOGERR");
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        Log.e("An error occurred:", ex.toString());
                        Toast.makeText(Y_SystemInfo.context, "Could not read the server response. Please check your feedback list before submitting again.", Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    // With no network, nothing is sent and the shared no_network handler is called
                    // instead.
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }

            }
            else
            {

                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Submit")
                        .setMessage("Feedback cannot be submit. Please select all question before submit feedback.")
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }

        });

        initIndexer();

    }

    /**
     * Example: v_arr_4 = [A, A, B, B, B, C] gives indexer {A:0, B:2, C:5} and sections [A, B, C].
     * Only the first position of each name is kept.
     */
    private void initIndexer()
    {
        indexer = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < Y_SystemInfo.v_arr_4.size(); i++)
        {

            if (indexer.get(Y_SystemInfo.v_arr_4.get(i)) == null)
                indexer.put(Y_SystemInfo.v_arr_4.get(i), i);
        }

        // The section order follows insertion order, which is the order of first positions in the list.
        Set<String> sectionLetters = indexer.keySet();

        // create a list from the set
        arr_grpheader_array = new ArrayList<String>(sectionLetters);
    }

    /**
     * Caches the header's TextView so a recycled header view is not searched again.
     */
    public static class DividerViewHolder
    {
        TextView groupName;

    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent)
    {
        // Recycled header views reuse their holder from the tag; new ones are inflated and tagged
        // once.
        DividerViewHolder holder;
        if (convertView == null)
        {
            holder = new DividerViewHolder();
            convertView = inflater.inflate(R.layout.stickylistview_header, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.list_view_header);

            convertView.setTag(holder);
        }
        else
        {
            holder = (DividerViewHolder) convertView.getTag();
        }

        holder.groupName.setText(Y_SystemInfo.v_arr_4.get(position));

        return convertView;
    }

    @Override
    public long getHeaderId(final int position)
    {
        // The header id is the hash of the group name, so adjacent rows of the same group share
        // one header.
        return (Y_SystemInfo.v_arr_4.get(position).hashCode());
    }

    @Override
    public int getPositionForSection(final int section)
    {
        try
        {
            // A section index outside the list throws; the exception is caught and position 0 is
            // returned.
            return indexer.get(arr_grpheader_array.get(section));
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
            return 0;
        }

    }

    /**
     * Finds the first section that starts after the position and returns the one before it. With
     * starts A:0, B:2, C:5, position 3 returns 1 (B), and position 5 falls through to the last
     * section, 2.
     */
    @Override
    public int getSectionForPosition(final int position)
    {
        for (int i = 0; i < arr_grpheader_array.size(); i++)
        {
            if (position < indexer.get(arr_grpheader_array.get(i)))
            {
                return i - 1;
            }
        }
        return arr_grpheader_array.size() - 1;
    }

    @Override
    public Object[] getSections()
    {
        return arr_grpheader_array.toArray();
    }

    @Override
    public int getCount()
    {
        return Y_SystemInfo.v_arr_4.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return Y_SystemInfo.v_arr_4.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // Every call rebuilds the row's answer widgets. Only the outer layout and the title view
        // are reused from a recycled row.
        ViewHolder holder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.i0_feedback_stickylistview, parent, false);
            holder = new ViewHolder();
            holder.linearLayout = ((LinearLayout) convertView.findViewById(R.id.feed_layout));
            holder.editTxt = new EditText(Y_SystemInfo.context);

            int Hint_Text_Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTHINT);
            holder.editTxt.setHintTextColor(Hint_Text_Color);

            holder.titleTextView = new TextView(Y_SystemInfo.context);
            holder.titleTextView.setTypeface(null, Typeface.BOLD);
            holder.titleTextView.setPadding(10, 10, 5, 15);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clears the previous question's title and answer group from a recycled row before the new
        // ones are added.
        holder.linearLayout.removeAllViews();

        holder.titleTextView.setText(Y_SystemInfo.v_arr_1.get(position) + ". " + Y_SystemInfo.v_arr_3.get(position));
        holder.linearLayout.addView(holder.titleTextView);

        // The RadioGroup's tag holds the question id from v_arr_2; listeners and map lookups read
        // the question id back from this tag.
        RadioGroup ansrdBTn = new RadioGroup(Y_SystemInfo.context);
        ansrdBTn.setOrientation(RadioGroup.VERTICAL);
        ansrdBTn.setTag(Y_SystemInfo.v_arr_2.get(position));
        ansrdBTn.setId(Integer.parseInt(Y_SystemInfo.v_arr_1.get(position)) + 1900);
        int i = 0;

        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative top margin goes on every option after the first, pulling them closer
        // together.
        params_rb.setMargins(0, -5, 0, 0);

        final List<String> answ_ids_ls = Y_SystemInfo.option_id_list.get(position);

        final List<String> answ_name_ls = Y_SystemInfo.option_name_list.get(position);

        // check if option available or not and set edit-text or radio button
        if(!answ_ids_ls.isEmpty())
        {
            for (i = 0; i < answ_ids_ls.size(); i++)
            {
                final RadioButton rb = new RadioButton(Y_SystemInfo.context);
                rb.setText(answ_name_ls.get(i));
                rb.setTextColor(Color.parseColor("#000000"));

                // The view id is the number before the first ';' in the option entry; a
                // non-numeric part throws here, outside any catch.
                rb.setId(Integer.parseInt(answ_ids_ls.get(i).split(";")[0])); //Tag individual radiobutton with corresponding ANSW_ID
                rb.setTag(answ_ids_ls.get(i)); //Tag the full option entry to individual radiobutton
                rb.setOnClickListener(radio_click(rb, ansrdBTn));
                if (i > 0)
                {
                    rb.setLayoutParams(params_rb);
                }

                // restore a previously selected option
                try
                {
                    // A question with no saved answer makes map.get return null; the exception
                    // this causes is caught and logged, and the option is left unchecked.
                    if (map != null && !map.isEmpty() && map.get(Integer.parseInt(ansrdBTn.getTag().toString())).equalsIgnoreCase(answ_ids_ls.get(i)))
                    {
                        rb.setChecked(true);
                    }
                }
                catch (Exception ex)
                {
                    Log.e("An error occurred:", ex.toString());
                }

                ansrdBTn.addView(rb);

            }

        }

        // no options: free-text answer
        else
        {
            LinearLayout.LayoutParams edittxt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            edittxt_params.setMargins(10, 0, 10, 5);

            final EditText edittxt = new EditText(Y_SystemInfo.context);

            // Walks backwards so removals don't shift unvisited indexes, dropping older fields for
            // this question so allEds keeps only the newest.
            for (int k = allEds.size() - 1; k >= 0; k--)
            {
                if (allEds.get(k).getId() == Integer.parseInt(ansrdBTn.getTag().toString()))
                {
                    allEds.remove(k);
                }
            }
            allEds.add(edittxt);

            edittxt.setHint("Please write here...");
            edittxt.setHintTextColor(Color.GRAY);

            //Tag Q_ID edit textbox
            edittxt.setId(Integer.parseInt(ansrdBTn.getTag().toString()));
            edittxt.setTag(Integer.parseInt(ansrdBTn.getTag().toString()));
            edittxt.setTextColor(Color.parseColor("#000000"));
            edittxt.setLayoutParams(edittxt_params);
            edittxt.setOnClickListener(v -> {
                edittxt.setError(null);
            });

            edittxt.getBackground().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
            edittxt.removeTextChangedListener(watcher);

            // This is cleared for the restore below, so that setText is not written into map by
            // the watcher, and set back afterwards.
            boolean was_editable = is_editable;
            is_editable = false;
            // Focusing a field turns on the watcher and points it at this field's question id, so
            // typed text is stored under the right key.
            edittxt.setOnFocusChangeListener((v, hasFocus) -> {

                if(hasFocus)
                {
                    is_editable = true;
                    editingPosition = edittxt.getId();
                }

            });

             edittxt.addTextChangedListener(watcher);

            // set existing data to edit-text
            try
            {
                if (map != null && !map.isEmpty())
                {
                    Log.d("aaaa",map.get(Integer.parseInt(ansrdBTn.getTag().toString())) + "   " + map.get(Integer.parseInt(ansrdBTn.getTag().toString())));
                    if(Integer.parseInt(ansrdBTn.getTag().toString()) == Integer.parseInt(Y_SystemInfo.v_arr_2.get(position)))
                    {
                        // Restores text saved earlier, for example when a row scrolls back into
                        // view. The watcher is off during this call.
                        edittxt.setText(map.get(Integer.parseInt(ansrdBTn.getTag().toString())));
                    }
                }
            }
            catch (Exception ex)
            {
                Log.e("An error occurred:", ex.toString());
            }

            // Restores the flag as it was before this row was built, so a field being edited
            // elsewhere keeps recording.
            is_editable = was_editable;

            ansrdBTn.addView(edittxt);

        }

        // The group holds either the radio options or the single text field; it is added below the
        // title.
        holder.linearLayout.addView(ansrdBTn);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Gates the shared watcher. It turns on when a text field gains focus; getView only clears it
     * for a moment while restoring text.
     */
    boolean is_editable = false;
    /**
     * Holds a question id, the id of the most recently focused text field, not a list position.
     */
    int editingPosition = 0;

    /**
     * One instance is attached to every free-text field, so it relies on editingPosition to know
     * which question changed.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (is_editable) {
                // Stores the whole current text on every change, replacing any earlier value for
                // that question.
                map.put(editingPosition, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds one listener per option. When its button is checked, the listener stores the option's
     * full entry under the group's question id.
     */
    View.OnClickListener radio_click (final RadioButton rb, final RadioGroup Rgp){
        return new View.OnClickListener()
        {
            @Override

           public void onClick(View v) {
                if (rb.isChecked()) {
                    map.put(Integer.parseInt(Rgp.getTag().toString()), rb.getTag().toString());
                }
            }
        };
    }

    /**
     * Opens the feedback list screen after a successful submit. A failure to start it is logged,
     * not shown to the user.
     */
    void go_back()
    {

        try
        {
            Intent go_back = new Intent(Y_SystemInfo.context, I0_FeedbackList.class);
            Y_SystemInfo.context.startActivity(go_back);
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }

    }

    /**
     * Holds the row layout and a title view that are reused across recycles.
     */
    private class ViewHolder
    {
        LinearLayout linearLayout;
        TextView titleTextView;
        EditText editTxt;

    }
}
