/*
 * Serializes NDPellevioTV as a JSON object and parses it back. Three delegates from the Moshi
 * instance handle the string, onlineStatus and attributes values. fromJson collects the four keys
 * into nullable locals in whatever order they appear, then builds the TV only if all four were
 * seen with non-null values. toJson mirrors this, writing every key once in declaration order.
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
 * Moshi adapter for NDPellevioTV; the four properties are mandatory and non-null, and other keys are
 * skipped.
 */
class NDPellevioTVJsonAdapter(moshi: Moshi) : JsonAdapter<NDPellevioTV>() {
    /**
     * The index of each name here is the case number selectName yields in fromJson, and -1 stands
     * for any other key.
     */
    private val options = JsonReader.Options.of(*arrayOf<String>("uuid", "name", "onlineStatus", "attributes"))
    private val stringAdapter: JsonAdapter<String>
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus>
    private val pellevioDeviceAttrAdapter: JsonAdapter<PellevioDeviceAttr>
    
    init {
        val emptySet = emptySet<Annotation>() as kotlin.collections.Set<Annotation>
        // Both uuid and name decode through this adapter; the "uuid" argument labels Moshi's error
        // if the lookup fails.
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "uuid")
        this.onlineStatusAdapter = moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet, "onlineStatus")
        this.pellevioDeviceAttrAdapter = moshi.adapter<PellevioDeviceAttr>(PellevioDeviceAttr::class.java, emptySet, "attributes")
    }
    
    public override fun toString(): String {
        return "GeneratedJsonAdapter(NDPellevioTV)"
    }
    
    /**
     * Either returns a fully populated NDPellevioTV or throws; the nullable return type is never
     * used for null here.
     */
    public override fun fromJson(reader: JsonReader): NDPellevioTV? {
        reader.beginObject()
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: PellevioDeviceAttr? = null
        while (reader.hasNext()) {
            // Beyond a normal value, three cases are handled: an unknown key is skipped, while a
            // null value or an absent key throws.
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // This branch is entered with the name still unread, so both the name and its
                    // value are skipped.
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
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    // A repeated onlineStatus key overwrites the earlier value; a null one throws
                    // here, naming onlineStatus.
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
        // Consumes the closing brace before validation, so a missing-key error is raised with the
        // reader past the object.
        reader.endObject()
        val result: NDPellevioTV?
        if (uuid == null) {
            // Only the first absent key is reported: {"uuid":"u"} fails on name, not on
            // onlineStatus or attributes.
            throw Util.missingProperty("uuid", "uuid", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
        } else if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        } else {
            result = NDPellevioTV(uuid, name, onlineStatus, attributes)
        }
        return result
    }
    
    public override fun toJson(writer: JsonWriter, value_: NDPellevioTV?) {
        if (value_ == null) {
            // A null TV is refused here; wrapping with nullSafe lets the adapter write JSON null
            // instead.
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
