/*
 * Writes the mode or the ventilation as display text into the aircon control menu when given a new
 * value. Kind 0 expects a MODE and fills modeValue; any other kind expects a VENTILATION and fills
 * ventilationValue. The display string is built with the context of contextView, and a value of
 * any other type throws ClassCastException.
 */
package pellevio.aircon

import android.view.View
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION

class AirconSettingTextUpdater(
    private val controlMenu: PellevioAirconControlMenuView,
    private val contextView:  View,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val mode = value as MODE
                val context = contextView.context
                controlMenu.modeValue.text = mode.toDisplayString(context)
            }
            else -> {
                val ventilation = value as VENTILATION
                val context = contextView.context
                controlMenu.ventilationValue.text = ventilation.toDisplayString(context)
            }
        }
        return Unit
    }
}
