/*
 * Holds one control setting for the device: operation status, operation mode, airflow rate and a
 * target temperature kept as a String, serialized through a generated Moshi adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDEvbeNiaConfig(
    val operationStatus: NDBeepControls.OperationStatus,
    val operationMode: NDBeepControls.OperationMode,
    val temperatureSetting: String,
    val airFlow: NDBeepControls.AirFlowRate
) : EcnControlConfig()
