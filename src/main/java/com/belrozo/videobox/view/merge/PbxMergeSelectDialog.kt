/*
 * Shows a bottom sheet where the user picks another call related to the current one and merges it,
 * either plainly or with hold. The constructor resolves the current line call, its related call id
 * and whether it is local. onCreate binds the views, registers a line-manager listener, builds the
 * list from the related line call ids and refreshes every view. Participant counts for local calls
 * are read directly, while non-local counts arrive later through the listener, which fills
 * nonLocalConfMap and rewrites adapter items. A merge click builds a MergeCallBean, hands it to
 * the callback, records the time since onStart and dismisses.
 */
package com.belrozo.videobox.view.merge

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.ZMPhoneSearchHelper
import com.belrozo.videobox.sip.monitor.CallMonitorManager
import com.belrozo.videobox.sip.server.CmmSIPCall
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import com.belrozo.videobox.sip.server.CmmSIPLine
import com.belrozo.videobox.sip.server.CmmSIPLineCallItem
import com.belrozo.videobox.sip.server.CmmSIPLineMgr
import com.belrozo.videobox.sip.server.ISIPLineMgrEventSinkUI
import com.belrozo.videobox.sip.server.conference.ConferenceCallManager
import com.belrozo.videobox.sip.server.conference.ConferenceNode
import us.zoom.proguard.CallerBottomSheet
import us.zoom.proguard.CallerListInfo
import us.zoom.proguard.CallLineItemBean
import us.zoom.proguard.LogUtil
import us.zoom.proguard.MergeCallBean
import us.zoom.proguard.PbxMergeSelectBinding
import us.zoom.proguard.PbxSelectionDialog
import us.zoom.proguard.PbxUtil
import us.zoom.proguard.RelatedCallInfo
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TextFormatter
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.R
import java.util.ArrayList
import java.util.HashMap

/**
 * Bottom-sheet dialog driven by callId, which may be null, and isConfCall, which selects both the
 * related-call lookup type and the tracking code passed with each event.
 */
class PbxMergeSelectDialog(mContext: Context, private val callId: String?, private val isConfCall: Boolean) :
    ZMPrismBottomSheetDialog(
        mContext
    ), View.OnClickListener {

    companion object {
        const val TAG = "PbxMergeSelectDialog"
    }

    private lateinit var mergeCallCallerName: TextView
    private lateinit var mergeCalleeName: TextView
    private lateinit var mListView: RecyclerView
    private lateinit var mergeBtn: Button
    private lateinit var mergeAndHoldBtn: Button
    private lateinit var cancelBtn: TextView
    private lateinit var mCallersDialog: TextView
    private lateinit var mArrow: AppCompatImageView
    /**
     * When no callback has been set, a merge click builds nothing useful but the dialog is still
     * dismissed.
     */
    private var callback: MergeCallback? = null
    /**
     * Set in initListView; stays null for a non-conference call without a related call id, which
     * leaves the list empty and makes doMergeCall a no-op.
     */
    private var relatedCallInfo: RelatedCallInfo? = null
    private var selectSheet: PbxSelectionDialog? = null
    /**
     * Set in onStart and reset to 0 by recordCallDuration, so the duration measures the time from
     * showing the dialog to the merge click.
     */
    private var startTime = 0L
    private var adapter: PbxMergeSelectAdapter? = null
    private val mContext: Context

    /**
     * Line call ids whose member counts must be queried remotely; queryConferenceMembers sends the
     * whole list at once, not one id.
     */
    private val nonLocalLineCallIds: MutableList<String> = ArrayList()
    /**
     * Participant lists keyed by line call id, filled only by lineMgrListener; an empty map tells
     * updateCallersView that no answer has arrived yet.
     */
    private val nonLocalConfMap = HashMap<String, PhoneProtos.ConferenceParticipantListProto>()

    /**
     * Chooses between the local count path and the remote-query path in updateCallersView.
     */
    private var isLocalCall = true
    private val lineMgrListener: ISIPLineMgrEventSinkUI.SimpleListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        // The map is only filled inside the loop over adapter items, so with no items every result
        // is dropped and the error branch below logs. Example: items [A, B] and a result for B
        // holding 3 participants; if B's line call is a conference, B is replaced by a new item
        // with callersNum 3, otherwise with 0.
        override fun onQueryConferenceMemberList(list: List<PhoneProtos.PBXQueryConferenceMemberListResultProto>?) {
            super.onQueryConferenceMemberList(list)
            val items = adapter?.getItems()?.toMutableList()
            items?.forEachIndexed { index, info ->
                list?.forEach {
                    nonLocalConfMap[it.lineCallId] = it.plist
                    if (StringUtils.isSameString(
                            it.lineCallId,
                            info.lineCallId
                        )
                    ) {
                        val callItem: CmmSIPLineCallItem? = CmmSIPLineMgr.getInstance().getLineCallItem(info.lineCallId)
                        val itemInfo = PbxMergeSelectItem(info.lineCallId)
                        itemInfo.titleName = info.titleName
                        itemInfo.subTitleName = info.subTitleName
                        itemInfo.callersNum = if (callItem?.isConference() == true) {
                            it.plist.pListCount
                        } else {
                            0
                        }
                        // Writes into a copy of the adapter's items; the replacement carries only
                        // the title, subtitle and count of the old item.
                        items[index] = itemInfo
                        LogUtil.e(
                            TAG,
                            "OnQueryConferenceMemberList, change PbxMergeSelectItem info, old:$info, new:$itemInfo"
                        )
                    }
                }
            }
            adapter?.setItems(items)
            // updateCallersView queries again whenever the map is empty, so it is only called once
            // data exists, avoiding a repeated query.
            if (nonLocalConfMap.isNotEmpty()) {
                updateCallersView()
            } else {
                LogUtil.e(TAG, "OnQueryConferenceMemberList, error, mNonLocalConfMap no data")
            }
        }
    }

    private val adapterListener: PbxMergeSelectAdapter.OnItemClickListener = object : PbxMergeSelectAdapter.OnItemClickListener {
        // A new selection changes which line call the merge-and-hold check is made against.
        override fun onItemClick(item: PbxMergeSelectItem, pos: Int) {
            updateMergeAndHoldBtn()
        }
    }
    private var lineCallItemBean: CallLineItemBean? = null
    private var relatedCallId: String? = null

    init {
        this.mContext = mContext
        // These values are read once, at construction, and are not refreshed while the dialog is
        // open.
        lineCallItemBean = CmmSIPLineMgr.getInstance().getLineCallItemBean(callId)
        relatedCallId = lineCallItemBean?.relatedCallId
        isLocalCall = CmmSIPLineMgr.getInstance().isLocalLineCall(callId)
        // A non-local current call is queried together with the non-local related calls.
        if (!isLocalCall && !StringUtils.isEmptyOrNull(callId)) {
            nonLocalLineCallIds.add(callId!!)
        }
    }


    private fun updateCallInfo() {
        // Returns before touching either name view when the line call item cannot be found.
        val callItem: CmmSIPLineCallItem = CmmSIPLineMgr.getInstance().getLineCallItem(callId) ?: return
        lineCallItemBean?.let {
            val callerName = getPeerName(it)
            val calleeName = getDisplayName(it)
            mergeCalleeName.text = calleeName
            // When both lookups give the same string, the caller row falls back to the bean's
            // peerDisplayName instead.
            mergeCallCallerName.text = if (StringUtils.isSameString(callerName, calleeName)) {
                it.peerDisplayName
            } else {
                callerName
            }
        }
    }

    private fun refreshViews() {
        // updateCallersView may start an asynchronous query, so its result can land after this
        // method returns.
        updateCallInfo()
        updateMergeAndHoldBtn()
        updateCallersView()
        updateCancelButton()
    }

    /**
     * Empty ids are ignored, and any open sheet is closed first so that at most one is tracked. It
     * is shown only from a ZMActivity, since it needs that activity's fragment manager.
     */
    private fun showSelectSheet(callId: String?) {
        if (TextUtils.isEmpty(callId)) {
            return
        }
        dismissSelectSheet()
        if (mContext is ZMActivity) {
            selectSheet = PbxSelectionDialog.newInstance(callId!!)
            selectSheet?.show(mContext.supportFragmentManager)
        }
    }

    /**
     * Only records a tracking event, using the line call's related call id when a bean exists and
     * the raw id otherwise.
     */
    private fun sendMergeRequest(callId: String?) {
        val callItem: CallLineItemBean? = CmmSIPLineMgr.getInstance().getLineCallItemBean(callId)
        CmmSIPCallManager.getInstance()
            .trackEvent(if (callItem != null) callItem.relatedCallId else callId, 30, 2, 5, 144, if (isConfCall) 8 else 4)
    }

    private fun dismissSelectSheet() {
        // The reference is cleared only when the sheet is showing.
        if (selectSheet != null && selectSheet!!.isShowing()) {
            selectSheet!!.dismiss()
            selectSheet = null
        }
    }

    /**
     * Builds one item per related line call id that has a CallLineItemBean. A conference call is
     * looked up by its own id with type 1; otherwise the related call id is used with type 0.
     * Tapping an item's callers opens that line call's caller list.
     */
    private fun initListView() {
        adapter = PbxMergeSelectAdapter { item, _ ->
            showCallersOf(item.lineCallId)
        }.also { this.adapter = it }

        adapter?.listener = adapterListener
        mListView.setAdapter(adapter)
        val list = ArrayList<PbxMergeSelectItem>()
        callId?.let {
            relatedCallInfo = if (isConfCall) {
                RelatedCallInfo(it, 1)
            } else {
                val relatedId: String? = lineCallItemBean?.relatedCallId
                if (!StringUtils.isEmptyOrNull(relatedId)) {
                    RelatedCallInfo(relatedId!!, 0)
                }else{
                    null
                }
            }
            relatedCallInfo?.run {
                val relatedCallIds: List<String>? = ConferenceCallManager.getInstance()
                    .getRelatedLineCallIds(this)
                relatedCallIds?.forEach { callId ->
                    // Conf call nonlocal情况需要调用接口获取成员数
                    if (!CmmSIPLineMgr.getInstance().isLocalLineCall(callId)) {
                        nonLocalLineCallIds.add(callId)
                    }
                    val item: CallLineItemBean? = CmmSIPLineMgr.getInstance().getLineCallItemBean(callId)
                    item?.let {
                        val itemInfo = PbxMergeSelectItem(callId).apply {
                            titleName = getPeerName(it)
                            subTitleName = getDisplayName(it)
                            // Local ids get their count at once, while non-local ids start a query
                            // and show 0 until lineMgrListener replaces the item.
                            callersNum = getParticipantCount(callId)
                        }
                        list.add(itemInfo)
                    }
                }
            }
        }
        // The list stays empty when callId is null or no related ids are found.
        adapter?.setItems(list)
    }

    private fun registerListener() {
        CmmSIPLineMgr.getInstance().addListener(lineMgrListener)
    }


    /**
     * Local calls count the callers of relatedCallId. Non-local calls read pListCount from
     * nonLocalConfMap. For example, a count of 2 shows the plural text for 2 plus the arrow, and 0
     * or a missing entry hides both.
     */
    private fun updateCallersView() {
        if (isLocalCall) {
            val count: Int = getCallerCount(relatedCallId)
            if (count > 0) {
                mCallersDialog.visibility = View.VISIBLE
                mArrow.visibility = View.VISIBLE
                val text: String = context.resources
                    .getQuantityString(
                        R.plurals.zm_pbx_merge_select_call_dialog_callers_num_745327,
                        count,
                        count
                    )
                mCallersDialog.text = text
                mCallersDialog.contentDescription = context.getString(
                    R.string.zm_accessibility_button_99142,
                    text
                )
            } else {
                mCallersDialog.visibility = View.GONE
                mArrow.visibility = View.GONE
            }
        } else {
            val protoInfo = if (callId != null) {
                // With no data yet, a query is sent and the views keep their current visibility
                // until the listener calls back here.
                if (nonLocalConfMap.isEmpty()) {
                    queryConferenceMembers(callId)
                    return
                } else {
                    nonLocalConfMap[callId]
                }
            } else {
                return
            }
            if (protoInfo != null && protoInfo.pListCount > 0) {
                mCallersDialog.visibility = View.VISIBLE
                mArrow.visibility = View.VISIBLE
                val text = context.resources.getQuantityString(
                    R.plurals.zm_pbx_merge_select_call_dialog_callers_num_745327,
                    protoInfo.pListCount,
                    protoInfo.pListCount
                )
                mCallersDialog.text = text
                mCallersDialog.contentDescription = context.getString(
                    R.string.zm_accessibility_button_99142,
                    text
                )
            } else {
                mCallersDialog.visibility = View.GONE
                mArrow.visibility = View.GONE
            }
        }
    }

    private fun updateCancelButton() {
        val descriptionText: String =
            context.getString(R.string.zm_pbx_live_transcript_search_cancel_288876)
        // Wraps the cancel label in the accessibility button format, so screen readers announce it
        // as a button.
        cancelBtn.contentDescription = context.getString(
            R.string.zm_accessibility_button_99142,
            descriptionText
        )
    }


    /**
     * The button is hidden unless merge-and-hold is both supported and enabled, and also when
     * relatedCallId is a monitored call. With no selected item it stays enabled, and its
     * visibility depends only on those feature flags.
     */
    private fun updateMergeAndHoldBtn() {
        var doNotShowBtn: Boolean = !(PbxUtil.isMergeAndHoldSupported() && PbxUtil.isMergeAndHoldEnabled())
        var isEnableBtn = true
        this.adapter?.let { adapter ->
            adapter.getItem(adapter.selectedPosition)?.apply {
                doNotShowBtn = doNotShowBtn
                        || CallMonitorManager.getInstance()
                    .isMonitorCall(CmmSIPCallManager.getInstance().getCallItemByCallID(relatedCallId))
                if (!StringUtils.isEmptyOrNull(callId)) {
                    // Enablement comes from ConferenceCallManager for a bean pairing the call id
                    // with the selected line call id, both with type 1 and hold set.
                    isEnableBtn = ConferenceCallManager.getInstance()
                        .isMergeAndHoldAllowed(MergeCallBean(callId!!, 1, lineCallId, 1, true))
                    LogUtil.e(
                        TAG,
                        TextFormatter.concat(
                            "updateMergeAndHoldBtn, doNotShowBtn:",
                            doNotShowBtn,
                            ",isEnableBtn:",
                            isEnableBtn
                        )
                    )
                }
            }
        }
        if (doNotShowBtn) {
            mergeAndHoldBtn.visibility = View.GONE
        } else {
            mergeAndHoldBtn.visibility = View.VISIBLE
        }
        mergeAndHoldBtn.isEnabled = isEnableBtn
    }

    override fun onClick(v: View?) {
        if (v === mergeBtn) {
            doMergeCall(false)
        } else if (v === mergeAndHoldBtn) {
            doMergeCall(true)
        } else if (v === cancelBtn) {
            dismiss()
        } else if (v === mCallersDialog || v === mArrow) {
            // The header callers view always shows the callers of the dialog's own call, not of
            // the selected item.
            if (callId != null) {
                showCallersOf(callId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before initListView and refreshViews, which use them.
        val binding = PbxMergeSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mergeCallCallerName = binding.mergeCallCallerName
        mergeCalleeName = binding.mergeCalleeName
        mListView = binding.callList
        mergeBtn = binding.mergeBtn
        mergeAndHoldBtn = binding.mergeAndHoldBtn
        cancelBtn = binding.cancelBtn
        mCallersDialog = binding.callersDialog
        mArrow = binding.arrow
        mergeBtn.setOnClickListener(this)
        mergeAndHoldBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        mCallersDialog.setOnClickListener(this)
        mArrow.setOnClickListener(this)
        // Registered before the list is built, since building it can start member queries whose
        // results arrive through this listener.
        registerListener()
        initListView()
        refreshViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the registration made in onCreate so that results stop reaching a dialog that is
        // gone.
        CmmSIPLineMgr.getInstance().removeListener(lineMgrListener)
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    /**
     * Prefers the call manager's display name for the related call and falls back to
     * peerDisplayName when there is no call or the name is null or empty.
     */
    private fun getPeerName(item: CallLineItemBean): String {
        var name = ""
        val call: CmmSIPCall? = CmmSIPCallManager.getInstance().getCallItemByCallID(item.relatedCallId)
        if (call != null) {
            val calleeName: String? = CmmSIPCallManager.getInstance().getCallDisplayName(call)
            if (calleeName != null) {
                name = calleeName
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = item.peerDisplayName
        }
        return name
    }

    /**
     * Sends a query only when the call's line is shared and the call is connected and a
     * conference. The query covers every id in nonLocalLineCallIds, and the answer comes back
     * through lineMgrListener.
     */
    private fun queryConferenceMembers(callId: String) {
        val callItem: CmmSIPLineCallItem? = CmmSIPLineMgr.getInstance().getLineCallItem(callId)
        callItem?.let {
            val line: CmmSIPLine? = CmmSIPLineMgr.getInstance().getLineById(it.lineId)
            line?.let {
                if (it.isShared() && callItem.isConnected() && callItem.isConference()) {
                    if (nonLocalLineCallIds.isNotEmpty()) {
                        CmmSIPLineMgr.getInstance().queryConferenceMemberList(nonLocalLineCallIds)
                        LogUtil.e(TAG, "queryConferenceMemberList, list:$nonLocalLineCallIds")
                    }
                }
            }
        }
    }

    /**
     * For local calls the line call id is mapped to its call id and counted directly. Non-local
     * calls return 0 as a placeholder after starting a query.
     */
    private fun getParticipantCount(callId: String): Int {
        if (CmmSIPLineMgr.getInstance().isLocalLineCall(callId)) {
            return getCallerCount(CmmSIPLineMgr.getInstance().getCallIdByLineCallId(callId))
        } else {
            queryConferenceMembers(callId)
            return 0
        }
    }

    /**
     * Monitored calls open the selection sheet for the main call id. Other calls open a caller
     * sheet with no handle that cannot be dragged, filled from nonLocalConfMap, which has no entry
     * for local or unanswered calls. Either way, the tracking event is then sent.
     */
    private fun showCallersOf(callId: String) {
        val mainCallId: String? = CmmSIPLineMgr.getInstance().getCallIdByLineCallId(callId)
        val call: CmmSIPCall? = CmmSIPCallManager.getInstance().getCallItemByCallID(mainCallId)
        if (CallMonitorManager.getInstance().isMonitorCall(call)) {
            showSelectSheet(mainCallId)
        } else {
            val sheet = CallerBottomSheet(getContext(), callId)
            sheet.setPeekMode(0)
            sheet.setShowHandle(false)
            sheet.getBehavior().setDraggable(false)
            sheet.setSheetBackgroundColor(sheet.getContext().getColor(R.color.zm_v2_bottom_sheet_bg))
            val protoInfo = nonLocalConfMap[callId]
            sheet.setParticipants(protoInfo?.getPListList())
            sheet.show()
        }
        sendMergeRequest(callId)
    }

    /**
     * Returns the localized "you" string for the user's own call. Otherwise it tries a contact
     * lookup by callee number, then calleeName, then an empty string.
     */
    private fun getDisplayName(item: CallLineItemBean): String {
        val callItem: CmmSIPLineCallItem? = CmmSIPLineMgr.getInstance().getLineCallItem(item.lineCallId)
        if (callItem?.isOwnCall() == true) {
            return VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_qa_you)
        }
        var name: String? = ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(item.calleeNumber, false)
        if (StringUtils.isEmptyOrNull(name)) {
            name = item.calleeName
        }
        return name ?: ""
    }


    /**
     * Monitored calls report the caller count from callerListInfo, other calls report the size of
     * the conference node's participant list, and 0 is returned when there is no call, node or
     * list.
     */
    private fun getCallerCount(callId: String?): Int {
        val call: CmmSIPCall? = CmmSIPCallManager.getInstance().getCallItemByCallID(callId)
        if (call != null && CallMonitorManager.getInstance().isMonitorCall(call)) {
            val callerListInfo: CallerListInfo? = call.callerListInfo
            return callerListInfo?.callerCount ?: 0
        }
        val confNode: ConferenceNode = call?.conferenceNode ?: return 0
        val participantList: List<PhoneProtos.ConferenceParticipantProto>? = confNode.participantList
        return if (participantList != null)  participantList.size else 0
    }

    /**
     * Needs a non-empty callId and a selected item. A local selection is merged by its related
     * call id with flag 0, and a non-local selection by its line call id with flag 1. The duration
     * is in whole seconds, so onStart at 10000 ms and a click at 14700 ms give 4. The dialog is
     * dismissed in every case.
     */
    private fun doMergeCall(hold: Boolean) {
        if (!StringUtils.isEmptyOrNull(callId)) {
            var lineCallId: String? = null
            this.adapter?.let { adapter ->
                adapter.getItem(adapter.selectedPosition)?.apply {
                    lineCallId = this.lineCallId
                }
            }
            if (!StringUtils.isEmptyOrNull(lineCallId)) {
                relatedCallInfo?.apply {
                    if (CmmSIPLineMgr.getInstance().isLocalLineCall(lineCallId)) {//Local call
                        val callItem: CallLineItemBean? = CmmSIPLineMgr.getInstance().getLineCallItemBean(lineCallId)
                        // If the selected local line call has no bean or related call id, nothing
                        // is merged.
                        callItem?.relatedCallId?.let {
                            val bean =
                                MergeCallBean(this.id, this.type, it, 0, hold)
                            callback?.onMerge(bean, isConfCall)
                            recordCallDuration(
                                callId!!, (
                                        (System.currentTimeMillis() - startTime) / 1000
                                        ).toInt()
                            )
                            LogUtil.e(TAG, "doMergeCall, bean: $bean")
                        }
                    } else {//Nonlocal call
                        val bean = MergeCallBean(
                            this.id, this.type, lineCallId!!, 1, hold
                        )
                        callback?.onMerge(bean, isConfCall)
                        recordCallDuration(
                            callId!!, (
                                    (System.currentTimeMillis() - startTime) / 1000
                                    ).toInt()
                        )
                        LogUtil.e(TAG, "doMergeCall ,bean: $bean")
                    }
                }
            }
        }
        dismiss()
    }

    /**
     * Replaces any earlier callback and must be set before the user clicks merge.
     */
    fun setMergeCallback(callback: MergeCallback) {
        this.callback = callback
    }

    private fun recordCallDuration(callId: String, seconds: Int) {
        val callItem: CallLineItemBean? = CmmSIPLineMgr.getInstance().getLineCallItemBean(callId)
        // The related call id is tracked when a bean exists; the final argument is the elapsed
        // seconds.
        CmmSIPCallManager.getInstance().trackEventWithDuration(
            if (callItem != null) callItem.relatedCallId else callId,
            30,
            2,
            5,
            46,
            if (isConfCall) 8 else 4,
            seconds
        )
        startTime = 0L
    }

    /**
     * Being a fun interface, it lets callers pass a lambda to setMergeCallback.
     */
    fun interface MergeCallback {
        fun onMerge(bean: MergeCallBean, isConfCall: Boolean)
    }


    /**
     * An open default that ignores merges, which subclasses can extend to handle only what they
     * need.
     */
    open class NoOpMergeCallback : MergeCallback {

        /**
         * no op
         */
        override fun onMerge(bean: MergeCallBean, isConfCall: Boolean) {
            // no op
        }
    }
}
