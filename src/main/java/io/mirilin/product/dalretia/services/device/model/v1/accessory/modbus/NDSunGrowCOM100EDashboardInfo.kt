/*
 * Describes dashboard data for a SunGrow COM100E: the uuid, name and online status together with a
 * solar power Info block. The model is fixed to SUNGROW_COM100E and passed to NDSelveVioInfo along
 * with the other values.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo.Info
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * info is nullable, so a dashboard entry can exist without its solar power Info, for example
 * {"uuid":"a","name":"b","onlineStatus":…} with no info key.
 */
@JsonClass(generateAdapter = true)
class NDSunGrowCOM100EDashboardInfo(uuid: String, name: String, onlineStatus: OnlineStatus,
    info: Info?) : NDSelveVioInfo<Info>(uuid, name, NDDeviceModel.SUNGROW_COM100E,
    onlineStatus, info)
