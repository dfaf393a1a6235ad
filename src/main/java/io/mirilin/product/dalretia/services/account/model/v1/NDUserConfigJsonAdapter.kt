/*
 * Reads and writes NDUserConfig as a JSON object with a required name key and five optional name
 * keys that may be absent or null. fromJson collects values into locals and clears one mask bit
 * for each optional key it sees. When every optional key was present, it calls the plain
 * constructor. Otherwise it calls Kotlin's default-arguments constructor through reflection,
 * cached in constructorRef, so missing keys take the data class defaults. toJson writes all six
 * keys in declaration order.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDUserConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDUserConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "firstName", "lastName",
        "middleName", "firstNameKana", "lastNameKana")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Unlike stringAdapter, this adapter accepts an explicit JSON null for an optional key instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    @Volatile
    private var constructorRef: Constructor<NDUserConfig>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NDUserConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): NDUserConfig {
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var firstNameKana: String? = null
        var lastNameKana: String? = null
        // All bits start set. Branches 1 to 5 clear bits 1 to 5 whenever their key is read, even
        // if its value is null. Bit 0, which belongs to name, is never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    middleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    firstNameKana = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    lastNameKana = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 has only bits 1 to 5 clear, so this holds only when all five optional keys
        // appeared. For example, input with just name and firstName leaves mask0 at 0xFFFFFFFD and
        // skips this branch.
        if (mask0 == 0xFFFFFFC1.toInt()) {
            return NDUserConfig(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                firstName = firstName,
                lastName = lastName,
                middleName = middleName,
                firstNameKana = firstNameKana,
                lastNameKana = lastNameKana
            )
        }
        // The parameter types must match the synthetic constructor exactly: six Strings, then the
        // Int mask, then the marker type. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<NDUserConfig> = this.constructorRef ?:
        NDUserConfig::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Each bit still set in mask0 makes the constructor use that parameter's default. In the
        // example above, lastName through lastNameKana become null. The trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            firstName,
            lastName,
            middleName,
            firstNameKana,
            lastNameKana,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDUserConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("firstNameKana")
        nullableStringAdapter.toJson(writer, value_.firstNameKana)
        writer.name("lastNameKana")
        nullableStringAdapter.toJson(writer, value_.lastNameKana)
        writer.endObject()
    }
}
