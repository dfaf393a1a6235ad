/*
 * Collects flow values for the edit-profile page and applies each one according to mode. A Boolean
 * toggles the next button, a user config fills the name fields, and any other mode unwraps a
 * one-shot resource to show a loading, success or error dialog. The value type must match the
 * mode, because each branch casts it without a check.
 */
package account

import app.customtabs.OneShot
import app.customtabs.Resource
import app.screens.ScreenAction
import app.solvotec.FragmentErrorHandler
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.account.EditProfileFragment
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import kotlinx.coroutines.flow.FlowCollector

class EditProfileCollector(
    private val fragment: EditProfileFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    // Flow collector for edit profile page
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A null value throws on the cast to Boolean rather than leaving the button unchanged.
            MODE_PROFILE -> {
                (fragment.binding!!.nextButton as FilledButton).isEnabled = value as Boolean
            }
            MODE_USER_CONFIG -> {
                (value as NDUserConfig?)?.apply {
                    (fragment.binding!!.nameInput as TextInput).editText.setText(this.name)
                    // The other name fields are looked up in the inflated view, and a missing view
                    // or editText is skipped without error. The name input from binding, by
                    // contrast, requires binding to be non-null.
                    fragment.inflatedView?.findViewById<TextInput>(R.id.txt_first_name)?.editText?.setText(this.firstName)
                    fragment.inflatedView?.findViewById<TextInput>(R.id.txt_middle_name)?.editText?.setText(this.middleName)
                    fragment.inflatedView?.findViewById<TextInput>(R.id.txt_last_name)?.editText?.setText(this.lastName)
                    fragment.inflatedView?.findViewById<TextInput>(R.id.txt_first_name_kana)?.editText?.setText(this.firstNameKana)
                    fragment.inflatedView?.findViewById<TextInput>(R.id.txt_last_name_kana)?.editText?.setText(this.lastNameKana)
                }
            }
            else -> {
                ((value as OneShot<*>?)?.take() as Resource<*>?)?.let { resource ->
                    when (resource.status) {
                        Status.LOADING -> fragment.showLoadingDialog(0)
                        Status.SUCCESS -> fragment.enqueueDialog(ScreenAction(fragment, 29)::invoke)
                        Status.ERROR -> fragment.enqueueDialog(FragmentErrorHandler(19, fragment, resource)::invoke)
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_PROFILE = 0
        const val MODE_USER_CONFIG = 1
    }
}
