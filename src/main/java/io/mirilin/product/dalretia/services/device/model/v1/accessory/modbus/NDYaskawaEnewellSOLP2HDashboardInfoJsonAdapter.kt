/*
 * Converts NDYaskawaEnewellSOLP2HDashboardInfo to and from JSON with keys uuid, name, onlineStatus
 * and info. It follows the same read-then-construct steps as the device adapters, with one
 * difference: info is optional. uuid, name and onlineStatus must be present and non-null. info may
 * be absent, null or an object, and it is passed through to the constructor as-is. toJson always
 * emits all four keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo

class NDYaskawaEnewellSOLP2HDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDYaskawaEnewellSOLP2HDashboardInfo>() {
    /**
     * Index 3 here is info, the one branch in fromJson without a null check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )
    /**
     * The declared type is nullable, so fromJson can store a JSON null for info instead of
     * treating it as an error.
     */
    private val nullableInfoAdapter: JsonAdapter<NDSolarPowerDashboardInfo.Info?> =
        moshi.adapter(
            NDSolarPowerDashboardInfo.Info::class.java,
            emptySet(),
            "info",
        )

    override fun toString(): String = "GeneratedJsonAdapter(NDYaskawaEnewellSOLP2HDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDYaskawaEnewellSOLP2HDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDSolarPowerDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "uuid",
                    "uuid",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "onlineStatus",
                    "onlineStatus",
                    reader,
                )

                // A null from the delegate is kept. If the key repeats, the last value wins, even
                // if that value is null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first three arguments can throw. For example,
        // {"uuid":"u","name":"n","onlineStatus":...} with no info key builds an object whose info
        // is null.
        return NDYaskawaEnewellSOLP2HDashboardInfo(
            uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader,
            ),
            info = info,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDYaskawaEnewellSOLP2HDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("info")
        // value_.info is passed even when it is null, so the info key is always written and the
        // delegate decides what value follows it.
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
