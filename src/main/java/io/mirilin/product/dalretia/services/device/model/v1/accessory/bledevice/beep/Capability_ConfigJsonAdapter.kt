/*
 * Converts Capability.Config to and from a JSON object with four boolean keys, reading each one
 * through Moshi's Boolean adapter. A bitmask tracks the keys that were read. If all four are
 * present, the primary constructor is called. Otherwise a reflective defaults constructor fills
 * the missing flags with true. Because this adapter supplies those defaults, a "fan" object that
 * omits temperatureSetting reads it as true. Capability's false applies only when "fan" is absent
 * entirely.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Capability_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Capability.Config>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("support", "temperatureSetting", "airFlow", "autoAirFlow")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "support")

  @Volatile
  private var constructorRef: Constructor<Capability.Config>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Capability.Config").append(')') }

  override fun fromJson(reader: JsonReader): Capability.Config? {
    // These false values are placeholders; an unread flag's value is ignored because its mask bit
    // stays set.
    var support: Boolean? = false
    var temperatureSetting: Boolean? = false
    var airFlow: Boolean? = false
    var autoAirFlow: Boolean? = false
    // Each key read clears its bit: support 1, temperatureSetting 2, airFlow 4, autoAirFlow 8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          support = booleanAdapter.fromJson(reader)
          // A JSON null for a flag fails the read instead of defaulting it.
          if (support == null) {
            throw Util.missingProperty("support", "support", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          temperatureSetting = booleanAdapter.fromJson(reader)
          if (temperatureSetting == null) {
            throw Util.missingProperty("temperatureSetting", "temperatureSetting", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          airFlow = booleanAdapter.fromJson(reader)
          if (airFlow == null) {
            throw Util.missingProperty("airFlow", "airFlow", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          autoAirFlow = booleanAdapter.fromJson(reader)
          if (autoAirFlow == null) {
            throw Util.missingProperty("autoAirFlow", "autoAirFlow", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was read, so no default values are needed.
    if (mask0 == 0xfffffff0.toInt()) {
      return Capability.Config(
        support = support!!,
        temperatureSetting = temperatureSetting!!,
        airFlow = airFlow!!,
        autoAirFlow = autoAirFlow!!
      )
    } else {
      // Example: {"support":false} leaves mask0 at 0xfffffffe, so this path runs and the other
      // three flags become true.
      val localConstructor: Constructor<Capability.Config> = this.constructorRef ?:
          Capability.Config::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Reflection unboxes the Boolean arguments into the primitive parameters; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(support, temperatureSetting, airFlow, autoAirFlow, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Capability.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("support")
    // Flags are always written out, even when they equal their defaults.
    booleanAdapter.toJson(writer, value_.support)
    writer.name("temperatureSetting")
    booleanAdapter.toJson(writer, value_.temperatureSetting)
    writer.name("airFlow")
    booleanAdapter.toJson(writer, value_.airFlow)
    writer.name("autoAirFlow")
    booleanAdapter.toJson(writer, value_.autoAirFlow)
    writer.endObject()
  }
}
