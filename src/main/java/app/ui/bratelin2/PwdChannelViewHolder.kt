/*
 * Binds a PwdChannelItem into a SettingItemView row: number as title, channel name as description,
 * the next indicator shown, and the holder itself as click listener.
 */
package app.ui.bratelin2

import app.cam.list.BaseViewHolder
import app.geometry.SettingItemView
import app.grid.ListItem
import ui.bratelin.model.PwdChannelItem

class PwdChannelViewHolder(private val channelView: SettingItemView) :
    BaseViewHolder(channelView) {
    override fun bind(item: ListItem?) {
        itemView.setOnClickListener(this)
        // Any other ListItem type, or null, makes this cast throw.
        val pwdChannel = item as PwdChannelItem
        channelView.titleValue = pwdChannel.number
        channelView.descriptionValue = (pwdChannel.channelName)
        channelView.hasNext = (true)
    }
}
