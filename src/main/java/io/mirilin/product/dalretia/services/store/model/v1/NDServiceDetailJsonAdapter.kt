/*
 * Converts JSON objects to NDServiceDetail values for Moshi and back, using sixteen fixed field
 * names. The constructor asks the given Moshi for one delegate adapter per distinct field type,
 * and both fromJson and toJson reuse those delegates. Reading matches each incoming name against
 * options, hands the value to the matching delegate and keeps the result in a local variable, then
 * builds the object once the JSON object is closed. Writing emits every field name in options
 * order, each followed by its delegate's output. Eleven fields are required; activatePageUrl,
 * activateDescription, isRedirected, privacy and faq may be absent or null.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import app.util.AppUtils
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * The generated json adapter for [NDServiceDetail].
 */
class NDServiceDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDServiceDetail>() {

    /**
     * Index order here is the contract with fromJson: selectName returns the position of the
     * matched name, so uuid is 0 and faq is 15. Inserting or reordering a name means the when
     * branches must shift to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "name", "icon", "description", "status", "activatePageUrl",
        "activateDescription", "isRedirected", "thumbnails", "images", "permissions",
        "info", "category", "language", "privacy", "faq")

    /**
     * Shared by uuid, name, icon, description and language; a JSON null read through it comes back
     * as null, and each caller turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String>
    private val enabledStateAdapter: JsonAdapter<NDServiceV2.EnabledState>
    /**
     * Used for activatePageUrl, activateDescription, privacy and faq, where a JSON null is kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    /**
     * Serves both thumbnails and images, since both are lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>>
    private val nDServicePermissionsAdapter: JsonAdapter<NDServicePermissions>
    private val nDServiceInfoAdapter: JsonAdapter<NDServiceInfo>
    private val nDServiceCategoryAdapter: JsonAdapter<NDServiceCategory>

    init {
        // Each lookup passes an empty annotation set, so no qualified adapter is chosen; the
        // trailing string names the property in any error raised while finding the adapter.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "uuid")
        enabledStateAdapter = moshi.adapter(NDServiceV2.EnabledState::class.java, emptySet(), "status")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "activatePageUrl")
        // javaObjectType asks for the boxed Boolean, so a JSON null can be held as null rather
        // than needing a primitive value.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRedirected")
        listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "thumbnails")
        nDServicePermissionsAdapter = moshi.adapter(NDServicePermissions::class.java, emptySet(), "permissions")
        nDServiceInfoAdapter = moshi.adapter(NDServiceInfo::class.java, emptySet(), "info")
        nDServiceCategoryAdapter = moshi.adapter(NDServiceCategory::class.java, emptySet(), "category")
    }

    /**
     * The integer 37 equals the character count of the label string passed with it.
     */
    override fun toString(): String = AppUtils.prefixWithInt(37, "GeneratedJsonAdapter(NDServiceDetail)")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): NDServiceDetail {
        // Every variable starts as null, so after the loop null means the key never appeared for a
        // required field, or was absent or null for an optional one.
        var uuid: String? = null
        var name: String? = null
        var icon: String? = null
        var description: String? = null
        var status: NDServiceV2.EnabledState? = null
        var activatePageUrl: String? = null
        var activateDescription: String? = null
        var isRedirected: Boolean? = null
        var thumbnails: List<String>? = null
        var images: List<String>? = null
        var permissions: NDServicePermissions? = null
        var info: NDServiceInfo? = null
        var category: NDServiceCategory? = null
        var language: String? = null
        var privacy: String? = null
        var faq: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options gives -1; both the name and its whole value, nested or
                    // not, are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull, which
                    // differs from the missingProperty error raised after the loop when the key is
                    // absent.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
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
                    // No null check: an absent key and an explicit null both leave activatePageUrl
                    // null.
                    activatePageUrl = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    activateDescription = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    isRedirected = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    thumbnails = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnails", "thumbnails", reader)
                }
                9 -> {
                    images = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                }
                10 -> {
                    // permissions, info and category are nested objects, each read completely by
                    // its own adapter before the loop moves to the next name.
                    permissions = nDServicePermissionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("permissions", "permissions", reader)
                }
                11 -> {
                    info = nDServiceInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("info", "info", reader)
                }
                12 -> {
                    category = nDServiceCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                }
                13 -> {
                    language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language", "language", reader)
                }
                14 -> {
                    privacy = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    faq = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace before validation, so a missing required field is
        // reported only after the whole object has been read.
        reader.endObject()
        // Required values are checked in argument order and the first absent one throws; for
        // example, an object lacking both name and icon reports name.
        return NDServiceDetail(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            activatePageUrl = activatePageUrl,
            activateDescription = activateDescription,
            isRedirected = isRedirected,
            thumbnails = thumbnails ?: throw Util.missingProperty("thumbnails", "thumbnails", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            privacy = privacy,
            faq = faq
        )
    }

    /**
     * Refuses null rather than writing a JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NDServiceDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all sixteen names in the same order as options. For the optional fields a null
        // value still goes through its delegate, and whether the name then appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status")
        enabledStateAdapter.toJson(writer, value_.status)
        writer.name("activatePageUrl")
        nullableStringAdapter.toJson(writer, value_.activatePageUrl)
        writer.name("activateDescription")
        nullableStringAdapter.toJson(writer, value_.activateDescription)
        writer.name("isRedirected")
        nullableBooleanAdapter.toJson(writer, value_.isRedirected)
        writer.name("thumbnails")
        listOfStringAdapter.toJson(writer, value_.thumbnails)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("permissions")
        nDServicePermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("info")
        nDServiceInfoAdapter.toJson(writer, value_.info)
        writer.name("category")
        nDServiceCategoryAdapter.toJson(writer, value_.category)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("privacy")
        nullableStringAdapter.toJson(writer, value_.privacy)
        writer.name("faq")
        nullableStringAdapter.toJson(writer, value_.faq)
        writer.endObject()
    }
}
