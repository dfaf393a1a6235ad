/*
 * Converts NDBeepUpdateConfig to and from JSON using only two keys, name and attributes. hostUuid
 * is neither read nor written here, so a parsed config always gets the constructor default for it.
 * fromJson records which keys it saw in a bit mask and then picks between the ordinary constructor
 * and Kotlin's synthetic defaults constructor. It looks up the synthetic constructor by reflection
 * once and caches it in constructorRef.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDBeepUpdateConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDBeepUpdateConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "attributes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableUpdateAttributesAdapter: JsonAdapter<NDBeepUpdateConfig.UpdateAttributes?> =
      moshi.adapter(NDBeepUpdateConfig.UpdateAttributes::class.java, emptySet(), "attributes")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NDBeepUpdateConfig").append(')') }

  override fun fromJson(reader: JsonReader): NDBeepUpdateConfig {
    var name: String? = null
    var attributes: NDBeepUpdateConfig.UpdateAttributes? = null
    // The mask starts with all bits set, and a set bit tells the defaults constructor to use that
    // parameter's default. Bit 0 is name, bit 1 is hostUuid and bit 2 is attributes, following the
    // constructor's parameter order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, because the key itself was
          // present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attributes = nullableUpdateAttributesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa has every bit set except bits 0 and 2, so it is reached only when both keys
    // appeared; the plain constructor then runs and hostUuid takes its default. For example,
    // {"name":"x"} leaves mask0 at 0xfffffffe, so the else branch runs with bits 1 and 2 set,
    // which gives hostUuid its default and attributes null.
    return if (mask0 == 0xfffffffa.toInt()) {
      // Constructor marker mask for name, attributes
      NDBeepUpdateConfig(
          name = name,
          attributes = attributes
      )
    } else {
      // Two threads may both find constructorRef empty and both look the constructor up; the two
      // results are equivalent, and @Volatile makes the stored reference visible to other threads.
      val localConstructor: Constructor<NDBeepUpdateConfig> = this.constructorRef ?:
          NDBeepUpdateConfig::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, NDBeepUpdateConfig.UpdateAttributes::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot. The null passed for hostUuid is
      // ignored because its mask bit stays set.
      localConstructor.newInstance(
          name,
          null,
          attributes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NDBeepUpdateConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("attributes")
    nullableUpdateAttributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<NDBeepUpdateConfig>? = null
}
