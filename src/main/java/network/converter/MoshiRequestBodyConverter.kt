/*
 * Serializes any value to JSON through the given Moshi adapter and returns it as an OkHttp request
 * body tagged as UTF-8 JSON.
 */
package network.converter

import okio.Buffer
import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class MoshiRequestBodyConverter(
    private val jsonAdapter: JsonAdapter<Any>
) : Converter<Any, RequestBody> {
    override fun convert(value: Any): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        jsonAdapter.toJson(writer, value)
        // Reading buffer.size bytes drains the whole buffer into an immutable ByteString.
        val content = buffer.readByteString(buffer.size)
        return content.toRequestBody(mediaType)
    }

    companion object {
        /**
         * One instance is shared by all converters. toMediaTypeOrNull yields null only if the
         * string fails to parse.
         */
        @JvmField
        val mediaType: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
    }
}
