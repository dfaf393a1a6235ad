package app.location.nav

import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 toggles the postal-code input, any other kind toggles the address input; both clear their
 * text and the result list whenever visibility changes.
 */
class LocationTypeVisibilityCollector(private val fragment: SetLocationFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val selected = value as Boolean
                fragment.inputPostalCode.getEditText()?.setText("")
                // 0 and 8 are View.VISIBLE and View.GONE.
                fragment.inputPostalCode.visibility = if (selected) 0 else 8
                fragment.inputPostalCode.isEnabled = true
                fragment.chooseTypeJPButton.isSelected = selected
                fragment.setLocations(emptyList())
            }
            else -> {
                val valueBool = value as Boolean
                fragment.addressTextInput.getEditText()?.setText("")
                fragment.addressTextInput.visibility = if (valueBool) 0 else 8
                fragment.addressTextInput.isEnabled = true
                fragment.chooseTypeOtherButton.isSelected = valueBool
                fragment.setLocations(emptyList())
            }
        }
    }
}
