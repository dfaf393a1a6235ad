/*
 * Converts UpdateAttributes to and from a JSON object of five optional keys: four strings and one
 * Capability. fromJson tracks the keys it saw in a bit mask, with one bit per constructor
 * parameter. When all five keys are present it calls the constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor through a reflected, cached Constructor. toJson always
 * writes all five keys in declaration order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepUpdateConfig.UpdateAttributes
import java.lang.reflect.Constructor

class NDBeepUpdateConfig_UpdateAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateAttributes>() {
  /**
   * Option index i corresponds to mask bit i in fromJson, and both follow the constructor's
   * parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("airconBrand", "airconModel",
      "airconRemote", "airconInfo", "airconCapability")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "airconBrand")

  private val nullableCapabilityAdapter: JsonAdapter<Capability?> =
      moshi.adapter(Capability::class.java, emptySet(), "airconCapability")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NDBeepUpdateConfig.UpdateAttributes").append(')') }

  override fun fromJson(reader: JsonReader): UpdateAttributes {
    var airconBrand: String? = null
    var airconModel: String? = null
    var airconRemote: String? = null
    var airconInfo: String? = null
    var airconCapability: Capability? = null
    // Bit i set means parameter i was not in the JSON and takes its default. Only bits 0 to 4 are
    // used; the rest stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          airconBrand = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          airconModel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          airconRemote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          airconInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          airconCapability = nullableCapabilityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 cleared, so it matches only when every key was seen, including
    // keys whose values were null. For example, airconBrand and airconInfo alone give -1 with bits
    // 0 and 3 cleared, which is 0xfffffff6; the else branch then runs, and airconModel,
    // airconRemote and airconCapability take their defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // Constructor marker mask for airconBrand, airconModel, airconRemote, airconInfo, airconCapability
      UpdateAttributes(
          airconBrand = airconBrand,
          airconModel = airconModel,
          airconRemote = airconRemote,
          airconInfo = airconInfo,
          airconCapability = airconCapability
      )
    } else {
      // The parameter types must match the constructor exactly, five fields followed by the Int
      // mask and the marker, or getDeclaredConstructor throws NoSuchMethodException. The result is
      // cached after the first lookup.
      val localConstructor: Constructor<UpdateAttributes> = this.constructorRef ?:
          UpdateAttributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Capability::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Values for defaulted parameters are null here and are ignored, because their mask bits are
      // set.
      localConstructor.newInstance(
          airconBrand,
          airconModel,
          airconRemote,
          airconInfo,
          airconCapability,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are still handed to the adapters, so each key is written whether or not it is set;
   * a null UpdateAttributes itself throws.
   */
  override fun toJson(writer: JsonWriter, value: UpdateAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("airconBrand")
    nullableStringAdapter.toJson(writer, value.airconBrand)
    writer.name("airconModel")
    nullableStringAdapter.toJson(writer, value.airconModel)
    writer.name("airconRemote")
    nullableStringAdapter.toJson(writer, value.airconRemote)
    writer.name("airconInfo")
    nullableStringAdapter.toJson(writer, value.airconInfo)
    writer.name("airconCapability")
    nullableCapabilityAdapter.toJson(writer, value.airconCapability)
    writer.endObject()
  }

  /**
   * Filled lazily by the first fromJson call that finds a key missing; it is never used when every
   * key is present.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateAttributes>? = null
}
