/*
 * Converts Capability to and from a JSON object whose keys are the five mode names, handing each
 * value to the Config adapter. While reading, a bitmask records which keys appeared. When all five
 * are present the primary constructor is used. Otherwise a reflectively found defaults constructor
 * receives the mask, so absent modes take Capability's defaults. Writing always emits all five
 * keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CapabilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Capability>() {
  /**
   * selectName returns the index in this list, and the branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto", "cool", "heat", "dry",
      "fan")

  /**
   * All five properties share the Config type, so one delegate adapter serves them all.
   */
  private val configAdapter: JsonAdapter<Capability.Config> = moshi.adapter(Capability.Config::class.java,
      emptySet(), "auto")

  @Volatile
  private var constructorRef: Constructor<Capability>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Capability").append(')') }

  override fun fromJson(reader: JsonReader): Capability? {
    var auto: Capability.Config? = null
    var cool: Capability.Config? = null
    var heat: Capability.Config? = null
    var dry: Capability.Config? = null
    var fan: Capability.Config? = null
    // Starts with every bit set; each key read clears its bit (auto 1, cool 2, heat 4, dry 8, fan
    // 16). A repeated key reads again and the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          auto = configAdapter.fromJson(reader)
          // An explicit JSON null is rejected instead of falling back to the default.
          if (auto == null) {
            throw Util.missingProperty("auto", "auto", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cool = configAdapter.fromJson(reader)
          if (cool == null) {
            throw Util.missingProperty("cool", "cool", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          heat = configAdapter.fromJson(reader)
          if (heat == null) {
            throw Util.missingProperty("heat", "heat", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          dry = configAdapter.fromJson(reader)
          if (dry == null) {
            throw Util.missingProperty("dry", "dry", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          fan = configAdapter.fromJson(reader)
          if (fan == null) {
            throw Util.missingProperty("fan", "fan", reader)
          }
          mask0 = mask0 and 16.inv()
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
    if (mask0 == 0xffffffe0.toInt()) {
      return Capability(
        auto = auto as Capability.Config,
        cool = cool as Capability.Config,
        heat = heat as Capability.Config,
        dry = dry as Capability.Config,
        fan = fan as Capability.Config
      )
    } else {
      val localConstructor: Constructor<Capability> = this.constructorRef ?:
          Capability::class.java.getDeclaredConstructor(Capability.Config::class.java,
          Capability.Config::class.java, Capability.Config::class.java,
          Capability.Config::class.java, Capability.Config::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The still-set bits tell the constructor which null arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(auto, cool, heat, dry, fan, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Capability?) {
    if (value_ == null) {
      // A null Capability cannot be written unless the adapter is wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auto")
    configAdapter.toJson(writer, value_.auto)
    writer.name("cool")
    configAdapter.toJson(writer, value_.cool)
    writer.name("heat")
    configAdapter.toJson(writer, value_.heat)
    writer.name("dry")
    configAdapter.toJson(writer, value_.dry)
    writer.name("fan")
    configAdapter.toJson(writer, value_.fan)
    writer.endObject()
  }
}
