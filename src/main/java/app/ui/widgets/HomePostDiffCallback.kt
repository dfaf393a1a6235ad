/*
 * Diff rules for home posts: posts match by name, format, icon and timestamp.
 */
package app.ui.widgets

import androidx.recyclerview.widget.DiffUtil
import items.PostItem

class HomePostDiffCallback : DiffUtil.ItemCallback<PostItem>() {
    override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        return oldItem.name == newItem.name &&
               oldItem.format == newItem.format &&
               oldItem.icon == newItem.icon &&
               oldItem.timestamp == newItem.timestamp
    }

    override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        // Matched posts always count as unchanged, so they are never rebound for content changes.
        return true
    }
}
