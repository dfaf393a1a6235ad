package mapping

import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConItem
import items.AirConItemData

object AirConItemMapper {
    /**
     * A brand, model or remote entry becomes one selectable list row with all four fields kept.
     */
    fun toSelectItem(item: AirConItem) =
        AirConItemData(
            id = item.id,
            name = item.name,
            capability = item.capability,
            description = item.description
        )
}
