/*
 * Holds one clip's id, fixed header and payload bytes. equals, hashCode and toString are
 * overridden so the payload array is compared, hashed and printed by its contents, where the
 * data-class defaults would use the array reference.
 */
package app.cache2

import app.encryption.model.EncryptVideoFixedHeader

data class VideoClipInfo(
    var id: String,
    var header: EncryptVideoFixedHeader,
    var payload: ByteArray,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VideoClipInfo
        if (id != other.id) return false
        if (header != other.header) return false
        if (!payload.contentEquals(other.payload)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "VideoClipInfo(id=$id, header=$header, payload=${payload.contentToString()})"
    }
}
