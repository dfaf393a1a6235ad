/*
 * Drives a BLE gateway through Wi-Fi setup: setWiFi and scanWifiList each open a new GATT
 * connection to the wrapped device, tagged with a COMMAND, and suspend on the main-scope coroutine
 * until the NDBleGattCallback holding the continuation resumes it with a status, which is then
 * posted to the listener's view model. The callback is given this wrapper, so the characteristic
 * fields, gatt, ssid, password and wifiScanResults are mutable state shared with it. setWiFi must
 * store ssid and password before connecting, because writeWiFiSettingCharacteristicValue reads
 * them later and writes nothing if either is null.
 */
package io.mirilin.product.libraryshared.gateway.ble.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import io.mirilin.product.libraryshared.gateway.ble.BleConfig
import io.mirilin.product.libraryshared.utils.SingleEvent
import app.ble.callback.GatewayListListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class NDBleGatewayWrapper(
    val context: Context,
    val bluetoothDevice: BluetoothDevice,
    @JvmField val gatewayInfo: BleGatewayInfo
) : CoroutineScope {

    /**
     * Every launch in this class runs in this MainScope, so the writes and the result posting run
     * on the main dispatcher. Nothing in this class cancels the scope.
     */
    private val scopeContext = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scopeContext.coroutineContext

    /**
     * These are set from outside this class, and each write helper uses whatever value is present
     * when its coroutine runs.
     */
    @JvmField var wifiSettingCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var commandCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var wifiScanCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var ackCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var networkPriorityCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * scanWifiList reads this list after the scan connection finishes. This class never fills or
     * clears it, so entries from earlier scans stay unless other code resets them.
     */
    @JvmField val wifiScanResults = ArrayList<BleConfig.Wifi.WifiScanResult>()
    @JvmField var gatt: BluetoothGatt? = null

    /**
     * setWiFi stores these, and writeWiFiSettingCharacteristicValue reads them asynchronously.
     */
    var ssid: String? = null
    var password: String? = null

    enum class COMMAND{
        SET_WIFI,
        GET_WIFI_LIST;
    }

    /**
     * Sets the scan characteristic to the single byte 0x01 and queues the write on the main scope.
     * The gatt argument is used, not the stored field.
     */
    fun enableWifiScanCharacteristic(gatt: BluetoothGatt) {
        launch {
            wifiScanCharacteristic?.value = byteArrayOf(0x01)
            gatt.writeCharacteristic(wifiScanCharacteristic)
        }
    }

    /**
     * Writes the network priority value to the gateway.
     */
    fun writeNetworkPriorityCharacteristicValue(gatt: BluetoothGatt?) {
        launch {
            // Nothing is written while the characteristic is unassigned. The value is the single
            // byte 0x03.
            networkPriorityCharacteristic?.let {
                it.value = byteArrayOf(0x03)
                gatt?.writeCharacteristic(it)
            }
        }
    }

    fun writeWiFiSettingCharacteristicValue(gatt: BluetoothGatt?) {
        launch {
            // Returns without writing when either credential is null. An empty password still
            // passes.
            val ssid = ssid ?: return@launch
            val password = password ?: return@launch

            val udid = gatewayInfo.deviceId
            val deviceId = gatewayInfo.serialNumber
            val macAddress = bluetoothDevice.address

            // Both keys need gatewayInfo's deviceId and serialNumber. If either is null, both keys
            // are null, and so is the encrypted value.
            val secretKey = if (udid != null && deviceId != null) SecurityUtils.deriveKey(udid, deviceId) else null

            val encryptionKey = if (udid != null && deviceId != null) SecurityUtils.genMessageKey(udid, deviceId, macAddress) else null

            // Length-prefixed SSID followed by length-prefixed password
            val ssidBytes = ssid.toByteArray()
            val passwordBytes = password.toByteArray()
            // Example: ssid "ab" and password "xyz" give 2+3+2 = 7 bytes,
            // [2,'a','b',3,'x','y','z'], with passwordOffset 1+2 = 3. Each length field is one
            // byte, so toByte keeps only the low eight bits of the size.
            val payload = ByteArray(ssidBytes.size + passwordBytes.size + 2)
            payload[0] = ssidBytes.size.toByte()
            ssidBytes.copyInto(payload, 1)
            val passwordOffset = 1 + ssidBytes.size
            payload[passwordOffset] = passwordBytes.size.toByte()
            passwordBytes.copyInto(payload, passwordOffset + 1)

            val digest = secretKey?.let { SecurityUtils.hmacMD5(payload, it) }
            // First and last four bytes of the HMAC precede the payload
            val cipherText = digest?.let {
                // For the seven-byte payload above, cipherText is 4+4+7 = 15 bytes before
                // encryption.
                it.copyOfRange(0, 4) + it.copyOfRange(it.size - 4, it.size) + payload
            }
            val encryptedCipherText =
                if (cipherText != null && encryptionKey != null) SecurityUtils.encrypt(cipherText, encryptionKey, BleGatewayInfo.IV) else null

            // When a key is missing, this stores null as the value and still issues the write.
            wifiSettingCharacteristic?.value = encryptedCipherText
            gatt?.writeCharacteristic(wifiSettingCharacteristic)
        }
    }


    /**
     * Suspends until the callback resumes the continuation. connectGatt uses autoConnect false and
     * LE transport, and it takes the context parameter rather than the field.
     */
    private suspend fun getWifiScanResults(context: Context): BleConfig.Wifi.WifiSettingStatus {

        return suspendCoroutine<BleConfig.Wifi.WifiSettingStatus> { continuation ->
            with(bluetoothDevice) {
                connectGatt(
                        context,
                        false,
                        NDBleGattCallback(
                                continuation,
                                this@NDBleGatewayWrapper,
                                COMMAND.GET_WIFI_LIST
                        ),
                        BluetoothDevice.TRANSPORT_LE
                )
            }
        }
    }

    fun scanWifiList(
            gatewayListener: GatewayListListener
    ) {
        launch {
            // Execution continues here only after the callback completes the continuation. The
            // status is posted first, then the shared scan list, each wrapped in a SingleEvent.
            val status = getWifiScanResults(context)

            gatewayListener.viewModel.wifiScanStatus.postValue(
                    SingleEvent(BleConfig.Wifi.WifiSettingStatus.code2Status(status.asCode()))
            )
            gatewayListener.viewModel.wifiScanResult.postValue(SingleEvent(wifiScanResults ?: emptyList()))
        }
    }

    private suspend fun setWiFiSSID(context: Context): BleConfig.Wifi.WifiSettingStatus {

        // Uses the same connection pattern as getWifiScanResults, but tagged SET_WIFI.
        return suspendCoroutine<BleConfig.Wifi.WifiSettingStatus> { continuation ->
            with(bluetoothDevice) {
                connectGatt(
                        context,
                        false,
                        NDBleGattCallback(
                                continuation,
                                this@NDBleGatewayWrapper,
                                COMMAND.SET_WIFI
                        ),
                        BluetoothDevice.TRANSPORT_LE
                )
            }
        }
    }

    fun setWiFi(
            _ssid: String,
            _password: String,
            gatewayListener: GatewayListListener
    ) {
        // An empty SSID is rejected before any connection is made. InvalidInfo is posted through
        // the same code2Status path used for real results.
        if(_ssid.isEmpty()){
            gatewayListener.viewModel.settingResult.postValue(
                    SingleEvent(
                            BleConfig.Wifi.WifiSettingStatus.code2Status(
                                    BleConfig.Wifi.WifiSettingStatus.InvalidInfo.asCode()
                            )
                    )
            )
            return
        }
        // The credentials must be stored before connecting, because the write that follows reads
        // them from these fields.
        ssid = _ssid
        password = _password

        launch {
            val status = setWiFiSSID(context)
            gatewayListener.viewModel.settingResult.postValue(
                    SingleEvent(BleConfig.Wifi.WifiSettingStatus.code2Status(status.asCode()))
            )
        }
    }

    companion object {
        @JvmStatic
        fun disconnectGatt(
                reference: NDBleGatewayWrapper,
                gatt: BluetoothGatt?,
                status: BleConfig.Wifi.WifiSettingStatus
        ) {
            // Only calls disconnect, and does nothing when gatt is null.
            gatt?.disconnect()
        }
    }
}
