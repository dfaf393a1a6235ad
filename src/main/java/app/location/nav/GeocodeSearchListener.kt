/*
 * Handles the keyboard's search action on an address field. When the field holds text, it disables
 * the address input, asks the fragment's view model to geocode the query, and closes the soft
 * keyboard.
 */
package app.location.nav

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.util2.TextInputUtils
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment

class GeocodeSearchListener(
    private val input: TextInput,
    private val fragment: SetLocationFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for any other action lets the TextView apply its default handling.
        if (EditorInfo.IME_ACTION_SEARCH != actionId) return false

        val text = input.getEditText()?.text
        // An empty or missing field still consumes the action by returning true, but starts no
        // search.
        if (text != null && text.length != 0) {
            val query = TextInputUtils.textOf(input)
            // SetLocationResultObserver re-enables this input when the search reports SUCCESS or
            // ERROR.
            fragment.addressTextInput.isEnabled = false
            fragment.viewModel.getLocationFromSearch(query, fragment.geocoder)
            // Hide the soft keyboard once the search is submitted
            val activity = fragment.requireActivity()
            // If no view has focus, this falls back to the token of a newly created View.
            val windowToken = if (activity.currentFocus != null) {
                activity.currentFocus!!.windowToken
            } else {
                View(activity).windowToken
            }
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The safe cast leaves
            // manager null instead of throwing if the service is missing.
            val manager = activity.getSystemService("input_method") as? InputMethodManager
            manager?.hideSoftInputFromWindow(windowToken, 0)
        }
        return true
    }
}
