/*
 * Reads and writes AvailableAuthAttribute as a JSON object with a single required list of
 * providers. Unknown keys are skipped. An explicit null throws unexpectedNull as soon as it is
 * read, and a missing key throws missingProperty after the object is closed. Each element is
 * decoded by whatever AuthProvider adapter Moshi supplies, so an unrecognized provider string
 * fails according to that adapter. toJson always writes the one field.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableAuthAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableAuthAttribute>() {
    /**
     * There is only one name, so selectName yields 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableAuthProviders")
    private val listOfAuthProviderAdapter: JsonAdapter<List<AuthProvider>> = moshi.adapter(Types.newParameterizedType(List::class.java, AuthProvider::class.java), emptySet(), "availableAuthProviders")
    override fun fromJson(reader: JsonReader): AvailableAuthAttribute {
        var providers: List<AuthProvider>?
        providers = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    providers = listOfAuthProviderAdapter.fromJson(reader)
                    // Rejecting null here means a non-null providers after the loop proves the key
                    // was present.
                    if (providers == null) {
                        throw Util.unexpectedNull("availableAuthProviders", "availableAuthProviders", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The check runs after endObject so the whole object is consumed. With a repeated key, the
        // last list read is kept.
        if (providers != null) {
            return AvailableAuthAttribute(providers)
        } else {
            throw Util.missingProperty("availableAuthProviders", "availableAuthProviders", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvailableAuthAttribute?) {
        // A null root value is refused; wrap with nullSafe to allow writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableAuthProviders")
        listOfAuthProviderAdapter.toJson(writer, value_.availableAuthProviders)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableAuthAttribute)"
    }
}
