/*
 * Fetches one accessory's attributes from the device service on the IO dispatcher and stores them
 * as a JSON string through the DAO's gateway status update, together with the host UUID, device
 * UUID and locally stored name. The locally stored model, not the response, decides which concrete
 * attribute class the body is cast to and which Moshi adapter writes it. ECN and Modbus models
 * fall through to flag checks, and Modbus models are further split by transport. Models that match
 * no branch are stored with an empty string. A failed response, a null body or null attributes
 * writes nothing.
 */
package io.mirilin.dalretia.data.devices

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CANBusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Returns a Deferred bound to the receiver scope; awaiting it means the database write, if any,
 * has finished, and an exception thrown inside, such as a failed cast, is rethrown from await.
 */
fun CoroutineScope.deviceAttrsDeferred(
    repository: HemsDeviceRepository,
    accessoryInfo: AccessoryInfo
) = async(Dispatchers.IO) {
    // The request uses only the accessory UUID; the host UUID used for the write comes from the
    // stored AccessoryInfo.
    val response = repository.deviceService.getAccessory(accessoryInfo.uuid)
    if (response.isSuccessful) {
        // let runs only for non-null attributes, so a successful response without attributes makes
        // no DAO call.
        response.body?.attributes?.let { deviceAttr ->
            repository.dbDao.updateGatewayStatus(
                hostUuid = accessoryInfo.hostUuid,
                deviceUuid = accessoryInfo.uuid,
                deviceModelName = accessoryInfo.name,
                attrs = when (accessoryInfo.model) {
                    // Each cast assumes the service returned the subclass matching the stored
                    // model; for example, a MOTION accessory whose body holds ThermoAttrs throws
                    // ClassCastException here, and nothing is written.
                    NDDeviceModel.MOTION -> DalretiaMoshiProvider.moshi.adapter(
                        MotionAttrs::class.java
                    ).toJson(
                        deviceAttr as MotionAttrs
                    )

                    // In every branch the adapter class and the cast class must stay the same,
                    // since the adapter's toJson only accepts that type.
                    NDDeviceModel.THERMO -> DalretiaMoshiProvider.moshi.adapter(
                        ThermoAttrs::class.java
                    ).toJson(
                        deviceAttr as ThermoAttrs
                    )

                    NDDeviceModel.SMART_METER -> DalretiaMoshiProvider.moshi.adapter(
                        SmartMeterAttrs::class.java
                    ).toJson(
                        deviceAttr as SmartMeterAttrs
                    )

                    NDDeviceModel.BEEP -> DalretiaMoshiProvider.moshi.adapter(
                        BeepAttrs::class.java
                    ).toJson(
                        deviceAttr as BeepAttrs
                    )

                    NDDeviceModel.CAM -> DalretiaMoshiProvider.moshi.adapter(
                        CameraAttrs::class.java
                    ).toJson(
                        deviceAttr as CameraAttrs
                    )

                    // T2MS_M and OSAKI_EM share one attribute class, so both store the same JSON
                    // shape.
                    NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> DalretiaMoshiProvider.moshi.adapter(
                        T2MSMAttrs::class.java
                    ).toJson(
                        deviceAttr as T2MSMAttrs
                    )

                    NDDeviceModel.TAIPOWER_METER -> DalretiaMoshiProvider.moshi.adapter(
                        TaipowerMeterAttrs::class.java
                    ).toJson(
                        deviceAttr as TaipowerMeterAttrs
                    )

                    // Both BLE sensor models are serialized as BLEDeviceAttrs.
                    NDDeviceModel.OMRON_2JCIE_BL01, NDDeviceModel.RATOC_RS_BTTHM1 -> DalretiaMoshiProvider.moshi.adapter(
                        BLEDeviceAttrs::class.java
                    ).toJson(
                        deviceAttr as BLEDeviceAttrs
                    )

                    NDDeviceModel.YAMAHA_5EM403_00001 -> DalretiaMoshiProvider.moshi.adapter(
                        CANBusAttrs::class.java
                    ).toJson(
                        deviceAttr as CANBusAttrs
                    )

                    // All three Pellevio appliance kinds share PellevioDeviceAttr.
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING -> DalretiaMoshiProvider.moshi.adapter(
                        PellevioDeviceAttr::class.java
                    ).toJson(
                        deviceAttr as PellevioDeviceAttr
                    )

                    NDDeviceModel.STG_BATTERY_KP_GWBP_A -> DalretiaMoshiProvider.moshi.adapter(
                        BatteryKpGwbpAAttrs::class.java
                    ).toJson(
                        deviceAttr as BatteryKpGwbpAAttrs
                    )

                    else -> {
                        // Models without a dedicated adapter are stored with empty attributes
                        if (accessoryInfo.model.isECNDevice) {
                            // The ECN flag is tested before the Modbus flag, so a model reporting
                            // both is stored as EcnDeviceAttrs.
                            DalretiaMoshiProvider.moshi.adapter(EcnDeviceAttrs::class.java)
                                .toJson(deviceAttr as EcnDeviceAttrs)
                        } else if (accessoryInfo.model.isModbusDevice) {
                            // Only RTU and TCP transports have adapters; any other modbusTransport
                            // value stores an empty string, the same as a model that is neither
                            // ECN nor Modbus.
                            when (accessoryInfo.model.modbusTransport) {
                                NDDeviceModel.ModbusTransport.RTU -> DalretiaMoshiProvider.moshi.adapter(
                                    RTUModbusAttrs::class.java
                                ).toJson(
                                    deviceAttr as RTUModbusAttrs
                                )

                                NDDeviceModel.ModbusTransport.TCP -> DalretiaMoshiProvider.moshi.adapter(
                                    TCPModbusAttrs::class.java
                                ).toJson(
                                    deviceAttr as TCPModbusAttrs
                                )

                                else -> ""
                            }
                        } else ""
                    }
                }
            )
        }
    }
}
