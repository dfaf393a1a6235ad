package network.converter

import okio.Buffer as ContentBuffer
import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType
import json.JsonBufferWriter
import media.MediaTypes
import requests.ByteStringRequestBody
import requests.DataReader

class MoshiRequestBodyConverter(
    private val jsonAdapter: JsonAdapter<Any>
) : DataReader<Any, Any> {
    override fun convert(value: Any): Any {
        val buffer = ContentBuffer()
        val writer = JsonBufferWriter(buffer)
        jsonAdapter.toJson(writer, value)
        // Reads exactly the bytes written so far, so the body holds the whole serialized value.
        val content = buffer.readByteString(buffer.framerPacketIndex)
        // The shared JSON media type is attached to every body this converter produces.
        return ByteStringRequestBody(content, mediaType, 1)
    }

    companion object {
        @JvmField
        val mediaType: MediaType? = MediaTypes.parse("application/json; charset=UTF-8")
    }
}
