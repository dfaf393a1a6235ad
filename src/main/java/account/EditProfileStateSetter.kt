/*
 * Writes one field's validity flag into the matching view-model value chosen by mode. Any mode
 * outside the five named constants updates the middle-name flag.
 */
package account

import io.mirilin.dalretia.ui.main.account.EditProfileFragment

class EditProfileStateSetter(private val fragment: EditProfileFragment, private val mode: Int) : (Boolean?) -> Unit {
    // State setter for edit profile page
    override operator fun invoke(valid: Boolean?) {
        when (mode) {
            // A null flag throws a NullPointerException through !! in every branch, so callers
            // must pass true or false.
            MODE_LAST_NAME_VALID -> fragment.viewModel.lastNameValid.value = valid!!
            MODE_FIRST_NAME_VALID -> fragment.viewModel.firstNameValid.value = valid!!
            MODE_PHONE_VALID -> fragment.viewModel.phoneValid.value = valid!!
            MODE_KANA_VALID -> fragment.viewModel.kanaValid.value = valid!!
            MODE_EMAIL_VALID -> fragment.viewModel.emailValid.value = valid!!
            else -> fragment.viewModel.middleNameValid.value = valid!!
        }
    }

    companion object {
        const val MODE_LAST_NAME_VALID = 0
        const val MODE_FIRST_NAME_VALID = 1
        const val MODE_PHONE_VALID = 2
        const val MODE_KANA_VALID = 3
        const val MODE_EMAIL_VALID = 4
    }
}
