package app.mapping

import okio.ByteString.Companion.decodeHex

/** The bytes a hexadecimal text stands for ("0aff" gives 0x0a, 0xff). */
fun decodeHex(hex: String): ByteArray = hex.decodeHex().toByteArray()
