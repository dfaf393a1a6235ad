/*
 * Binds a ServiceItem to a ServiceItemView: the icon with a fallback drawable, the name, the
 * description, a hidden status label and a button that depends only on activatePageUrl.
 */
package app.service.list2

import android.view.View
import app.grid.ListItem
import app.imaging.displayImage
import app.store.model.ServiceItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.ServiceRoundButton
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView

class ServiceViewHolder(itemView: View) : DetailViewHolderBase(itemView) {

    override fun bind(item: ListItem?) {
        // A null item leaves the view as it was last bound.
        val serviceItem = item as ServiceItem?
        if (serviceItem != null) {
            val serviceItemView = itemView as ServiceItemView
            serviceItemView.icon.displayImage(serviceItem.service.icon, R.drawable.service_header_ic_customer_care)
            (itemView as ServiceItemView).title.text = serviceItem.service.name
            (itemView as ServiceItemView).summary.text = serviceItem.service.description

            (itemView as ServiceItemView).status.visibility = View.GONE
            (itemView as ServiceItemView).button.apply {
                // Without an activatePageUrl the button is DISABLE with no text or listener; with
                // one it is BOLDER with the activate-now label, and clicks go to this holder.
                if (serviceItem.service.activatePageUrl == null) {
                    type = ServiceRoundButton.ServiceButtonType.DISABLE
                    setText(null)
                    setOnClickListener(null)
                } else {
                    type = ServiceRoundButton.ServiceButtonType.BOLDER
                    setText(R.string.activate_now)
                    setOnClickListener(this@ServiceViewHolder)
                }
            }
        }
    }
}
