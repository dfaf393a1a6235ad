/*
 * Converts enum-like model types to and from their plain JSON forms for Moshi. Each @FromJson
 * method receives the String or Int that Moshi has already read and passes it to the type's own
 * lookup. The matching @ToJson method returns the field that lookup keys on. The class holds no
 * state: once it is added to a Moshi.Builder, Moshi finds the methods by their annotations and
 * picks one by its exact parameter and return types. Readers with a nullable return leave unknown
 * input to a lookup that can yield null. Readers with a non-null return depend on lookups that
 * either return an instance or throw.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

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

internal class EnumsAdapter {

    /**
     * Scans every entry in declaration order and compares raw exactly. A difference in case or
     * whitespace therefore yields null rather than a near match. If two entries shared a raw
     * value, the first one declared would win.
     */
    @FromJson
    fun fromRTCCommandTypeJson(raw: String): RTCCommandType? = RTCCommandType.entries.firstOrNull { it.raw == raw }

    @ToJson
    fun toRTCCommandTypeJson(type: RTCCommandType): String {
        return type.raw
    }

    /**
     * Moshi reads the value as an Int before calling this, so a fractional or out-of-range number
     * fails there and never reaches fromCodeOrNull. The status code is matched by its number, not
     * by name.
     */
    @FromJson
    internal fun fromWebSocketStatusCodeJson(value: Int): StatusCode? = StatusCode.fromCodeOrNull(code = value)

    @ToJson
    internal fun toWebSocketStatusCodeJson(code: StatusCode): Int {
        return code.code
    }

    /**
     * SubCode is nested inside DDUDataPayload, and Moshi matches this pair against that nested
     * type only.
     */
    @FromJson
    internal fun fromDDUSubCodeJson(raw: String): DDUDataPayload.SubCode? = DDUDataPayload.SubCode.fromRawOrNull(raw = raw)

    @ToJson
    internal fun toDDUSubCodeJson(code: DDUDataPayload.SubCode): String {
        return code.raw
    }

    /**
     * The protocol is keyed on its type string both ways: fromTypeOrNull reads it and
     * toNDWebSocketProtocolJson writes protocol.type.
     */
    @FromJson
    internal fun fromNDWebSocketProtocolJson(type: String): NDWebSocketProtocol? =
        NDWebSocketProtocol.fromTypeOrNull(type = type)

    @ToJson
    internal fun toNDWebSocketProtocolJson(protocol: NDWebSocketProtocol): String {
        return protocol.type
    }

    /**
     * The return type is non-null, so fromRaw must give a TemperatureScale for any Int or throw.
     * Unlike the nullable readers, this one never puts null into the field.
     */
    @FromJson
    fun fromTemperatureScaleJson(raw: Int): TemperatureScale = TemperatureScale.fromRaw(raw = raw)

    @ToJson
    fun toTemperatureScaleJson(scale: TemperatureScale): Int {
        return scale.raw
    }

    /**
     * Matches on the application id string, and toGatewayAppJson writes applicationId back, so the
     * id is the only form in the JSON.
     */
    @FromJson
    internal fun fromGatewayAppJson(applicationId: String): GatewayApp? =
        GatewayApp.fromAppIdOrNull(applicationId)

    @ToJson
    internal fun toGatewayAppJson(app: GatewayApp): String {
        return app.applicationId
    }

    /**
     * The lookup is named by scope but the writer emits raw. The round trip holds only while
     * fromScopeOrNull compares against raw.
     */
    @FromJson
    fun fromNDDeviceScopeJson(scope: String): NDDeviceScope? = NDDeviceScope.fromScopeOrNull(scope = scope)

    @ToJson
    fun toNDDeviceScopeJson(scope: NDDeviceScope): String {
        return scope.raw
    }

    /**
     * Both directions use raw. An unrecognised contact type becomes null instead of failing the
     * whole parse.
     */
    @FromJson
    fun fromNDContactTypeJson(raw: String): NDContactType? = NDContactType.fromRawOrNull(raw)

    @ToJson
    fun toNDContactTypeJson(type: NDContactType): String {
        return type.raw
    }

    /**
     * Reads through fromTypeOrNull but writes raw, so that lookup must match on raw for a written
     * period to read back.
     */
    @FromJson
    fun fromHistoricalPeriodTypeJson(raw: String): HistoricalPeriodType? = HistoricalPeriodType.fromTypeOrNull(raw)

    @ToJson
    fun toHistoricalPeriodTypeJson(type: HistoricalPeriodType): String {
        return type.raw
    }

    /**
     * Two separate integer-coded EnabledState types exist, this one in NDServiceV2 and another in
     * NDService further down. Moshi matches adapters by exact type, so each needs its own pair.
     */
    @FromJson
    fun fromServiceEnabledState(value: Int): NDServiceV2.EnabledState? = NDServiceV2.EnabledState.fromValueOrNull(value = value)

    @ToJson
    fun toServiceEnabledState(state: NDServiceV2.EnabledState): Int {
        return state.value
    }

    /**
     * PostFormat is carried as an Int. An unknown number maps to null through fromRawOrNull.
     */
    @FromJson
    fun fromPostFormatJson(raw: Int): PostFormat? = PostFormat.fromRawOrNull(raw)

    @ToJson
    fun toPostFormatJson(format: PostFormat): Int {
        return format.raw
    }

    @FromJson
    fun fromNDAvailableDeviceJson(raw: String): NDAvailableDevice? = NDAvailableDevice.fromRawOrNull(raw = raw)

    @ToJson
    fun toNDAvailableDeviceJson(device: NDAvailableDevice): String {
        return device.raw
    }

    /**
     * The NDService counterpart of the NDServiceV2 pair above. It has the same shape, but its
     * value is looked up and written on a different type.
     */
    @FromJson
    fun fromEnableState(value: Int): NDService.EnabledState? = NDService.EnabledState.fromValueOrNull(value)

    @ToJson
    fun toEnableState(state: NDService.EnabledState): Int {
        return state.value
    }

    /**
     * The non-null return means fromRaw must resolve every provider string to some AuthProvider or
     * throw.
     */
    @FromJson
    fun fromAuthProvider(raw: String): AuthProvider = AuthProvider.fromRaw(raw = raw)

    @ToJson
    fun toAuthProvider(provider: AuthProvider): String {
        return provider.raw
    }

    /**
     * SmartMeterAttrs.ChartDisplay and BatteryKpGwbpAAttrs.ChartDisplay are distinct nested types
     * read the same way. Each is keyed on its value string.
     */
    @FromJson
    fun fromSmartMeterChartDisplayJson(value: String): SmartMeterAttrs.ChartDisplay =
        SmartMeterAttrs.ChartDisplay.fromRaw(value = value)

    @ToJson
    fun toSmartMeterChartDisplayJson(display: SmartMeterAttrs.ChartDisplay): String {
        return display.value
    }

    /**
     * Skin is integer-coded, unlike ChartDisplay in the same attributes class, so Moshi reads an
     * Int here.
     */
    @FromJson
    fun fromSmartMeterSkinJson(value: Int): SmartMeterAttrs.Skin = SmartMeterAttrs.Skin.fromRaw(value)

    @ToJson
    fun toSmartMeterSkinJson(skin: SmartMeterAttrs.Skin): Int {
        return skin.value
    }

    /**
     * The lookup is named by service while the writer emits raw. fromServiceOrNull has to compare
     * against raw for values to survive a round trip.
     */
    @FromJson
    fun fromConfigServiceJson(service: String): ConfigService? = ConfigService.fromServiceOrNull(service)

    @ToJson
    fun toConfigServiceJson(service: ConfigService): String {
        return service.raw
    }

    /**
     * The report type is keyed on its type field in both directions.
     */
    @FromJson
    fun fromReportTypeJson(type: String): ReportType? = ReportType.fromTypeOrNull(type)

    @ToJson
    fun toReportTypeJson(type: ReportType): String {
        return type.type
    }

    /**
     * The three battery UserOperationMode types (Dalleza, Dalleza Plus, KpGwbpA) are separate
     * nested types. Each needs its own pair even though all of them read through fromStatus and
     * write `.mode`.
     */
    @FromJson
    fun fromDallezaUserOperationMode(raw: String): NDDallezaControls.UserOperationMode =
        NDDallezaControls.UserOperationMode.fromStatus(raw)

    @ToJson
    fun toDallezaUserOperationMode(mode: NDDallezaControls.UserOperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromDallezaPlusUserOperationMode(raw: String): NDDallezaPlusControls.UserOperationMode =
        NDDallezaPlusControls.UserOperationMode.fromStatus(raw)

    @ToJson
    fun toDallezaPlusUserOperationMode(mode: NDDallezaPlusControls.UserOperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromKpGwbpAUserOperationMode(raw: String): NDKpGwbpAControls.UserOperationMode =
        NDKpGwbpAControls.UserOperationMode.fromStatus(raw)

    @ToJson
    fun toKpGwbpAUserOperationMode(mode: NDKpGwbpAControls.UserOperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromBatteryKpGwbpAChartDisplayJson(value: String): BatteryKpGwbpAAttrs.ChartDisplay =
        BatteryKpGwbpAAttrs.ChartDisplay.fromRaw(value = value)

    @ToJson
    fun toBatteryKpGwbpAChartDisplayJson(display: BatteryKpGwbpAAttrs.ChartDisplay): String {
        return display.value
    }

    /**
     * Non-null: fromStatus must return a PowerGenerationStatus for any string or throw. The status
     * field is what gets written back.
     */
    @FromJson
    fun fromFuelCellPowerGenerationStatusJson(value: String): NDFuelCellDashboardInfo.PowerGenerationStatus =
        NDFuelCellDashboardInfo.PowerGenerationStatus.fromStatus(value = value)

    @ToJson
    fun toFuelCellPowerGenerationStatusJson(status: NDFuelCellDashboardInfo.PowerGenerationStatus): String {
        return status.status
    }

    /**
     * NDDarfonH7Controls.OperationMode and NDDarfonSC5001Controls.OperationMode are separate types
     * with the same mode-string shape, so each has its own pair.
     */
    @FromJson
    fun fromH7StgBatteryOperationModeJson(value: String): NDDarfonH7Controls.OperationMode =
        NDDarfonH7Controls.OperationMode.fromMode(mode = value)

    @ToJson
    fun toH7StgBatteryOperationModeJson(mode: NDDarfonH7Controls.OperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromSC5001StgBatteryOperationModeJson(value: String): NDDarfonSC5001Controls.OperationMode =
        NDDarfonSC5001Controls.OperationMode.fromMode(mode = value)

    @ToJson
    fun toSC5001StgBatteryOperationModeJson(mode: NDDarfonSC5001Controls.OperationMode): String {
        return mode.mode
    }

    /**
     * Non-null reader through fromMode, written back as the mode string.
     */
    @FromJson
    fun fromSelreRoOperationModeJson(value: String): NDEVChargerControls.OperationMode =
        NDEVChargerControls.OperationMode.fromMode(value)

    @ToJson
    fun toSelreRoOperationModeJson(mode: NDEVChargerControls.OperationMode): String {
        return mode.mode
    }

    /**
     * Looked up by status and written back from status. The return is non-null, so fromStatus must
     * always resolve or throw.
     */
    @FromJson
    fun fromSelreRoVehicleStatusJson(value: String): NDEVChargerDashboardInfo.VehicleStatus =
        NDEVChargerDashboardInfo.VehicleStatus.fromStatus(status = value)

    @ToJson
    fun toSelreRoVehicleStatusJson(status: NDEVChargerDashboardInfo.VehicleStatus): String {
        return status.status
    }

    /**
     * Working status is read through fromStatus and written as status, with no null path.
     */
    @FromJson
    fun fromStgBatteryWorkingOperationStatusJson(value: String): NDStgBatteryControls.WorkingOperationStatus =
        NDStgBatteryControls.WorkingOperationStatus.fromStatus(value)

    @ToJson
    fun toStgBatteryWorkingOperationStatusJson(status: NDStgBatteryControls.WorkingOperationStatus): String {
        return status.status
    }

    /**
     * Online status is an Int code. An unknown number yields null rather than a default state.
     */
    @FromJson
    fun fromOnlineStatusJson(status: Int): NDDevice.OnlineStatus? =
        NDDevice.OnlineStatus.fromStatusOrNull(status = status)

    @ToJson
    fun toOnlineStatusJson(status: NDDevice.OnlineStatus): Int {
        return status.status
    }

    /**
     * NDDeviceModel is keyed on raw both ways. Its nested ModbusTransport has a separate pair
     * below.
     */
    @FromJson
    fun fromNDDeviceModelJson(raw: String): NDDeviceModel? =
        NDDeviceModel.fromRawOrNull(raw = raw)

    @ToJson
    fun toNDDeviceModelJson(model: NDDeviceModel): String {
        return model.raw
    }

    /**
     * The three air-conditioner types below are all non-null. Each writes the field its lookup
     * takes: rate for AirFlowRate, mode for the two modes.
     */
    @FromJson
    fun fromAirConAirFlowRateJson(value: String): NDAirConControls.AirFlowRate =
        NDAirConControls.AirFlowRate.fromRate(rate = value)

    @ToJson
    fun toAirConAirFlowRateJson(rate: NDAirConControls.AirFlowRate): String {
        return rate.rate
    }

    @FromJson
    fun fromAirConOperationModeJson(value: String): NDAirConControls.OperationMode =
        NDAirConControls.OperationMode.fromMode(mode = value)

    @ToJson
    fun toAirConOperationModeJson(mode: NDAirConControls.OperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromAirConPowerSavingModeJson(value: String): NDAirConControls.PowerSavingMode =
        NDAirConControls.PowerSavingMode.fromMode(mode = value)

    @ToJson
    fun toAirConPowerSavingModeJson(mode: NDAirConControls.PowerSavingMode): String {
        return mode.mode
    }

    /**
     * The three beep readers all go through a method named fromRawOrNull, but their writers emit
     * raw, mode and rate respectively. Each lookup must therefore compare against the field its
     * own writer emits.
     */
    @FromJson
    fun fromBeepOperationStatusJson(raw: String): NDBeepControls.OperationStatus? =
        NDBeepControls.OperationStatus.fromRawOrNull(raw = raw)

    @ToJson
    fun toBeepOperationStatusJson(status: NDBeepControls.OperationStatus): String {
        return status.raw
    }

    /**
     * The method is named fromRawOrNull but receives the mode string, matching what
     * toBeepOperationModeJson writes.
     */
    @FromJson
    fun fromBeepOperationModeJson(mode: String): NDBeepControls.OperationMode? =
        NDBeepControls.OperationMode.fromRawOrNull(mode)

    @ToJson
    fun toBeepOperationModeJson(mode: NDBeepControls.OperationMode): String {
        return mode.mode
    }

    @FromJson
    fun fromBeepAirFLowRateJson(rate: String): NDBeepControls.AirFlowRate? =
        NDBeepControls.AirFlowRate.fromRawOrNull(rate)

    @ToJson
    fun toBeepAirFlowRateJson(rate: NDBeepControls.AirFlowRate): String {
        return rate.rate
    }

    /**
     * Water heater status is non-null, keyed on the status string.
     */
    @FromJson
    fun fromDorvalinWaterHeaterStatusJson(value: String): NDDorvalinControls.WaterHeaterStatus =
        NDDorvalinControls.WaterHeaterStatus.fromStatus(status = value)

    @ToJson
    fun toDorvalinWaterHeaterStatusJson(status: NDDorvalinControls.WaterHeaterStatus): String {
        return status.status
    }

    /**
     * Heating mode is non-null, keyed on the mode string through fromMode.
     */
    @FromJson
    fun fromDorvalinWaterHeatingModeJson(value: String): NDDorvalinControls.WaterHeatingMode =
        NDDorvalinControls.WaterHeatingMode.fromMode(mode = value)

    @ToJson
    fun toDorvalinWaterHeatingModeJson(mode: NDDorvalinControls.WaterHeatingMode): String {
        return mode.mode
    }

    /**
     * Reads through fromValue but writes epcValue. Round trips depend on fromValue matching that
     * same epcValue field.
     */
    @FromJson
    fun fromECNDeviceOperationStatusJson(value: String): NDECNSelveVioInfo.OperationStatus =
        NDECNSelveVioInfo.OperationStatus.fromValue(value = value)

    @ToJson
    fun toECNDeviceOperationStatusJson(status: NDECNSelveVioInfo.OperationStatus): String {
        return status.epcValue
    }

    /**
     * The lookups for both Moritec types are named fromStatus and fromMode, yet the writers emit
     * raw. Both readers may return null.
     */
    @FromJson
    fun fromMoritecOperationStatus(raw: String): MoritecMEVSControls.WorkingOperationStatus? =
        MoritecMEVSControls.WorkingOperationStatus.fromStatus(raw)

    @ToJson
    fun toMoritecOperationStatus(status: MoritecMEVSControls.WorkingOperationStatus): String {
        return status.raw
    }

    @FromJson
    fun fromMoritecOperationMode(raw: String): MoritecMEVSControls.OperationMode? =
        MoritecMEVSControls.OperationMode.fromMode(raw)

    @ToJson
    fun toMoritecOperationMode(mode: MoritecMEVSControls.OperationMode): String {
        return mode.raw
    }

    /**
     * Non-null bath mode, looked up and written by its mode string.
     */
    @FromJson
    fun fromBathAutoSettingMode(raw: String): NDInstantWaterHeaterControl.BathAutoMode =
        NDInstantWaterHeaterControl.BathAutoMode.fromMode(mode = raw)

    @ToJson
    fun toBathAutoSettingMode(mode: NDInstantWaterHeaterControl.BathAutoMode): String {
        return mode.mode
    }

    /**
     * Moshi selects this pair by the PVGenerationMode type, not by the method names.
     */
    @FromJson
    fun fromPVLinkageMode(mode: String): NDHybridDorvalinControls.PVGenerationMode =
        NDHybridDorvalinControls.PVGenerationMode.fromMode(mode = mode)

    @ToJson
    fun toPVLinkageMode(mode: NDHybridDorvalinControls.PVGenerationMode): String {
        return mode.mode
    }

    /**
     * Operator is nested two levels deep in NDEvent.Condition. Only that exact nested type is
     * handled here.
     */
    @FromJson
    fun fromNDEventConditionOperatorJson(raw: String): NDEvent.Condition.Operator? =
        NDEvent.Condition.Operator.fromRawOrNull(raw = raw)

    @ToJson
    fun toNDEventConditionOperatorJson(operator: NDEvent.Condition.Operator): String {
        return operator.raw
    }

    /**
     * The parameter is named unit but is passed on as raw, and the writer emits raw too.
     */
    @FromJson
    fun fromElectricalSelectionJson(unit: String): ElecRuleSelection? =
        ElecRuleSelection.fromRawOrNull(raw = unit)

    @ToJson
    fun toElectricalSelectionJson(selection: ElecRuleSelection): String {
        return selection.raw
    }

    /**
     * Nullable result from fromRaw. The writer emits the error field, which fromRaw must match for
     * the error to read back.
     */
    @FromJson
    fun fromHistoricalDataError(raw: String): AggregatedDataSets.HistoricalDataError? =
        AggregatedDataSets.HistoricalDataError.fromRaw(raw)

    @ToJson
    fun toHistoricalDataError(error: AggregatedDataSets.HistoricalDataError): String {
        return error.error
    }

    /**
     * NetworkInterface is non-null and ActiveNetwork below is nullable. A bad interface string
     * therefore cannot become null here the way an unknown active network can.
     */
    @FromJson
    fun fromNetworkInterface(raw: String): NDGateway.NetworkInterface =
        NDGateway.NetworkInterface.fromRaw(raw)

    @ToJson
    fun toNetworkInterface(ni: NDGateway.NetworkInterface): String {
        return ni.raw
    }

    @FromJson
    fun fromActiveNetwork(raw: String): NDGateway.ActiveNetwork? =
        NDGateway.ActiveNetwork.fromRawOrNull(raw)

    @ToJson
    fun toActiveNetwork(network: NDGateway.ActiveNetwork): String {
        return network.raw
    }

    /**
     * Network priority is the only integer-coded gateway value. Unknown numbers become null.
     */
    @FromJson
    fun fromNetworkPriority(raw: Int): NDGateway.NetworkPriority? = NDGateway.NetworkPriority.fromRawOrNull(raw)

    @ToJson
    fun toNetworkPriority(priority: NDGateway.NetworkPriority): Int {
        return priority.raw
    }

    /**
     * DHCP mode is non-null, so fromRaw must resolve every string or throw.
     */
    @FromJson
    fun fromDHCPMode(raw: String): NDGateway.DHCPMode =
        NDGateway.DHCPMode.fromRaw(raw)

    @ToJson
    fun toDHCPMode(mode: NDGateway.DHCPMode): String {
        return mode.raw
    }

    /**
     * ModbusTransport is nested in NDDeviceModel but is a separate type from it, so its adapter is
     * separate from the NDDeviceModel pair above.
     */
    @FromJson
    fun fromModbusTransport(raw: String): NDDeviceModel.ModbusTransport? =
        NDDeviceModel.ModbusTransport.fromRawOrNull(raw)

    @ToJson
    fun toModbusTransport(transport: NDDeviceModel.ModbusTransport): String {
        return transport.raw
    }

    /**
     * The serial port is keyed on raw both ways. An unknown port becomes null.
     */
    @FromJson
    fun fromModbusSerialPort(raw: String): ModbusSerialPort? = ModbusSerialPort.fromRawOrNull(raw = raw)

    @ToJson
    fun toModbusSerialPort(port: ModbusSerialPort): String {
        return port.raw
    }

    /**
     * Nullable lookup by raw string. Unknown trigger sources read as null.
     */
    @FromJson
    fun fromTriggerFrom(raw: String): TriggerFrom? = TriggerFrom.fromRawOrNull(raw)

    @ToJson
    fun toTriggerFrom(from: TriggerFrom): String {
        return from.getRaw()
    }
}
