package app.ui.base

import androidx.fragment.app.Fragment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A Boolean fragment property, true at first, whose every change asks the activity to rebuild the
 * options menu, so the menu reflects it.
 */
class BooleanDelegate(private val fragment: Fragment) : ObservableProperty<Boolean>(true) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.activity?.invalidateOptionsMenu()
    }
}
