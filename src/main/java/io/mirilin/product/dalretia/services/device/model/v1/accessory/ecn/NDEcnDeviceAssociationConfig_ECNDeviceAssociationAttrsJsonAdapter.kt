/*
 * Moshi adapter for ECNDeviceAssociationAttrs, with a required "associateId" and an optional,
 * nullable "productCode". Reading rejects a null associateId, skips unknown keys and tracks in
 * mask0 only whether productCode appeared. Depending on that, the object is built through the
 * public constructor or through the cached default-argument constructor found by reflection.
 * Writing always emits both keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDEcnDeviceAssociationConfig_ECNDeviceAssociationAttrsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("associateId", "productCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "associateId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "productCode")

    @Volatile
    private var constructorRef: Constructor<NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs>? = null

    override fun toString(): String {
        return buildString(76) {
            append("GeneratedJsonAdapter(NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs)")
        }
    }

    override fun fromJson(reader: JsonReader): NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs {
        var associateId: String? = null
        var productCode: kotlin.String? = null
        // Only bit 1 (productCode) is ever cleared. associateId has no default, so instead of
        // using the mask it is checked for absence in both branches.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> associateId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("associateId", "associateId", reader)
                1 -> {
                    productCode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so a present null is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"associateId":"x","productCode":null} clears bit 1, giving 0xfffffffd and the
        // direct call. {"associateId":"x"} keeps -1 and goes reflective, so productCode takes its
        // default.
        return if (mask0 == 0xfffffffd.toInt()) {
            NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs(
                associateId =
                        associateId ?: throw Util.missingProperty("associateId", "associateId", reader),
                productCode = productCode
            )
        } else {
            // Parameters are associateId, productCode, the mask and the marker that selects the
            // default-argument constructor.
            val localConstructor: Constructor<NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs> =
                this.constructorRef ?:
                    NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs::class.java.getDeclaredConstructor(
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // Arguments are evaluated first, so a missing associateId throws before the
            // constructor runs.
            localConstructor.newInstance(
                associateId ?: throw Util.missingProperty("associateId", "associateId", reader),
                productCode,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("associateId")
        stringAdapter.toJson(writer, value_.associateId)
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value_.productCode)
        writer.endObject()
    }
}
