/*
 * On a click, gathers the profile fields from the EditProfileFragment and hands them to its view
 * model's updateUserConfig in one call. The user name comes from the binding, which must be
 * non-null or the !! throws. The other five fields come from lookups by id in inflatedView.
 */
package io.mirilin.dalretia.ui.main.account

import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import app.util2.TextInputUtils

class EditProfileSaveListener(

    private val fragment: EditProfileFragment

) : View.OnClickListener {

    // region Implementations
    override fun onClick(v: View) {
        with(fragment) {
            val userName = TextInputUtils.getText(binding!!.nameInput as TextInput)
            // A missing view or text gives "" here, as for dob and the address lines.
            val displayName = inflatedView?.findViewById<TextInput>(R.id.input_displayName)?.editText?.text?.toString() ?: ""
            val phoneNumber = inflatedView?.findViewById<TextInput>(R.id.input_phoneNumber)?.editText?.text?.toString() ?: ""
            val dob = inflatedView?.findViewById<TextInput>(R.id.input_dob)?.editText?.text?.toString() ?: ""
            val addr1 = inflatedView?.findViewById<TextInput>(R.id.input_address1)?.editText?.text?.toString() ?: ""
            val addr2 = inflatedView?.findViewById<TextInput>(R.id.input_address2)?.editText?.text?.toString() ?: ""

            // Empty strings are passed on as they are, and no field is validated or skipped here.
            viewModel.updateUserConfig(userName, displayName, phoneNumber, dob, addr1, addr2)
        }
    }
    // endregion
}
