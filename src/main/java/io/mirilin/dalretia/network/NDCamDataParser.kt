/*
 * Parses a 512-byte encrypted-video header from the start of a byte array into an
 * EncryptVideoFixedHeader. The first 64 bytes hold fixed fields and bytes 64 to 511 hold extension
 * fields. parse() must run before header is read, since header stays null until then. Any check
 * that fails leaves header null instead of throwing.
 */
package io.mirilin.dalretia.network

import app.encryption.model.ExtendField as EncryptExtendField
import app.encryption.model.EncryptVideoFixedHeader
import util.ByteUtils

internal class NDCamDataParser(val rawData: ByteArray) {

    /**
     * Holds everything after the first 512 bytes; when rawData is shorter, the range is empty and
     * so is this array.
     */
    val headerBytes = rawData.sliceArray(512 until rawData.size)
    var header: EncryptVideoFixedHeader? = null
        private set

    suspend fun parse() {
        // Input under 512 bytes gives a null header without reading any field.
        header = if (rawData.size < 512) {
            null
        } else {
            val fixHeaderBytes = rawData.copyOfRange(0, 64)
            val extendFieldsBytes = rawData.copyOfRange(64, 512)
            parseHeader(fixHeaderBytes, extendFieldsBytes)
        }
    }

    private suspend fun parseHeader(fixedHeaderBytes: ByteArray, extendFieldsBytes: ByteArray): EncryptVideoFixedHeader? {

        var index = 0

        // 1. Magic NDKE
        val magic = fixedHeaderBytes.copyOfRange(index, index + 4)
        index += 4
        // A mismatched magic rejects the whole header before any later field is read.
        if (String(magic, charset = Charsets.UTF_8) != "NDKE") return null

        // 2. 版本号
        val versionBytes = fixedHeaderBytes.copyOfRange(index, index + 2)
        index += 2
        val version = ByteUtils.toInt(versionBytes)

        // 3. 密钥交换协议
        val kepB = fixedHeaderBytes.copyOfRange(index, index + 1)
        index += 1
        // A protocol byte that matches no enum entry ends parsing with null; the same applies to
        // the method byte below.
        val keyExchangeProtocol = KeyExchangeProtocolMethod.values().firstOrNull { it.method == ByteUtils.toInt(kepB) } ?: return null

        // 4. 加密算法类型
        val encB = fixedHeaderBytes.copyOfRange(index, index + 1)
        index += 1
        val encryptMethod = VideoEncryptMethod.values().firstOrNull { it.method == ByteUtils.toInt(encB) } ?: return null

        // 5. 密钥ID
        val keyIdBytes = fixedHeaderBytes.copyOfRange(index, index + 20)
        index += 20
        // Each of the 20 bytes becomes two lowercase hex digits, so keyId is 40 characters long.
        val keyId = keyIdBytes.joinToString("") { "%02x".format(it) }

        // 6. 扩展字段数量
        val extCountBytes = fixedHeaderBytes.copyOfRange(index, index + 1)
        // The count byte sits at offset 28 (4+2+1+1+20); fixed-header bytes 29 to 63 are not read.
        val extendFieldCount = ByteUtils.toInt(extCountBytes)

        // === 扩展字段列表 ===
        var extOffset = 0
        val extendFieldList = arrayListOf<EncryptExtendField>()
        for (i in 0 until extendFieldCount) {
            // Needs room for both the one-byte type and the one-byte length.
            if (extOffset + 2 > extendFieldsBytes.size) return null
            
            val typeBytes = extendFieldsBytes.copyOfRange(extOffset, extOffset + 1)
            extOffset += 1
            val type = ExtendFieldType.values().firstOrNull { it.type == ByteUtils.toInt(typeBytes) }

            val lenBytes = extendFieldsBytes.copyOfRange(extOffset, extOffset + 1)
            extOffset += 1
            val valueLen = ByteUtils.toInt(lenBytes)
            // For example, at extOffset 2 with length 16, the value takes bytes 2 to 17 and the
            // next field starts at 18.
            if (valueLen < 0 || valueLen > extendFieldsBytes.size - extOffset) return null

            val value = extendFieldsBytes.sliceArray(extOffset until extOffset + valueLen)
            extOffset += valueLen
            // Unknown field types are skipped, but their bytes are still consumed
            if (type != null) {
                extendFieldList.add(EncryptExtendField(type, valueLen, value))
            }

        }

        return EncryptVideoFixedHeader(
            version,
            keyExchangeProtocol,
            encryptMethod,
            keyId,
            extendFieldList
        )

    }

    /** Key exchange protocol byte of the fixed header; the content key arrives RSA-wrapped. */
    enum class KeyExchangeProtocolMethod(val method: Int) {
        RSA(1)
    }

    /** Encryption method byte of the fixed header; content is AES in CTR mode. */
    enum class VideoEncryptMethod(val method: Int) {
        AES_CTR(1)
    }

    /** Type byte of an extension field; IV carries the AES counter's initial value. */
    enum class ExtendFieldType(val type: Int) {
        IV(1)
    }
}
