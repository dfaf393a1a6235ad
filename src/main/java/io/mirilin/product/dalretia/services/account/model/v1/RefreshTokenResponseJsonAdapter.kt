/*
 * Converts RefreshTokenResponse to and from a JSON object whose single required data key holds a
 * nested object. The nested object goes to the RefreshTokenResponseData adapter obtained from
 * Moshi at construction, so its required-accessToken rule applies inside. Other keys are skipped.
 * A missing data key or an explicit null makes reading fail, and toJson rejects a null value.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Resolved once per adapter instance from the Moshi passed to the constructor. Every read and
     * write of data goes through it.
     */
    private val refreshTokenResponseDataAdapter: JsonAdapter<RefreshTokenResponseData> =
        moshi.adapter<RefreshTokenResponseData>(RefreshTokenResponseData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshTokenResponse {
        var data: RefreshTokenResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = refreshTokenResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokenResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        refreshTokenResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
