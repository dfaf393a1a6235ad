package app.service.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ListItem as ItemModel
import app.screens.ListAdapterBase
import app.view.titlesubtitle.HeaderItemView
import app.service.item.ChangePayload
import app.service.item.ChangePayloadType
import app.store.model.HeaderItem
import app.store.model.ListItem
import app.store.model.ServiceItem
import app.store.model.ServiceItemV2
import app.service.list2.DetailViewHolderBase
import app.service.list2.ServiceSectionViewHolder
import app.service.list2.ServiceV2ViewHolder
import app.service.list2.ServiceViewHolder
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView

/**
 *  Adapter for different view holder
 *  Bring a model list and different view types to match Ui elements
 *
 *  @see UiItemDiffCallback
 *  @see DetailViewHolderBase
 */
class UiItemAdapter : ListAdapterBase(DIFF_CALLBACK) {

  // View type of ServiceV2
  private val serviceViewType = 1 shl 0

  // View type of ServiceV1
  private val legacyViewType = 1 shl 1

  override fun createItemView(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): ClickableViewHolder {
    val viewHolder = when (viewType) {
      // Type 0 means header; the service types are the bit flags 1 and 2, so they never collide
      // with it.
      0 -> {
        ServiceSectionViewHolder(HeaderItemView(parent.context).view)
      }
      serviceViewType -> {
        ServiceV2ViewHolder(ServiceItemView(parent.context, null).view)
      }
      legacyViewType -> {
        ServiceViewHolder(ServiceItemView(parent.context, null).view)
      }
      else -> {
        // An unknown view type means getItemViewType and this method disagree; failing fast is
        // preferable to binding a wrong holder.
        throw Exception("not handle this ui viewType $viewType")
      }
    }

    viewHolder.clickListener = listener
    return viewHolder
  }

  override fun getItemViewType(position: Int): Int {
    // Every entry must be a ListItem. The when has no else branch, so adding a subtype forces a
    // compile error until a view type is assigned.
    val item = getItems()[position] as ListItem
    return when (item) {
      is HeaderItem -> {
        0
      }
      is ServiceItemV2 -> {
        serviceViewType
      }
      is ServiceItem -> {
        legacyViewType
      }
    }
  }

  /**
   * Either calls the {@link bindViewHolder(holder, position) bindViewHolder} method or, when
   * payloads are present, rebinds the holder for each content-change payload
   *
   * @param holder   {@code DetailViewHolderBase} the view holder to bind with
   * @param position {@code Int} the position of the list item
   * @param payloads {@code ArrayList} a list of payload for partial updates
   */
  override fun bindWithPayloads(
    holder: ClickableViewHolder,
    position: Int,
    payloads: ArrayList<DiffResult>
  ) {
    // Using DetailViewHolderBase
    val bindingViewHolder = holder as DetailViewHolderBase

    // Type cast Model
    val item = getItems()[position] as ListItem
    if (payloads.isNotEmpty()) {

      // Saving new information for Partial Update
      bindingViewHolder.item = item
      payloads.forEach { change ->
        when (change) {
          ChangePayload.CHANGED -> {
            bindingViewHolder.bind(item)
          }
        }
      }
    } else {
      // With no payloads the holder is fully rebound through the two-argument overload.
      bindItem(holder = bindingViewHolder, position = position)
    }
  }

  companion object {
    private val DIFF_CALLBACK = UiItemDiffCallback()
  }
}
