/*
 * Shows SettingMenuItem rows in a RecyclerView, drawing ACTION_REMOVE as a plain text row and
 * every other item as a setting cell. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row, stores the item in its tag and
 * attaches an ItemClickListener that reports it through itemClickCallback. The items list is
 * shared with its owner, who must call a notify method after changing it.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

class SettingMenuAdapter(
    val context: Context,
    val items: ArrayList<SettingMenuItem>,
    val itemClickCallback: (SettingMenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ItemType(val type: Int) {
        SETTING(0), REMOVE(1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: a list of GENERAL_SETTINGS then REMOVE gives types 0 then 1; only ACTION_REMOVE
     * maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            SettingMenuItem.ACTION_REMOVE -> { ItemType.REMOVE.type }
            else -> { ItemType.SETTING.type }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val point = items[position]

        if (holder is SettingItemViewHolder) {
            holder.settingItemView.apply {
                titleValue = this@SettingMenuAdapter.context.getString(point.titleResId)
                hasNextButton = point.nextPage
            }
            // The tag carries the item to ItemClickListener, which casts it back; rebinding a
            // recycled row overwrites the tag and listener.
            holder.rootView.tag = point
            holder.rootView.setOnClickListener(ItemClickListener(this, 0))
        } else if (holder is TextItemViewHolder) {
            holder.titleView.text = context.getString(point.titleResId)
            holder.rootView.tag = point
            holder.rootView.setOnClickListener(ItemClickListener(this, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type other than 0 gets the remove layout, so a new row kind must be handled here
        // as well.
        return if (viewType == ItemType.SETTING.type) {
            SettingItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rowitem_device_settingmenu, parent, false)
            )
        } else {
            TextItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rowitem_remove, parent, false)
            )
        }
    }
}
