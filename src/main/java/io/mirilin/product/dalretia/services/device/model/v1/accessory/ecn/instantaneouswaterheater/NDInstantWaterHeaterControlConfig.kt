/*
 * Wraps one BathAutoMode as an ECN control config. The shared AUTO_ON and AUTO_OFF instances let
 * callers switch the mode without building new configs.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl.BathAutoMode

@JsonClass(generateAdapter = true)
class NDInstantWaterHeaterControlConfig(
  val bathAutoMode: BathAutoMode
): EcnControlConfig() {
  companion object{
    val AUTO_ON = NDInstantWaterHeaterControlConfig(BathAutoMode.AutoOn)
    val AUTO_OFF = NDInstantWaterHeaterControlConfig(BathAutoMode.AutoOff)
  }
}
