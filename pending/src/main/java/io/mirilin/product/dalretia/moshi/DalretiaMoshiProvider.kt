package io.mirilin.product.dalretia.moshi

import polymorphic.SubtypeBuilder

import com.squareup.moshi.Moshi
import f2.e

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
 * Holds one shared instance for the whole app. Kotlin initialises an object on first access, so
 * the chains below run once, on whichever thread touches this first.
 */
internal object DalretiaMoshiProvider {

    /**
     * Kept private so only the finished value below is visible. Nothing outside this object can
     * add to the setup after it is built.
     */
    private val moshiBuilder = Moshi.Builder()
        .apply {
            a.add(e(6))

            // NDAccessory
            val accessoryAdapter = SubtypeBuilder(
                NDAccessory::class.java, "model", emptyList(), emptyList(), 1
            )
                .addSubtype(NDMotion::class.java, NDDeviceModel.MOTION.raw)
                .addSubtype(NDThermo::class.java, NDDeviceModel.THERMO.raw)
                .addSubtype(NDSmartMeter::class.java, NDDeviceModel.SMART_METER.raw)
                .addSubtype(NDTaipowerMeter::class.java, NDDeviceModel.TAIPOWER_METER.raw)
                .addSubtype(NDBeep::class.java, NDDeviceModel.BEEP.raw)
                .addSubtype(NDSolarPower::class.java, NDDeviceModel.SOLAR_PW.raw)
                .addSubtype(NDStgBattery::class.java, NDDeviceModel.STG_BATTERY.raw)
                .addSubtype(
                    NDStgBatteryDalleza::class.java,
                    NDDeviceModel.STG_BATTERY_DALLEZA.raw
                )
                .addSubtype(
                    NDStgBatteryDallezaPlus::class.java,
                    NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.raw
                )
                .addSubtype(
                    NDStgBatteryKpGwbpA::class.java,
                    NDDeviceModel.STG_BATTERY_KP_GWBP_A.raw
                )
                .addSubtype(NDAirCon::class.java, NDDeviceModel.AIR_CONDITIONER.raw)
                .addSubtype(NDDorvalin::class.java, NDDeviceModel.DORVALIN.raw)
                .addSubtype(NDFuelCell::class.java, NDDeviceModel.FUEL_CELL.raw)
                .addSubtype(NDPWDBoard::class.java, NDDeviceModel.PWD_BOARD.raw)
                .addSubtype(
                    NDPWDBoardVBPW277::class.java,
                    NDDeviceModel.PWD_BOARD_VBPW_277.raw
                )
                .addSubtype(
                    NDPWDBoardMKN73318::class.java,
                    NDDeviceModel.PWD_BOARD_MKN_73318.raw
                )
                .addSubtype(NDEVCharger::class.java, NDDeviceModel.EV_CHARGER.raw)
                .addSubtype(NDEVMonoCharger::class.java, NDDeviceModel.EV_MONO_CHARGER.raw)
                .addSubtype(NDCamera::class.java, NDDeviceModel.CAM.raw)
                .addSubtype(NDT2MSM::class.java, NDDeviceModel.T2MS_M.raw)
                .addSubtype(NDShihlinSPM3::class.java, NDDeviceModel.SHIHLIN_SPM_3.raw)
                .addSubtype(NDShihlinSPM6::class.java, NDDeviceModel.SHIHLIN_SPM_6.raw)
                .addSubtype(NDShihlinSPM8::class.java, NDDeviceModel.SHIHLIN_SPM_8.raw)
                .addSubtype(
                    NDChitaiElectronicWWHM34::class.java,
                    NDDeviceModel.CHITAI_ELECTRONIC_WWHM_34.raw
                )
                .addSubtype(
                    NDChitaiElectronicWWHM3442222AN::class.java,
                    NDDeviceModel.CHITAI_ELECTRONIC_WWHM_3442222AN.raw
                )
                .addSubtype(
                    NDIcpDasPm3133::class.java,
                    NDDeviceModel.ICP_DAS_PM_3133.raw
                )
                .addSubtype(
                    NDIcpDasPm4324::class.java,
                    NDDeviceModel.ICP_DAS_PM_4324.raw
                )
                .addSubtype(NDOmronKMN1FLK::class.java, NDDeviceModel.OMRON_KM_N1_FLK.raw)
                .addSubtype(NDChemSMG100216::class.java, NDDeviceModel.CHEM_SMG_100_216.raw)
                .addSubtype(NDChemSMG05075::class.java, NDDeviceModel.CHEM_SMG_05_075.raw)
                .addSubtype(
                    NDPrimevoltPV3000NV::class.java,
                    NDDeviceModel.PRIMEVOLT_PV_3000N_V.raw
                )
                .addSubtype(
                    NDPrimevoltPV5000WV::class.java,
                    NDDeviceModel.PRIMEVOLT_PV_5000W_V.raw
                )
                .addSubtype(
                    NDDeltaRPIM10A::class.java,
                    NDDeviceModel.DELTA_RPI_M10A.raw
                )
                .addSubtype(
                    NDEmsQNUS093::class.java,
                    NDDeviceModel.EMS_QN_US093.raw
                )
                .addSubtype(
                    NDGoodweGW10KNDT::class.java,
                    NDDeviceModel.GOODWE_GW10KN_DT.raw
                )
                .addSubtype(
                    NDDCboxCPM6::class.java,
                    NDDeviceModel.DCBOX_CPM_6.raw
                )
                .addSubtype(
                    NDElNetLTC::class.java,
                    NDDeviceModel.ELNET_LTC.raw
                )
                .addSubtype(
                    NDHitachiRCR01XT::class.java,
                    NDDeviceModel.HITACHI_RC_R01XT.raw
                )
                .addSubtype(
                    NDChemSMG1522::class.java,
                    NDDeviceModel.CHEM_SMG_15_22.raw
                )
                .addSubtype(
                    NDChemSMG1530::class.java,
                    NDDeviceModel.CHEM_SMG_15_30.raw
                )
                .addSubtype(
                    NDChemSMG1530TCP::class.java,
                    NDDeviceModel.CHEM_SMG_15_30_TCP.raw
                )
                .addSubtype(
                    NDUrVoltPH5000ED::class.java,
                    NDDeviceModel.UrVOLT_PH_5000E_D.raw
                )
                .addSubtype(
                    NDT2MSSmaMeTypeSM::class.java,
                    NDDeviceModel.T2MS_SmaMe_Type_SM.raw
                )
                .addSubtype(
                    NDAecTough3P::class.java,
                    NDDeviceModel.AEC_Tough_3P.raw
                )
                .addSubtype(
                    NDAecToughPro::class.java,
                    NDDeviceModel.AEC_Tough_Pro.raw
                )
                .addSubtype(
                    NDDCboxMA4::class.java,
                    NDDeviceModel.DCbox_MA4.raw
                )
                .addSubtype(
                    NDDCboxMA5::class.java,
                    NDDeviceModel.DCbox_MA5.raw
                )
                .addSubtype(
                    NDAdTekCPM71::class.java,
                    NDDeviceModel.ADTEK_CPM_71.raw
                )
                .addSubtype(NDOsakiEM::class.java, NDDeviceModel.OSAKI_EM.raw)
                .addSubtype(NDOmronEnvBL01::class.java, NDDeviceModel.OMRON_2JCIE_BL01.raw)
                .addSubtype(NDHVSmartMeter::class.java, NDDeviceModel.HVSM.raw)
                .addSubtype(NDAdTekCS1T::class.java, NDDeviceModel.ADTEK_CS1_T.raw)
                .addSubtype(NDAdTekCS1PR::class.java, NDDeviceModel.ADTEK_CS1_PR.raw)
                .addSubtype(
                    NDHybridWaterHeater::class.java,
                    NDDeviceModel.HYBRID_WATER_HEATER.raw
                )
                .addSubtype(
                    NDInstantaneousWaterHeater::class.java,
                    NDDeviceModel.INSTANTANEOUS_WATER_HEATER.raw
                )
                .addSubtype(
                    NDFloorHeater::class.java,
                    NDDeviceModel.FLOOR_HEATER.raw
                )
                .addSubtype(
                    NDSolarEdgeSunSpec::class.java,
                    NDDeviceModel.SOLAREDGE_SUNSPEC.raw
                )
                .addSubtype(
                    NDMitsubishiMESeries::class.java,
                    NDDeviceModel.MITSUBISHI_ME_SERIES.raw
                )
                .addSubtype(
                    NDMitsubishiEMU4EcoMonitorLight::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.raw
                )
                .addSubtype(
                    NDDeltaMSeries::class.java,
                    NDDeviceModel.DELTA_M_SERIES.raw
                )
                .addSubtype(
                    NDMsystemR7K4F::class.java,
                    NDDeviceModel.MSYSTEM_R7K4F_Series.raw
                )
                .addSubtype(
                    NDYamabishiYRW::class.java,
                    NDDeviceModel.YAMABISHI_YRW_Series.raw
                )
                .addSubtype(
                    NDWaveshare8CHRelay::class.java,
                    NDDeviceModel.WAVESHARE_8CH_Relay.raw
                )
                .addSubtype(
                    NDMsystemM5xwt::class.java,
                    NDDeviceModel.MSYSTEM_M5XWT.raw
                )
                .addSubtype(
                    NDPanasonicECOnect::class.java,
                    NDDeviceModel.PANASONIC_ECOnect_Series.raw
                )
                .addSubtype(
                    NDDarfonH7::class.java,
                    NDDeviceModel.DARFON_H7.raw
                )
                .addSubtype(
                    NDDarfonSC5001::class.java,
                    NDDeviceModel.DARFON_SC5001.raw
                )
                .addSubtype(
                    NDNittoKogyoSafalinkOne::class.java,
                    NDDeviceModel.NITTOKOGYO_SAFALINK_ONE.raw
                )
                .addSubtype(NDGasMeter::class.java, NDDeviceModel.GasMeter.raw)
                .addSubtype(NDWaterFlowMeter::class.java, NDDeviceModel.WaterFlowMeter.raw)
                .addSubtype(
                    NDHuaweiSmartLogger::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER.raw
                )
                .addSubtype(NDYokogawaUPM::class.java, NDDeviceModel.YOKOGAWA_UPM.raw)
                .addSubtype(
                    NDMiriLinPJTA::class.java,
                    NDDeviceModel.MiriLinPJTA.raw
                )
                .addSubtype(
                    NDMitsubishiM8FMSeries::class.java,
                    NDDeviceModel.MITSUBISHI_M8FM_SERIES.raw
                )
                .addSubtype(
                    NDHuaweiSmartLoggerEMI::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_EMI.raw
                )
                .addSubtype(
                    NDHuaweiSmartLoggerPowerMeter::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.raw
                )
                .addSubtype(
                    NDMoritecMEVS::class.java,
                    NDDeviceModel.MORITEC_MEVS.raw
                )
                .addSubtype(
                    NDAECTrinergy::class.java,
                    NDDeviceModel.AEC_TRINERGY.raw
                )
                .addSubtype(
                    NDDovhmovXYMD02::class.java,
                    NDDeviceModel.DOVHMOH_XY_MD02.raw
                )
                .addSubtype(
                    NDKippZonenRT1::class.java,
                    NDDeviceModel.KIPP_ZONEN_RT1.raw
                )
                .addSubtype(
                    NDYaskawaEnewellSOLP2H::class.java,
                    NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.raw
                )
                .addSubtype(
                    NDYaskawaEnewellSOLP3A::class.java,
                    NDDeviceModel.YASKAWA_ENEWELL_SOL_P3A.raw
                )
                .addSubtype(
                    NDNextEnergySpssSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPSS_SERIES.raw
                )
                .addSubtype(
                    NDNextEnergySpsmBSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.raw
                )
                .addSubtype(
                    NDNextEnergySpusDSeries::class.java,
                    NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.raw
                )
                .addSubtype(
                    NDOmronCeptP3au2025b::class.java,
                    NDDeviceModel.OMRON_CEPT_P3AU2025B.raw
                )
                .addSubtype(
                    NDOsakiCompatEM::class.java,
                    NDDeviceModel.OSAKI_COMPACT_EM.raw
                )
                .addSubtype(
                    NDMitsubishiME110GRMBH::class.java,
                    NDDeviceModel.MITSUBISHI_ME110GR_MBH.raw
                )
                .addSubtype(
                    RatocBTTHM1::class.java,
                    NDDeviceModel.RATOC_RS_BTTHM1.raw
                )
                .addSubtype(
                    NDYamaha5EM40300001::class.java,
                    NDDeviceModel.YAMAHA_5EM403_00001.raw
                )
                .addSubtype(
                    NDChundeCmp5pFW::class.java,
                    NDDeviceModel.CHUNDE_CMP5P_FW.raw
                )
                .addSubtype(
                    NDHuaweiSmartLogger3000::class.java,
                    NDDeviceModel.HUAWEI_SMARTLOGGER_3000.raw
                )
                .addSubtype(
                    NDIksIDencon::class.java,
                    NDDeviceModel.IKS_I_DENCON.raw
                )
                .addSubtype(
                    NDSolarPowerSDU277::class.java,
                    NDDeviceModel.SOLAR_PW_SDU_277.raw
                )
                .addSubtype(
                    NDPellevioAirCon::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON.raw
                )
                .addSubtype(
                    NDPellevioTV::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV.raw
                )
                .addSubtype(
                    NDPellevioLighting::class.java,
                    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING.raw
                )
                .addSubtype(
                    NDMultipleInputPcs::class.java,
                    NDDeviceModel.MULTIPLE_INPUT_PCS.raw
                )
                .addSubtype(
                    NDMitsubishiEMU4HD1AMB::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.raw
                )
                .addSubtype(
                    NDMitsubishiEMU4BD1AMB::class.java,
                    NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.raw
                )
                .addSubtype(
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
                SubtypeBuilder(
                    NDSelveVioInfo::class.java, "model", emptyList(), emptyList(), 1
                )
                    .addSubtype(NDMotionDashboardInfo::class.java, NDDeviceModel.MOTION.raw)
                    .addSubtype(NDThermoDashboardInfo::class.java, NDDeviceModel.THERMO.raw)
                    .addSubtype(
                        NDSmartMeterDashboardInfo::class.java,
                        NDDeviceModel.SMART_METER.raw
                    )
                    .addSubtype(
                        NDBeepDashboardInfo::class.java,
                        NDDeviceModel.BEEP.raw
                    )
                    .addSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SOLAR_PW.raw
                    )
                    .addSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SOLAR_PW_SDU_277.raw
                    )
                    .addSubtype(
                        NDSolarPowerDashboardInfo::class.java,
                        NDDeviceModel.SUNGROW_COM100E.raw
                    )
                    .addSubtype(
                        NDStgBatteryDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY.raw
                    )
                    .addSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD.raw
                    )
                    .addSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD_VBPW_277.raw
                    )
                    .addSubtype(
                        NDPWDBoardDashboardInfo::class.java,
                        NDDeviceModel.PWD_BOARD_MKN_73318.raw
                    )
                    .addSubtype(
                        NDTaipowerDashboardInfo::class.java,
                        NDDeviceModel.TAIPOWER_METER.raw
                    )
                    .addSubtype(
                        NDAirConDashboardInfo::class.java,
                        NDDeviceModel.AIR_CONDITIONER.raw
                    )
                    .addSubtype(
                        NDDorvalinDashboardInfo::class.java,
                        NDDeviceModel.DORVALIN.raw
                    )
                    .addSubtype(
                        NDEVChargerDisChargerDashboardInfo::class.java,
                        NDDeviceModel.EV_CHARGER.raw
                    )
                    .addSubtype(
                        NDEVMonoChargerDashboardInfo::class.java,
                        NDDeviceModel.EV_MONO_CHARGER.raw
                    )
                    .addSubtype(
                        NDFuelCellDashboardInfo::class.java,
                        NDDeviceModel.FUEL_CELL.raw
                    )
                    .addSubtype(
                        NDCamDashboardInfo::class.java,
                        NDDeviceModel.CAM.raw
                    )
                    .addSubtype(
                        NDT2MSMDashboardInfo::class.java,
                        NDDeviceModel.T2MS_M.raw
                    )
                    .addSubtype(
                        NDT2MSMDashboardInfo::class.java,
                        NDDeviceModel.OSAKI_EM.raw
                    )
                    .addSubtype(
                        NDOmronKMN1FLKDashboardInfo::class.java,
                        NDDeviceModel.OMRON_KM_N1_FLK.raw
                    )
                    .addSubtype(
                        NDYokogawaUPMDashboardInfo::class.java,
                        NDDeviceModel.YOKOGAWA_UPM.raw
                    )
                    .addSubtype(
                        NDT2MSSmaMeTypeSMDashboardInfo::class.java,
                        NDDeviceModel.T2MS_SmaMe_Type_SM.raw
                    )
                    .addSubtype(
                        NDOmronEnvBL01DashboardInfo::class.java,
                        NDDeviceModel.OMRON_2JCIE_BL01.raw
                    )
                    .addSubtype(
                        NDHvSmartMeterDashboardInfo::class.java,
                        NDDeviceModel.HVSM.raw
                    )
                    .addSubtype(
                        NDHybridWaterHeaterDashboardInfo::class.java,
                        NDDeviceModel.HYBRID_WATER_HEATER.raw
                    )
                    .addSubtype(
                        NDInstantaneousWaterHeaterDashboardInfo::class.java,
                        NDDeviceModel.INSTANTANEOUS_WATER_HEATER.raw
                    )
                    .addSubtype(
                        NDFloorHeaterDashboardInfo::class.java,
                        NDDeviceModel.FLOOR_HEATER.raw
                    )
                    .addSubtype(
                        NDMitsubishiMEDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_ME_SERIES.raw
                    )
                    .addSubtype(
                        NDMitsubishiEMU4DashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.raw
                    )
                    .addSubtype(
                        NDMsystemM5xwtDashboardInfo::class.java,
                        NDDeviceModel.MSYSTEM_M5XWT.raw
                    )
                    .addSubtype(
                        NDDarfonDashboardInfo::class.java,
                        NDDeviceModel.DARFON_H7.raw
                    )
                    .addSubtype(
                        NDDarfonDashboardInfo::class.java,
                        NDDeviceModel.DARFON_SC5001.raw
                    )
                    .addSubtype(
                        NDGasMeterDashboardInfo::class.java,
                        NDDeviceModel.GasMeter.raw
                    )
                    .addSubtype(
                        NDWaterFlowMeterDashboardInfo::class.java,
                        NDDeviceModel.WaterFlowMeter.raw
                    )
                    .addSubtype(
                        NDMitsubishiM8FMDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_M8FM_SERIES.raw
                    )
                    .addSubtype(
                        NDHuaweiSmartLoggerPowerMeterDashboardInfo::class.java,
                        NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.raw
                    )
                    .addSubtype(
                        NDMoritecMEVSDashboardInfo::class.java,
                        NDDeviceModel.MORITEC_MEVS.raw
                    )
                    .addSubtype(
                        NDYaskawaEnewellSOLP2HDashboardInfo::class.java,
                        NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.raw
                    )
                    .addSubtype(
                        NDNextEnergySpssSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPSS_SERIES.raw
                    )
                    .addSubtype(
                        NDNextEnergySpsmBSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.raw
                    )
                    .addSubtype(
                        NDNextEnergySpusDSeriesDashboardInfo::class.java,
                        NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.raw
                    )
                    .addSubtype(
                        NDOmronCeptP3au2025bDashboardInfo::class.java,
                        NDDeviceModel.OMRON_CEPT_P3AU2025B.raw
                    )
                    .addSubtype(
                        NDOsakiCompactEMDashboardInfo::class.java,
                        NDDeviceModel.OSAKI_COMPACT_EM.raw
                    )
                    .addSubtype(
                        NDKippZonenRT1DashboardInfo::class.java,
                        NDDeviceModel.KIPP_ZONEN_RT1.raw
                    )
                    .addSubtype(
                        NDMitsubishiME110GRMBHDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_ME110GR_MBH.raw
                    )
                    .addSubtype(
                        RatocBTTHM1DashboardInfo::class.java,
                        NDDeviceModel.RATOC_RS_BTTHM1.raw
                    )
                    .addSubtype(
                        NDYamaha5EM4DashboardInfo::class.java,
                        NDDeviceModel.YAMAHA_5EM403_00001.raw
                    )
                    .addSubtype(
                        NDChundeCmp5pFWDashboardInfo::class.java,
                        NDDeviceModel.CHUNDE_CMP5P_FW.raw
                    )
                    .addSubtype(
                        NDMitsubishiEMU4HD1AMBDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.raw
                    )
                    .addSubtype(
                        NDMitsubishiEMU4BD1AMBDashboardInfo::class.java,
                        NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.raw
                    )
                    .addSubtype(
                        NDDallezaDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_DALLEZA.raw
                    )
                    .addSubtype(
                        NDDallezaPlusDashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.raw
                    )
                    .addSubtype(
                        NDKpGwbpADashboardInfo::class.java,
                        NDDeviceModel.STG_BATTERY_KP_GWBP_A.raw
                    )
            )

            // Post
            add(
                SubtypeBuilder(Post::class.java, "format", emptyList(), emptyList(), 0)
                    .addSubtypeLabel(GeneralPost::class.java, PostFormat.TYPE_AB.raw)
                    .addSubtypeLabel(
                        MultipleArticlePost::class.java,
                        PostFormat.TYPE_C.raw
                    )
                    .addSubtypeLabels(
                        FeeReport::class.java,
                        PostFormat.TYPE_D.raw,
                        PostFormat.TYPE_D_V2.raw
                    )
                    .addSubtypeLabel(UsageReport::class.java, PostFormat.TYPE_E.raw)
            )

            // WSDeviceData
            add(
                SubtypeBuilder(WSDeviceData::class.java, "status_code", emptyList(), emptyList(), 0)
                    .addSubtypeLabel(
                        NetSettingResultData::class.java,
                        StatusCode.NetSettingResult.code
                    )
                    .addSubtypeLabel(StaStatus::class.java, StatusCode.StaModeStatus.code)
                    .addSubtypeLabel(LteStatus::class.java, StatusCode.LTEStatus.code)
                    .addSubtypeLabel(
                        EchonetLiteDeviceOnline::class.java,
                        StatusCode.EchonetLiteDeviceOnline.code
                    )
                    .addSubtypeLabel(
                        EchonetLiteDeviceOffline::class.java,
                        StatusCode.EchonetLiteDeviceOffline.code
                    )
                    .addSubtypeLabel(
                        BLEDeviceStatusOnline::class.java,
                        StatusCode.BLEDeviceOnline.code
                    )
                    .addSubtypeLabel(
                        BLEDeviceStatusOffline::class.java,
                        StatusCode.BLEDeviceOffline.code
                    )
                    .addSubtypeLabel(
                        GatewayDeviceOnline::class.java,
                        StatusCode.GatewayOnline.code
                    )
                    .addSubtypeLabel(
                        GatewayDeviceOffline::class.java,
                        StatusCode.GatewayOffline.code
                    )
                    .addSubtypeLabel(
                        UnknownDeviceData::class.java,
                        StatusCode.EconetLiteDeviceStatus.code
                    )
                    .addSubtypeLabel(
                        UnknownDeviceData::class.java,
                        StatusCode.BleDeviceStatus.code
                    )
                    .addSubtypeLabels(
                        OTAStatus::class.java,
                        StatusCode.FirmwareUpdating.code,
                        StatusCode.FailToGetFirmwareInfo.code,
                        StatusCode.FirmwareDownloadSuccess.code,
                        StatusCode.FirmwareDownloadFailed.code,
                        StatusCode.FirmwarePatchDownloadSuccess.code,
                        StatusCode.FirmwarePatchDownloadFailed.code,
                        StatusCode.FirmwareValidateSuccess.code,
                        StatusCode.FirmwareValidateFailed.code,
                        StatusCode.FirmwareInstallFailed.code,
                        StatusCode.FirmwareUpdated.code,
                        StatusCode.FirmwareIsLatest.code
                    )
                    .addSubtypeLabel(
                        CameraStatusNewVideo::class.java,
                        StatusCode.CameraStatusNewVideo.code
                    )
                    .addSubtypeLabel(
                        CameraStatusOnline::class.java,
                        StatusCode.CameraStatusOnline.code
                    )
                    .addSubtypeLabel(
                        CameraStatusOffline::class.java,
                        StatusCode.CameraStatusOffline.code
                    )
                    .addSubtypeLabel(
                        RS485MeterDeviceOnline::class.java,
                        StatusCode.RS485MeterStatusOnline.code
                    )
                    .addSubtypeLabel(
                        RS485MeterDeviceOffline::class.java,
                        StatusCode.RS485MeterStatusOffline.code
                    )
                    .addSubtypeLabel(
                        ModbusDeviceOnline::class.java,
                        StatusCode.ModbusStatusOnline.code
                    )
                    .addSubtypeLabel(
                        ModbusDeviceOffline::class.java,
                        StatusCode.ModbusStatusOffline.code
                    )
                    .addSubtypeLabel(
                        Usb2EthernetStatus::class.java,
                        StatusCode.Usb2EthernetStatus.code,
                    )
            )

            // DDUDataPayload
            add(
                SubtypeBuilder(
                    DDUDataPayload::class.java, "subcode", emptyList(), emptyList(), 1
                )
                    .addSubtype(
                        GatewaysDDUPayload::class.java,
                        DDUDataPayload.SubCode.GATEWAYS.raw
                    )
                    .addSubtype(
                        GatewayDDUPayload::class.java,
                        DDUDataPayload.SubCode.GATEWAY.raw
                    )
                    .addSubtype(
                        GatewayRssiDDUPayload::class.java,
                        DDUDataPayload.SubCode.RSSI.raw
                    )
                    .addSubtype(
                        AccessoryDDUPayload::class.java,
                        DDUDataPayload.SubCode.DEVICE_CONFIG.raw
                    )
                    .addSubtype(
                        SelveVioDDUPayload::class.java,
                        DDUDataPayload.SubCode.DEVICE_DASHBOARD.raw
                    )
            )

            // Enums
            add(EnumsAdapter())

            // The remaining custom adapters are listed one per type family. The order they are
            // passed in is kept as written; reorder only with care.
            add(DeviceAdapter())
            add(PostListAdapter())
            add(NDEventsAdapter())
            add(NDEventParameterAdapter())
            add(GDPRequestAdapter())
            add(GDPScanResultAdapter())
            add(NDFirmwareInfoAdapter())
            add(NDVideosAdapter())
            add(RTCJoinAdapter())
            add(RTCOfferAdapter())
            add(RTCCandidateAdapter())
            add(RTCHangUpAdapter())
            add(KeyExchangeRequestAdapter())
            add(AvailableDeviceListAdapter())
            add(PwdWhiteListAdapter())
        }
    /**
     * Built from the builder after every subtype and adapter above is in place. Anything added to
     * the builder later would not be reflected in this value.
     */
    val moshi = moshiBuilder.build()
}
