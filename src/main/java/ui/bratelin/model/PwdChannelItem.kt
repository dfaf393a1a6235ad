/*
 * Channel entry for the password channel list, always built with the ChannelItem view type passed
 * to its base.
 */
package ui.bratelin.model

import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model.PwdChannelViewHolderData

class PwdChannelItem(
    val channelId: Int,
    category: String,
    val number: String,
    val channelName: String?
) : PwdChannelListItem(PwdChannelViewHolderData.ViewType.ChannelItem)
