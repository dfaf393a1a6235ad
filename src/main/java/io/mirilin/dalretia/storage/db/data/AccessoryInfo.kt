/*
 * Stores one device accessory as a Room row and turns its typed attributes and its latest
 * dashboard snapshot into JSON text columns and back, using the shared Moshi instance. The
 * secondary constructor and the toAccessoryInfo extension write a DeviceAttrs into the attribute
 * column through a switch on the device model, and getAttribute later reads it back through a
 * switch of the same shape, so a model must map to the same class on both sides or the stored text
 * will not round-trip. Dashboard snapshots follow the same path: encodeLatestInfo produces the
 * latest_info text and getLatestInfo parses it, each picking the class from the model. Nothing is
 * cached, so every read of attributes or of the snapshot parses the stored string again.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CANBusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv.NDOmronEnvBL01DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc.RatocBTTHM1DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHvSmartMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDKippZonenRT1DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory

/**
 * Holds one row per accessory per host. The composite key lets the same accessory uuid appear
 * under several hosts, while a second row with the same host_uuid and uuid pair collides on the
 * key. The attribute and latest_info columns hold JSON whose shape depends on model, so changing a
 * row's model without rewriting both columns leaves text that the readers parse with the wrong
 * class. onlineStatus, attribute and latestInfo are var, so a loaded row can be updated in place.
 */
@Entity(tableName = "accessory", primaryKeys = ["host_uuid", "uuid"])
class AccessoryInfo(
    @ColumnInfo(name = "host_uuid") val hostUuid: String,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "model") val model: NDDeviceModel,
    @ColumnInfo(name = "online_status") var onlineStatus: NDDevice.OnlineStatus,
    @ColumnInfo(name = "attribute") var attribute: String? = null,
    @ColumnInfo(name = "latest_info") var latestInfo: String? = null,
    @ColumnInfo(name = "order_index") val order: Int? = null,
    @ColumnInfo(name = "fetch_time") val fetchTime: Long? = null,
) : DeviceInfo {

    /**
     * Builds a row from typed attributes. latestInfo and order start as null, and the body fills
     * attribute after the primary constructor has left it null. Every branch casts attrs to the
     * class tied to model, so a mismatch throws ClassCastException. For example, THERMO with a
     * ThermoAttrs stores that object's JSON, while THERMO with a MotionAttrs throws before the row
     * exists. Rows built here always carry a fetchTime, even though the column allows null.
     */
    constructor(
        hostUuid: String,
        uuid: String,
        name: String,
        model: NDDeviceModel,
        onlineStatus: NDDevice.OnlineStatus,
        attrs: DeviceAttrs,
        fetchTime: Long,
    ) : this(
        hostUuid = hostUuid,
        uuid = uuid,
        name = name,
        model = model,
        onlineStatus = onlineStatus,
        latestInfo = null,
        order = null,
        fetchTime = fetchTime,
    ) {
        // A model that matches no branch leaves attribute null, and getAttribute later reads that
        // as no attributes. This includes a Modbus model whose transport is neither RTU nor TCP.
        attribute = when (model) {
            NDDeviceModel.MOTION -> encodeAttribute(model, attrs as MotionAttrs)
            NDDeviceModel.THERMO -> encodeAttribute(model, attrs as ThermoAttrs)
            NDDeviceModel.SMART_METER -> encodeAttribute(model, attrs as SmartMeterAttrs)
            NDDeviceModel.BEEP -> encodeAttribute(model, attrs as BeepAttrs)
            NDDeviceModel.CAM -> encodeAttribute(model, attrs as CameraAttrs)
            // T2MS_M and OSAKI_EM both store T2MSMAttrs, matching their shared branch in
            // getAttribute and encodeAttribute.
            NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> encodeAttribute(model, attrs as T2MSMAttrs)
            NDDeviceModel.TAIPOWER_METER -> encodeAttribute(model, attrs as TaipowerMeterAttrs)
            // The two BLE sensor models store the same BLEDeviceAttrs shape, although
            // getLatestInfo gives their snapshots different classes.
            NDDeviceModel.OMRON_2JCIE_BL01 -> encodeAttribute(model, attrs as BLEDeviceAttrs)
            NDDeviceModel.RATOC_RS_BTTHM1 -> encodeAttribute(model, attrs as BLEDeviceAttrs)
            // YAMAHA_5EM403_00001 stores CANBusAttrs, but getLatestInfo reads its snapshot as
            // NDStgBatteryDashboardInfo.
            NDDeviceModel.YAMAHA_5EM403_00001 -> encodeAttribute(model, attrs as CANBusAttrs)
            NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
            NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV,
            NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING -> encodeAttribute(model, attrs as PellevioDeviceAttr)
            NDDeviceModel.STG_BATTERY_KP_GWBP_A -> encodeAttribute(model, attrs as BatteryKpGwbpAAttrs)
            else -> {
                // The ECN flag is tested before the Modbus flag, so a model with both flags set is
                // encoded as EcnDeviceAttrs. getAttribute and encodeAttribute test the flags in
                // the same order, which keeps all three switches in agreement.
                if (model.isECNDevice) encodeAttribute(model, attrs as EcnDeviceAttrs)
                else if (model.isModbusDevice) {
                    // Among models not named above, Modbus attributes are chosen by transport
                    // rather than by model. Every RTU model here therefore shares RTUModbusAttrs,
                    // and every TCP model shares TCPModbusAttrs.
                    when (model.modbusTransport) {
                        NDDeviceModel.ModbusTransport.RTU -> encodeAttribute(model, attrs as RTUModbusAttrs)
                        NDDeviceModel.ModbusTransport.TCP -> encodeAttribute(model, attrs as TCPModbusAttrs)
                        else -> null
                    }
                } else null
            }
        }
    }

    /**
     * These overrides expose the stored columns through the DeviceInfo interface.
     * deviceOnlineStatus reads the mutable onlineStatus each time, so it reflects later
     * assignments.
     */
    override val deviceHostUuid: String
        get() = hostUuid

    override val deviceUuid: String
        get() = uuid

    override val deviceModel: NDDeviceModel
        get() = model

    override val deviceName: String
        get() = name

    override val deviceOnlineStatus: NDDevice.OnlineStatus
        get() = onlineStatus

    /**
     * Parses the attribute column again on every call. The caller chooses ATTRS by the type it
     * expects, and nothing here checks that the model actually stores that class.
     */
    override fun <ATTRS : DeviceAttrs> getAttributes(): ATTRS? =
        getAttribute<ATTRS>(model, attribute)

    /**
     * Returns null when latest_info is null or empty, when the model has no snapshot class, or
     * when parsing fails, because getLatestInfo turns exceptions into null.
     */
    override fun <INFO : NDSelveVioInfo<*>> getLatestDashboardInfo(): INFO? =
        getLatestInfo<INFO>(model, latestInfo)

    /**
     * Decodes the whole snapshot only to read its generation time, so each access costs one JSON
     * parse. The result is null when there is no readable snapshot or when the decoded snapshot's
     * info is null.
     */
    override val generateAt: Long?
        get() = getLatestDashboardInfo<NDSelveVioInfo<*>>()?.info?.generatedAt()

    companion object {
        // Decodes attribute text with the class chosen by the same model switch that
        // encodeAttribute uses. A null or empty string returns null without calling Moshi, and so
        // does a model outside every branch. Malformed JSON is not caught here, so Moshi's
        // exception reaches the caller, unlike getLatestInfo. Because ATTRS is erased, the final
        // as? ATTRS checks only against DeviceAttrs at runtime. Asking for the wrong subclass
        // therefore fails with ClassCastException at the call site instead of returning null.
        fun <ATTRS : DeviceAttrs> getAttribute(model: NDDeviceModel, attrsRaw: String? = null): ATTRS? {
            return when (model) {
                // An empty string stops at takeIf and yields null. The JSON text null passes
                // takeIf, but Moshi returns null for it, so both cases reach the caller as no
                // attributes.
                NDDeviceModel.MOTION -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(MotionAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.THERMO -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(ThermoAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.SMART_METER -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(SmartMeterAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.BEEP -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(BeepAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.CAM -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(CameraAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(T2MSMAttrs::class.java).fromJson(it) as DeviceAttrs? }
                // TAIPOWER_METER attributes use TaipowerMeterAttrs, while both snapshot functions
                // treat its snapshot as NDPWDBoardDashboardInfo.
                NDDeviceModel.TAIPOWER_METER -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(TaipowerMeterAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.OMRON_2JCIE_BL01 -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.RATOC_RS_BTTHM1 -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.YAMAHA_5EM403_00001 -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(CANBusAttrs::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(PellevioDeviceAttr::class.java).fromJson(it) as DeviceAttrs? }
                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(BatteryKpGwbpAAttrs::class.java).fromJson(it) as DeviceAttrs? }
                else -> {
                    // Same ECN-before-Modbus priority as the constructor, so text written for a
                    // model with both flags set is read back with EcnDeviceAttrs.
                    if (model.isECNDevice) {
                        attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(EcnDeviceAttrs::class.java).fromJson(it) as DeviceAttrs? }
                    } else if (model.isModbusDevice) {
                        when (model.modbusTransport) {
                            // The transport decides the class here, mirroring the encoder; a
                            // transport other than RTU or TCP reads as null.
                            NDDeviceModel.ModbusTransport.RTU -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(RTUModbusAttrs::class.java).fromJson(it) as DeviceAttrs? }
                            NDDeviceModel.ModbusTransport.TCP -> attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(TCPModbusAttrs::class.java).fromJson(it) as DeviceAttrs? }
                            else -> null
                        }
                    } else null
                }
            }?.let { attrs ->
                attrs as? ATTRS
            }
        }

        // Decodes one known attribute class directly, with the same empty-string rule as
        // getAttribute. Moshi exceptions are likewise left to propagate.
        private fun <ATTRS : DeviceAttrs> decodeAttribute(attrs: Class<ATTRS>, attrsRaw: String? = null): ATTRS? {
            return attrsRaw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(attrs).fromJson(it) as ATTRS? }
        }

        // Works like decodeAttribute but for snapshot classes. Any exception during parsing
        // becomes null, which matches the failure rule in getLatestInfo.
        private fun <INFO : NDSelveVioInfo<*>> decodeLatestInfoInline(info: Class<INFO>, raw: String? = null): INFO? {
            try {
                return raw?.takeIf { it.isNotEmpty() }?.let { DalretiaMoshiProvider.moshi.adapter(info).fromJson(it) }
            } catch (e: Exception) {
                return null
            }
        }

        // Serialises attrs with the adapter for the model's class, as the inverse of getAttribute.
        // A model outside every branch, or a Modbus model with another transport, yields an empty
        // string rather than null. Readers treat that empty string the same as a null column
        // because of their isNotEmpty check. Each branch casts attrs to its expected class, and
        // the cast throws ClassCastException on a mismatch.
        fun <ATTRS : DeviceAttrs> encodeAttribute(model: NDDeviceModel, attrs: ATTRS): String {
            return when (model) {
                NDDeviceModel.MOTION -> DalretiaMoshiProvider.moshi.adapter(MotionAttrs::class.java).toJson(attrs as MotionAttrs)
                NDDeviceModel.THERMO -> DalretiaMoshiProvider.moshi.adapter(ThermoAttrs::class.java).toJson(attrs as ThermoAttrs)
                NDDeviceModel.SMART_METER -> DalretiaMoshiProvider.moshi.adapter(SmartMeterAttrs::class.java).toJson(attrs as SmartMeterAttrs)
                NDDeviceModel.BEEP -> DalretiaMoshiProvider.moshi.adapter(BeepAttrs::class.java).toJson(attrs as BeepAttrs)
                NDDeviceModel.CAM -> DalretiaMoshiProvider.moshi.adapter(CameraAttrs::class.java).toJson(attrs as CameraAttrs)
                NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> DalretiaMoshiProvider.moshi.adapter(T2MSMAttrs::class.java).toJson(attrs as T2MSMAttrs)
                NDDeviceModel.TAIPOWER_METER -> DalretiaMoshiProvider.moshi.adapter(TaipowerMeterAttrs::class.java).toJson(attrs as TaipowerMeterAttrs)
                NDDeviceModel.OMRON_2JCIE_BL01 -> DalretiaMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).toJson(attrs as BLEDeviceAttrs)
                NDDeviceModel.RATOC_RS_BTTHM1 -> DalretiaMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).toJson(attrs as BLEDeviceAttrs)
                NDDeviceModel.YAMAHA_5EM403_00001 -> DalretiaMoshiProvider.moshi.adapter(CANBusAttrs::class.java).toJson(attrs as CANBusAttrs)
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING -> DalretiaMoshiProvider.moshi.adapter(PellevioDeviceAttr::class.java).toJson(attrs as PellevioDeviceAttr)
                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> DalretiaMoshiProvider.moshi.adapter(BatteryKpGwbpAAttrs::class.java).toJson(attrs as BatteryKpGwbpAAttrs)
                else -> {
                    // Keeps the same ECN-then-Modbus priority as the reader. Changing the order
                    // here alone would write JSON that getAttribute then parses with a different
                    // class.
                    if (model.isECNDevice) {
                        DalretiaMoshiProvider.moshi.adapter(EcnDeviceAttrs::class.java).toJson(attrs as EcnDeviceAttrs)
                    } else if (model.isModbusDevice) {
                        when (model.modbusTransport) {
                            NDDeviceModel.ModbusTransport.RTU -> DalretiaMoshiProvider.moshi.adapter(RTUModbusAttrs::class.java).toJson(attrs as RTUModbusAttrs)
                            NDDeviceModel.ModbusTransport.TCP -> DalretiaMoshiProvider.moshi.adapter(TCPModbusAttrs::class.java).toJson(attrs as TCPModbusAttrs)
                            else -> ""
                        }
                    } else ""
                }
            }
        }

        // First picks the snapshot class from model, then parses raw with it. Null or empty raw,
        // or a model with no listed class, returns null. Every exception from Moshi is caught and
        // also becomes null, so callers cannot tell corrupt text from a missing snapshot.
        fun <INFO : NDSelveVioInfo<*>> getLatestInfo(model: NDDeviceModel, raw: String? = null): INFO? {
            val infoClass: Class<*>? = when (model) {
                NDDeviceModel.MOTION -> NDMotionDashboardInfo::class.java
                NDDeviceModel.THERMO -> NDThermoDashboardInfo::class.java
                NDDeviceModel.SMART_METER -> NDSmartMeterDashboardInfo::class.java
                NDDeviceModel.BEEP -> NDBeepDashboardInfo::class.java
                NDDeviceModel.CAM -> NDCamDashboardInfo::class.java

                // Fifteen model names decode to the T2MSM snapshot class. Adding a meter model
                // here without a matching entry in encodeLatestInfo would let its snapshot be read
                // but not written.
                NDDeviceModel.T2MS_M,
                NDDeviceModel.OSAKI_EM,
                NDDeviceModel.T2MS_SmaMe_Type_SM,
                NDDeviceModel.OMRON_KM_N1_FLK,
                NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight,
                NDDeviceModel.MSYSTEM_M5XWT,
                NDDeviceModel.MITSUBISHI_ME_SERIES,
                NDDeviceModel.MITSUBISHI_M8FM_SERIES,
                NDDeviceModel.YOKOGAWA_UPM,
                NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER,
                NDDeviceModel.OSAKI_COMPACT_EM,
                NDDeviceModel.MITSUBISHI_ME110GR_MBH,
                NDDeviceModel.CHUNDE_CMP5P_FW,
                NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB,
                NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB,
                -> NDT2MSMDashboardInfo::class.java

                // TAIPOWER_METER and the three PWD board variants all parse into
                // NDPWDBoardDashboardInfo.
                NDDeviceModel.TAIPOWER_METER,
                NDDeviceModel.PWD_BOARD,
                NDDeviceModel.PWD_BOARD_VBPW_277,
                NDDeviceModel.PWD_BOARD_MKN_73318 -> NDPWDBoardDashboardInfo::class.java
                NDDeviceModel.OMRON_2JCIE_BL01 -> NDOmronEnvBL01DashboardInfo::class.java
                NDDeviceModel.RATOC_RS_BTTHM1 -> RatocBTTHM1DashboardInfo::class.java

                // YAMAHA_5EM403_00001 and STG_BATTERY decode to the same battery snapshot class,
                // while KP_GWBP_A and the two Dalleza variants each have their own class.
                NDDeviceModel.YAMAHA_5EM403_00001 -> NDStgBatteryDashboardInfo::class.java
                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> NDKpGwbpADashboardInfo::class.java

                // Eight solar model names share one snapshot class.
                NDDeviceModel.SOLAR_PW,
                NDDeviceModel.SOLAR_PW_SDU_277,
                NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H,
                NDDeviceModel.NEXTENERGY_SPSS_SERIES,
                NDDeviceModel.NEXTENERGY_SPSM_B_SERIES,
                NDDeviceModel.NEXTENERGY_SPUS_D_SERIES,
                NDDeviceModel.OMRON_CEPT_P3AU2025B,
                NDDeviceModel.SUNGROW_COM100E -> NDSolarPowerDashboardInfo::class.java

                NDDeviceModel.STG_BATTERY -> NDStgBatteryDashboardInfo::class.java
                NDDeviceModel.STG_BATTERY_DALLEZA -> NDDallezaDashboardInfo::class.java
                NDDeviceModel.STG_BATTERY_DALLEZA_PLUS -> NDDallezaPlusDashboardInfo::class.java
                NDDeviceModel.AIR_CONDITIONER -> NDAirConDashboardInfo::class.java
                NDDeviceModel.DORVALIN -> NDDorvalinDashboardInfo::class.java

                // Both charger models share one snapshot class, and encodeLatestInfo lists both of
                // them as well.
                NDDeviceModel.EV_CHARGER, NDDeviceModel.EV_MONO_CHARGER -> NDEVChargerDashboardInfo::class.java
                NDDeviceModel.FUEL_CELL -> NDFuelCellDashboardInfo::class.java
                NDDeviceModel.HVSM -> NDHvSmartMeterDashboardInfo::class.java
                NDDeviceModel.HYBRID_WATER_HEATER -> NDHybridWaterHeaterDashboardInfo::class.java
                NDDeviceModel.INSTANTANEOUS_WATER_HEATER -> NDInstantaneousWaterHeaterDashboardInfo::class.java
                NDDeviceModel.FLOOR_HEATER -> NDFloorHeaterDashboardInfo::class.java

                // The two Darfon models share one snapshot class.
                NDDeviceModel.DARFON_H7,
                NDDeviceModel.DARFON_SC5001 -> NDDarfonDashboardInfo::class.java
                NDDeviceModel.MORITEC_MEVS -> NDMoritecMEVSDashboardInfo::class.java
                NDDeviceModel.KIPP_ZONEN_RT1 -> NDKippZonenRT1DashboardInfo::class.java

                else -> null
            }
            // The try covers only adapter lookup and parsing. Because it catches Exception,
            // malformed JSON and a class that Moshi cannot adapt both end as null.
            try {
                return raw?.takeIf { it.isNotEmpty() }?.let {
                    // The as? INFO applies to the whole safe-call chain. Since INFO is erased, it
                    // checks only against NDSelveVioInfo, so requesting the wrong snapshot type
                    // fails where the caller uses the value.
                    infoClass?.let { cls -> DalretiaMoshiProvider.moshi.adapter(cls).fromJson(it) } as? INFO
                }
            } catch (e: Exception) {
                return null
            }
        }

        // The bare 28 and 29 must stay in step with the declaration order of NDDeviceModel (they
        // are the ordinals of T2MS_M and OSAKI_EM, which are also listed by name); the other cases
        // name their model. Any ordinal not listed returns an empty string rather than throwing.
        @Suppress("UNCHECKED_CAST")
        fun <INFO : NDSelveVioInfo<*>> encodeLatestInfo(model: NDDeviceModel, info: INFO): String {
            // Branches are chosen by the model's enum ordinal.
            return when (model.ordinal) {
                // Each branch casts info to the class that getLatestInfo reads for the same model,
                // so the written text parses back with that class.
                NDDeviceModel.MOTION.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDMotionDashboardInfo::class.java).toJson(info as NDMotionDashboardInfo)
                NDDeviceModel.THERMO.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDThermoDashboardInfo::class.java).toJson(info as NDThermoDashboardInfo)
                NDDeviceModel.SMART_METER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDSmartMeterDashboardInfo::class.java).toJson(info as NDSmartMeterDashboardInfo)
                NDDeviceModel.BEEP.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDBeepDashboardInfo::class.java).toJson(info as NDBeepDashboardInfo)
                NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDKpGwbpADashboardInfo::class.java).toJson(info as NDKpGwbpADashboardInfo)
                NDDeviceModel.SOLAR_PW.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDSolarPowerDashboardInfo::class.java).toJson(info as NDSolarPowerDashboardInfo)

                // Every model that getLatestInfo reads with the T2MSM class maps to the T2MSM
                // adapter here.
                28, 29,
                NDDeviceModel.T2MS_M.ordinal,
                NDDeviceModel.OSAKI_EM.ordinal,
                NDDeviceModel.T2MS_SmaMe_Type_SM.ordinal,
                NDDeviceModel.OMRON_KM_N1_FLK.ordinal,
                NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.ordinal,
                NDDeviceModel.MSYSTEM_M5XWT.ordinal,
                NDDeviceModel.MITSUBISHI_ME_SERIES.ordinal,
                NDDeviceModel.MITSUBISHI_M8FM_SERIES.ordinal,
                NDDeviceModel.YOKOGAWA_UPM.ordinal,
                NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.ordinal,
                NDDeviceModel.OSAKI_COMPACT_EM.ordinal,
                NDDeviceModel.MITSUBISHI_ME110GR_MBH.ordinal,
                NDDeviceModel.CHUNDE_CMP5P_FW.ordinal,
                NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.ordinal,
                NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.ordinal,
                -> DalretiaMoshiProvider.moshi.adapter(NDT2MSMDashboardInfo::class.java).toJson(info as NDT2MSMDashboardInfo)

                // Four ordinals share one adapter here, so the passed info must be an
                // NDPWDBoardDashboardInfo for all of them, or the cast throws ClassCastException
                // before any JSON is written.
                NDDeviceModel.TAIPOWER_METER.ordinal, NDDeviceModel.PWD_BOARD.ordinal, NDDeviceModel.PWD_BOARD_VBPW_277.ordinal, NDDeviceModel.PWD_BOARD_MKN_73318.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDPWDBoardDashboardInfo::class.java).toJson(info as NDPWDBoardDashboardInfo)
                // OMRON_2JCIE_BL01 is written with the same class that getLatestInfo reads for it,
                // so its snapshot round-trips.
                NDDeviceModel.OMRON_2JCIE_BL01.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDOmronEnvBL01DashboardInfo::class.java).toJson(info as NDOmronEnvBL01DashboardInfo)

                // Each battery variant is written with its own class, matching what getLatestInfo
                // uses for STG_BATTERY, STG_BATTERY_DALLEZA and STG_BATTERY_DALLEZA_PLUS.
                NDDeviceModel.STG_BATTERY.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDStgBatteryDashboardInfo::class.java).toJson(info as NDStgBatteryDashboardInfo)
                NDDeviceModel.STG_BATTERY_DALLEZA.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDDallezaDashboardInfo::class.java).toJson(info as NDDallezaDashboardInfo)
                NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDDallezaPlusDashboardInfo::class.java).toJson(info as NDDallezaPlusDashboardInfo)
                NDDeviceModel.AIR_CONDITIONER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDAirConDashboardInfo::class.java).toJson(info as NDAirConDashboardInfo)
                NDDeviceModel.DORVALIN.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDDorvalinDashboardInfo::class.java).toJson(info as NDDorvalinDashboardInfo)
                // EV_CHARGER and EV_MONO_CHARGER accept the same snapshot class, mirroring their
                // shared branch in getLatestInfo.
                NDDeviceModel.EV_CHARGER.ordinal, NDDeviceModel.EV_MONO_CHARGER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDEVChargerDashboardInfo::class.java).toJson(info as NDEVChargerDashboardInfo)
                NDDeviceModel.FUEL_CELL.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDFuelCellDashboardInfo::class.java).toJson(info as NDFuelCellDashboardInfo)
                NDDeviceModel.HVSM.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDHvSmartMeterDashboardInfo::class.java).toJson(info as NDHvSmartMeterDashboardInfo)
                NDDeviceModel.HYBRID_WATER_HEATER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDHybridWaterHeaterDashboardInfo::class.java).toJson(info as NDHybridWaterHeaterDashboardInfo)
                NDDeviceModel.INSTANTANEOUS_WATER_HEATER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDInstantaneousWaterHeaterDashboardInfo::class.java).toJson(info as NDInstantaneousWaterHeaterDashboardInfo)
                NDDeviceModel.FLOOR_HEATER.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDFloorHeaterDashboardInfo::class.java).toJson(info as NDFloorHeaterDashboardInfo)
                NDDeviceModel.DARFON_H7.ordinal -> DalretiaMoshiProvider.moshi.adapter(NDDarfonDashboardInfo::class.java).toJson(info as NDDarfonDashboardInfo)
                else -> ""
            }
        }
    }
}

/**
 * Converts any NDAccessory into a row. It takes uuid, name, model, online status and attributes
 * from the accessory, and the host uuid and fetch time from the caller. The new row has no
 * latest_info and no order_index. The accessory's attributes must match its model, or the
 * constructor's cast throws.
 */
fun <ACCESSORY : NDAccessory<*>> ACCESSORY.toAccessoryInfo(
  hostUuid: String,
  fetchTime: Long
): AccessoryInfo {
  // Passing attrs selects the secondary constructor, because only that constructor takes typed
  // attributes and encodes them into the attribute column.
  return AccessoryInfo(
    hostUuid = hostUuid,
    uuid = this.uuid,
    name = this.name,
    model = this.model,
    onlineStatus = this.onlineStatus,
    attrs = this.attributes,
    fetchTime = fetchTime
  )
}
