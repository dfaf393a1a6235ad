/*
 * Maps the integer status codes carried in socket messages to named constants, grouped by leading
 * digits, and serializes each constant as its code in decimal text. All codes are distinct, so
 * each lookup has at most one match. UNKNOWN (-1) is the fallback for unrecognised codes.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class StatusCode(val code: Int) : SerializableValue {
    UNKNOWN(-1),
    // 1040000
    NetSettingResult(1040000),

    // 1041xxx
    P2PModeStatus (1041000),
    StaModeStatus(1041001),
    LTEStatus(1041002),
    Usb2EthernetStatus(1041010),

    // 102xxxx
    BLEDeviceOnline(1021000),
    BLEDeviceOffline(1021001),
    // 103xxxx
    EchonetLiteDeviceOnline(1031000),
    EchonetLiteDeviceOffline(1031001),

    // 202xxxx
    GatewayOnline(2021000),
    GatewayOffline(2021001),

    // 1051xxx
    CameraStatusOnline(1051000),
    CameraStatusOffline(1051001),
    CameraStatusNewVideo(1051002),

    // 1061xxx
    RS485MeterStatusOnline(1061000),
    RS485MeterStatusOffline(1061001),
    RS485MeterStatusActive(1061002),
    RS485MeterStatusInactive(1061003),

    // 1091xxx
    ModbusStatusOnline(1091000),
    ModbusStatusOffline(1091001),

    // 2011xxx
    EconetLiteDeviceStatus(2011001),
    BleDeviceStatus(2031000),

    /**
     * 1010xxx firmware update status
     */

    FirmwareUpdating(1010000),
    FailToGetFirmwareInfo(1010001),
    FirmwareDownloadSuccess(1010002),
    FirmwareDownloadFailed(1010003),
    FirmwarePatchDownloadSuccess(1010004),
    FirmwarePatchDownloadFailed(1010005),
    FirmwareValidateSuccess(1010006),
    FirmwareValidateFailed(1010007),
    FirmwareUpdated(1010008),
    FirmwareInstallFailed(1010009),
    FirmwareIsLatest(1010010),
    ;

    /**
     * For example, LTEStatus becomes "1041002".
     */
    override val serializedName: String
        get() = "$code"

    companion object {
        /**
         * An unlisted code throws NoSuchElementException, while -1 returns UNKNOWN.
         */
        fun fromCode(code: Int): StatusCode {
            return entries.first { it.code == code }
        }

        /**
         * This never returns null. An unlisted code such as 1041099 gives UNKNOWN.
         */
        fun fromCodeOrNull(code: Int): StatusCode {
            return entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
