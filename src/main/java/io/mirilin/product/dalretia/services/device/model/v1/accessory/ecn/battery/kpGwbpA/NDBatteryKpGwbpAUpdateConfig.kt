package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.kpGwbpA

import com.squareup.moshi.Json
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs

/**
 * Renames the battery and sets which way its chart is drawn; uuid is the host's, never written.
 */
class NDBatteryKpGwbpAUpdateConfig(
    name: String,
    uuid: String = "",
    attributes: Attributes
) : NDAccessoryUpdateConfig<NDBatteryKpGwbpAUpdateConfig.Attributes>(name, uuid, attributes) {

    class Attributes(
        @Json(name = "isChartReverse") val chartDisplay: BatteryKpGwbpAAttrs.ChartDisplay
    )
}
