/*
 * Binds a ServiceItemV2 by making the whole row clickable through this holder and filling it with
 * bindService, which also uses this holder as the status and button listener.
 */
package app.service.list2

import android.view.View
import app.grid.ListItem
import app.store.model.ServiceItemV2
import app.view.makeClickable
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView

class ServiceV2ViewHolder(itemView: View) : DetailViewHolderBase(itemView) {

    override fun bind(item: ListItem?) {
        val serviceItem = item as ServiceItemV2? ?: return

        itemView.id = R.id.item_service_info_list_item

        itemView.apply {
            makeClickable()
            setOnClickListener(this@ServiceV2ViewHolder)
        }

        (itemView as ServiceItemView).bindService(serviceItem.service, this)
    }
}
