/*
 * Submits the sign-up name form: on click it hides the soft keyboard, reads six text fields from
 * the fragment's inflated view into an NDUserConfig, and sends that to the view model's
 * updateUserName. The result is observed for as long as the fragment's view exists.
 */
package io.mirilin.dalretia.ui.signin.signup

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.click.ObserverAdapter
import app.signup.SignUpNameStateHandler
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig

class SignUpNameSubmitListener(val fragment: SignUpNameFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.let { activity ->
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Uses the focused view's window token, or a new View's token when nothing has focus.
            val binder = activity.currentFocus?.windowToken ?: View(activity).windowToken
            imm?.hideSoftInputFromWindow(binder, 0)
        }

        // The name field of the inflated name form, the one setupInputs gives the name rules.
        val userName = fragment.inflatedView?.findViewById<TextInput>(R.id.enNameInput)?.editText?.text?.toString()?.trim() ?: ""
        // A name that is blank after trimming is replaced by the stored email, or by "" if there
        // is none; for example "  " becomes the email.
        val safeUserName = userName.ifEmpty { fragment.viewModel.email ?: "" }

        val root = fragment.inflatedView
        // If the view or field is missing, the nickname and weight fall back to "",
        // like the wake and sleep fields.
        val nickName = root?.findViewById<TextInput>(R.id.input_nick)?.editText?.text?.toString() ?: ""
        val weight = root?.findViewById<TextInput>(R.id.input_weight)?.editText?.text?.toString() ?: ""
        val wakeSec = root?.findViewById<TextInput>(R.id.input_wake_sec)?.editText?.text?.toString() ?: ""
        val sleepSec = root?.findViewById<TextInput>(R.id.input_sleep_sec)?.editText?.text?.toString() ?: ""
        val additionalInfo = root?.findViewById<TextInput>(R.id.sign_up_name_submit_additional_info)?.editText?.text?.toString() ?: ""
        // Only the name is trimmed; the other five values go in as typed, in this constructor
        // order.
        val userConfig = NDUserConfig(safeUserName, nickName, weight, wakeSec, sleepSec, additionalInfo)

        val viewModel = fragment.viewModel
        // Each click starts a fresh update with its own observer, bound to the view lifecycle.
        viewModel.updateUserName(userConfig)
            .observe(fragment.viewLifecycleOwner, ObserverAdapter(24, SignUpNameStateHandler(fragment, 0)))
    }
}
