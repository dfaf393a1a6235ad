/*
 * Answers a list differ's two questions for one of four item families, chosen by the constructor
 * type. areItemsTheSame matches rows by a key, and areContentsTheSame then compares the fields a
 * row shows. For motion items, both change hooks return a payload built from the new item, so a
 * row can rebind in part; the other families use the base class. Every method casts both items
 * without checking, so a list whose items don't fit the chosen type throws ClassCastException.
 */
package app.cam.list

import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.hilt.base2.ListItemPayload
import app.hilt.base2.LordeRioChangePayload
import app.hilt.base2.TimedItemPayload
import app.motion.DividerItem
import app.motion.HeaderItem
import app.motion.MotionListItem
import app.motion.SummaryItem
import app.motion.DetailItem
import app.devicesetup3.SectionItem
import app.devicesetup3.DeviceItem
import app.devicesetup3.DeviceListItem

// The type selects the compared items: 0 filters, 1 motion items, 2 device list items, anything else latest events.
class CameraItemDiffCallback(val type: Int): ItemDiffCallback() {

    @Suppress("NAME_SHADOWING")
    override fun getChangeDetails(oldItem: ListItem, newItem: ListItem): DiffResult? {
        return when (type) {
            1 -> buildPayload(oldItem as MotionListItem, newItem as MotionListItem)
            else -> super.getChangeDetails(oldItem, newItem)
        }
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        return when (type) {
            1 -> buildPayload(oldItem as MotionListItem, newItem as MotionListItem)
            else -> super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * The payload reflects only the new item: a SummaryItem with count 3 gives ListItemPayload(3,
     * its listItemType, its expanded). Headers, dividers and other motion items return null.
     */
    fun buildPayload(oldItem: MotionListItem, newItem: MotionListItem): LordeRioChangePayload? {
        return when (newItem) {
            is SummaryItem -> ListItemPayload(newItem.count, newItem.listItemType, newItem.expanded)
            is DetailItem -> TimedItemPayload(newItem.count, newItem.listItemType, newItem.showTimeLabel, newItem.time)
            else -> {
                super.getChangeDetails(oldItem, newItem)
                return null
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return when (type) {
            1 -> {
                val oldItem = oldItem as MotionListItem
                val newItem = newItem as MotionListItem
                // Header, divider and any other motion items always count as unchanged, so only
                // summary and detail rows ever rebind.
                when (newItem) {
                    is HeaderItem -> true
                    is SummaryItem -> newItem.expanded == (oldItem as SummaryItem).expanded && newItem.listItemType == oldItem.listItemType && newItem.count == oldItem.count
                    is DetailItem -> newItem.listItemType == (oldItem as DetailItem).listItemType && newItem.showTimeLabel == oldItem.showTimeLabel && newItem.count == oldItem.count && newItem.time == oldItem.time
                    is DividerItem -> true
                    else -> true
                }
            }
            2 -> {
                val oldItem = oldItem as DeviceListItem
                val newItem = newItem as DeviceListItem
                // A different itemId always counts as a change. With equal ids, device rows
                // compare image and device, section rows compare both divider flags and the
                // checked state, and mixed kinds count as changed.
                if (oldItem.itemId == newItem.itemId) {
                    if (oldItem is DeviceItem && newItem is DeviceItem) oldItem.imageRes == newItem.imageRes && oldItem.device == newItem.device
                    else (oldItem is SectionItem && newItem is SectionItem) && (oldItem.showTopDivider == newItem.showTopDivider && oldItem.showBottomDivider == newItem.showBottomDivider && oldItem.isChecked == newItem.isChecked)
                } else false
            }
            0 -> {
                val oldFilter = (oldItem as NamedValue)
                val newFilter = (newItem as NamedValue)
                // Text entries and text values compare by label alone, and video filters compare
                // by id, thumbnail and video URL; any other subclass always counts as changed.
                // areItemsTheSame has already required equal classes, so the cast of the new
                // filter matches.
                when (oldFilter) {
                    is TextEntry -> oldFilter.label == newFilter.label
                    is TextValue -> oldFilter.label == newFilter.label
                    is CameraVideoFilter -> {
                        val oldVideoFilter = (oldFilter as CameraVideoFilter).videoInfo
                        val newVideoFilter = (newFilter as CameraVideoFilter).videoInfo
                        (oldVideoFilter.videoId == newVideoFilter.videoId && oldVideoFilter.thumbnailUrl == newVideoFilter.thumbnailUrl && oldVideoFilter.videoUrl == newVideoFilter .videoUrl)
                    }
                    else -> false
                }
            }
            else -> {
                val oldItem = (oldItem as LatestEvent)
                val newItem = (newItem as LatestEvent)
                val accessory = oldItem.accessory
                val deviceModel = accessory?.model
                // Only a temperature-humidity accessory, judged from the old item, has its content
                // compared, and then only by temperature scale; every other event counts as
                // unchanged.
                if (deviceModel == NDDeviceModel.TEMP_HUM_HYDRO) {
                    val oldAttrs = oldItem.accessory?.getAttributes<ThermoAttrs>()
                    val newAttrs = newItem.accessory?.getAttributes<ThermoAttrs>()
                    oldAttrs?.temperatureScale == newAttrs?.temperatureScale
                } else true
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return when (type) {
            1 -> (oldItem as MotionListItem).type == (newItem as MotionListItem).type
            2 -> (oldItem as DeviceListItem).itemType == (newItem as DeviceListItem).itemType
            0 -> {
                (oldItem as NamedValue)
                (newItem as NamedValue)
                // Filters match only when their runtime class and label are equal, so a relabelled
                // filter is treated as a removed row plus a new one.
                oldItem.javaClass == newItem.javaClass && oldItem.label == newItem.label
            }
            else -> {
                (oldItem as LatestEvent)
                (newItem as LatestEvent)
                // Two events from one device with the same scope but different trigger times are
                // separate rows.
                oldItem.event.deviceUuid == newItem.event.deviceUuid && oldItem.event.scope == newItem.event.scope && oldItem.event.triggeredAt == newItem.event.triggeredAt
            }
        }
    }
}
