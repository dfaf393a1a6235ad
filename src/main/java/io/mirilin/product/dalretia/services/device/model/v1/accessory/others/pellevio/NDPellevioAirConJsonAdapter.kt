/*
 * Reads and writes NDPellevioAirCon as a JSON object with the keys uuid, name, onlineStatus and
 * attributes. The init block gets one delegate adapter per value type from Moshi. fromJson gathers
 * the keys in any order into locals and builds the object only after the whole object is read and
 * every value is present and non-null. toJson writes the same keys back through the same
 * delegates.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr

/**
 * Moshi adapter for NDPellevioAirCon; all four properties are required and non-null, and unknown
 * properties are ignored.
 */
class NDPellevioAirConJsonAdapter(moshi: Moshi) : JsonAdapter<NDPellevioAirCon>() {
    /**
     * Each key's position here is the index selectName returns, so the cases 0 to 3 in fromJson
     * must keep this order.
     */
    private val options = JsonReader.Options.of(*arrayOf<String>("uuid", "name", "onlineStatus", "attributes"))
    private val stringAdapter: JsonAdapter<String>
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus>
    private val pellevioDeviceAttrAdapter: JsonAdapter<PellevioDeviceAttr>
    
    init {
        // No qualifier annotations are requested; the last argument to each adapter call is the
        // name Moshi puts in its error if no adapter for that type exists.
        val emptySet = emptySet<Annotation>() as kotlin.collections.Set<Annotation>
        // This one String adapter serves both uuid and name.
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "uuid")
        this.onlineStatusAdapter = moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet, "onlineStatus")
        this.pellevioDeviceAttrAdapter = moshi.adapter<PellevioDeviceAttr>(PellevioDeviceAttr::class.java, emptySet, "attributes")
    }
    
    public override fun toString(): String {
        return "GeneratedJsonAdapter(NDPellevioAirCon)"
    }
    
    public override fun fromJson(reader: JsonReader): NDPellevioAirCon? {
        reader.beginObject()
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: PellevioDeviceAttr? = null
        // Keys may arrive in any order; if one repeats, its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName leaves an unmatched name unread, so it has to be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    // An explicit null fails here at once with unexpectedNull, while an absent key
                    // fails after the loop with missingProperty.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    onlineStatus = this.onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                    }
                }
                3 -> {
                    attributes = this.pellevioDeviceAttrAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result: NDPellevioAirCon?
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
        } else if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        } else {
            result = NDPellevioAirCon(uuid, name, onlineStatus, attributes)
        }
        return result
    }
    
    public override fun toJson(writer: JsonWriter, value_: NDPellevioAirCon?) {
        // A null object is refused instead of being written as JSON null; the message points to
        // nullSafe for nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("uuid")
            this.stringAdapter.toJson(writer, value_.uuid)
            writer.name("name")
            this.stringAdapter.toJson(writer, value_.name)
            writer.name("onlineStatus")
            this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
            writer.name("attributes")
            this.pellevioDeviceAttrAdapter.toJson(writer, value_.attributes)
            writer.endObject()
        }
    }
}
