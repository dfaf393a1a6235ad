package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model

/** Row kinds of the PWD channel list. */
object PwdChannelViewHolderData {

    enum class ViewType {
        /** A stored channel; it can be swiped to delete. */
        ChannelItem,

        /** The row that adds a channel, shown while the channel limit allows more. */
        AddItem,
    }
}
