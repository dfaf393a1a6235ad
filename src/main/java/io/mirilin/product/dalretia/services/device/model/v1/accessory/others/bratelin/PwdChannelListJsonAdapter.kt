package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.google.common.reflect.a
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

class PwdChannelListJsonAdapter(

    moshi: E_2

) : JsonAdapter<PwdChannelList>() {

    /**
     * Position in this list is the index B returns below: 0, 1 or 2; any other key yields -1.
     */
    private val options: s_2 =
        s_2.a("availableChannelNumber", "maxChannelNumber", "channels")

    /**
     * One Int adapter serves both integer fields; the name given is only the first field that uses
     * it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "availableChannelNumber")

    private val listOfPwdChannelAdapter: JsonAdapter<List<PwdChannel>> =
        moshi.c(
            a.n(List::class.java, PwdChannel::class.java),
            emptySet(),
            "channels"
        )

    /**
     * Capacity 36 matches the full text: 21 for the prefix, 14 for the class name, 1 for the
     * paren.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PwdChannelList").append(')')
    }

    /**
     * Every field is required: a missing key or explicit null throws rather than defaulting. Later
     * duplicates of a key overwrite earlier ones.
     */
    override fun fromJson(reader: t_2): PwdChannelList {
        var availableChannelNumber: Int? = null
        var maxChannelNumber: Int? = null
        var channels: List<PwdChannel>? = null
        reader.b()
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.D()
                    reader.H()
                }

                // A JSON null for a present key is rejected here, separately from the missing-key
                // check after the loop.
                0 -> availableChannelNumber =
                    intAdapter.fromJson(reader)
                        ?: throw h2.c.m(
                            "availableChannelNumber", "availableChannelNumber", reader
                        )

                1 -> maxChannelNumber = intAdapter.fromJson(reader)
                    ?: throw h2.c.m("maxChannelNumber", "maxChannelNumber", reader)

                2 -> channels = listOfPwdChannelAdapter.fromJson(reader)
                    ?: throw h2.c.m("channels", "channels", reader)
            }
        }
        // Closes the object only after all keys are consumed; reader must sit at the object's end.
        reader.f()
        return PwdChannelList(
            availableChannelNumber = availableChannelNumber
                ?: throw h2.c.g(
                    "availableChannelNumber", "availableChannelNumber", reader
                ),
            maxChannelNumber = maxChannelNumber
                ?: throw h2.c.g(
                    "maxChannelNumber", "maxChannelNumber", reader
                ),
            channels = channels
                ?: throw h2.c.g("channels", "channels", reader)
        )
    }

    /**
     * Writes keys in fixed order; a null root value throws unless the adapter is wrapped with
     * nullSafe.
     */
    override fun toJson(writer: y_2, value_: PwdChannelList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("availableChannelNumber")
        intAdapter.toJson(writer, value_.availableChannelNumber)
        writer.k("maxChannelNumber")
        intAdapter.toJson(writer, value_.maxChannelNumber)
        writer.k("channels")
        listOfPwdChannelAdapter.toJson(writer, value_.channels)
        writer.h()
    }
}
