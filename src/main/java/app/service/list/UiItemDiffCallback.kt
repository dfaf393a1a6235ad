/*
 * Compares mixed list rows of three kinds (HeaderItem, ServiceItemV2, ServiceItem) for the grid
 * adapter's diffing. Rows count as the same item whenever their kinds match, contents are compared
 * field by field for each kind, and compareItems turns that comparison into the ChangePayload that
 * both getChangeDetails and getChangePayload return. Items that are not ListItem fail the casts
 * with ClassCastException.
 */
package app.service.list

import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem as ItemModel
import app.service.item.ChangePayload
import app.service.item.ChangePayloadType
import app.store.model.HeaderItem
import app.store.model.ListItem
import app.store.model.ServiceItem
import app.store.model.ServiceItemV2

/**
 *  Custom DiffUtil class to compare Ui elements
 *  @see ItemDiffCallback
 */
class UiItemDiffCallback : ItemDiffCallback() {
  override fun getChangeDetails(oldItem: ItemModel, newItem: ItemModel): DiffResult {
    return compareItems(oldItem as ListItem, newItem as ListItem)
  }

  override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
    oldItem as ListItem
    newItem as ListItem

    // This when has no else branch, which Kotlin accepts only if ListItem is sealed with these
    // three kinds covering its subtypes.
    return when (oldItem) {
      is HeaderItem -> {
        // The as? cast gives null only for a row of another kind, and areItemsTheSame already
        // rules that out before DiffUtil calls this.
        val newHeader = newItem as? HeaderItem
        when {
          oldItem.title != newHeader?.title -> false
          oldItem.subtitle != newHeader?.subtitle -> false
          else -> true
        }
      }
      is ServiceItemV2 -> {
        val newService = (newItem as? ServiceItemV2)?.service
        val oldService = oldItem.service
        when {
          // The checks stop at the first differing field; uuid is compared here even though
          // areItemsTheSame ignores it.
          oldService.uuid != newService?.uuid -> false
          oldService.name != newService?.name -> false
          oldService.icon != newService?.icon -> false
          oldService.summary != newService?.summary -> false
          oldService.status != newService?.status -> false
          oldService.activatePageUrl != newService?.activatePageUrl -> false
          oldService.activateDescription != newService?.activateDescription -> false
          oldService.isRedirected != newService?.isRedirected -> false
          else -> true
        }
      }
      is ServiceItem -> {
        val oldService = oldItem.service
        val newService = (newItem as? ServiceItem)?.service
        when {
          // ServiceItem rows compare id and description where ServiceItemV2 rows compare uuid and
          // summary; the other six fields are the same.
          oldService.id != newService?.id -> false
          oldService.name != newService?.name -> false
          oldService.icon != newService?.icon -> false
          oldService.description != newService?.description -> false
          oldService.status != newService?.status -> false
          oldService.isRedirected != newService?.isRedirected -> false
          oldService.activateDescription != newService?.activateDescription -> false
          oldService.activatePageUrl != newService?.activatePageUrl -> false
          else -> true
        }
      }
    }
  }

  override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
    oldItem as ListItem
    newItem as ListItem
    // Identity comes from kind alone, so any two headers, or any two service rows of the same
    // version, count as one item, and a differing uuid or id shows up as a content change of that
    // row.
    return when {
      (oldItem is HeaderItem && newItem is HeaderItem) -> true
      (oldItem is ServiceItemV2 && newItem is ServiceItemV2) -> true
      (oldItem is ServiceItem && newItem is ServiceItem) -> true
      else -> false
    }
  }

  override fun getChangePayload(oldItem: ItemModel, newItem: ItemModel): Any? {
    return compareItems(oldItem as ListItem, newItem as ListItem)
  }

  companion object {
    /**
     * Every header yields CHANGED, so a header that reaches the payload path always rebinds;
     * service rows give CHANGED when any of their eight fields differs.
     */
    fun compareItems(oldItem: ListItem, newItem: ListItem): ChangePayloadType {
      return when (oldItem) {
        is HeaderItem -> ChangePayload.CHANGED
        is ServiceItemV2 -> {
          val newService = (newItem as? ServiceItemV2)?.service
          val oldService = oldItem.service
          when {
            (oldService.uuid != newService?.uuid) ||
                (oldService.name != newService?.name) ||
                (oldService.icon != newService?.icon) ||
                (oldService.summary != newService?.summary) ||
                (oldService.status != newService?.status) ||
                (oldService.activateDescription != newService?.activateDescription) ||
                (oldService.activatePageUrl != newService?.activatePageUrl) ||
                (oldService.isRedirected != newService?.isRedirected) -> {
              // For example, two ServiceItemV2 rows that differ only in status give CHANGED, and
              // UiItemAdapter's partial bind then rebinds that row.
              ChangePayload.CHANGED
            }
            else -> ChangePayload.UNCHANGED
          }
        }
        is ServiceItem -> {
          val oldService = oldItem.service
          val newService = (newItem as? ServiceItem)?.service

          when {
            (oldService.id != newService?.id) ||
                (oldService.name != newService?.name) ||
                (oldService.icon != newService?.icon) ||
                (oldService.description != newService?.description) ||
                (oldService.status != newService?.status) ||
                (oldService.isRedirected != newService?.isRedirected) ||
                (oldService.activateDescription != newService?.activateDescription) ||
                (oldService.activatePageUrl != newService?.activatePageUrl) -> {
              ChangePayload.CHANGED
            }
            else -> ChangePayload.UNCHANGED
          }
        }
      }
    }
  }
}
