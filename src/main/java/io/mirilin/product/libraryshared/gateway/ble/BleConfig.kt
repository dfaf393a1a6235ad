/*
 * Gathers the BLE constants and types used to set up Wi-Fi on a device over GATT. These are
 * service and characteristic UUIDs, the notification descriptor, an MTU value, a scan result
 * record and a status type that converts to and from integer codes. In WifiSettingStatus,
 * code2Status and asCode are the two directions of that conversion and must be kept in step.
 */
package io.mirilin.product.libraryshared.gateway.ble

class BleConfig {

    companion object

    class Wifi {

        companion object {
            // Wifi Setting
            const val WIFI_SETTING_SERVICE_UUID = "4c80da20-4d4e-4aaa-8842-8b50e8635a9f"
            const val WIFI_SETTING_CHARACTERISTIC_UUID = "4c80da21-4d4e-4aaa-8842-8b50e8635a9f"
            const val WIFI_STATUS_CHARACTERISTIC_UUID = "4c80da22-4d4e-4aaa-8842-8b50e8635a9f"
            const val WIFI_SCAN_CHARACTERISTIC_UUID = "4c80da23-4d4e-4aaa-8842-8b50e8635a9f"
            const val WIFI_SCAN_RESULT_CHARACTERISTIC_UUID = "4c80da24-4d4e-4aaa-8842-8b50e8635a9f"
            const val NETWORK_PRIORITY_CHARACTERISTIC_UUID = "4c80da25-4d4e-4aaa-8842-8b50e8635a9f"
            /**
             * Standard Bluetooth Client Characteristic Configuration Descriptor UUID (0x2902), the
             * descriptor written to switch on notifications for a characteristic.
             */
            const val WIFI_STATUS_CCCD = "00002902-0000-1000-8000-00805f9b34fb"
            const val WIFI_SETTING_MTU = 185
        }

        data class WifiScanResult(val ssid: String, val isOpenNetwork: Boolean)

        /**
         * Every case is an object except Unknown, which keeps any code that has no named case.
         */
        sealed class WifiSettingStatus {
            object Success : WifiSettingStatus()
            object GattFailure : WifiSettingStatus()
            object GattError : WifiSettingStatus()
            object GattServiceNotFound : WifiSettingStatus()
            object GattServiceCharacteristicNotFound : WifiSettingStatus()
            object InvalidInfo : WifiSettingStatus()
            object PayloadError : WifiSettingStatus()
            object AuthError : WifiSettingStatus()
            object WifiConfigError : WifiSettingStatus()
            object ConnUnknownFail : WifiSettingStatus()
            object ConnTimeout : WifiSettingStatus()
            object ConnAssociationFail : WifiSettingStatus()
            object ConnAuthFail : WifiSettingStatus()
            object ConnNetNotFound : WifiSettingStatus()
            object PayloadParsingError : WifiSettingStatus()
            object Default : WifiSettingStatus()
            class Unknown(val code: Int) : WifiSettingStatus()

            companion object {
                /**
                 * Maps a raw code to its case and falls back to Unknown carrying the code, so no
                 * Int is rejected. For example, 97 gives ConnTimeout and 42 gives Unknown(42). A
                 * new case needs a branch here as well, because the else branch would otherwise
                 * absorb its code.
                 */
                internal fun code2Status(code: Int): WifiSettingStatus =
                    when (code) {
                        0 -> Success
                        257 -> GattFailure
                        133 -> GattError
                        152 -> GattServiceNotFound
                        151 -> GattServiceCharacteristicNotFound
                        150 -> InvalidInfo
                        80 -> PayloadError
                        81 -> AuthError
                        82 -> WifiConfigError
                        96 -> ConnUnknownFail
                        97 -> ConnTimeout
                        98 -> ConnAssociationFail
                        99 -> ConnAuthFail
                        100 -> ConnNetNotFound
                        -1 -> PayloadParsingError
                        -100 -> Default
                        else -> Unknown(code)
                    }
            }

            /**
             * Inverse of code2Status: for every Int c, code2Status(c).asCode() equals c, so
             * ConnTimeout gives 97 and Unknown(42) gives 42. This when has no else, so it must
             * cover every subclass of the sealed class, and a new case will not compile until it
             * gets a code here.
             */
            fun asCode() =
                when (this) {
                    Success -> 0
                    GattFailure -> 257
                    GattError -> 133
                    GattServiceNotFound -> 152
                    GattServiceCharacteristicNotFound -> 151
                    InvalidInfo -> 150
                    PayloadParsingError -> -1
                    PayloadError -> 80
                    AuthError -> 81
                    WifiConfigError -> 82
                    ConnUnknownFail -> 96
                    ConnTimeout -> 97
                    ConnAssociationFail -> 98
                    ConnAuthFail -> 99
                    ConnNetNotFound -> 100
                    Default -> -100
                    is Unknown -> this.code
                }
        }
    }
}
