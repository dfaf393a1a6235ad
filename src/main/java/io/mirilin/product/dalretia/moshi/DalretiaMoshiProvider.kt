/*
 * Builds the one Moshi instance this module uses to turn JSON into its Kotlin models and back.
 * Most of the setup teaches Moshi to choose a concrete class from one field of each incoming
 * object: "model" for NDAccessory and NDSelveVioInfo, "format" for Post, "status_code" for
 * WSDeviceData and "subcode" for DDUDataPayload. Those polymorphic factories, EnumsAdapter and the
 * other custom adapters are registered with add() and asked in that order. All of them come ahead
 * of the reflective Kotlin factory, which handles the remaining Kotlin classes. Callers read only
 * the moshi property, and everything is set up once, on first use of the object.
 */
package io.mirilin.product.dalretia.moshi

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.mirilin.product.dalretia.moshi.adapter.AvailableDeviceListAdapter
import io.mirilin.product.dalretia.moshi.adapter.DeviceAdapter
import io.mirilin.product.dalretia.moshi.adapter.EnumsAdapter
import io.mirilin.product.dalretia.moshi.adapter.GDPRequestAdapter
import io.mirilin.product.dalretia.moshi.adapter.GDPScanResultAdapter
import io.mirilin.product.dalretia.moshi.adapter.KeyExchangeRequestAdapter
import io.mirilin.product.dalretia.moshi.adapter.NDEventParameterAdapter
import io.mirilin.product.dalretia.moshi.adapter.NDEventsAdapter
import io.mirilin.product.dalretia.moshi.adapter.NDFirmwareInfoAdapter
import io.mirilin.product.dalretia.moshi.adapter.NDVideosAdapter
import io.mirilin.product.dalretia.moshi.adapter.PostListAdapter
import io.mirilin.product.dalretia.moshi.adapter.PwdWhiteListAdapter
import io.mirilin.product.dalretia.moshi.adapter.RTCCandidateAdapter
import io.mirilin.product.dalretia.moshi.adapter.RTCHangUpAdapter
import io.mirilin.product.dalretia.moshi.adapter.RTCJoinAdapter
import io.mirilin.product.dalretia.moshi.adapter.RTCOfferAdapter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeep
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotion
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv.NDOmronEnvBL01
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv.NDOmronEnvBL01DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc.RatocBTTHM1
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc.RatocBTTHM1DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirCon
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBattery
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDStgBatteryDalleza
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDStgBatteryDallezaPlus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDStgBatteryKpGwbpA
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalin
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVCharger
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDisChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVMonoCharger
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVMonoChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeater
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCell
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter.NDGasMeter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter.NDGasMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHVSmartMeter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHvSmartMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeater
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeater
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.multipleinputpcs.NDMultipleInputPcs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoard
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardMKN73318
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardVBPW277
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPower
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerSDU277
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter.NDWaterFlowMeter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter.NDWaterFlowMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAECTrinergy
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAdTekCPM71
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAdTekCS1PR
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAdTekCS1T
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAecTough3P
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDAecToughPro
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChemSMG05075
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChemSMG100216
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChemSMG1522
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChemSMG1530
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChemSMG1530TCP
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChitaiElectronicWWHM34
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChitaiElectronicWWHM3442222AN
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChundeCmp5pFW
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDChundeCmp5pFWDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDCboxCPM6
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDCboxMA4
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDCboxMA5
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDeltaMSeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDeltaRPIM10A
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDDovhmovXYMD02
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDElNetLTC
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDEmsQNUS093
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDGoodweGW10KNDT
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHitachiRCR01XT
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHuaweiSmartLogger
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHuaweiSmartLogger3000
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHuaweiSmartLoggerEMI
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHuaweiSmartLoggerPowerMeter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDHuaweiSmartLoggerPowerMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDIcpDasPm3133
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDIcpDasPm4324
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDIksIDencon
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDKippZonenRT1
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDKippZonenRT1DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4BD1AMB
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4BD1AMBDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4EcoMonitorLight
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4HD1AMB
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiEMU4HD1AMBDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiM8FMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiM8FMSeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiME110GRMBH
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiME110GRMBHDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiMEDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMitsubishiMESeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMsystemM5xwt
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMsystemM5xwtDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMsystemR7K4F
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDMiriLinPJTA
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpsmBSeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpsmBSeriesDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpssSeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpssSeriesDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpusDSeries
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNextEnergySpusDSeriesDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDNittoKogyoSafalinkOne
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOmronCeptP3au2025b
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOmronCeptP3au2025bDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOmronKMN1FLK
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOmronKMN1FLKDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOsakiCompactEMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDOsakiCompatEM
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDPanasonicECOnect
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDPrimevoltPV3000NV
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDPrimevoltPV5000WV
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDShihlinSPM3
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDShihlinSPM6
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDShihlinSPM8
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDSolarEdgeSunSpec
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDSunGrowCOM100E
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDT2MSSmaMeTypeSM
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDT2MSSmaMeTypeSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDUrVoltPH5000ED
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDWaveshare8CHRelay
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYamabishiYRW
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYaskawaEnewellSOLP2H
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYaskawaEnewellSOLP2HDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYaskawaEnewellSOLP3A
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYokogawaUPM
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDYokogawaUPMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonH7
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonSC5001
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVS
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamera
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus.NDYamaha5EM40300001
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus.NDYamaha5EM4DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.osaki.NDOsakiEM
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.NDPellevioAirCon
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.NDPellevioLighting
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.NDPellevioTV
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSM
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeter
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.MultipleArticlePost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.UnknownDeviceData
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.cam.CameraStatusNewVideo
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.AccessoryDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DDUDataPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.SelveVioDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewayDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewayRssiDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewaysDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.LteStatus
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.NetSettingResultData
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.StaStatus
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.Usb2EthernetStatus
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota.OTAStatus
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.BLEDeviceStatusOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.BLEDeviceStatusOnline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.CameraStatusOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.CameraStatusOnline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.EchonetLiteDeviceOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.EchonetLiteDeviceOnline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.GatewayDeviceOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.GatewayDeviceOnline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.ModbusDeviceOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.ModbusDeviceOnline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.RS485MeterDeviceOffline
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.RS485MeterDeviceOnline

/**
 * Keeps a single Moshi for the whole module, and internal hides it from other modules. The JVM
 * runs the builder chain below once, on the first access to this object and under its
 * class-initialization lock, so concurrent first callers all get the same instance. If any step
 * throws during that run, the first access fails with ExceptionInInitializerError and every later
 * access fails with NoClassDefFoundError. For example, withSubtype rejects a label already used
 * earlier in the same chain. After such a failure the object stays unusable for the rest of the
 * process.
 */
internal object DalretiaMoshiProvider {

    /**
     * Moshi asks the factories passed to add() in the order they were added, then the one passed
     * to addLast, and uses the first that returns an adapter. Each PolymorphicJsonAdapterFactory
     * answers only for its exact base type with no qualifier annotation, so a subclass requested
     * directly falls through to later factories. On reading, it scans a peeked copy of the object
     * for its label key, matches the value against its label strings and passes the whole object
     * to that subtype's adapter. No fallback adapter or default value is set, so an unmatched
     * label, or an object without the key, throws JsonDataException.
     */
    private val moshiBuilder = Moshi.Builder()
        .apply {
            // Kotlin classes without a generated adapter; last, so the factories below come first.
            addLast(KotlinJsonAdapterFactory())

            // NDAccessory
            val accessoryAdapter = PolymorphicJsonAdapterFactory.of(NDAccessory::class.java, "model")
                .withSubtype(NDMotion::class.java, NDDeviceModel.MOTION.raw)
                .withSubtype(NDThermo::class.java, NDDeviceModel.THERMO.raw)
                .withSubtype(NDSmartMeter::class.java, NDDeviceModel.SMART_METER.raw)
                .withSubtype(NDTaipowerMeter::class.java, NDDeviceModel.TAIPOWER_METER.raw)
                .withSubtype(NDBeep::class.java, NDDeviceModel.BEEP.raw)
                .withSubtype(NDSolarPower::class.java, NDDeviceModel.SOLAR_PW.raw)
                .withSubtype(NDStgBattery::class.java, NDDeviceModel.STG_BATTERY.raw)
                .withSubtype(
                    NDStgBatteryDalleza::class.java,
                    NDDeviceModel.STG_BATTERY_DALLEZA.raw
                )
                .withSubtype(
                    NDStgBatteryDallezaPlus::class.java,
                    NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.raw
                )
                .withSubtype(
                    NDStgBatteryKpGwbpA::class.java,
                    NDDeviceModel.STG_BATTERY_KP_GWBP_A.raw
                )
                .withSubtype(NDAirCon::class.java, NDDeviceModel.AIR_CONDITIONER.raw)
                .withSubtype(NDDorvalin::class.java, NDDeviceModel.DORVALIN.raw)
                .withSubtype(NDFuelCell::class.java, NDDeviceModel.FUEL_CELL.raw)
                .withSubtype(NDPWDBoard::class.java, NDDeviceModel.PWD_BOARD.raw)
                .withSubtype(
                    NDPWDBoardVBPW277::class.java,
                    NDDeviceModel.PWD_BOARD_VBPW_277.raw
                )
                .withSubtype(
                    NDPWDBoardMKN73318::class.java,
                    NDDeviceModel.PWD_BOARD_MKN_73318.raw
                )
                .withSubtype(NDEVCharger::class.java, NDDeviceModel.EV_CHARGER.raw)
                .withSubtype(NDEVMonoCharger::class.java, NDDeviceModel.EV_MONO_CHARGER.raw)
                .withSubtype(NDCamera::class.java, NDDeviceModel.CAM.raw)
                .withSubtype(NDT2MSM::class.java, NDDeviceModel.T2MS_M.raw)
                .withSubtype(NDShihlinSPM3::class.java, NDDeviceModel.SHIHLIN_SPM_3.raw)
                .withSubtype(NDShihlinSPM6::class.java, NDDeviceModel.SHIHLIN_SPM_6.raw)
                .withSubtype(NDShihlinSPM8::class.java, NDDeviceModel.SHIHLIN_SPM_8.raw)
                .withSubtype(
                    NDChitaiElectronicWWHM34::class.java,
                    NDDeviceModel.CHITAI_ELECTRONIC_WWHM_34.raw
                )
                .withSubtype(
                    NDChitaiElectronicWWHM3442222AN::class.java,
                    NDDeviceModel.CHITAI_ELECTRONIC_WWHM_3442222AN.raw
                )
                .withSubtype(
                    NDIcpDasPm3133::class.java,
                    NDDeviceModel.ICP_DAS_PM_3133.raw
                )
                .withSubtype(
                    NDIcpDasPm4324::class.java,
                    NDDeviceModel.ICP_DAS_PM_4324.raw
                )
                .withSubtype(NDOmronKMN1FLK::class.java, NDDeviceModel.OMRON_KM_N1_FLK.raw)
                .withSubtype(NDChemSMG100216::class.java, NDDeviceModel.CHEM_SMG_100_216.raw)
                .withSubtype(NDChemSMG05075::class.java, NDDeviceModel.CHEM_SMG_05_075.raw)
                .withSubtype(
                    NDPrimevoltPV3000NV::class.java,
                    NDDeviceModel.PRIMEVOLT_PV_3000N_V.raw
                )
                .withSubtype(
                    NDPrimevoltPV5000WV::class.java,
                    NDDeviceModel.PRIMEVOLT_PV_5000W_V.raw
                )
                .withSubtype(
                    NDDeltaRPIM10A::class.java,
                    NDDeviceModel.DELTA_RPI_M10A.raw
                )
                .withSubtype(
                    NDEmsQNUS093::class.java,
                    NDDeviceModel.EMS_QN_US093.raw
                )
                .withSubtype(
                    NDGoodweGW10KNDT::class.java,
                    NDDeviceModel.GOODWE_GW10KN_DT.raw
                )
                .withSubtype(
                    NDDCboxCPM6::class.java,
                    NDDeviceModel.DCBOX_CPM_6.raw
                )
                .withSubtype(
                    NDElNetLTC::class.java,
                    NDDeviceModel.ELNET_LTC.raw
                )
                .withSubtype(
                    NDHitachiRCR01XT::class.java,
                    NDDeviceModel.HITACHI_RC_R01XT.raw
                )
                .withSubtype(
                    NDChemSMG1522::class.java,
                    NDDeviceModel.CHEM_SMG_15_22.raw
                )
                .withSubtype(
                    NDChemSMG1530::class.java,
                    NDDeviceModel.CHEM_SMG_15_30.raw
                )
                .withSubtype(
                    NDChemSMG1530TCP::class.java,
                    NDDeviceModel.CHEM_SMG_15_30_TCP.raw
                )
                .withSubtype(
                    NDUrVoltPH5000ED::class.java,
                    NDDeviceModel.UrVOLT_PH_5000E_D.raw
                )
                .withSubtype(
                    NDT2MSSmaMeTypeSM::class.java,
                    NDDeviceModel.T2MS_SmaMe_Type_SM.raw
                )
                .withSubtype(
                    NDAecTough3P::class.java,
                    NDDeviceModel.AEC_Tough_3P.raw
                )
                .withSubtype(
                    NDAecToughPro::class.java,
                    NDDeviceModel.AEC_Tough_Pro.raw
                )
                .withSubtype(
                    NDDCboxMA4::class.java,
                    NDDeviceModel.DCbox_MA4.raw
                )
                .withSubtype(
                    NDDCboxMA5::class.java,
                    NDDeviceModel.DCbox_MA5.raw
                )
                .withSubtype(
                    NDAdTekCPM71::class.java,
                    NDDeviceModel.ADTEK_CPM_71.raw
                )
                .withSubtype(NDOsakiEM::class.java, NDDeviceModel.OSAKI_EM.raw)
                .withSubtype(NDOmronEnvBL01::class.java, NDDeviceModel.OMRON_2JCIE_BL01.raw)
                .withSubtype(NDHVSmartMeter::class.java, NDDeviceModel.HVSM.raw)
                .withSubtype(NDAdTekCS1T::class.java, NDDeviceModel.ADTEK_CS1_T.raw)
                .withSubtype(NDAdTekCS1PR::class.java, NDDeviceModel.ADTEK_CS1_PR.raw)
                .withSubtype(
                    NDHybridWaterHeater::class.java,
                    NDDeviceModel.HYBRID_WATER_HEATER.raw
                )
                .withSubtype(
                    NDInstantaneousWaterHeater::class.java,
                    NDDeviceModel.INSTANTANEOUS_WATER_HEATER.raw
                )
                .withSubtype(
                    NDFloorHeater::class.java,
                    NDDeviceModel.FLOOR_HEATER.raw
                )
                .withSubtype(
                    NDSolarEdgeSunSpec::class.java,
                    NDDeviceModel.SOLAREDGE_SUNSPEC.raw
                )
                .withSubtype(
                    NDMitsubishiMESeries::class.java,
                    NDDeviceModel.MITSUBISHI_ME_SERIES.raw
                )
                .withSubtype(
                    NDMitsubishiEMU4EcoMonitorLight::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.raw
                )
                .withSubtype(
                    NDDeltaMSeries::class.java,
                    NDDeviceModel.DELTA_M_SERIES.raw
                )
                .withSubtype(
                    NDMsystemR7K4F::class.java,
                    NDDeviceModel.MSYSTEM_R7K4F_Series.raw
                )
                .withSubtype(
                    NDYamabishiYRW::class.java,
                    NDDeviceModel.YAMABISHI_YRW_Series.raw
                )
                .withSubtype(
                    NDWaveshare8CHRelay::class.java,
                    NDDeviceModel.WAVESHARE_8CH_Relay.raw
                )
                .withSubtype(
                    NDMsystemM5xwt::class.java,
                    NDDeviceModel.MSYSTEM_M5XWT.raw
                )
                .withSubtype(
                    NDPanasonicECOnect::class.java,
                    NDDeviceModel.PANASONIC_ECOnect_Series.raw
                )
                .withSubtype(
                    NDDarfonH7::class.java,
                    NDDeviceModel.DARFON_H7.raw
                )
                .withSubtype(
                    NDDarfonSC5001::class.java,
                    NDDeviceModel.DARFON_SC5001.raw
                )
                .withSubtype(
                    NDNittoKogyoSafalinkOne::class.java,
                    NDDeviceModel.NITTOKOGYO_SAFALINK_ONE.raw
                )
                .withSubtype(NDGasMeter::class.java, NDDeviceModel.GasMeter.raw)
                .withSubtype(NDWaterFlowMeter::class.java, NDDeviceModel.WaterFlowMeter.raw)
                .withSubtype(
                    NDHuaweiSmartLogger::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER.raw
                )
                .withSubtype(NDYokogawaUPM::class.java, NDDeviceModel.YOKOGAWA_UPM.raw)
                .withSubtype(
                    NDMiriLinPJTA::class.java,
                    NDDeviceModel.MiriLinPJTA.raw
                )
                .withSubtype(
                    NDMitsubishiM8FMSeries::class.java,
                    NDDeviceModel.MITSUBISHI_M8FM_SERIES.raw
                )
                .withSubtype(
                    NDHuaweiSmartLoggerEMI::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_EMI.raw
                )
                .withSubtype(
                    NDHuaweiSmartLoggerPowerMeter::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.raw
                )
                .withSubtype(
                    NDMoritecMEVS::class.java,
                    NDDeviceModel.MORITEC_MEVS.raw
                )
                .withSubtype(
                    NDAECTrinergy::class.java,
                    NDDeviceModel.AEC_TRINERGY.raw
                )
                .withSubtype(
                    NDDovhmovXYMD02::class.java,
                    NDDeviceModel.DOVHMOH_XY_MD02.raw
                )
                .withSubtype(
                    NDKippZonenRT1::class.java,
                    NDDeviceModel.KIPP_ZONEN_RT1.raw
                )
                .withSubtype(
                    NDYaskawaEnewellSOLP2H::class.java,
                    NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.raw
                )
                .withSubtype(
                    NDYaskawaEnewellSOLP3A::class.java,
                    NDDeviceModel.YASKAWA_ENEWELL_SOL_P3A.raw
                )
                .withSubtype(
                    NDNextEnergySpssSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPSS_SERIES.raw
                )
                .withSubtype(
                    NDNextEnergySpsmBSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.raw
                )
                .withSubtype(
                    NDNextEnergySpusDSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.raw
                )
                .withSubtype(
                    NDOmronCeptP3au2025b::class.java,
                    NDDeviceModel.OMRON_CEPT_P3AU2025B.raw
                )
                .withSubtype(
                    NDOsakiCompatEM::class.java,
                    NDDeviceModel.OSAKI_COMPACT_EM.raw
                )
                .withSubtype(
                    NDMitsubishiME110GRMBH::class.java,
                    NDDeviceModel.MITSUBISHI_ME110GR_MBH.raw
                )
                .withSubtype(
                    RatocBTTHM1::class.java,
                    NDDeviceModel.RATOC_RS_BTTHM1.raw
                )
                .withSubtype(
                    NDYamaha5EM40300001::class.java,
                    NDDeviceModel.YAMAHA_5EM403_00001.raw
                )
                .withSubtype(
                    NDChundeCmp5pFW::class.java,
                    NDDeviceModel.CHUNDE_CMP5P_FW.raw
                )
                .withSubtype(
                    NDHuaweiSmartLogger3000::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_3000.raw
                )
                .withSubtype(
                    NDIksIDencon::class.java,
                    NDDeviceModel.IKS_I_DENCON.raw
                )
                .withSubtype(
                    NDSolarPowerSDU277::class.java,
                    NDDeviceModel.SOLAR_PW_SDU_277.raw
                )
                .withSubtype(
                    NDPellevioAirCon::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON.raw
                )
                .withSubtype(
                    NDPellevioTV::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV.raw
                )
                .withSubtype(
                    NDPellevioLighting::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING.raw
                )
                .withSubtype(
                    NDMultipleInputPcs::class.java,
                    NDDeviceModel.MULTIPLE_INPUT_PCS.raw
                )
                .withSubtype(
                    NDMitsubishiEMU4HD1AMB::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.raw
                )
                .withSubtype(
                    NDMitsubishiEMU4BD1AMB::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.raw
                )
                .withSubtype(
                    NDSunGrowCOM100E::class.java,
                    NDDeviceModel.SUNGROW_COM100E.raw
                )
            // Every NDDeviceModel raw value here maps to its own accessory class, and each value
            // appears once. Some classes look alike but stay separate: NDSolarPowerSDU277 has its
            // own entry apart from NDSolarPower, and the three NDStgBattery variants are split
            // too. When a new device model is added, it needs an entry in this chain under the
            // same raw value used by the "model" field. If it has a dashboard, it also needs an
            // entry in the NDSelveVioInfo chain that follows. Not every model here has a
            // dashboard entry; those without one get no dashboard subtype from this setup. Both
            // chains use "model" as the key and the same raw values, so a model's accessory and
            // its dashboard are tied only by that shared string.
            add(accessoryAdapter)

            // NDSelveVioInfo
            add(
                PolymorphicJsonAdapterFactory.of(NDSelveVioInfo::class.java, "model")
                    .withSubtype(NDMotionDashboardInfo::class.java, NDDeviceModel.MOTION.raw)
                    .withSubtype(NDThermoDashboardInfo::class.java, NDDeviceModel.THERMO.raw)
                    .withSubtype(
                        NDSmartMeterDashboardInfo::class.java,
                        NDDeviceModel.SMART_METER.raw
                    )
                    .withSubtype(
                        NDBeepDashboardInfo::class.java,
                        NDDeviceModel.BEEP.raw
                    )
                    .withSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SOLAR_PW.raw
                    )
                    .withSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SOLAR_PW_SDU_277.raw
                    )
                    .withSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SUNGROW_COM100E.raw
                    )
                    .withSubtype(
                        NDStgBatteryDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY.raw
                    )
                    .withSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD.raw
                    )
                    .withSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD_VBPW_277.raw
                    )
                    .withSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD_MKN_73318.raw
                    )
                    .withSubtype(
                        NDTaipowerDashboardInfo::class.java,
                        NDDeviceModel.TAIPOWER_METER.raw
                    )
                    .withSubtype(
                        NDAirConDashboardInfo::class.java,
                        NDDeviceModel.AIR_CONDITIONER.raw
                    )
                    .withSubtype(
                        NDDorvalinDashboardInfo::class.java,
                        NDDeviceModel.DORVALIN.raw
                    )
                    .withSubtype(
                        NDEVChargerDisChargerDashboardInfo::class.java,
                        NDDeviceModel.EV_CHARGER.raw
                    )
                    .withSubtype(
                        NDEVMonoChargerDashboardInfo::class.java,
                        NDDeviceModel.EV_MONO_CHARGER.raw
                    )
                    .withSubtype(
                        NDFuelCellDashboardInfo::class.java,
                        NDDeviceModel.FUEL_CELL.raw
                    )
                    .withSubtype(
                        NDCamDashboardInfo::class.java,
                        NDDeviceModel.CAM.raw
                    )
                    .withSubtype(
                        NDT2MSMDashboardInfo::class.java,
                        NDDeviceModel.T2MS_M.raw
                    )
                    .withSubtype(
                        NDT2MSMDashboardInfo::class.java,
                        NDDeviceModel.OSAKI_EM.raw
                    )
                    .withSubtype(
                        NDOmronKMN1FLKDashboardInfo::class.java,
                        NDDeviceModel.OMRON_KM_N1_FLK.raw
                    )
                    .withSubtype(
                        NDYokogawaUPMDashboardInfo::class.java,
                        NDDeviceModel.YOKOGAWA_UPM.raw
                    )
                    .withSubtype(
                        NDT2MSSmaMeTypeSMDashboardInfo::class.java,
                        NDDeviceModel.T2MS_SmaMe_Type_SM.raw
                    )
                    .withSubtype(
                        NDOmronEnvBL01DashboardInfo::class.java,
                        NDDeviceModel.OMRON_2JCIE_BL01.raw
                    )
                    .withSubtype(
                        NDHvSmartMeterDashboardInfo::class.java,
                        NDDeviceModel.HVSM.raw
                    )
                    .withSubtype(
                        NDHybridWaterHeaterDashboardInfo::class.java,
                        NDDeviceModel.HYBRID_WATER_HEATER.raw
                    )
                    .withSubtype(
                        NDInstantaneousWaterHeaterDashboardInfo::class.java,
                        NDDeviceModel.INSTANTANEOUS_WATER_HEATER.raw
                    )
                    .withSubtype(
                        NDFloorHeaterDashboardInfo::class.java,
                        NDDeviceModel.FLOOR_HEATER.raw
                    )
                    .withSubtype(
                        NDMitsubishiMEDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_ME_SERIES.raw
                    )
                    .withSubtype(
                        NDMitsubishiEMU4DashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.raw
                    )
                    .withSubtype(
                        NDMsystemM5xwtDashboardInfo::class.java,
                        NDDeviceModel.MSYSTEM_M5XWT.raw
                    )
                    .withSubtype(
                        NDDarfonDashboardInfo::class.java,
                        NDDeviceModel.DARFON_H7.raw
                    )
                    .withSubtype(
                        NDDarfonDashboardInfo::class.java,
                        NDDeviceModel.DARFON_SC5001.raw
                    )
                    .withSubtype(
                        NDGasMeterDashboardInfo::class.java,
                        NDDeviceModel.GasMeter.raw
                    )
                    .withSubtype(
                        NDWaterFlowMeterDashboardInfo::class.java,
                        NDDeviceModel.WaterFlowMeter.raw
                    )
                    .withSubtype(
                        NDMitsubishiM8FMDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_M8FM_SERIES.raw
                    )
                    .withSubtype(
                        NDHuaweiSmartLoggerPowerMeterDashboardInfo::class.java,
                        NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.raw
                    )
                    .withSubtype(
                        NDMoritecMEVSDashboardInfo::class.java,
                        NDDeviceModel.MORITEC_MEVS.raw
                    )
                    .withSubtype(
                        NDYaskawaEnewellSOLP2HDashboardInfo::class.java,
                        NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.raw
                    )
                    .withSubtype(
                        NDNextEnergySpssSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPSS_SERIES.raw
                    )
                    .withSubtype(
                        NDNextEnergySpsmBSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.raw
                    )
                    .withSubtype(
                        NDNextEnergySpusDSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.raw
                    )
                    .withSubtype(
                        NDOmronCeptP3au2025bDashboardInfo::class.java,
                        NDDeviceModel.OMRON_CEPT_P3AU2025B.raw
                    )
                    .withSubtype(
                        NDOsakiCompactEMDashboardInfo::class.java,
                        NDDeviceModel.OSAKI_COMPACT_EM.raw
                    )
                    .withSubtype(
                        NDKippZonenRT1DashboardInfo::class.java,
                        NDDeviceModel.KIPP_ZONEN_RT1.raw
                    )
                    .withSubtype(
                        NDMitsubishiME110GRMBHDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_ME110GR_MBH.raw
                    )
                    .withSubtype(
                        RatocBTTHM1DashboardInfo::class.java,
                        NDDeviceModel.RATOC_RS_BTTHM1.raw
                    )
                    .withSubtype(
                        NDYamaha5EM4DashboardInfo::class.java,
                        NDDeviceModel.YAMAHA_5EM403_00001.raw
                    )
                    .withSubtype(
                        NDChundeCmp5pFWDashboardInfo::class.java,
                        NDDeviceModel.CHUNDE_CMP5P_FW.raw
                    )
                    .withSubtype(
                        NDMitsubishiEMU4HD1AMBDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.raw
                    )
                    .withSubtype(
                        NDMitsubishiEMU4BD1AMBDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.raw
                    )
                    .withSubtype(
                        NDDallezaDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_DALLEZA.raw
                    )
                    .withSubtype(
                        NDDallezaPlusDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.raw
                    )
                    .withSubtype(
                        NDKpGwbpADashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_KP_GWBP_A.raw
                    )
            )

            // Post (Moshi labels are strings: the Int labels below are given as their text)
            add(
                PolymorphicJsonAdapterFactory.of(Post::class.java, "format")
                    .withSubtype(GeneralPost::class.java, PostFormat.TYPE_AB.raw.toString())
                    .withSubtype(
                        MultipleArticlePost::class.java,
                        PostFormat.TYPE_C.raw.toString()
                    )
                    .withSubtype(FeeReport::class.java, PostFormat.TYPE_D.raw.toString())
                    .withSubtype(FeeReport::class.java, PostFormat.TYPE_D_V2.raw.toString())
                    .withSubtype(UsageReport::class.java, PostFormat.TYPE_E.raw.toString())
            )

            // WSDeviceData
            add(
                PolymorphicJsonAdapterFactory.of(WSDeviceData::class.java, "status_code")
                    .withSubtype(
                        NetSettingResultData::class.java,
                        StatusCode.NetSettingResult.code.toString()
                    )
                    .withSubtype(StaStatus::class.java, StatusCode.StaModeStatus.code.toString())
                    .withSubtype(LteStatus::class.java, StatusCode.LTEStatus.code.toString())
                    .withSubtype(
                        EchonetLiteDeviceOnline::class.java,
                        StatusCode.EchonetLiteDeviceOnline.code.toString()
                    )
                    .withSubtype(
                        EchonetLiteDeviceOffline::class.java,
                        StatusCode.EchonetLiteDeviceOffline.code.toString()
                    )
                    .withSubtype(
                        BLEDeviceStatusOnline::class.java,
                        StatusCode.BLEDeviceOnline.code.toString()
                    )
                    .withSubtype(
                        BLEDeviceStatusOffline::class.java,
                        StatusCode.BLEDeviceOffline.code.toString()
                    )
                    .withSubtype(
                        GatewayDeviceOnline::class.java,
                        StatusCode.GatewayOnline.code.toString()
                    )
                    .withSubtype(
                        GatewayDeviceOffline::class.java,
                        StatusCode.GatewayOffline.code.toString()
                    )
                    .withSubtype(
                        UnknownDeviceData::class.java,
                        StatusCode.EconetLiteDeviceStatus.code.toString()
                    )
                    .withSubtype(
                        UnknownDeviceData::class.java,
                        StatusCode.BleDeviceStatus.code.toString()
                    )
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareUpdating.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FailToGetFirmwareInfo.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareDownloadSuccess.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareDownloadFailed.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwarePatchDownloadSuccess.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwarePatchDownloadFailed.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareValidateSuccess.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareValidateFailed.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareInstallFailed.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareUpdated.code.toString())
                    .withSubtype(OTAStatus::class.java, StatusCode.FirmwareIsLatest.code.toString())
                    .withSubtype(
                        CameraStatusNewVideo::class.java,
                        StatusCode.CameraStatusNewVideo.code.toString()
                    )
                    .withSubtype(
                        CameraStatusOnline::class.java,
                        StatusCode.CameraStatusOnline.code.toString()
                    )
                    .withSubtype(
                        CameraStatusOffline::class.java,
                        StatusCode.CameraStatusOffline.code.toString()
                    )
                    .withSubtype(
                        RS485MeterDeviceOnline::class.java,
                        StatusCode.RS485MeterStatusOnline.code.toString()
                    )
                    .withSubtype(
                        RS485MeterDeviceOffline::class.java,
                        StatusCode.RS485MeterStatusOffline.code.toString()
                    )
                    .withSubtype(
                        ModbusDeviceOnline::class.java,
                        StatusCode.ModbusStatusOnline.code.toString()
                    )
                    .withSubtype(
                        ModbusDeviceOffline::class.java,
                        StatusCode.ModbusStatusOffline.code.toString()
                    )
                    .withSubtype(
                        Usb2EthernetStatus::class.java,
                        StatusCode.Usb2EthernetStatus.code.toString(),
                    )
            )

            // DDUDataPayload
            add(
                PolymorphicJsonAdapterFactory.of(DDUDataPayload::class.java, "subcode")
                    .withSubtype(
                        GatewaysDDUPayload::class.java,
                        DDUDataPayload.SubCode.GATEWAYS.raw
                    )
                    .withSubtype(
                        GatewayDDUPayload::class.java,
                        DDUDataPayload.SubCode.GATEWAY.raw
                    )
                    .withSubtype(
                        GatewayRssiDDUPayload::class.java,
                        DDUDataPayload.SubCode.RSSI.raw
                    )
                    .withSubtype(
                        AccessoryDDUPayload::class.java,
                        DDUDataPayload.SubCode.DEVICE_CONFIG.raw
                    )
                    .withSubtype(
                        SelveVioDDUPayload::class.java,
                        DDUDataPayload.SubCode.DEVICE_DASHBOARD.raw
                    )
            )

            // Enums
            add(EnumsAdapter())

            // Registered after every polymorphic factory and after EnumsAdapter, so for
            // unannotated uses of NDAccessory, NDSelveVioInfo, Post, WSDeviceData and
            // DDUDataPayload the factories above answer first and this entry is never asked.
            // Moshi.Builder.add takes either a JsonAdapter.Factory or an object carrying @ToJson
            // or @FromJson methods. Anything else makes add throw, which here would fail the
            // object's initialization.
            add(DeviceAdapter())
            // Listed before NDEventsAdapter and the entries after it. If this entry and a later
            // one both return an adapter for the same type, this one wins and the later one is
            // never asked, so reordering lines in this block can change which code parses a type.
            // Moshi caches the adapter it picks for each type and annotation set, so that choice
            // is made once per Moshi instance.
            add(PostListAdapter())
            // Constructed once here and then shared by every adapter this Moshi creates. One Moshi
            // may serve several threads at once, so any state kept inside this instance is seen by
            // all the parsing and writing done through it, including calls running at the same
            // time.
            add(NDEventsAdapter())
            // An entry at this position can pass work on to the factories registered after it,
            // including the reflective Kotlin factory added with addLast, through
            // Moshi.nextAdapter or a delegate adapter parameter on an adapter method. That route
            // skips everything registered before it, so its place in this list also decides what
            // it is able to delegate to.
            add(NDEventParameterAdapter())
            // If this is a JsonAdapter.Factory, its create method first runs when a caller asks
            // this Moshi for a type it might handle, so an error inside create appears on that
            // request and not at startup. If it is an object with @ToJson or @FromJson methods,
            // Moshi checks those method signatures already inside add(), so a malformed signature
            // fails while this object is being initialized.
            add(GDPRequestAdapter())
            // The first request for a polymorphic base type makes its factory ask this same Moshi
            // for an adapter for every subtype in its chain at once. A subtype class can therefore
            // end up handled by this entry or any other that claims it, and a single subtype that
            // no registered factory can handle makes the whole base-type lookup throw, even for
            // JSON that would never use that subtype.
            add(GDPScanResultAdapter())
            // Entries here also reach nested values. When the reflective Kotlin adapter builds a
            // class, it asks this Moshi for each property's type, so a property whose type this
            // entry claims is parsed by it even inside a model that the addLast factory handles.
            // Changing what this entry claims can therefore alter parsing of many models that
            // never name it.
            add(NDFirmwareInfoAdapter())
            // Qualifier annotations change the lookup key. A property carrying a JsonQualifier
            // annotation is matched only by factories or adapter methods that declare that same
            // qualifier, and the polymorphic factories above return null for any annotated
            // request. Adding or removing such an annotation on a model property changes which
            // entry here, if any, handles it.
            add(NDVideosAdapter())
            // When the reflective adapter fills a Kotlin class, it skips JSON names that match no
            // property. It throws JsonDataException for a JSON null given to a non-null property,
            // and also for a missing property that has no default value. Any type claimed by one
            // of the entries in this list is no longer handled that way, so those rules stop
            // applying to it.
            add(RTCJoinAdapter())
            // The polymorphic adapters pass the whole object, label key included, to the chosen
            // subtype adapter. A subtype parsed by the reflective factory skips "model", "format",
            // "status_code" or "subcode" unless it declares a property with that JSON name, and
            // any entry here that claims a subtype class sees the key as well.
            add(RTCOfferAdapter())
            // On writing, a polymorphic adapter picks the label from the value's exact runtime
            // class and takes the first label registered for that class. A FeeReport is therefore
            // always written with PostFormat.TYPE_D's text, never TYPE_D_V2's, and an OTAStatus
            // always with StatusCode.FirmwareUpdating's code, whichever label it was read with. A
            // value whose exact class is not registered in that chain, including an unregistered
            // subclass, makes toJson throw IllegalArgumentException.
            add(RTCCandidateAdapter())
            // The first-label rule traced again. UnknownDeviceData is registered for
            // StatusCode.EconetLiteDeviceStatus and then for BleDeviceStatus, so reading accepts
            // either code but writing always emits the first. NDSolarPowerDashboardInfo is
            // registered under SOLAR_PW, SOLAR_PW_SDU_277 and SUNGROW_COM100E, so the label
            // written for it is always SOLAR_PW's raw value, and NDT2MSMDashboardInfo is always
            // written under T2MS_M rather than OSAKI_EM.
            add(RTCHangUpAdapter())
            // Labels are compared as exact, case-sensitive strings, so the JSON value must equal
            // the registered text character for character. Different letter case or surrounding
            // spaces count as an unknown label and throw. For the chains keyed by Int codes turned
            // into text, a label registered as "7" would not match "07" in the JSON.
            add(KeyExchangeRequestAdapter())
            // Moshi's own adapters for primitives, strings, collections and maps come after every
            // factory in this builder, addLast included. An entry here that claims one of those
            // types therefore replaces the standard handling for that type across the whole Moshi,
            // not only inside the models it was written for.
            add(AvailableDeviceListAdapter())
            // Last of the add() entries, so it is asked after every other custom entry and only
            // before the reflective Kotlin factory and Moshi's built-in adapters. A new entry
            // appended below it gets the same low priority. One meant to override existing
            // handling for a type must go above whichever entry already claims that type.
            add(PwdWhiteListAdapter())
        }
    /**
     * build() copies the builder's factory list into the new Moshi, so anything done to
     * moshiBuilder after this line would not reach the instance callers receive. Callers get typed
     * adapters from it with adapter(), using Types.newParameterizedType for generic types such as
     * lists. Each adapter is created on first request and cached for later calls.
     */
    val moshi = moshiBuilder.build()
}
