/*
 * Reads and writes RTCAcceptICEServer as JSON with the keys urls, username and credential. urls
 * must be present and non-null; username and credential may be null or absent. A bit mask records
 * which of the optional keys appeared. When both appeared, the plain constructor is called.
 * Otherwise a reflective constructor that takes the mask lets the class fill in defaults for the
 * absent keys, and that constructor is looked up once and then cached.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RTCAcceptICEServerJsonAdapter(moshi: Moshi) : JsonAdapter<RTCAcceptICEServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("urls", "username", "credential")
    private val urlsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "urls")
    /**
     * A single String? adapter serves both username and credential.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")
    /**
     * Volatile, so a constructor cached by one thread is visible to the others; concurrent first
     * calls may each do the lookup and store the result.
     */
    @Volatile private var constructorRef: Constructor<RTCAcceptICEServer>? = null
    override fun fromJson(reader: JsonReader): RTCAcceptICEServer {
        var urls: List<String>? = null
        var username: String? = null
        var credential: String? = null
        // Starts with every bit set. Bit value 2 stands for username and 4 for credential, and
        // each is cleared when its key is read, even if the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    urls = urlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls", reader)
                }
                1 -> {
                    username = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    credential = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 & ~2 & ~4 = -7. If only username is present the mask is -3, so
        // the else branch runs and credential takes its default.
        return if (mask == -7) {
            RTCAcceptICEServer(
                urls = urls ?: throw Util.missingProperty("urls", "urls", reader),
                username = username,
                credential = credential
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // look up the defaults constructor once and cache it
                constructor = RTCAcceptICEServer::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            }
            // The trailing null fills the marker parameter that sets this constructor's signature
            // apart from the plain one.
            constructor.newInstance(
                urls ?: throw Util.missingProperty("urls", "urls", reader),
                username,
                credential,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }
    override fun toJson(writer: JsonWriter, value: RTCAcceptICEServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.name("username")
        // A null username or credential is handed to the writer's null handling, which decides
        // whether the key is emitted.
        stringAdapter.toJson(writer, value.username)
        writer.name("credential")
        stringAdapter.toJson(writer, value.credential)
        writer.endObject()
    }
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(RTCAcceptICEServer)") }
}
