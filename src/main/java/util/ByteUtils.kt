package util

object ByteUtils {
    /** The bytes read as one unsigned big-endian number, e.g. [0x01, 0x02] gives 258. */
    fun toInt(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
}
