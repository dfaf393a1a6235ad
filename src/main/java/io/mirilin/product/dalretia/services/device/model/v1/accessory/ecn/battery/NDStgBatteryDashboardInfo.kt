package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * 축전지 기기 대시보드 정보
 */
@JsonClass(generateAdapter = true)
class NDStgBatteryDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDStgBatteryDashboardInfo.Info?>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.STG_BATTERY,
    onlineStatus = onlineStatus,
    info = info
), ControllableDevice, NDECNSelveVioInfo {
    /**
     * A dashboard with no info counts as not setting.
     */
    override fun isSetting(): Boolean = info?.isSetting() ?: false

    /**
     * The JSON key "loading" maps to isSetting; renaming either side breaks the mapping.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        // 운전 동작 상태
        val workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus?,
        // 운전 모드 설정
        val operationMode: String?,
        // 현재 전력량
        val storedElectricity: String?,
        // 현재 전력량 퍼센트
        val storedElectricityPercent: String?,
        // 현재 전력량 (Ah)
        val storedElectricityAmpereHour: String?,
        // 순시 충/방전 전력
        val instantChargingOrDischargingElectricity: String?,
        // 설정 중 여부, read from the JSON key "loading" by the adapter; a missing flag is read as
        // not setting.
        val isSetting: Boolean?,
        // 제어 상태
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice {
        override fun isSetting(): Boolean = isSetting ?: false

        override fun generatedAt(): Long? {
            return generatedAt
        }
    }
}
