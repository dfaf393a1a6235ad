package ui.bratelin.model

import app.grid.ListItem
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model.PwdChannelViewHolderData

/** A row of the PWD channel list, tagged with its kind. */
abstract class PwdChannelListItem(val viewType: PwdChannelViewHolderData.ViewType) : ListItem
