package io.mirilin.dalretia.ui.main.device.entry.component

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.nav.NavigationHelper

/**
 * Shows the state description of card only in the AIUpdating state, the one state that writes a
 * description; the other states hide it, so an earlier description does not stay on the card.
 */
internal fun NavigationHelper.applyStateConstraints(card: DeviceCardView, set: ConstraintSet) {
    val desc = card.stateView?.stateDesc ?: return
    set.setVisibility(
        desc.id,
        if (card.currentState == DeviceCardView.State.AIUpdating) View.VISIBLE else View.GONE
    )
}
