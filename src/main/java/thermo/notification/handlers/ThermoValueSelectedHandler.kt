/*
 * Stores a value picked in a thermo picker into ruleViewModel and shows the picker's display
 * string on the matching settings row. action picks the field: 0 is high humidity, 1 is high
 * temperature, 2 is low temperature, and anything else is low humidity. The result is always Unit.
 */
package thermo.notification.handlers

import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoNtSettingFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

class ThermoValueSelectedHandler(
  val fragment: ThermoNtSettingFragment,
  val action: Int
) : Function2<Any?, Any?, Any?> {

  override fun invoke(first: Any?, second: Any?): Any? {
    // Both casts throw ClassCastException if the picker passes other types.
    val newValue = first as Int
    val displayString = second as String
    when(action){
      0 -> {
        fragment.ruleViewModel.humidityHighThreshold = newValue.toFloat()
        fragment.humidAboveSwitch.value = (displayString)
      }
      1 -> {
          // thresholds are stored in Celsius
          val valueInCels =
            if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) {
              newValue.toFloat()
            } else {
              (newValue.toFloat() - 32) * 5 / 9
            }
          // A Fahrenheit pick is converted back to Celsius, so 77 gives (77 - 32) * 5 / 9 = 25.
          fragment.ruleViewModel.temperatureHighThreshold = valueInCels
        fragment.temperatureAboveSwitch.value = (displayString)
      }
      2 -> {
          // thresholds are stored in Celsius
          val valueInCels =
            if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) {
              newValue.toFloat()
            } else {
              (newValue.toFloat() - 32) * 5 / 9
            }
          fragment.ruleViewModel.temperatureLowThreshold = valueInCels
        fragment.temperatureBelowSwitch.value = (displayString)
      }
      else -> {
        fragment.ruleViewModel.humidityLowThreshold = newValue.toFloat()
        fragment.humidBelowSwitch.value = (displayString)
      }
    }
    return Unit
  }

}
