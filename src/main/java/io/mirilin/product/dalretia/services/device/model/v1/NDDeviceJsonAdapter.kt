/*
 * Moshi adapter that maps NDDevice to and from a JSON object with uuid, name, model and
 * onlineStatus. fromJson stores each matched field in a nullable local and skips unknown names.
 * After the object closes, it builds NDDevice only if all four fields were seen. toJson writes the
 * same four names in the same order. uuid and name share one string adapter, while model and
 * status use whatever adapters Moshi resolves for their types. The result is always a plain
 * NDDevice, never a subclass.
 */
package io.mirilin.product.dalretia.services.device.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NDDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<NDDevice?>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel>
    /**
     * This is whatever adapter the given Moshi returns for OnlineStatus; the enum opts out of code
     * generation, so that instance sets its JSON form.
     */
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus>
    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(NDDevice)") }
    }

    override fun fromJson(jsonReader: JsonReader): NDDevice {
        jsonReader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var status: NDDevice.OnlineStatus? = null
        while (jsonReader.hasNext()) {
            // selectName returns the index in options (0 uuid, 1 name, 2 model, 3 onlineStatus) or
            // -1 for an unknown name; a repeated key overwrites the earlier value.
            val select = jsonReader.selectName(options)
            if (select != -1) {
                if (select != 0) {
                    if (select != 1) {
                        if (select != 2) {
                            if (select != 3) {
                                continue
                            }
                            status = onlineStatusAdapter.fromJson(jsonReader)
                            // JSON null is rejected per field; for example, "onlineStatus": null
                            // throws unexpectedNull even when the other three fields are present.
                            if (status == null) {
                                throw Util.unexpectedNull("onlineStatus", "onlineStatus", jsonReader)
                            }
                        } else {
                            model = nDDeviceModelAdapter.fromJson(jsonReader)
                            if (model == null) {
                                throw Util.unexpectedNull("model", "model", jsonReader)
                            }
                        }
                    } else {
                        name = stringAdapter.fromJson(jsonReader)
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", jsonReader)
                        }
                    }
                } else {
                    uuid = stringAdapter.fromJson(jsonReader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", jsonReader)
                    }
                }
            } else {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // The checks run in field order, so when several fields are missing the error names the
        // first; missing name and model reports name.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", jsonReader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", jsonReader)
        } else if (model == null) {
            throw Util.missingProperty("model", "model", jsonReader)
        } else if (status != null) {
            return NDDevice(uuid, name, model, status)
        } else {
            throw Util.missingProperty("onlineStatus", "onlineStatus", jsonReader)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, nDDevice: NDDevice?) {
        if (nDDevice != null) {
            jsonWriter.beginObject()
            jsonWriter.name("uuid")
            stringAdapter.toJson(jsonWriter, nDDevice.uuid)
            jsonWriter.name("name")
            stringAdapter.toJson(jsonWriter, nDDevice.name)
            jsonWriter.name("model")
            nDDeviceModelAdapter.toJson(jsonWriter, nDDevice.model)
            jsonWriter.name("onlineStatus")
            onlineStatusAdapter.toJson(jsonWriter, nDDevice.onlineStatus)
            jsonWriter.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    init {
        // This order defines the indices that the branches in fromJson test, so adding or
        // reordering names means updating those branches too.
        options = JsonReader.Options.of("uuid", "name", "model", "onlineStatus")
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "uuid")
        nDDeviceModelAdapter = moshi.adapter(NDDeviceModel::class.java, emptySet, "model")
        onlineStatusAdapter = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet, "onlineStatus")
    }
}
