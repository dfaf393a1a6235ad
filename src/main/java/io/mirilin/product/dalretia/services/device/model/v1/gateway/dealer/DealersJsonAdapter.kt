/*
 * Reads and writes Dealers as a JSON object whose single gateways key holds an array of
 * DealerSetting. The list is delegated to an adapter that Moshi resolves for List<DealerSetting>,
 * and that adapter converts each element in turn. Unknown keys are skipped.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DealersJsonAdapter(moshi: Moshi) : JsonAdapter<Dealers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gateways")
    /**
     * Resolved once, at construction, for the parameterized type List<DealerSetting>, so each
     * element is converted by the DealerSetting adapter that Moshi finds.
     */
    private val listOfDealerSettingAdapter: JsonAdapter<List<DealerSetting>> =
        moshi.adapter(
            // parameterized type List<DealerSetting>
            Types.newParameterizedType(
                List::class.java,
                DealerSetting::class.java,
            ),
            emptySet(),
            "gateways",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Dealers)"

    override fun fromJson(reader: JsonReader): Dealers {
        var gateways: List<DealerSetting>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for gateways fails here, and a missing key fails after the loop; an
                // empty array is accepted as an empty list.
                0 -> gateways = listOfDealerSettingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gateways", "gateways", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Dealers(
            gateways = gateways ?: throw Util.missingProperty(
                "gateways",
                "gateways",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dealers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("gateways")
        listOfDealerSettingAdapter.toJson(writer, value_.gateways)

        writer.endObject()
    }
}
