package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter

import com.squareup.moshi.Json
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs

/**
 * Renames the smart meter and sets its skin and chart direction.
 * name and attributes are typed as the base's properties are, so Moshi's Kotlin adapter can bind them.
 */
class NDSmartMeterUpdateConfig(
    name: String?,
    hostUuid: String = "",
    attributes: Attributes?
) : NDAccessoryUpdateConfig<NDSmartMeterUpdateConfig.Attributes>(name, hostUuid, attributes) {

    class Attributes(
        val skin: SmartMeterAttrs.Skin,
        @Json(name = "isChartReverse") val chartDisplay: SmartMeterAttrs.ChartDisplay
    )
}
