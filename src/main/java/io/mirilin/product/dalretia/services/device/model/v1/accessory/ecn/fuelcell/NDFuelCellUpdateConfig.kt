/*
 * Defines the fuel cell update config: an NDAccessoryUpdateConfig typed on Unit, taking a name and
 * an optional hostUuid.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDFuelCellUpdateConfig(name: String, hostUuid: String = "") :
        NDAccessoryUpdateConfig<Unit>(name, hostUuid)
