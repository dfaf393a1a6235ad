/*
 * Holds one extended field: its ExtendFieldType, a size stored as given, and its raw bytes.
 * equals, hashCode and toString are written out so that the ByteArray is compared, hashed and
 * printed by content rather than by array identity.
 */
package app.encryption.model

import io.mirilin.dalretia.network.NDCamDataParser
import java.util.Arrays

internal data class ExtendField(var fieldType: NDCamDataParser.ExtendFieldType,
                       var fieldSize: Int,
                       var data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendField) return false

        if (fieldType != other.fieldType) return false
        if (fieldSize != other.fieldSize) return false
        // Two instances with separately allocated but identical byte arrays are equal, and
        // contentHashCode below keeps hashCode consistent with that.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fieldType.hashCode()
        result = 31 * result + fieldSize
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints the bytes as signed decimals, for example [1, -2].
        val dataText = Arrays.toString(data)
        return "NDEncryptVideoExtendField(fieldType=$fieldType, fieldSize=$fieldSize, data=$dataText)"
    }
}
