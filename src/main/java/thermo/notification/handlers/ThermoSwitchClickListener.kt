/*
 * Opens a value picker when one of four threshold rows on the thermo notification settings screen
 * is clicked, and action picks the row: 0 is high temperature, 1 is low humidity, 2 is low
 * temperature, and anything else is high humidity. Each branch does nothing unless its row's
 * switch is checked. When it is checked, the branch reads both thresholds from ruleViewModel and
 * derives a range that keeps the chosen threshold from crossing the other one. It writes that
 * range and a starting index into the shared pickerViewModel before the bottom sheet opens. The
 * sheet's onChange is a ThermoValueSelectedHandler whose action code stores the picked value back
 * into the same threshold.
 */
package thermo.notification.handlers

import android.view.View

import io.mirilin.dalretia.ui.devicesettings.notification.thermo.HumidityPicker
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.TemperaturePicker
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoNtSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import util.TemperatureUtil

class ThermoSwitchClickListener(
    val fragment: ThermoNtSettingFragment,
    val action: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (fragment.temperatureAboveSwitch.switchButton.isChecked) {
                    // thresholds are stored in Celsius and converted to the selected scale for the picker
                    var min: Float = fragment.ruleViewModel.temperatureLowThreshold
                    // The low threshold is converted to the picker's scale first, so the floor is
                    // in the same units as the picker.
                    min = if (fragment.ruleViewModel.temperatureScale != TemperatureScale.CELSIUS) {
                        TemperatureUtil.celsiusToFahrenheit(min, 0)
                    } else {
                        min
                    }
                    // The high threshold must stay at least one degree above the low one, so a low
                    // of 20°C gives a floor of 21.
                    min += 1

                    // The ceiling is the same temperature in both scales, since 50°C equals 122°F.
                    val max: Float = if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) 50f else 122f

                    val savedValue: Int =
                        if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) {
                            fragment.ruleViewModel.temperatureHighThreshold.toInt()
                        } else {
                            TemperatureUtil.celsiusToFahrenheit(fragment.ruleViewModel.temperatureHighThreshold, 0).toInt()
                        }
                    // A saved high below the floor is raised to it, and values are truncated to
                    // whole degrees. With a floor of 21, a saved 30 gives index 9 and a saved 18
                    // gives index 0.
                    val value: Int = if (savedValue < min.toInt()) min.toInt() else savedValue

                    fragment.pickerViewModel.apply {
                        temperatureMin = min.toInt()
                        temperatureMax = max.toInt()
                        // selectedIndex is an offset from temperatureMin, not the temperature
                        // itself.
                        selectedIndex = value - temperatureMin
                        temperatureLabels
                        temperatureScale = fragment.ruleViewModel.getTemperatureScale()
                    }

                    // The sheet opens only while the fragment has a context; otherwise
                    // pickerViewModel is updated but nothing is shown.
                    if (fragment.context != null) {
                        // Handler action 1 stores the pick as temperatureHighThreshold.
                        fragment.showBottomSheetDialog<TemperaturePicker, ThermoPickerViewModel> { vm ->
                            vm.onChange = ThermoValueSelectedHandler(fragment, 1)
                        }
                    }
                }
            }
            1 -> {
                if (fragment.humidBelowSwitch.switchButton.isChecked) {
                    val min: Float = 0f
                    // Low humidity is capped one point below the high. Because min is 0, the index
                    // equals the value: a high of 60 gives a max of 59, and a saved low of 70
                    // starts at index 59.
                    val max: Float =
                        fragment.ruleViewModel.humidityHighThreshold - 1
                    val value: Float =
                        if (fragment.ruleViewModel.humidityLowThreshold > max) max else fragment.ruleViewModel.humidityLowThreshold
                    fragment.pickerViewModel.apply {
                        humidityMin = min.toInt()
                        humidityMax = max.toInt()
                        selectedIndex = value.toInt()
                        humidityLabels
                    }
                    if (fragment.context != null) {
                        // Handler action 3 reaches that handler's else branch and stores
                        // humidityLowThreshold.
                        fragment.showBottomSheetDialog<HumidityPicker, ThermoPickerViewModel> { vm ->
                            vm.onChange = ThermoValueSelectedHandler(fragment, 3)
                        }
                    }
                }
            }
            2 -> {
                if (fragment.temperatureBelowSwitch.switchButton.isChecked) {
                    // thresholds are stored in Celsius and converted to the selected scale for the picker
                    val max: Float = if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) {
                        // The low threshold must stay at least one degree below the high one,
                        // measured in the picker's scale.
                        fragment.ruleViewModel.temperatureHighThreshold - 1
                    } else {
                        TemperatureUtil.celsiusToFahrenheit(fragment.ruleViewModel.temperatureHighThreshold, 0) - 1
                    }

                    // The floor is the same temperature in both scales, since -10°C equals 14°F.
                    val min: Float = if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) -10f else 14f

                    val savedValue: Int =
                        if (fragment.ruleViewModel.temperatureScale == TemperatureScale.CELSIUS) {
                            fragment.ruleViewModel.temperatureLowThreshold.toInt()
                        } else {
                            TemperatureUtil.celsiusToFahrenheit(fragment.ruleViewModel.temperatureLowThreshold, 0).toInt()
                        }
                    // A saved low above the cap is lowered to it. In Celsius, a low of 5 and a
                    // high of 30 give a max of 29 and index 5 - (-10) = 15.
                    val value: Int = if (savedValue > max.toInt()) max.toInt() else savedValue

                    fragment.pickerViewModel.apply {
                        temperatureMin = min.toInt()
                        temperatureMax = max.toInt()
                        selectedIndex = value - temperatureMin
                        temperatureLabels
                        temperatureScale = fragment.ruleViewModel.getTemperatureScale()
                    }

                    if (fragment.context != null) {
                        // Handler action 2 stores the pick as temperatureLowThreshold.
                        fragment.showBottomSheetDialog<TemperaturePicker, ThermoPickerViewModel> { vm ->
                            vm.onChange = ThermoValueSelectedHandler(fragment, 2)
                        }
                    }
                }
            }
            else -> {
                if (fragment.humidAboveSwitch.switchButton.isChecked) {
                    // High humidity starts one point above the low and runs to 100. A low of 40
                    // with a saved high of 30 gives min 41, value 41 and index 0.
                    val min: Float = fragment.ruleViewModel.humidityLowThreshold + 1
                    val max: Float = 100f
                    val value: Float =
                        if (fragment.ruleViewModel.humidityHighThreshold < min) min else fragment.ruleViewModel.humidityHighThreshold
                    fragment.pickerViewModel.apply {
                        humidityMin = min.toInt()
                        humidityMax = max.toInt()
                        selectedIndex = value.toInt() - min.toInt()
                        humidityLabels
                    }
                    if (fragment.context != null) {
                        // Handler action 0 stores the pick as humidityHighThreshold.
                        fragment.showBottomSheetDialog<HumidityPicker, ThermoPickerViewModel> { vm ->
                            vm.onChange = ThermoValueSelectedHandler(fragment, 0)
                        }
                    }
                }
            }
        }

    }
}
