/*
 * Converts NotificationRule to and from a JSON object with one key per rule section, using one
 * adapter per section type. Reading records in a bitmask which keys appeared. When all five
 * appear, the public constructor is called directly; otherwise the defaults constructor is looked
 * up by reflection once and then cached. Writing names all five keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("motion", "temperature",
      "humidity", "camera", "instanceElectricity")

  private val nullableMotionRuleAdapter: JsonAdapter<Rule.MotionRule?> =
      moshi.adapter(Rule.MotionRule::class.java, emptySet(), "motion")

  /**
   * This one list adapter serves both the temperature and humidity keys.
   */
  private val nullableListOfThermoRuleAdapter: JsonAdapter<List<Rule.ThermoRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule.ThermoRule::class.java),
      emptySet(), "temperature")

  private val nullableCameraRuleAdapter: JsonAdapter<Rule.CameraRule?> =
      moshi.adapter(Rule.CameraRule::class.java, emptySet(), "camera")

  private val nullableInstanceElectricityRuleAdapter: JsonAdapter<Rule.InstanceElectricityRule?> =
      moshi.adapter(Rule.InstanceElectricityRule::class.java, emptySet(), "instanceElectricity")

  @Volatile
  private var constructorRef: Constructor<NotificationRule>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(" + "NotificationRule" + ")"

  public override fun fromJson(reader: JsonReader): NotificationRule {
    var motion: Rule.MotionRule? = null
    var temperature: List<Rule.ThermoRule>? = null
    var humidity: List<Rule.ThermoRule>? = null
    var camera: Rule.CameraRule? = null
    var instanceElectricity: Rule.InstanceElectricityRule? = null
    // Starts with every bit set, and each key read clears its own bit (motion 0x1, temperature
    // 0x2, humidity 0x4, camera 0x8, instanceElectricity 0x10). A key given as JSON null still
    // clears its bit, so that null is kept rather than replaced by the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          motion = nullableMotionRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          temperature = nullableListOfThermoRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          humidity = nullableListOfThermoRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          camera = nullableCameraRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          instanceElectricity = nullableInstanceElectricityRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five low bits cleared, -1 becomes 0xffffffe0. Example: reading only motion and
    // camera leaves 0xfffffff6, which fails this test and goes to the defaults constructor.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with default values were present
      return NotificationRule(
          motion = motion,
          temperature = temperature,
          humidity = humidity,
          camera = camera,
          instanceElectricity = instanceElectricity
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<NotificationRule> = this.constructorRef
        ?: NotificationRule::class.java.getDeclaredConstructor(Rule.MotionRule::class.java,
            List::class.java, List::class.java, Rule.CameraRule::class.java,
            Rule.InstanceElectricityRule::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set in mask0 tell the constructor which parameters take their declared defaults
    // (null for each here). The trailing null fills the marker parameter that the signature
    // requires.
    return localConstructor.newInstance(
        motion,
        temperature,
        humidity,
        camera,
        instanceElectricity,
        mask0,
        null
    )
  }

  @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
  public override fun toJson(writer: JsonWriter, value_: NotificationRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // If a section adapter writes JSON null for a null section, a writer with serializeNulls off
    // drops that key.
    writer.beginObject()
    writer.name("motion")
    nullableMotionRuleAdapter.toJson(writer, value_.motion)
    writer.name("temperature")
    nullableListOfThermoRuleAdapter.toJson(writer, value_.temperature)
    writer.name("humidity")
    nullableListOfThermoRuleAdapter.toJson(writer, value_.humidity)
    writer.name("camera")
    nullableCameraRuleAdapter.toJson(writer, value_.camera)
    writer.name("instanceElectricity")
    nullableInstanceElectricityRuleAdapter.toJson(writer, value_.instanceElectricity)
    writer.endObject()
  }
}
