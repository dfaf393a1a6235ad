package io.mirilin.product.libraryshared.gateway.ble.data

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keys and ciphers of the Wi-Fi setting written over BLE. Both keys are HMAC-MD5 digests (16
 * bytes) of the gateway's identifiers under [BleGatewayInfo.secretKey].
 */
object SecurityUtils {

    /** Key of the HMAC that authenticates the payload. */
    fun deriveKey(udid: String, deviceId: String): ByteArray =
        hmacMD5((udid + deviceId).toByteArray(), BleGatewayInfo.secretKey)

    /** AES-128 key of one gateway, bound to its BLE MAC address as well. */
    fun genMessageKey(udid: String, deviceId: String, macAddress: String): ByteArray =
        hmacMD5((udid + deviceId + macAddress).toByteArray(), BleGatewayInfo.secretKey)

    fun hmacMD5(data: ByteArray, key: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key, "HmacMD5"))
        return mac.doFinal(data)
    }

    fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
