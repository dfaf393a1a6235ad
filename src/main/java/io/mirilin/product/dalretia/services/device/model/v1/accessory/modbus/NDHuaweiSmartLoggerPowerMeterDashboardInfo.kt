/*
 * Describes the dashboard view of the Huawei SmartLogger power meter as an NDSelveVioInfo that
 * carries an optional NDT2MSMDashboardInfo.Info payload. The model is fixed to
 * HUAWEI_SMARTLOGGER_POWERMETER and passed to the superclass, so callers supply only uuid, name,
 * onlineStatus and info. The JSON adapter in this package reads and writes those four values.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHuaweiSmartLoggerPowerMeterDashboardInfo(uuid: String,
                                                 name: String,
                                                 onlineStatus: NDDevice.OnlineStatus,
                                                 info: NDT2MSMDashboardInfo.Info?) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER,
    onlineStatus = onlineStatus,
    info = info
)
