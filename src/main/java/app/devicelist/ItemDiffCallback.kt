/*
 * Items match by equality. Contents compare only the selected flag for two FlaggedEntry items and
 * only the label for two PlainEntry items. A mixed pair always counts as changed.
 */
package app.devicelist

import androidx.recyclerview.widget.DiffUtil
import app.entries.FlaggedEntry
import app.entries.LabeledEntry
import app.entries.PlainEntry

class ItemDiffCallback : DiffUtil.ItemCallback<LabeledEntry>() {
    override fun areItemsTheSame(oldItem: LabeledEntry, newItem: LabeledEntry): Boolean {
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: LabeledEntry, newItem: LabeledEntry): Boolean {
        return if (newItem is FlaggedEntry && oldItem is FlaggedEntry) {
            oldItem.selected == newItem.selected
        } else if (newItem is PlainEntry && oldItem is PlainEntry) {
            oldItem.label == newItem.label
        } else {
            false
        }
    }
}
