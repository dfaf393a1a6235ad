package ui.signin2

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Navigation action from the sign-in entry screen to the sign-in input screen; the flag tells the
 * screen whether it was opened for the email input (the email and guest buttons pass true, the
 * phone number button false).
 */
data class InputConfig(val isEmailInput: Boolean) : NavDirections {

    override val actionId: Int get() = R.id.signInFragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putBoolean("isEmailInput", isEmailInput)
        return bundle
    }
}
