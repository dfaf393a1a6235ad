/*
 * Converts NDGatewayUpdateConfig to and from a JSON object with one key per constructor parameter.
 * fromJson accepts keys in any order, matches each one against options by index, and records in a
 * bitmask which of the thirteen parameters appeared. When all thirteen did, it calls the
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor by reflection,
 * passing the mask so that missing parameters take their declared defaults. The options list, the
 * when branches, the mask bits, the reflective parameter list and the constructor must all agree
 * on parameter order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NDGatewayUpdateConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDGatewayUpdateConfig>() {
    /**
     * The index in this list is the number selectName returns, so it must match both the when
     * branches below and the bit positions in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "wifiSsid", "wifiPassword", "isApModeEnabled", "apModePassword", "postalCode",
        "locationKey", "city", "networkPriority", "isWifiConnected", "latitude",
        "longitude", "countryCode")

    /**
     * The third argument is only the property name Moshi puts in error messages; this one adapter
     * serves every String field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can produce null for a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApModeEnabled")

    private val nullableNetworkPriorityAdapter: JsonAdapter<NDGateway.NetworkPriority?> =
        moshi.adapter(NDGateway.NetworkPriority::class.java, emptySet(), "networkPriority")

    @Volatile
    private var constructorRef: Constructor<NDGatewayUpdateConfig>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NDGatewayUpdateConfig)"

    override fun fromJson(reader: JsonReader): NDGatewayUpdateConfig {
        // Starts with every bit set. Bit i is cleared when the key at options index i is read, so
        // a bit that is still set means that parameter was absent.
        var mask = -1
        var name: String? = null
        var wifiSsid: String? = null
        var wifiPassword: String? = null
        var isApModeEnabled: Boolean? = null
        var apModePassword: String? = null
        var postalCode: String? = null
        var locationKey: String? = null
        var city: String? = null
        var networkPriority: NDGateway.NetworkPriority? = null
        var isWifiConnected: Boolean? = null
        var latitude: String? = null
        var longitude: String? = null
        var countryCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are accepted: the last value wins, and its bit is simply cleared
            // again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // an unknown key cannot derail the loop.
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and reaches the constructor as null.
                    mask = mask and (1.inv())
                }
                1 -> {
                    wifiSsid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    wifiPassword = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    isApModeEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    apModePassword = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    locationKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    networkPriority = nullableNetworkPriorityAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    isWifiConnected = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()

        // 0xffffe000 is -1 with its low 13 bits cleared, which happens only when all thirteen keys
        // were seen. For {"wifiSsid":"x"} the mask is 0xfffffffd instead, so the reflective branch
        // runs.
        return if (mask == 0xffffe000.toInt()) {
            // All parameters present
            NDGatewayUpdateConfig(
                name,
                wifiSsid,
                wifiPassword,
                isApModeEnabled,
                apModePassword,
                postalCode,
                locationKey,
                city,
                networkPriority,
                isWifiConnected,
                latitude,
                longitude,
                countryCode
            )
        } else {
            // Kotlin compiles a synthetic constructor that takes the thirteen parameters, an Int
            // bitmask of defaulted parameters and a marker. This list must mirror the constructor
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorRef ?: NDGatewayUpdateConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                NDGateway.NetworkPriority::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in mask tell the synthetic constructor which arguments to replace with
            // their defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                name,
                wifiSsid,
                wifiPassword,
                isApModeEnabled,
                apModePassword,
                postalCode,
                locationKey,
                city,
                networkPriority,
                isWifiConnected,
                latitude,
                longitude,
                countryCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NDGatewayUpdateConfig?) {
        if (value == null) {
            // A null root value is rejected here; wrapping this adapter with nullSafe() would
            // write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including those holding null. Whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("wifiSsid")
        nullableStringAdapter.toJson(writer, value.wifiSsid)
        writer.name("wifiPassword")
        nullableStringAdapter.toJson(writer, value.wifiPassword)
        writer.name("isApModeEnabled")
        nullableBooleanAdapter.toJson(writer, value.isApModeEnabled)
        writer.name("apModePassword")
        nullableStringAdapter.toJson(writer, value.apModePassword)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("locationKey")
        nullableStringAdapter.toJson(writer, value.locationKey)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("networkPriority")
        nullableNetworkPriorityAdapter.toJson(writer, value.networkPriority)
        writer.name("isWifiConnected")
        nullableBooleanAdapter.toJson(writer, value.isWifiConnected)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value.longitude)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
