/*
 * Converts NDCamera to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. fromJson gathers values into locals, then builds the camera after the object ends.
 * When attributes was read, it uses the public constructor. Otherwise it uses the Kotlin
 * default-argument constructor, looked up by reflection once and cached in constructorRef, so the
 * absent attributes takes its default. NDCamera then turns that default null into a fresh
 * CameraAttrs. toJson writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.util.AppUtils

class NDCameraJsonAdapter(moshi: Moshi) : JsonAdapter<NDCamera>() {
    private val options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Non-null adapter, so "attributes": null is rejected in fromJson rather than treated as
     * absent.
     */
    private val cameraAttrsAdapter: JsonAdapter<CameraAttrs> = moshi.adapter(CameraAttrs::class.java, emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<NDCamera>? = null

    override fun toString(): String = AppUtils.prefixWithInt(30, "GeneratedJsonAdapter(NDCamera)")

    override fun fromJson(reader: JsonReader): NDCamera {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: CameraAttrs? = null
        // -1 keeps every default; -9 means only "attributes" was supplied explicitly
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit nulls for required fields fail here at once; absent fields are only
                    // detected after endObject.
                    uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull("onlineStatus", "onlineStatus", reader)
                }
                3 -> {
                    attributes = cameraAttrsAdapter.fromJson(reader) ?: throw unexpectedNull("attributes", "attributes", reader)
                    // -9 is -1 with bit 3 cleared, bit 3 being the fourth constructor parameter,
                    // attributes; assigning rather than clearing a bit works because attributes is
                    // the only parameter with a default.
                    mask = -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -9) {
            // With attributes present every value is known, so once the three required fields are
            // confirmed the regular constructor is used and no reflection is involved.
            if (uuid == null) throw missingProperty("uuid", "uuid", reader)
            if (name == null) throw missingProperty("name", "name", reader)
            if (onlineStatus == null) throw missingProperty("onlineStatus", "onlineStatus", reader)
            return NDCamera(uuid, name, onlineStatus, attributes)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = NDCamera::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    NDDevice.OnlineStatus::class.java,
                    CameraAttrs::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            if (uuid == null) throw missingProperty("uuid", "uuid", reader)
            if (name == null) throw missingProperty("name", "name", reader)
            if (onlineStatus == null) throw missingProperty("onlineStatus", "onlineStatus", reader)
            // Here mask is still -1 and attributes is null, so the constructor applies the default
            // for attributes, which NDCamera then replaces with CameraAttrs(); the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(uuid, name, onlineStatus, attributes, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDCamera?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        cameraAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
