/* Missing part of the merge dialog: merge rows are the same row by line call id, unchanged when equal. */
package us.zoom.proguard

import androidx.recyclerview.widget.DiffUtil
import com.belrozo.videobox.view.merge.PbxMergeSelectItem

class PbxMergeSelectDiffCallback : DiffUtil.ItemCallback<PbxMergeSelectItem>() {
    override fun areItemsTheSame(oldItem: PbxMergeSelectItem, newItem: PbxMergeSelectItem) = oldItem.lineCallId == newItem.lineCallId

    override fun areContentsTheSame(oldItem: PbxMergeSelectItem, newItem: PbxMergeSelectItem) = oldItem == newItem
}
