package app.ui.base

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A flag the fragment's options menu is drawn from: it starts true, and a change redraws the
 * menu so onPrepareOptionsMenu reads the new value.
 */
class BooleanDelegate(private val fragment: Fragment) : ReadWriteProperty<Any?, Boolean> {
    private var value = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        if (this.value != value) {
            this.value = value
            fragment.activity?.invalidateOptionsMenu()
        }
    }
}
