/*
 * Converts NDGateways to and from JSON with the single key gateways, and leaves each element to
 * the NDGateway adapter obtained from Moshi. One mask bit records whether the key appeared. That
 * bit decides between the direct constructor and the reflective default-arguments one, which
 * supplies the empty list.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NDGatewaysJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDGateways>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gateways")

    private val listOfNDGatewayAdapter: JsonAdapter<List<NDGateway>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NDGateway::class.java),
            emptySet(), "gateways")

    @Volatile
    private var constructorRef: Constructor<NDGateways>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NDGateways)"

    override fun fromJson(reader: JsonReader): NDGateways {
        // All bits start set, and only bit 0 is ever cleared.
        var mask = 0xffffffff.toInt() // -1
        var gateways: List<NDGateway>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gateways = listOfNDGatewayAdapter.fromJson(reader)
                    // An explicit null is an error here rather than a fallback to the empty
                    // default.
                    if (gateways == null) {
                        throw Util.unexpectedNull("gateways", "gateways", reader)
                    }
                    mask = mask and (1.inv()) // 0xfffffffe
                }
            }
        }
        reader.endObject()

        // gateways!! cannot fail here, because bit 0 is cleared only after the null check. For {}
        // the mask stays -1, so the else branch runs and the default emptyList() is used.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters present
            return NDGateways(gateways!!)
        } else {
            // The synthetic constructor takes the list, the Int mask and a marker. With bit 0 set,
            // the null passed for gateways is ignored in favour of the default.
            val localConstructor = constructorRef ?: NDGateways::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            return localConstructor.newInstance(gateways, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NDGateways?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("gateways")
        listOfNDGatewayAdapter.toJson(writer, value.gateways)
        writer.endObject()
    }
}
