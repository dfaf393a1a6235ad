/*
 * Feeds paged NDServiceV2 data into a RecyclerView, wrapping each entry in a ServiceItemV2 for a
 * ServiceV2ViewHolder and passing row clicks on to an outside listener. ServiceDiffCallback
 * decides which rows changed, and its ChangePayload values choose between a full bind and a
 * partial one.
 */
package app.service.list

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import app.service.item.ChangePayload
import app.service.item.ChangePayloadType
import app.store.model.ServiceItemV2
import app.service.list2.ServiceV2ViewHolder
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServiceListAdapter : PagingDataAdapter<NDServiceV2, RecyclerView.ViewHolder>(DIFF_CALLBACK), ItemClickListener {
  var listener: ItemClickListener? = null

  override fun onItemClick(view: View, position: Int, model: Any?) {
    // Each holder reports clicks here, so the outer listener receives the unwrapped NDServiceV2,
    // or null when no model came with the click.
    listener?.onItemClick(view, position, (model as ServiceItemV2?)?.service)
  }

  companion object {
    private val DIFF_CALLBACK = ServiceDiffCallback()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as ServiceV2ViewHolder
    val item = getItem(position)
    // PagingDataAdapter gives null for a placeholder row that is not loaded yet, and the holder is
    // then bound with a null model.
    val model = item?.let { ServiceItemV2(it) }
    viewHolder.item = model
    viewHolder.bind(model)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
    val viewHolder = ServiceV2ViewHolder(ServiceItemView(parent.context, null).view)
    viewHolder.clickListener = this
    return viewHolder
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    val viewHolder = holder as ServiceV2ViewHolder
    // Unlike the two-argument bind, a null item here leaves the holder untouched.
    getItem(position)?.let { item ->
      val serviceItem = ServiceItemV2(item)
      if (payloads.isNullOrEmpty()) {
        val model = getItem(position)?.let { ServiceItemV2(it) }
        viewHolder.item = model
        viewHolder.bind(model)
      } else {
        // Partial Bind
        viewHolder.item = serviceItem
        // Payloads that are not ChangePayloadType become null and, like UNCHANGED, trigger no
        // bind, although the holder's item is still replaced; each CHANGED payload binds once.
        payloads.map {
          it as? ChangePayloadType
        }.forEach { change ->
          when (change) {
            ChangePayload.CHANGED -> {
              viewHolder.bind(serviceItem)
            }
          }
        }
      }
    }
  }
}
