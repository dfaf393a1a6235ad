package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.kpGwbpA

import com.squareup.moshi.Json
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs

/**
 * Renames the battery and sets which way its chart is drawn; uuid is the host's, never written.
 * name and attributes are typed as the base's properties are, so Moshi's Kotlin adapter can bind them.
 */
class NDBatteryKpGwbpAUpdateConfig(
    name: String?,
    uuid: String = "",
    attributes: Attributes?
) : NDAccessoryUpdateConfig<NDBatteryKpGwbpAUpdateConfig.Attributes>(name, uuid, attributes) {

    class Attributes(
        @Json(name = "isChartReverse") val chartDisplay: BatteryKpGwbpAAttrs.ChartDisplay
    )
}
