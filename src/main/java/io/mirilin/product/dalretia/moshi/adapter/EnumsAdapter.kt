package io.mirilin.product.dalretia.moshi.adapter

import f2.L_2
import f2.m

import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDContactType
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusSerialPort
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonH7Controls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonSC5001Controls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.MoritecMEVSControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.fcm.model.TriggerFrom
import io.mirilin.product.dalretia.services.notification.model.v1.ElecRuleSelection
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import io.mirilin.product.dalretia.services.post.model.v2.ReportType
import io.mirilin.product.dalretia.services.store.model.v1.NDService
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DDUDataPayload
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

/**
 * Each enum gets a pair of functions: a from* function that maps the wire value (String or Int) to
 * the enum, and a to* function that maps it back. The pairs are only consistent while each to*
 * function emits the field that the matching lookup reads. Changing either side changes the stored
 * or sent format.
 */
internal class EnumsAdapter {

    /**
     * The return type is nullable, so a value with no matching constant reaches the field as null
     * instead of a constant. Model fields of this type must therefore accept null.
     */
    @m
    fun fromRTCCommandTypeJson(raw: String): RTCCommandType? = RTCCommandType.fromRaw(raw)

    @L_2
    fun toRTCCommandTypeJson(type: RTCCommandType): String {
        return type.raw
    }

    /**
     * Status codes travel as Int, not String, so this pair works on the numeric code and not on a
     * name.
     */
    @m
    internal fun fromWebSocketStatusCodeJson(value: Int): StatusCode? = StatusCode.fromCodeOrNull(code = value)

    @L_2
    internal fun toWebSocketStatusCodeJson(code: StatusCode): Int {
        return code.code
    }

    @m
    internal fun fromDDUSubCodeJson(raw: String): DDUDataPayload.SubCode? = DDUDataPayload.SubCode.fromRawOrNull(raw = raw)

    @L_2
    internal fun toDDUSubCodeJson(code: DDUDataPayload.SubCode): String {
        return code.raw
    }

    @m
    internal fun fromNDWebSocketProtocolJson(type: String): NDWebSocketProtocol? =
        NDWebSocketProtocol.fromTypeOrNull(type = type)

    @L_2
    internal fun toNDWebSocketProtocolJson(protocol: NDWebSocketProtocol): String {
        return protocol.type
    }

    /**
     * The return type is non-null. Unlike the OrNull lookups, what happens to an unmatched Int
     * depends entirely on TemperatureScale.fromRaw.
     */
    @m
    fun fromTemperatureScaleJson(raw: Int): TemperatureScale = TemperatureScale.fromRaw(raw = raw)

    @L_2
    fun toTemperatureScaleJson(scale: TemperatureScale): Int {
        return scale.raw
    }

    @m
    internal fun fromGatewayAppJson(applicationId: String): GatewayApp? =
        GatewayApp.fromAppIdOrNull(applicationId = applicationId)

    @L_2
    internal fun toGatewayAppJson(app: GatewayApp): String {
        return app.applicationId
    }

    @m
    fun fromNDDeviceScopeJson(scope: String): NDDeviceScope? = NDDeviceScope.fromScopeOrNull(scope = scope)

    @L_2
    fun toNDDeviceScopeJson(scope: NDDeviceScope): String {
        return scope.raw
    }

    @m
    fun fromNDContactTypeJson(raw: String): NDContactType? = NDContactType.fromRawOrNull(raw)

    @L_2
    fun toNDContactTypeJson(type: NDContactType): String {
        return type.raw
    }

    @m
    fun fromHistoricalPeriodTypeJson(raw: String): HistoricalPeriodType? = HistoricalPeriodType.fromTypeOrNull(raw)

    @L_2
    fun toHistoricalPeriodTypeJson(type: HistoricalPeriodType): String {
        return type.raw
    }

    /**
     * NDServiceV2.EnabledState and NDService.EnabledState (further down) are separate types, even
     * though both are carried as Int. Each pair must keep its own type so the two models do not
     * share a mapping.
     */
    @m
    fun fromServiceEnabledState(value: Int): NDServiceV2.EnabledState? = NDServiceV2.EnabledState.fromValueOrNull(value = value)

    @L_2
    fun toServiceEnabledState(state: NDServiceV2.EnabledState): Int {
        return state.value
    }

    @m
    fun fromPostFormatJson(raw: Int): PostFormat? = PostFormat.fromRawOrNull(raw)

    @L_2
    fun toPostFormatJson(format: PostFormat): Int {
        return format.raw
    }

    @m
    fun fromNDAvailableDeviceJson(raw: String): NDAvailableDevice? = NDAvailableDevice.fromRawOrNull(raw = raw)

    @L_2
    fun toNDAvailableDeviceJson(device: NDAvailableDevice): String {
        return device.raw
    }

    /**
     * Pairs with toEnableState for NDService.EnabledState, the older of the two EnabledState
     * types. NDServiceV2 has its own pair above.
     */
    @m
    fun fromEnableState(value: Int): NDService.EnabledState? = NDService.EnabledState.fromValueOrNull(value)

    @L_2
    fun toEnableState(state: NDService.EnabledState): Int {
        return state.value
    }

    /**
     * The return type is non-null, so every string is expected to resolve through
     * AuthProvider.fromRaw. Any fallback for unknown providers lives there.
     */
    @m
    fun fromAuthProvider(raw: String): AuthProvider = AuthProvider.fromRaw(raw = raw)

    @L_2
    fun toAuthProvider(provider: AuthProvider): String {
        return provider.raw
    }

    /**
     * This reads the string through `value`, and the writer below emits `display.value`, so both
     * directions use the same property.
     */
    @m
    fun fromSmartMeterChartDisplayJson(value: String): SmartMeterAttrs.ChartDisplay =
        SmartMeterAttrs.ChartDisplay.fromRaw(value = value)

    @L_2
    fun toSmartMeterChartDisplayJson(display: SmartMeterAttrs.ChartDisplay): String {
        return display.value
    }

    @m
    fun fromSmartMeterSkinJson(value: Int): SmartMeterAttrs.Skin = SmartMeterAttrs.Skin.fromRaw(value = value)

    @L_2
    fun toSmartMeterSkinJson(skin: SmartMeterAttrs.Skin): Int {
        return skin.value
    }

    @m
    fun fromConfigServiceJson(service: String): ConfigService? = ConfigService.fromServiceOrNull(service = service)

    @L_2
    fun toConfigServiceJson(service: ConfigService): String {
        return service.raw
    }

    @m
    fun fromReportTypeJson(type: String): ReportType? = ReportType.fromTypeOrNull(type)

    @L_2
    fun toReportTypeJson(type: ReportType): String {
        return type.type
    }

    /**
     * The three battery UserOperationMode types (Dalleza, Dalleza Plus, KpGwbpA) are separate
     * nested types. Each needs its own pair even though all of them read through fromStatus and
     * write `.mode`.
     */
    @m
    fun fromDallezaUserOperationMode(raw: String): NDDallezaControls.UserOperationMode =
        NDDallezaControls.UserOperationMode.fromStatus(raw)

    @L_2
    fun toDallezaUserOperationMode(mode: NDDallezaControls.UserOperationMode): String {
        return mode.mode
    }

    @m
    fun fromDallezaPlusUserOperationMode(raw: String): NDDallezaPlusControls.UserOperationMode =
        NDDallezaPlusControls.UserOperationMode.fromStatus(raw)

    @L_2
    fun toDallezaPlusUserOperationMode(mode: NDDallezaPlusControls.UserOperationMode): String {
        return mode.mode
    }

    @m
    fun fromKpGwbpAUserOperationMode(raw: String): NDKpGwbpAControls.UserOperationMode =
        NDKpGwbpAControls.UserOperationMode.fromStatus(raw)

    @L_2
    fun toKpGwbpAUserOperationMode(mode: NDKpGwbpAControls.UserOperationMode): String {
        return mode.mode
    }

    @m
    fun fromBatteryKpGwbpAChartDisplayJson(value: String): BatteryKpGwbpAAttrs.ChartDisplay =
        BatteryKpGwbpAAttrs.ChartDisplay.fromRaw(value = value)

    @L_2
    fun toBatteryKpGwbpAChartDisplayJson(display: BatteryKpGwbpAAttrs.ChartDisplay): String {
        return display.value
    }

    @m
    fun fromFuelCellPowerGenerationStatusJson(value: String): NDFuelCellDashboardInfo.PowerGenerationStatus =
        NDFuelCellDashboardInfo.PowerGenerationStatus.fromStatus(value = value)

    @L_2
    fun toFuelCellPowerGenerationStatusJson(status: NDFuelCellDashboardInfo.PowerGenerationStatus): String {
        return status.status
    }

    @m
    fun fromH7StgBatteryOperationModeJson(value: String): NDDarfonH7Controls.OperationMode =
        NDDarfonH7Controls.OperationMode.fromMode(mode = value)

    @L_2
    fun toH7StgBatteryOperationModeJson(mode: NDDarfonH7Controls.OperationMode): String {
        return mode.mode
    }

    @m
    fun fromSC5001StgBatteryOperationModeJson(value: String): NDDarfonSC5001Controls.OperationMode =
        NDDarfonSC5001Controls.OperationMode.fromMode(mode = value)

    @L_2
    fun toSC5001StgBatteryOperationModeJson(mode: NDDarfonSC5001Controls.OperationMode): String {
        return mode.mode
    }

    @m
    fun fromSelreRoOperationModeJson(value: String): NDEVChargerControls.OperationMode =
        NDEVChargerControls.OperationMode.fromMode(value)

    @L_2
    fun toSelreRoOperationModeJson(mode: NDEVChargerControls.OperationMode): String {
        return mode.mode
    }

    @m
    fun fromSelreRoVehicleStatusJson(value: String): NDEVChargerDashboardInfo.VehicleStatus =
        NDEVChargerDashboardInfo.VehicleStatus.fromStatus(status = value)

    @L_2
    fun toSelreRoVehicleStatusJson(status: NDEVChargerDashboardInfo.VehicleStatus): String {
        return status.status
    }

    @m
    fun fromStgBatteryWorkingOperationStatusJson(value: String): NDStgBatteryControls.WorkingOperationStatus =
        NDStgBatteryControls.WorkingOperationStatus.fromStatus(value)

    @L_2
    fun toStgBatteryWorkingOperationStatusJson(status: NDStgBatteryControls.WorkingOperationStatus): String {
        return status.status
    }

    /**
     * Online status is numeric on the wire. An Int with no matching constant becomes null here.
     */
    @m
    fun fromOnlineStatusJson(status: Int): NDDevice.OnlineStatus? =
        NDDevice.OnlineStatus.fromStatusOrNull(status = status)

    @L_2
    fun toOnlineStatusJson(status: NDDevice.OnlineStatus): Int {
        return status.status
    }

    @m
    fun fromNDDeviceModelJson(raw: String): NDDeviceModel? =
        NDDeviceModel.fromRawOrNull(raw = raw)

    @L_2
    fun toNDDeviceModelJson(model: NDDeviceModel): String {
        return model.raw
    }

    @m
    fun fromAirConAirFlowRateJson(value: String): NDAirConControls.AirFlowRate =
        NDAirConControls.AirFlowRate.fromRate(rate = value)

    @L_2
    fun toAirConAirFlowRateJson(rate: NDAirConControls.AirFlowRate): String {
        return rate.rate
    }

    @m
    fun fromAirConOperationModeJson(value: String): NDAirConControls.OperationMode =
        NDAirConControls.OperationMode.fromMode(mode = value)

    @L_2
    fun toAirConOperationModeJson(mode: NDAirConControls.OperationMode): String {
        return mode.mode
    }

    @m
    fun fromAirConPowerSavingModeJson(value: String): NDAirConControls.PowerSavingMode =
        NDAirConControls.PowerSavingMode.fromMode(mode = value)

    @L_2
    fun toAirConPowerSavingModeJson(mode: NDAirConControls.PowerSavingMode): String {
        return mode.mode
    }

    @m
    fun fromBeepOperationStatusJson(raw: String): NDBeepControls.OperationStatus? =
        NDBeepControls.OperationStatus.fromRawOrNull(raw = raw)

    @L_2
    fun toBeepOperationStatusJson(status: NDBeepControls.OperationStatus): String {
        return status.raw
    }

    /**
     * The lookup is given the incoming string as `raw`, while the writer below emits `mode.mode`.
     * A round trip holds only where these two properties carry the same text for each constant.
     */
    @m
    fun fromBeepOperationModeJson(mode: String): NDBeepControls.OperationMode? =
        NDBeepControls.OperationMode.fromRawOrNull(raw = mode)

    @L_2
    fun toBeepOperationModeJson(mode: NDBeepControls.OperationMode): String {
        return mode.mode
    }

    /**
     * This reads through `raw` but writes `rate.rate`. The same round-trip condition applies: both
     * properties must agree for every constant.
     */
    @m
    fun fromBeepAirFLowRateJson(rate: String): NDBeepControls.AirFlowRate? =
        NDBeepControls.AirFlowRate.fromRawOrNull(raw = rate)

    @L_2
    fun toBeepAirFlowRateJson(rate: NDBeepControls.AirFlowRate): String {
        return rate.rate
    }

    @m
    fun fromDorvalinWaterHeaterStatusJson(value: String): NDDorvalinControls.WaterHeaterStatus =
        NDDorvalinControls.WaterHeaterStatus.fromStatus(status = value)

    @L_2
    fun toDorvalinWaterHeaterStatusJson(status: NDDorvalinControls.WaterHeaterStatus): String {
        return status.status
    }

    @m
    fun fromDorvalinWaterHeatingModeJson(value: String): NDDorvalinControls.WaterHeatingMode =
        NDDorvalinControls.WaterHeatingMode.fromMode(mode = value)

    @L_2
    fun toDorvalinWaterHeatingModeJson(mode: NDDorvalinControls.WaterHeatingMode): String {
        return mode.mode
    }

    /**
     * The writer emits `epcValue` rather than a `raw` field. The value read here is therefore
     * expected in the same form that epcValue holds.
     */
    @m
    fun fromECNDeviceOperationStatusJson(value: String): NDECNSelveVioInfo.OperationStatus =
        NDECNSelveVioInfo.OperationStatus.fromValue(value = value)

    @L_2
    fun toECNDeviceOperationStatusJson(status: NDECNSelveVioInfo.OperationStatus): String {
        return status.epcValue
    }

    /**
     * Moritec status and mode both read a plain string and write `.raw`. Both return non-null
     * types.
     */
    @m
    fun fromMoritecOperationStatus(raw: String): MoritecMEVSControls.WorkingOperationStatus =
        MoritecMEVSControls.WorkingOperationStatus.fromStatus(raw)

    @L_2
    fun toMoritecOperationStatus(status: MoritecMEVSControls.WorkingOperationStatus): String {
        return status.raw
    }

    @m
    fun fromMoritecOperationMode(raw: String): MoritecMEVSControls.OperationMode =
        MoritecMEVSControls.OperationMode.fromMode(raw)

    @L_2
    fun toMoritecOperationMode(mode: MoritecMEVSControls.OperationMode): String {
        return mode.raw
    }

    @m
    fun fromBathAutoSettingMode(raw: String): NDInstantWaterHeaterControl.BathAutoMode =
        NDInstantWaterHeaterControl.BathAutoMode.fromMode(mode = raw)

    @L_2
    fun toBathAutoSettingMode(mode: NDInstantWaterHeaterControl.BathAutoMode): String {
        return mode.mode
    }

    @m
    fun fromPVLinkageMode(mode: String): NDHybridDorvalinControls.PVGenerationMode =
        NDHybridDorvalinControls.PVGenerationMode.fromMode(mode = mode)

    @L_2
    fun toPVLinkageMode(mode: NDHybridDorvalinControls.PVGenerationMode): String {
        return mode.mode
    }

    @m
    fun fromNDEventConditionOperatorJson(raw: String): NDEvent.Condition.Operator? =
        NDEvent.Condition.Operator.fromRawOrNull(raw = raw)

    @L_2
    fun toNDEventConditionOperatorJson(operator: NDEvent.Condition.Operator): String {
        return operator.raw
    }

    @m
    fun fromElectricalSelectionJson(unit: String): ElecRuleSelection? =
        ElecRuleSelection.fromRawOrNull(raw = unit)

    @L_2
    fun toElectricalSelectionJson(selection: ElecRuleSelection): String {
        return selection.raw
    }

    /**
     * The writer emits the `error` property, so fromRaw must accept the same text that `error`
     * produces.
     */
    @m
    fun fromHistoricalDataError(raw: String): AggregatedDataSets.HistoricalDataError =
        AggregatedDataSets.HistoricalDataError.fromRaw(raw)

    @L_2
    fun toHistoricalDataError(error: AggregatedDataSets.HistoricalDataError): String {
        return error.error
    }

    /**
     * NetworkInterface and DHCPMode return non-null types, while ActiveNetwork and NetworkPriority
     * return nullable ones. A missing match affects these gateway fields differently.
     */
    @m
    fun fromNetworkInterface(raw: String): NDGateway.NetworkInterface =
        NDGateway.NetworkInterface.fromRaw(raw)

    @L_2
    fun toNetworkInterface(ni: NDGateway.NetworkInterface): String {
        return ni.raw
    }

    @m
    fun fromActiveNetwork(raw: String): NDGateway.ActiveNetwork? =
        NDGateway.ActiveNetwork.fromRawOrNull(raw)

    @L_2
    fun toActiveNetwork(network: NDGateway.ActiveNetwork): String {
        return network.raw
    }

    /**
     * Network priority is numeric on the wire. An unmatched Int becomes null.
     */
    @m
    fun fromNetworkPriority(raw: Int): NDGateway.NetworkPriority? = NDGateway.NetworkPriority.fromRawOrNull(raw)

    @L_2
    fun toNetworkPriority(priority: NDGateway.NetworkPriority): Int {
        return priority.raw
    }

    @m
    fun fromDHCPMode(raw: String): NDGateway.DHCPMode =
        NDGateway.DHCPMode.fromRaw(raw)

    @L_2
    fun toDHCPMode(mode: NDGateway.DHCPMode): String {
        return mode.raw
    }

    /**
     * ModbusTransport is nested in NDDeviceModel but is mapped on its own, separately from the
     * NDDeviceModel pair.
     */
    @m
    fun fromModbusTransport(raw: String): NDDeviceModel.ModbusTransport? =
        NDDeviceModel.ModbusTransport.fromRawOrNull(raw)

    @L_2
    fun toModbusTransport(transport: NDDeviceModel.ModbusTransport): String {
        return transport.raw
    }

    @m
    fun fromModbusSerialPort(raw: String): ModbusSerialPort? = ModbusSerialPort.fromRawOrNull(raw = raw)

    @L_2
    fun toModbusSerialPort(port: ModbusSerialPort): String {
        return port.raw
    }

    @m
    fun fromTriggerFrom(raw: String): TriggerFrom? = TriggerFrom.fromRawOrNull(raw)

    @L_2
    fun toTriggerFrom(from: TriggerFrom): String {
        return from.raw
    }
}
