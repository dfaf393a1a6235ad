/*
 * Converts JSON objects to NDService values and back, and lets the three optional fields fall back
 * to their constructor defaults. fromJson records in a bit mask which of isRedirected,
 * activateDescription and activatePageUrl were present. When all three appeared it calls the
 * primary constructor; otherwise it calls the defaults constructor through reflection, so the
 * absent fields take their declared defaults. That constructor is looked up the first time it is
 * needed and kept in constructorRef for later calls. toJson writes all eight fields in options
 * order.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated json adapter for [NDService].
 */
class NDServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDService>() {

    /**
     * Branch indices follow this order, so isRedirected is 5, activateDescription 6 and
     * activatePageUrl 7; the same indices are the mask bit positions used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "icon", "description", "status", "isRedirected", "activateDescription", "activatePageUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val enabledStateAdapter: JsonAdapter<NDService.EnabledState> =
        moshi.adapter(NDService.EnabledState::class.java,
            emptySet(), "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRedirected")

    /**
     * Shared by activateDescription and activatePageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activateDescription")

    /**
     * The integer 31 equals the character count of the label string.
     */
    override fun toString(): String = AppUtils.prefixWithInt(31, "GeneratedJsonAdapter(NDService)")

    @Volatile
    private var constructorRef: Constructor<NDService>? = null

    override fun fromJson(reader: JsonReader): NDService {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var description: String? = null
        var status: NDService.EnabledState? = null
        var isRedirected: Boolean? = null
        var activateDescription: String? = null
        var activatePageUrl: String? = null
        // All 32 bits start set, and a set bit n means parameter n was not supplied; only bits 5,
        // 6 and 7 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon", "icon", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    status = enabledStateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                5 -> {
                    isRedirected = nullableBooleanAdapter.fromJson(reader)
                    // Bit 5 is cleared even when the JSON value is null, so an explicit null is
                    // passed as null instead of falling back to the default.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    activateDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    activatePageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff1f is -1 with bits 5, 6 and 7 cleared, so equality means all three optional keys
        // appeared. For example, only isRedirected present gives 0xffffffdf, which fails this
        // test.
        if (mask0 == 0xffffff1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NDService(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                isRedirected = isRedirected,
                activateDescription = activateDescription,
                activatePageUrl = activatePageUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor. If the constructor is null, cache the value
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the constructor Kotlin defines for default arguments: the eight
                // parameters, then an Int mask, then the marker type. The lookup throws if this
                // list stops matching NDService's parameters.
                localConstructor = NDService::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    NDService.EnabledState::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Required fields are still checked before the call. In the example above, bits 6 and
            // 7 stay set, so the null arguments at positions 6 and 7 are replaced by NDService's
            // defaults; the final null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader), // 0
                name ?: throw Util.missingProperty("name", "name", reader), // 1
                icon ?: throw Util.missingProperty("icon", "icon", reader), // 2
                description ?: throw Util.missingProperty("description", "description", reader), // 3
                status ?: throw Util.missingProperty("status", "status", reader), // 4
                isRedirected, // 5
                activateDescription, // 6
                activatePageUrl, // 7
                mask0, // 8
                null // 9
            )
        }
    }

    /**
     * Refuses null input; wrap with nullSafe() to allow it. Whether an optional field came from
     * JSON or from a default is not kept, so a default value is written like any other value.
     */
    override fun toJson(writer: JsonWriter, value_: NDService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status")
        enabledStateAdapter.toJson(writer, value_.status)
        writer.name("isRedirected")
        nullableBooleanAdapter.toJson(writer, value_.isRedirected)
        writer.name("activateDescription")
        nullableStringAdapter.toJson(writer, value_.activateDescription)
        writer.name("activatePageUrl")
        nullableStringAdapter.toJson(writer, value_.activatePageUrl)
        writer.endObject()
    }
}
