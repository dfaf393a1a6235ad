/*
 * Models the dashboard summary of a water flow meter: identity and online status pass to
 * NDSelveVioInfo with the model fixed to WaterFlowMeter, and the payload is the nullable nested
 * Info, whose optional generatedAt is exposed through DashboardInfo.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDWaterFlowMeterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDWaterFlowMeterDashboardInfo.Info?
) :
    NDSelveVioInfo<NDWaterFlowMeterDashboardInfo.Info>(uuid, name, NDDeviceModel.WaterFlowMeter, onlineStatus, info),
    NDECNSelveVioInfo {
    @JsonClass(generateAdapter = true)
    class Info(val generatedAt: Long?) : DashboardInfo {

        /**
         * Returns the stored value unchanged, so null means no generatedAt was supplied.
         */
        override fun generatedAt(): Long? {
            return generatedAt
        }
    }
}
