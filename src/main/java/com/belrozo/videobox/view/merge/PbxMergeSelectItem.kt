/*
 * Holds one row of the merge-call selection list and binds it into its row view. Equality and
 * hashing cover the call id, title, subtitle and caller count, so items with the same id but
 * different text are unequal. On each tap the holder rewrites the adapter's selected position and
 * asks the adapter to redraw both the old and new rows, so only one row shows the checked icon.
 * Tapping the caller count runs the adapter's caller-list callback instead of changing the
 * selection.
 */
package com.belrozo.videobox.view.merge

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.videomeetings.R

/**
 * Only lineCallId is a constructor property, so the explicit equals, hashCode and toString below
 * are what bring the three mutable fields into comparison and printing.
 */
data class PbxMergeSelectItem(
    val lineCallId: String
) {

    var titleName: String = ""

    var subTitleName: String = ""

    var callersNum: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PbxMergeSelectItem
        if (lineCallId != other.lineCallId) return false
        if (titleName != other.titleName) return false
        if (subTitleName != other.subTitleName) return false
        return callersNum == other.callersNum
    }

    override fun hashCode(): Int {
        var result = lineCallId.hashCode()
        result = 31 * result + titleName.hashCode()
        result = 31 * result + subTitleName.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash. The caller
        // count adds itself, so a count of 2 adds 2.
        result = 31 * result + callersNum
        return result
    }

    override fun toString(): String {
        return "PbxMergeSelectItem(lineCallId='$lineCallId', titleName='$titleName', subTitleName='$subTitleName', callersNum=$callersNum)"
    }

    /**
     * The adapter reference lets a holder read and change the shared selected position and the
     * list size while binding.
     */
    class ItemViewHolder(itemView: View, val adapter: PbxMergeSelectAdapter) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: PbxMergeSelectItem,
            position: Int,
            onClick: (PbxMergeSelectItem, Int) -> Unit,
            listener: PbxMergeSelectAdapter.OnItemClickListener?
        ) {
            val title: TextView = itemView.findViewById(R.id.title)
            val subTitle: TextView = itemView.findViewById(R.id.subTitle)
            val callers: TextView = itemView.findViewById(R.id.callersDialog)
            val itemDivider: View = itemView.findViewById(R.id.bottom_divider)
            val selectBtn: AppCompatImageView = itemView.findViewById(R.id.selectBtn)
            val arrow: AppCompatImageView = itemView.findViewById(R.id.arrow)

            // The listener captures this bind's position. The previously selected row is also
            // notified, so it rebinds with the unchecked icon and description.
            itemView.setOnClickListener { view ->
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(previousPosition) // 之前选中的项取消勾选
                adapter.notifyItemChanged(position) // 当前选中的项勾选
                listener?.onItemClick(item, position)
            }

            title.text = item.titleName
            subTitle.text = item.subTitleName
            // With no other callers, the count and its arrow are removed. A count of 3 picks the
            // plural form for 3 and fills it with 3.
            if (item.callersNum > 0) {
                callers.visibility = View.VISIBLE
                arrow.visibility = View.VISIBLE
                val callersText = VideoBoxApplication.getNonNullInstance().resources.getQuantityString(
                    R.plurals.zm_pbx_merge_select_call_dialog_callers_num_745327,
                    item.callersNum,
                    item.callersNum
                )
                callers.text = callersText
                // The count text is wrapped in the button accessibility string, so it is spoken as
                // a button.
                callers.contentDescription =
                    VideoBoxApplication.getNonNullInstance().getString(
                        R.string.zm_accessibility_button_99142,
                        callersText
                    )
            } else {
                callers.visibility = View.GONE
                arrow.visibility = View.GONE
            }
            // Only the last row hides its bottom divider. With five items, position 4 hides it.
            if (position == adapter.getDataList().size - 1) {
                itemDivider.visibility = View.GONE
            } else {
                itemDivider.visibility = View.VISIBLE
            }
            // 更新 checkbox 状态
            if (adapter.selectedPosition == position) {
                selectBtn.setImageResource(R.drawable.pbx_merge_select_icon)
            } else {
                selectBtn.setImageResource(R.drawable.pbx_merge_unselect_icon)
            }
            // The callers listener is set again on every bind, so it always passes the item and
            // position from the latest bind.
            callers.setOnClickListener {
                onClick(item, position)
            }
            // The spoken description uses a one-based index and the list size. Position 0 in a
            // list of 3 reads as 1 of 3, with the checked or unchecked string chosen by the
            // selection.
            if (adapter.selectedPosition == position) {
                itemView.contentDescription =
                    VideoBoxApplication.getNonNullInstance().getString(
                        R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_checked_745327,
                        item.titleName,
                        item.subTitleName,
                        position + 1,
                        adapter.getDataList().size
                    )
            } else {
                itemView.contentDescription =
                    VideoBoxApplication.getNonNullInstance().getString(
                        R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_unchecked_745327,
                        item.titleName,
                        item.subTitleName,
                        position + 1,
                        adapter.getDataList().size
                    )
            }
        }
    }
}
