/*
 * Confirms the sign-up code: hides the soft keyboard, reads the code from the fragment's input
 * field and passes it to confirmUser. The fragment's code change listener gets the result while
 * the view lives.
 */
package io.mirilin.dalretia.ui.signin.signup

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.TextInputUtils

class SignUpVerifyConfirmAction(val viewModel: SignUpVerifyFragment) : () -> Unit {
    override fun invoke() {
        viewModel.activity?.let { activity ->
            val service = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            val binder = activity.currentFocus?.windowToken ?: View(activity).windowToken
            service?.hideSoftInputFromWindow(binder, 0)
        }

        // The property named viewModel holds the fragment; the view model is that fragment's own
        // viewModel.
        val code = TextInputUtils.readText(viewModel.binding.inputField)
        val viewModelValue = viewModel.viewModel
        viewModelValue.confirmUser(code)
            .observe(viewModel.viewLifecycleOwner, viewModel.codeChangeListener)
    }
}
