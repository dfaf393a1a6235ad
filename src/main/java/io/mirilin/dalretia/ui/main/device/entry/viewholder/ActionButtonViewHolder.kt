package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import app.grid.ListItem

/**
 * The ActionButtonViewHolder class is a ViewHolder that extends DeviceViewHolder.
 * It handles binding device information and setting up a click action for an action button.
 *
 * @param cardView The DeviceCardView instance associated with this ViewHolder.
 *
 * @property actionButton The RoundButton instance that represents the action button.
 *
 * The class overrides the bindItem and bindDeviceInfo methods from DeviceViewHolder.
 * In both methods, it calls the bindDeviceInfo method in the superclass.
 */
class ActionButtonViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    /**
     * Null means this card does not narrow which child views are shown for any state.
     */
    override fun getVisibleIds(state: io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State): List<Int>? {
        return null
    }

    init {
        // The lazy value is created but never read.
        lazy { cardView.context }
    }

    /**
     * The action button displayed on the device card.
     * It is a [RoundButton] view found in the layout with the ID `epower_switch`.
     *
     * @see RoundButton
     */
    val actionButton: RoundButton = cardView.findViewById(R.id.epower_switch)

    init {
        // The click handler is installed once at construction, so rebinding to another device does
        // not add listeners.
        actionButton.setClickAction {
            onClick(actionButton)
        }
    }

    /**
     * The cast fails with an exception if a non-accessory item is bound; null passes through to
     * the base binding.
     */
    override fun bindItem(item: ListItem?) {
        super.bindDeviceInfo(item as AccessoryInfo?)
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        super.bindDeviceInfo(info as AccessoryInfo?)
    }

    /**
     * Dashboard updates are ignored, since this card shows only the action button and base device
     * fields.
     */
    override fun bindDashboard(info: DeviceInfo) {

    }
}
