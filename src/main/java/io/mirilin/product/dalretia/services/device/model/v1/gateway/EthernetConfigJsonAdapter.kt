/*
 * Converts EthernetConfig to and from a JSON object with eight optional keys, handing each value
 * to an adapter obtained from the Moshi instance. fromJson accepts the keys in any order and
 * records which ones it read in a bitmask. If all eight were read, it calls the primary
 * constructor directly. Otherwise it calls, through reflection, a constructor that also takes the
 * mask, so that constructor knows which arguments were never supplied. The reflected constructor
 * is looked up once and cached in a volatile field shared by later calls, and toJson writes all
 * eight keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EthernetConfigJsonAdapter(moshi: Moshi) : JsonAdapter<EthernetConfig>() {
    companion object {
        /**
         * selectName returns the position of a key in this list, and fromJson's branches and mask
         * bits depend on it. Reordering the list without updating the branches would store values
         * in the wrong properties.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "mode", "ip", "subnet",
            "broadcast", "router", "dns",
            "leaseTime", "ipRange"
        )
    }
    /**
     * The first call that needs the mask constructor fills this field. If two threads race, each
     * may look the constructor up before either stores it. The field is only ever set to that
     * lookup's result, so a repeated lookup costs time but yields the same kind of value.
     */
    @Volatile
    private var constructorRef: Constructor<EthernetConfig>? = null
    private val nullableDHCPModeAdapter: JsonAdapter<NDGateway.DHCPMode?> = moshi.adapter(
        NDGateway.DHCPMode::class.java,
        emptySet(),
        "mode"
    )
    /**
     * One adapter serves all six String properties. The "ip" argument only names a property for
     * Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ip"
    )
    /**
     * javaObjectType asks for boxed java.lang.Long, so a JSON null can be read as null rather than
     * failing as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "leaseTime"
    )

    override fun fromJson(reader: JsonReader): EthernetConfig {
        var mode: NDGateway.DHCPMode? = null
        var ip: String? = null
        var subnet: String? = null
        var broadcast: String? = null
        var router: String? = null
        var dns: String? = null
        var leaseTime: Long? = null
        var ipRange: String? = null
        // The mask starts with every bit set, and each key read clears its own bit: bit 0 for mode
        // up to bit 7 for ipRange. For example, input holding only "ip" and "dns" clears 0x2 and
        // 0x20, leaving 0xFFFFFFDD. A key given as explicit null still clears its bit, so that
        // property becomes null instead of taking its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped instead of raising an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mode = nullableDHCPModeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    subnet = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    broadcast = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    router = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    dns = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    leaseTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    ipRange = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // All eight bits cleared means every property was present; otherwise the defaults constructor fills the rest
        return if (mask0 == 0xFFFFFF00.toInt()) {
            EthernetConfig(
                mode = mode,
                ip = ip,
                subnet = subnet,
                broadcast = broadcast,
                router = router,
                dns = dns,
                leaseTime = leaseTime,
                ipRange = ipRange
            )
        } else {
            // The parameter types must match EthernetConfig's eight properties in declaration
            // order, followed by the Int mask and the marker type. Otherwise
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<EthernetConfig> = this.constructorRef
                ?: EthernetConfig::class.java.getDeclaredConstructor(NDGateway.DHCPMode::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask goes in the Int slot and null fills the marker slot. A duplicated key
            // simply overwrites the earlier value, and its bit is already clear.
            localConstructor.newInstance(
                mode,
                ip,
                subnet,
                broadcast,
                router,
                dns,
                leaseTime,
                ipRange,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EthernetConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null ones, so the output always lists all eight names in
        // this order.
        writer.beginObject()
        writer.name("mode")
        nullableDHCPModeAdapter.toJson(writer, value_.mode)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("subnet")
        nullableStringAdapter.toJson(writer, value_.subnet)
        writer.name("broadcast")
        nullableStringAdapter.toJson(writer, value_.broadcast)
        writer.name("router")
        nullableStringAdapter.toJson(writer, value_.router)
        writer.name("dns")
        nullableStringAdapter.toJson(writer, value_.dns)
        writer.name("leaseTime")
        nullableLongAdapter.toJson(writer, value_.leaseTime)
        writer.name("ipRange")
        nullableStringAdapter.toJson(writer, value_.ipRange)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EthernetConfig").append(')')
    }

}
