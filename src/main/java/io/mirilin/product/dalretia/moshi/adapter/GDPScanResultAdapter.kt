/*
 * Moshi adapters for scan results, each made of a service and a list of scanned devices. A result
 * object is decoded by taking its service first and then choosing the ECN, Wi-Fi or BLE list
 * adapter for "devices". Each list reader walks its array element by element and drops nulls. ECN
 * device objects are parsed field by field, with six required keys. Writing reverses this: each
 * result subtype is wrapped as a service string plus a devices value, and ECN devices are written
 * in the fixed deviceNames order.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanResult
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanBleResult
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanECNResult
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanWiFiResult
import io.mirilin.product.dalretia.socket.model.gdp.ScannedBleDevice
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint
import java.io.IOException

internal class GDPScanResultAdapter {
    /**
     * Index 0 is "service", the key taken ahead of the object in fromScanResultJson, and index 1
     * is "devices".
     */
    private val scanResultNames = JsonReader.Options.of(
        "service",
        "devices",
    )
    /**
     * These names set the key order of toScanECNDevicesJson output; index 0, "model", is the key
     * fromScanResultDevicesJson looks up in each array element.
     */
    private val deviceNames = JsonReader.Options.of(
        "model",
        "instance_code",
        "ip_address",
        "manufacturer_name",
        "manufacturer_code",
        "associate_id",
        "product_code",
        "product_number",
        "mirilin_model",
    )

    @FromJson
    fun fromScanResultJson(
        reader: JsonReader,
        serviceAdapter: JsonAdapter<ConfigService>,
        devicesAdapter: JsonAdapter<List<ScannedECNDevice>>,
        wifiAdapter: JsonAdapter<List<WiFiAccessPoint>>,
        bleDeviceAdapter: JsonAdapter<List<ScannedBleDevice>>,
    ): GDPScanResult<*>? {
        // The service is obtained before beginObject, so the "devices" branch below can dispatch
        // on it whatever order the two keys arrive in.
        val service = reader.selectAndFromJson(scanResultNames, 0, serviceAdapter)
        var result: GDPScanResult<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(scanResultNames)) {
                // The service value is skipped here because it was already taken above.
                0 -> reader.skipValue()
                1 -> {
                    // A service other than ECN, WiFi or BLE, or no service at all, leaves result
                    // null. A devices value that decodes to null becomes an empty list, so an ECN
                    // service with a null devices value gives ScanECNResult(emptyList()). If
                    // "devices" never appears, the method returns null.
                    result = when (service) {
                        ConfigService.ECN -> ScanECNResult(devicesAdapter.fromJson(reader) ?: emptyList())
                        ConfigService.WiFi -> ScanWiFiResult(wifiAdapter.fromJson(reader) ?: emptyList())
                        ConfigService.BLE -> ScanBleResult(bleDeviceAdapter.fromJson(reader) ?: emptyList())
                        else -> null
                    }
                }

                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()
        return result
    }

    /**
     * "model" writes model.raw and "mirilin_model" writes the vendor model's raw value, or null
     * when there is none.
     */
    @ToJson
    fun toScanECNDevicesJson(writer: JsonWriter, value: ScannedECNDevice) {
        writer.beginObject()
        // Every name in deviceNames is written on each call, in that list's order rather than the
        // order of the when branches.
        deviceNames.strings().forEach { name ->
            writer.name(name).let {
                when (name) {
                    "model" -> writer.value(value.model.raw)
                    "instance_code" -> writer.value(value.instanceCode)
                    "ip_address" -> writer.value(value.ip)
                    "manufacturer_code" -> writer.value(value.manufacturerCode)
                    "manufacturer_name" -> writer.value(value.manufacturer)
                    "associate_id" -> writer.value(value.associateId)
                    "product_code" -> writer.value(value.productCode)
                    "product_number" -> writer.value(value.productNumber)
                    "mirilin_model" -> writer.value(value.vendorModel?.raw)
                }
            }
        }
        writer.endObject()
    }

    @ToJson
    fun toScanResultJson(
        writer: JsonWriter,
        value: GDPScanResult<*>,
        scanECNAdapter: JsonAdapter<ScanECNResult>,
        scanWiFiAPResult: JsonAdapter<ScanWiFiResult>,
        scanBleResult: JsonAdapter<ScanBleResult>,
    ) {
        // Each subtype is tagged with its ConfigService raw value and written through the adapter
        // for that exact result type.
        when (value) {
            is ScanECNResult -> writer.writeScanResult(ConfigService.ECN.raw, scanECNAdapter, value)
            is ScanWiFiResult -> writer.writeScanResult(ConfigService.WiFi.raw, scanWiFiAPResult, value)
            is ScanBleResult -> writer.writeScanResult(ConfigService.BLE.raw, scanBleResult, value)
        }
    }

    /**
     * Builds {"service": service, "devices": ...}, where the devices value is whatever the given
     * adapter writes for the result.
     */
    private fun <T : GDPScanResult<*>> JsonWriter.writeScanResult(
        service: String,
        adapter: JsonAdapter<T>,
        result: T,
    ) = apply {
        beginObject()
        name("service").value(service)
        name("devices").let {
            adapter.toJson(this, result)
        }
        endObject()
    }

    @FromJson
    fun fromScanResultDevicesJson(
        reader: JsonReader,
        deviceModelAdapter: JsonAdapter<NDDeviceModel>,
        deviceAdapter: JsonAdapter<ScannedECNDevice>,
    ): List<ScannedECNDevice> {
        var model: NDDeviceModel?
        val devices = mutableListOf<ScannedECNDevice>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Index 0 of deviceNames is "model". An element whose model can't be obtained is
            // skipped whole, and the rest go to the ScannedECNDevice adapter.
            model = reader.selectAndFromJson(deviceNames, 0, deviceModelAdapter)
            if (model == null) {
                reader.skipValue()
                continue
            }
            // A null device from that adapter is left out of the list.
            deviceAdapter.fromJson(reader)?.let(devices::add)
        }
        reader.endArray()
        return devices
    }

    @FromJson
    fun fromScanECNDeviceJson(
        reader: JsonReader,
        deviceModelAdapter: JsonAdapter<NDDeviceModel>,
    ): ScannedECNDevice? {
        // These are the same keys, in the same order, as deviceNames, and the indices in the when
        // below refer to this list.
        val names = JsonReader.Options.of(
            "model",
            "instance_code",
            "ip_address",
            "manufacturer_name",
            "manufacturer_code",
            "associate_id",
            "product_code",
            "product_number",
            "mirilin_model"
        )
        var model: NDDeviceModel? = null
        var instanceCode: String? = null
        var ip: String? = null
        var manufacturer: String? = null
        var manufacturerCode: String? = null
        var associateId: String? = null
        var productCode: String? = null
        var productNumber: String? = null
        // Holds the "mirilin_model" value, kept apart from the required "model".
        var ndprotocolDeviceModel: NDDeviceModel? = null
        reader.beginObject()
        // An IOException mid-object is printed and rethrown, so partial fields never reach the
        // null check below.
        try {
            while (reader.hasNext()) {
                when (reader.selectName(names)) {
                    0 -> model = deviceModelAdapter.fromJson(reader)
                    1 -> instanceCode = reader.nextString()
                    2 -> ip = reader.nextString()
                    3 -> manufacturer = reader.nextString()
                    4 -> manufacturerCode = reader.nextString()
                    5 -> associateId = reader.nextString()
                    // Product code and product number may be JSON null; peeking first consumes the
                    // null and stores null.
                    6 -> {
                        productCode = when (reader.peek()) {
                            JsonReader.Token.NULL -> reader.nextNull()
                            else -> reader.nextString()
                        }
                    }

                    7 -> {
                        productNumber = when (reader.peek()) {
                            JsonReader.Token.NULL -> reader.nextNull()
                            else -> reader.nextString()
                        }
                    }

                    // A null token leaves the vendor model null; otherwise the string goes to
                    // NDDeviceModel.fromRawOrNull.
                    8 -> {
                        ndprotocolDeviceModel = when (reader.peek()) {
                            JsonReader.Token.NULL -> reader.nextNull()
                            else -> NDDeviceModel.fromRawOrNull(reader.nextString())
                        }
                    }

                    else -> {
                        // selectName leaves an unmatched name unconsumed, so the name must be
                        // skipped before its value.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        // Reached only when every field was read, so the object is closed cleanly.
        reader.endObject()
        // Only model, instance code, IP, manufacturer, manufacturer code and associate id are
        // required. If any one of them is missing the device is null, while missing product code,
        // product number or vendor model still gives a device.
        return if (
            model == null ||
            instanceCode == null ||
            ip == null ||
            manufacturer == null ||
            manufacturerCode == null ||
            associateId == null
        ) {
            null
        } else {
            ScannedECNDevice(
                model = model,
                instanceCode = instanceCode,
                ip = ip,
                manufacturer = manufacturer,
                manufacturerCode = manufacturerCode,
                associateId = associateId,
                productCode = productCode,
                productNumber = productNumber,
                vendorModel = ndprotocolDeviceModel
            )
        }
    }

    @FromJson
    fun fromScanWiFiResultDevicesJson(
        reader: JsonReader,
        wifiApAdapter: JsonAdapter<WiFiAccessPoint>,
    ): List<WiFiAccessPoint> {
        val devices = mutableListOf<WiFiAccessPoint>()
        reader.beginArray()
        while (reader.hasNext()) {
            val wiFiAccessPoint = wifiApAdapter.fromJson(reader)
            // Access points whose wifiSecurity contains "wep" or "WEP" are filtered out along with
            // nulls, so an array with one WPA2 network and one WEP network gives only the WPA2
            // one.
            if (wiFiAccessPoint != null &&
                !wiFiAccessPoint.wifiSecurity.contains("wep") &&
                !wiFiAccessPoint.wifiSecurity.contains("WEP")
            ) {
                devices += wiFiAccessPoint
            }
        }
        reader.endArray()
        return devices
    }

    @FromJson
    fun fromScanBleResultDevicesJson(
        reader: JsonReader,
        bleDeviceAdapter: JsonAdapter<ScannedBleDevice>,
    ): List<ScannedBleDevice> {
        val devices = mutableListOf<ScannedBleDevice>()
        reader.beginArray()
        while (reader.hasNext()) {
            // This follows the same element-by-element pattern as the Wi-Fi list, but only null
            // devices are dropped.
            val device = bleDeviceAdapter.fromJson(reader)
            if (device != null) {
                devices += device
            }
        }
        reader.endArray()
        return devices
    }
}
