package app.ui.widgets

import android.view.View
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView

/**
 * Forwards clicks to the view's click callback; for action 0 the view
 * handles the click itself when no callback is set.
 */
class NotificationClickListener(
        private val view: NotificationItemView,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // v!! is evaluated only when a callback exists. In that case a null view throws.
                view.actionHandler?.invoke(v!!) ?: view.callOnClick()
            }
            else -> {
                // With no callback, other actions do nothing.
                view.actionHandler?.invoke(v!!)
            }
        }
    }

}
