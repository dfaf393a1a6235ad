package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import app.serialization.SerializableValue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Fuel cell dashboard.
 */
@JsonClass(generateAdapter = true)
class NDFuelCellDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
): NDSelveVioInfo<NDFuelCellDashboardInfo.Info?>(uuid, name, NDDeviceModel.FUEL_CELL, onlineStatus, info) {

    /**
     * Every field is optional; figures are kept as strings exactly as received.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val instanceElectricity: String?,
        val powerGenerationStatus: PowerGenerationStatus?,
        val previous: Electricity?,
        val current: Electricity?,
        val generatedAt: Long?
    ): DashboardInfo {
        override fun generatedAt(): Long? = generatedAt

        @JsonClass(generateAdapter = true)
        class Electricity(
            @Json(name = "generatedElectricity") val generated: String?
        )
    }

    /**
     * 발전 동작 상태. The codes are the ECHONET Lite fuel cell power generation status values
     * (0x41 generating .. 0x45 idling) written in decimal, as the other ECN enums here write
     * their EPC values.
     */
    @JsonClass(generateAdapter = false)
    enum class PowerGenerationStatus(val status: String) : SerializableValue {
        /**
         * UNKNOWN is the fallback for any code not listed, so it is never sent.
         */
        UNKNOWN("0"),
        GENERATING("65"),
        STOPPED("66"),
        STARTING("67"),
        STOPPING("68"),
        IDLING("69");

        override val serializedName: String get() = status

        companion object {
            fun fromStatus(value: String): PowerGenerationStatus =
                entries.firstOrNull { it.status == value } ?: UNKNOWN
        }
    }
}
