/*
 * Converts NDPellevioLighting to and from a four-key JSON object: uuid, name, onlineStatus and
 * attributes. Delegate adapters resolved once in init do the per-value work. fromJson holds each
 * decoded value in a nullable local, rejects nulls as they arrive and absent keys after the object
 * closes, and only then calls the constructor. toJson emits the keys in one fixed order, and
 * unknown keys are skipped on read.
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
 * Moshi adapter for NDPellevioLighting; uuid, name, onlineStatus and attributes are all required and
 * non-null, and unknown keys are skipped.
 */
class NDPellevioLightingJsonAdapter(moshi: Moshi) : JsonAdapter<NDPellevioLighting>() {
    /**
     * selectName returns the array index of the matched key, which is why uuid is case 0 and
     * attributes case 3; a new key has to be added here and handled under its index.
     */
    private val options = JsonReader.Options.of(*arrayOf<String>("uuid", "name", "onlineStatus", "attributes"))
    private val stringAdapter: JsonAdapter<String>
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus>
    private val pellevioDeviceAttrAdapter: JsonAdapter<PellevioDeviceAttr>
    
    init {
        // An empty annotation set asks Moshi for the plain, unqualified adapter of each type.
        val emptySet = emptySet<Annotation>() as kotlin.collections.Set<Annotation>
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "uuid")
        this.onlineStatusAdapter = moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet, "onlineStatus")
        this.pellevioDeviceAttrAdapter = moshi.adapter<PellevioDeviceAttr>(PellevioDeviceAttr::class.java, emptySet, "attributes")
    }
    
    public override fun toString(): String {
        return "GeneratedJsonAdapter(NDPellevioLighting)"
    }
    
    /**
     * Returns a new NDPellevioLighting or throws; despite the nullable return type, no path in
     * this method returns null.
     */
    public override fun fromJson(reader: JsonReader): NDPellevioLighting? {
        reader.beginObject()
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: PellevioDeviceAttr? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // On -1 the name has not been consumed yet, so skipName must come before
                    // skipValue; the skipped value may be of any JSON type, nested ones included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    // A later duplicate of name overwrites an earlier one, e.g.
                    // {"name":"a","name":"b"} yields "b".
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
        // endObject runs before the required-key checks, so a missing key is only reported once
        // the reader has passed the whole object.
        reader.endObject()
        val result: NDPellevioLighting?
        if (uuid == null) {
            // For {} all four locals are still null, so the error names uuid; each later key is
            // checked only once the earlier ones are present.
            throw Util.missingProperty("uuid", "uuid", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
        } else if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        } else {
            result = NDPellevioLighting(uuid, name, onlineStatus, attributes)
        }
        return result
    }
    
    public override fun toJson(writer: JsonWriter, value_: NDPellevioLighting?) {
        if (value_ == null) {
            // Writing requires a non-null object; nullable call sites need the adapter wrapped
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Output order is fixed to uuid, name, onlineStatus, attributes regardless of input
            // order.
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
