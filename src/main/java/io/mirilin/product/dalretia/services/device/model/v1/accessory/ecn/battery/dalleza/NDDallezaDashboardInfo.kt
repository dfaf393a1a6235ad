/*
 * Models the dashboard entry for one battery device. Uuid, name and online status come from the
 * base NDSelveVioInfo, the model is fixed to STG_BATTERY_DALLEZA, and an optional Info payload
 * carries the live readings. The outer isSetting asks Info, and Info reads its own nullable flag,
 * so the in-progress check still works when Info never arrived.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * 이네레짜 기기 대시보드 정보
 */
@JsonClass(generateAdapter = true)
class NDDallezaDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDDallezaDashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.STG_BATTERY_DALLEZA,
    onlineStatus = onlineStatus,
    info = info
), ControllableDevice, NDECNSelveVioInfo {
    /**
     * Returns false when info is null or its flag is null, so only an explicit true reports a
     * setting in progress.
     */
    override fun isSetting(): Boolean {
        return info?.isSetting() ?: false
    }

    /**
     * Every reading is nullable, so a partial payload still builds. isSetting is read from the
     * JSON key loading, and status defaults to null when it is omitted.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        // 사용자 제어 운전 모드
        val userOperationMode: NDDallezaControls.UserOperationMode?,
        // 현재 전력량
        val storedElectricity: String?,
        // 현재 전력량 퍼센트
        val storedElectricityPercent: String?,
        // 순시 충/방전 전력
        val instantChargingOrDischargingElectricity: String?,
        // 작동 상태
        val workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus?,
        // 설정 중 여부
        @Json(name = "loading")
        val isSetting: Boolean?,
        // 제어 상태
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice {
        override fun generatedAt(): Long? {
            return generatedAt
        }

        override fun isSetting(): Boolean {
            return isSetting ?: false
        }
    }
}
