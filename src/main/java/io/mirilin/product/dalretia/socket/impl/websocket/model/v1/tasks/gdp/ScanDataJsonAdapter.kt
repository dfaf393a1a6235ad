/*
 * Converts ScanData to and from a JSON object with the keys version, service and gateway_uuid,
 * using value adapters obtained from the Moshi instance at construction. Reading walks the object
 * once, keeps each known value in a local and skips unknown keys. A bit mask records whether
 * version was seen, and that mask picks between the plain constructor and a reflectively found
 * defaults constructor, which is cached for later calls. Writing emits the three keys in a fixed
 * order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import java.lang.reflect.Constructor

class ScanDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanData>() {

    /**
     * Order matters because selectName returns the index of the matched name, and the branches in
     * fromJson are keyed to these positions; -1 means a key outside this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "service",
        "gateway_uuid"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "version"
    )

    private val configServiceAdapter: JsonAdapter<ConfigService> = moshi.adapter(
        ConfigService::class.java,
        emptySet(),
        "service"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "gatewayUuid"
    )

    /**
     * This is looked up on the first read that lacks version and reused afterwards; racing first
     * calls may each do the lookup and get equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<ScanData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScanData)"
    }

    override fun fromJson(reader: JsonReader): ScanData {
        var version = 0
        var service: ConfigService? = null
        var gatewayUuid: String? = null

        // All bits start set, and clearing bit 0 records that version was read; a bit still set
        // tells the defaults constructor to use ScanData's own default for that parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw unexpectedNull("version", "version", reader)
                    } else {
                        version = value
                    }
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    service = configServiceAdapter.fromJson(reader)
                    if (service == null) {
                        throw unexpectedNull("service", "service", reader)
                    }
                }
                2 -> {
                    gatewayUuid = stringAdapter.fromJson(reader)
                    if (gatewayUuid == null) {
                        throw unexpectedNull(
                            "gatewayUuid",
                            "gateway_uuid",
                            reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, with version present, -1 and not 1 gives 0xfffffffe and the plain
        // constructor runs; without version the mask stays -1 and the defaults path is taken,
        // which ignores the placeholder 0 for version.
        return if (mask == 0xfffffffe.toInt()) {
            ScanData(
                version = version,
                service = service
                    ?: throw missingProperty("service", "service", reader),
                gatewayUuid = gatewayUuid
                    ?: throw missingProperty("gatewayUuid", "gateway_uuid", reader)
            )
        } else {
            val localConstructor = constructorRef ?: ScanData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                ConfigService::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask and a null marker fill the two trailing parameters; a missing service or
            // gateway_uuid still throws missingProperty on this path before newInstance runs.
            localConstructor.newInstance(
                version,
                service ?: throw missingProperty("service", "service", reader),
                gatewayUuid ?: throw missingProperty("gatewayUuid", "gateway_uuid", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ScanData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)

        writer.name("service")
        configServiceAdapter.toJson(writer, value.service)

        writer.name("gateway_uuid")
        stringAdapter.toJson(writer, value.gatewayUuid)

        writer.endObject()
    }
}
