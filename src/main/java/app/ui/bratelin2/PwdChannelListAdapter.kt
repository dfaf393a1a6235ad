package app.ui.bratelin2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.geometry.SettingItemView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model.PwdChannelViewHolderData
import listener.ItemClickListener
import ui.bratelin.model.PwdChannelListItem

/**
 * Rows of the PWD channel list: a [PwdChannelViewHolder] per stored channel and a
 * [NonSwipeableViewHolder] for the add row. A tap on a row hands the clicked view, its position
 * and its item to [listener]. The list has one variant; [variant] is the kind its caller passes.
 */
class PwdChannelListAdapter(variant: Int) : RecyclerView.Adapter<ClickableViewHolder>(), ItemClickListener {

    var listener: ItemClickListener? = null

    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = (items[position] as PwdChannelListItem).viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val holder = when (viewType) {
            PwdChannelViewHolderData.ViewType.AddItem.ordinal -> NonSwipeableViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_pwd_channel_add, parent, false)
            )
            else -> PwdChannelViewHolder(SettingItemView(parent.context))
        }
        holder.clickListener = this
        return holder
    }

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        holder.bind(item)
    }

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        listener?.onItemClick(view, position, item)
    }
}
