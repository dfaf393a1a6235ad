package ui.bratelin.model

import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model.PwdChannelViewHolderData

/** The row that adds a channel; the list holds the single [addItem]. */
class PwdChannelAddItem private constructor() : PwdChannelListItem(PwdChannelViewHolderData.ViewType.AddItem) {

    companion object {
        @JvmField
        val addItem = PwdChannelAddItem()
    }
}
