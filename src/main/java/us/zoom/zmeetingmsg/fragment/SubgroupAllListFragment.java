/*
 * Shows a searchable list of chat subgroups and reports the one the user taps back to the hosting
 * activity. Typing is debounced: each text change posts a task that reads the text after the last
 * chip and, if that differs from the pending filter, reschedules one shared filter runnable 300 ms
 * later. On every resume the main session ID is read from the arguments and the list is reloaded
 * with the current filter. Conference status commands arrive through a weakly referencing handler
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.ChipSpan;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.ConfUICommand;
import us.zoom.proguard.KeyboardUtil;
import us.zoom.proguard.LogUtil;
import us.zoom.proguard.SubgroupClickCallback;
import us.zoom.proguard.WeakRefHandler;
import us.zoom.proguard.ZmConfUIHelper;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.SubgroupAllListView;

public class SubgroupAllListFragment extends ZMTipFragment implements
        View.OnClickListener, ZMKeyboardDetector.KeyboardListener, SubgroupClickCallback {

    public static final String ARG_MAIN_SESSIONID = "ARG_MAIN_SESSIONID";

    protected static final String TAG = "SubgroupAllListFragment";
    /**
     * Only status-changed commands are requested at registration, and the same set is passed again
     * when unregistering.
     */
    private static final HashSet<ZmConfUICmdType> mMonitorConfUICmdTypes = new HashSet<>();

    static {
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    protected ZMEditText mEdtSelected;

    protected SubgroupAllListView mListView;

    protected Button mBtnBack;

    /**
     * Handler on the thread that creates the fragment; it carries the posted text tasks, the
     * delayed focus request and the debounced filter.
     */
    protected Handler mHandler = new Handler();

    /**
     * One reused runnable, so removing its callbacks cancels any filter still waiting.
     */
    protected FilterRunnable mRunnableFilter = new FilterRunnable();

    private String mMainSessionId;

    private ConfUiHandler mWeakConfUIExternalHandler;

    /**
     * Holds the latest filter text; run applies whatever text is set when it fires, not the text
     * set when it was posted.
     */
    public class FilterRunnable implements Runnable {

        private String filterText = "";

        public void setFilterText(String text) {
            // Null is stored as the empty string, so the equals comparison in startFilter never
            // sees null.
            filterText = text != null ? text : "";
        }

        @Override
        public void run() {
            if (mListView != null) {
                mListView.applyFilter(filterText);
            }
        }

        public String getFilterText() {
            return filterText;
        }

    }

    /**
     * Holds the fragment weakly, so a pending command cannot keep a destroyed fragment alive.
     * Every callback returns false when the fragment is gone or no longer added.
     */
    private static class ConfUiHandler extends WeakRefHandler<SubgroupAllListFragment> {

        public ConfUiHandler(SubgroupAllListFragment ref) {
            super(ref);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
            LogUtil.debug(TAG, "handleUICommand cmd=%s", cmd.toString());
            if (mRef != null)  {
                SubgroupAllListFragment fragment = mRef.get();
                if(fragment == null || !fragment.isAdded()){
                   return  false;
                }
                ZmConfUICmdType type = cmd.getInfo().getType();
                Object data = cmd.getData();
                // Any other command type or payload is reported as not handled.
                if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusEvent) {
                    return fragment.onConfStatusChanged2((ConfStatusEvent) data);
                }
            }

            return false;
        }

        @Override
        public boolean onUserStatusChanged(int statusCode, int status, long userId, int subStatus) {
            LogUtil.debug(TAG, "onUserStatusChanged");
            if (mRef != null)  {
                SubgroupAllListFragment fragment = mRef.get();
                if(fragment == null || !fragment.isAdded()){
                    return  false;
                }
                return fragment.onUserStatusChanged(statusCode, status, userId, subStatus);
            }

            return false;
        }

        @Override
        public boolean onUsersStatusChanged(int status, boolean remove, int subStatus, List<Long> users) {
            LogUtil.debug(TAG, "onUsersStatusChanged");
            if (mRef != null)  {
                SubgroupAllListFragment fragment = mRef.get();
                if(fragment == null || !fragment.isAdded()){
                    return  false;
                }
                return fragment.onUsersStatusChanged(status, remove, subStatus, users);
            }

            return false;
        }

    }

    /**
     * Null or empty lists are ignored. A change to subgroup chat enablement or permission closes
     * the screen, whichever way it is shown.
     */
    private IZmSubchatUIListener mSubChatGroupUIListener = new SimpleSubChatGroupUIListener() {

        @Override
        public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list) {
            if (list == null || list.getGroupsList().size() == 0) {
                return;
            }
            SubgroupAllListFragment.this.onGroupAdded(list);
        }

        @Override
        public void OnSubChatGroupRemoved(List<String> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            SubgroupAllListFragment.this.onGroupRemoved(list);
        }

        @Override
        public void onSubChatEnableStatusChanged(boolean isPreassign) {
            SubgroupAllListFragment.this.dismiss();
        }

        @Override
        public void onAllowSubChatStatusChanged(boolean isAllow) {
            SubgroupAllListFragment.this.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the root of the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.zm_subgroup_more_list_view, null);

        ZMKeyboardDetector mKeyboardDetector = view.findViewById(R.id.keyboardDetector);
        mKeyboardDetector.setKeyboardListener(this);

        mListView = view.findViewById(R.id.groupsListView);
        if (mListView != null) {
            mListView.setUICallBack(this);
        }

        mEdtSelected = view.findViewById(R.id.edtSelected);
        mBtnBack = view.findViewById(R.id.btnBack);
        mBtnBack.setOnClickListener(this);

        mEdtSelected.setSelected(true);
        mEdtSelected.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Posting defers reading the text until the edit has finished. The isResumed check
            // drops changes made while the fragment is not in the foreground.
            @Override
            public void afterTextChanged(Editable s) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!isResumed()) {
                            return;
                        }
                        
                        String text = getFilter();
                        startFilter(text);
                    }
                });
            }
        });
        
        // Focus and the keyboard are requested 100 ms after the view is built, and this is skipped
        // if the fragment is not resumed by then.
        mHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if (!isResumed()) {
                    return;
                }

                mEdtSelected.requestFocus();
                KeyboardUtil.showKeyboard(getActivity(), mEdtSelected);
            }
        }, 100);
        
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Arguments are read again on each resume, so the list is rebuilt with the current filter
        // every time the fragment returns. Without arguments the list is left as it was.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMainSessionId = bundle.getString(ARG_MAIN_SESSIONID);

            if (mListView != null) {
                mListView.setMainSessionId(mMainSessionId);
                mListView.setFilter(getFilter());
                mListView.reloadAllGroups();
                mListView.refreshView();
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels a filter still waiting out its 300 ms delay, so it does not run after the
        // fragment is destroyed.
        mHandler.removeCallbacks(mRunnableFilter);
        super.onDestroy();
    }

    /**
     * Only the text after the last chip counts as the query. For example, two chips followed by
     * "de" give "de". If the last chip ends at the end of the text the result is empty, and with
     * no chips the whole text is returned.
     */
    private String getFilter() {
        Editable editable = mEdtSelected.getText();
        ChipSpan[] chipSpans = editable.getSpans(0, editable.length(), ChipSpan.class);
        if (chipSpans.length > 0) {
            ChipSpan lastChipSpan = chipSpans[chipSpans.length - 1];
            int end = editable.getSpanEnd(lastChipSpan);
            int length = editable.length();
            if (end < length) {
                CharSequence charSequence = editable.subSequence(end, length);
                return charSequence.toString();
            }
            return "";
        } else {
            return editable.toString();
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onClickBtnBack();

        } else if (id == R.id.edtSelected) {
            onClickEditSelectedView();
        }
    }

    protected void onClickBtnBack() {
        dismiss();
    }
    
    /**
     * Text identical to what is already pending is ignored; otherwise the pending run is replaced.
     * Typing "a" and then "b" 100 ms apart posts the runnable twice, the first post is removed,
     * and one filter with "ab" runs about 300 ms after the second key.
     */
    private void startFilter(String text) {
        text = text != null ? text : "";

        if (text.equals(mRunnableFilter.getFilterText())) {
            return;
        }

        mRunnableFilter.setFilterText(text);
        mHandler.removeCallbacks(mRunnableFilter);
        mHandler.postDelayed(mRunnableFilter, 300);
    }

    private void onClickEditSelectedView() {
        mEdtSelected.requestFocus();
        KeyboardUtil.showKeyboard(getActivity(), mEdtSelected);
    }

    @Override
    public void onClickSubgroup(String groupId, boolean isEveryone, boolean fromPT) {
        Intent data = new Intent();
        data.putExtra("EXTRA_CHOOSE_GROUP", groupId);

        Activity parentActivity = getActivity();
        if (parentActivity != null) {
            parentActivity.setResult(Activity.RESULT_OK, data);
            dismiss();
        }
    }

    @Override
    public void onLongClickSubgroup(String toJID) {
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfUICommand();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unInitConfUICommand();
    }

    /**
     * Closes the screen however the fragment is shown: shown as a tip it dismisses itself,
     * otherwise it finishes the hosting activity.
     */
    @Override
    public void dismiss() {
        if (getShowsTip()) {// it is displayed as dialog
            super.dismiss();

        } else {// display as activity, close it
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * The list argument is not inspected; the whole group list is reloaded, as in onGroupRemoved.
     */
    protected void onGroupAdded(ConfAppProtos.SubChatGroupList list) {
        if (mListView != null) {
            mListView.reloadAllGroups();
        }
    }

    protected void onGroupRemoved(List<String> uuids) {
        if (mListView != null) {
            mListView.reloadAllGroups();
        }
    }

    /**
     * Clears the list foreground and posts the relayout, so it runs after this callback returns
     * rather than inside it.
     */
    @Override
    public void onKeyboardClosed() {
        mEdtSelected.setCursorVisible(false);
        if (mListView != null) {
            mListView.setForeground(null);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.requestLayout();
                }
            }
        });
    }

     @Override
     public void onKeyboardOpen() {
         mEdtSelected.setCursorVisible(true);
         if (mEdtSelected.hasFocus()) {
             mEdtSelected.setCursorVisible(true);
         }
     }

    /**
     * Reuses an existing handler by pointing it at this fragment, otherwise creates one. It then
     * registers the handler for the dialog session with the monitored command set.
     */
    protected void initConfUICommand() {
        if (mWeakConfUIExternalHandler == null) {
            mWeakConfUIExternalHandler = new ConfUiHandler(this);
        } else {
            mWeakConfUIExternalHandler.setTarget(SubgroupAllListFragment.this);
        }
        ZmConfUIHelper.register(this, ZmUISessionType.Dialog, mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);
    }

    /**
     * Setting the handler to null makes the next initConfUICommand create a fresh one.
     */
    protected void unInitConfUICommand() {
        if (mWeakConfUIExternalHandler != null) {
            ZmConfUIHelper.unregister(this, ZmUISessionType.Dialog, mWeakConfUIExternalHandler,
                    mMonitorConfUICmdTypes, true);
            mWeakConfUIExternalHandler = null;
        }
    }

    /**
     * Only status 156 refreshes the list and is reported as handled; every other status returns
     * false.
     */
    protected boolean onConfStatusChanged2(ConfStatusEvent event) {
        LogUtil.error(TAG, "onConfStatusChanged2 result == " + event);
        if (event.getStatus() == 156) {
            refreshSubgroupUI();
            return true;
        }
        return false;
    }

    /**
     * Default hooks that handle nothing. Subclasses can override them, and their result is what
     * the handler returns.
     */
    protected boolean onUserStatusChanged(int statusCode, int status, long userId, int subStatus) {
        return false;
    }

    protected boolean onUsersStatusChanged(int status, boolean remove, int subStatus, List<Long> users) {
        return false;
    }

    /**
     * Refreshes the existing adapter without reloading groups, unlike onGroupAdded and
     * onGroupRemoved.
     */
    public void refreshSubgroupUI() {
        if (mListView != null) {
            mListView.refreshAdapter();
        }
    }

}
