/*
 * Update request for a meter accessory with no typed payload (Unit); hostUuid may be left out and
 * then takes its default.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDTaipowerMeterUpdateConfig(
    name: String,
    hostUuid: String = ""
): NDAccessoryUpdateConfig<Unit>(name, hostUuid)
