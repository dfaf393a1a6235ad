/*
 * Moshi adapter that reads a JSON array of available devices one element at a time through the
 * supplied NDAvailableDevice adapter.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

internal class AvailableDeviceListAdapter {
    @FromJson
    fun fromAvailableDevices(
        reader: JsonReader,
        availableDeviceAdapter: JsonAdapter<NDAvailableDevice>
    ): List<NDAvailableDevice> {
        val devices = mutableListOf<NDAvailableDevice>()
        reader.beginArray()
        while (reader.hasNext()) {
            val device = availableDeviceAdapter.fromJson(reader)
            // Elements that the element adapter decodes to null are dropped, so a three-element
            // array with one null element gives a two-item list.
            if (device != null) {
                devices += device
            }
        }
        reader.endArray()
        return devices
    }
}
