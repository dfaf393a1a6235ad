/*
 * Applies each Boolean emitted by a flow to one location-type section of SetLocationFragment. Kind
 * 0 drives the postal-code input and its button. Every other kind drives the address input and its
 * button. Each emission clears the input's text, shows or hides it, re-enables it, sets the
 * button's selected state and empties the result list, so switching type leaves no stale results.
 */
package app.location.nav

import android.view.View
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only 0 is tested, so any other kind value behaves as the address section.
 */
class LocationTypeVisibilityCollector(private val fragment: SetLocationFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // This throws if the flow emits anything but a non-null Boolean.
                val selected = value as Boolean
                fragment.inputPostalCode.getEditText()?.setText("")
                fragment.inputPostalCode.visibility = if (selected) View.VISIBLE else View.GONE
                // The input is re-enabled even when hidden, which undoes a disable left behind by
                // an earlier search.
                fragment.inputPostalCode.isEnabled = true
                fragment.chooseTypeJPButton.isSelected = selected
                fragment.setLocations(emptyList())
            }
            else -> {
                val selected = value as Boolean
                fragment.addressTextInput.getEditText()?.setText("")
                fragment.addressTextInput.visibility = if (selected) View.VISIBLE else View.GONE
                fragment.addressTextInput.isEnabled = true
                fragment.chooseTypeOtherButton.isSelected = selected
                fragment.setLocations(emptyList())
            }
        }
    }
}
