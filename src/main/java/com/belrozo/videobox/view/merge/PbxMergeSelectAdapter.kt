/*
 * Feeds merge-call selection rows into a RecyclerView and tracks which row is checked. Each
 * created holder keeps a reference back to this adapter. Binding hands the holder its row item and
 * position, the callers-list callback and the optional row listener. Holders read and rewrite the
 * shared selected position, which starts at the first row.
 */
package com.belrozo.videobox.view.merge

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.proguard.PbxMergeSelectDiffCallback
import us.zoom.uicommon.widget.recyclerview.RecyclerListAdapter
import us.zoom.videomeetings.R

class PbxMergeSelectAdapter(
    private val onClickCallerList: (PbxMergeSelectItem, Int) -> Unit
) : RecyclerListAdapter<PbxMergeSelectItem, PbxMergeSelectItem.ItemViewHolder>(
    PbxMergeSelectDiffCallback()
) {

    var selectedPosition = 0

    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: PbxMergeSelectItem, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbxMergeSelectItem.ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.zm_pbx_merge_select_list_item_view, parent, false)
        return PbxMergeSelectItem.ItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: PbxMergeSelectItem.ItemViewHolder, position: Int) {
        val item = getItem(position)
        // A row whose item comes back null is not rebound.
        if (item != null) {
            holder.bind(item, position, onClickCallerList, listener)
        }
    }
}
