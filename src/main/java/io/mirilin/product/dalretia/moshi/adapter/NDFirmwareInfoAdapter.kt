/*
 * Reads firmware version info from JSON into NDFirmwareInfo and accepts missing or null entries.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.device.model.v1.ota.FirmwareVersion
import io.mirilin.product.dalretia.services.device.model.v1.ota.NDFirmwareInfo

class NDFirmwareInfoAdapter {

    val jsonNames = JsonReader.Options.of("currentFwVersion", "latestFwVersion")

    @FromJson
    fun fromNDFirmwareInfoJson(
        reader: JsonReader,
    ): NDFirmwareInfo {
        var currentFirmwareVersion: String? = null
        var latestFirmwareVersion: String? = null

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(jsonNames)) {
                    // peek checks for a JSON null first, because nextString would throw on one. A
                    // null then falls through to the default below.
                    0 -> currentFirmwareVersion = if (peek() == JsonReader.Token.NULL) nextNull() else nextString()
                    1 -> latestFirmwareVersion = if (peek() == JsonReader.Token.NULL) nextNull() else nextString()
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        // An absent or null version becomes "0.0.0". For example,
        // {"currentFwVersion":null,"latestFwVersion":"1.2.3"} gives current "0.0.0" and latest
        // "1.2.3", and this method never returns null.
        return NDFirmwareInfo(
            currentFwVersion = FirmwareVersion(currentFirmwareVersion ?: "0.0.0"),
            latestFwVersion = FirmwareVersion(latestFirmwareVersion ?: "0.0.0"),
        )
    }
}
