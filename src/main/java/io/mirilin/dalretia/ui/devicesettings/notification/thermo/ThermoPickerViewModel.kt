/*
 * Holds the ranges, scale and selection for a threshold picker, and builds the label arrays it
 * shows. The label properties are computed again on each read from the current min, max and scale.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.thermo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

class ThermoPickerViewModel(application: Application) : AndroidViewModel(application) {
    var onChange: Function2<Any?, Any?, Any?>? = null
    var selectedIndex: Int = 0

    var temperatureMin: Int = -10
    var temperatureMax: Int = 50
    var temperatureScale: TemperatureScale = TemperatureScale.CELSIUS
    var humidityMin: Int = 0
    var humidityMax: Int = 100

    
    /**
     * This array is built on first access and kept after that.
     */
    val labelsLazy = lazy {
        // The unit picker's rows, in the scales' order (row 1 saves Fahrenheit).
        arrayOf(TemperatureScale.CELSIUS.sign, TemperatureScale.FAHRENHEIT.sign)
    }

    
    val temperatureLabels: Array<String>
        get() = mutableListOf<String>().also {
            // The range includes both ends, so the default -10..50 gives 61 labels. A min above
            // max gives an empty array.
            for(i in temperatureMin..temperatureMax){
                it.add("${i}${temperatureScale.sign}")
            }
        }.toTypedArray()

    
    val humidityLabels: Array<String>
        get() = mutableListOf<String>().also {
            // The default 0..100 gives 101 labels, from "0%" to "100%".
            for(i in humidityMin..humidityMax){
                it.add("${i}%")
            }
        }.toTypedArray()

}
