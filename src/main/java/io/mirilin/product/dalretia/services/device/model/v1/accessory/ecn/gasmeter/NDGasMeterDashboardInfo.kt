/*
 * Describes gas meter dashboard data. The base NDSelveVioInfo fixes the model to GasMeter and
 * carries an optional Info, whose only content is a generatedAt timestamp exposed through
 * DashboardInfo.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDGasMeterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) :
    NDSelveVioInfo<NDGasMeterDashboardInfo.Info>(
        uuid, name, NDDeviceModel.GasMeter, onlineStatus, info
    ), NDECNSelveVioInfo {
    @JsonClass(generateAdapter = true)
    class Info(
        val generatedAt: Long?
    ) : DashboardInfo {
        /**
         * Returns the stored value unchanged, so it stays null when the JSON omitted generatedAt
         * or set it to null.
         */
        override fun generatedAt(): Long? = generatedAt
    }
}
