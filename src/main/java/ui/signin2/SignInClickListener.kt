/*
 * Click listener for the sign-in entry screen whose action depends on type. Type 0 opens an
 * external OAuth login URL for the CityOS provider with the device's unique id. Type 1 navigates
 * to loginUserFragment. Types 2 and 3 navigate with InputConfig(true), and any other type with
 * InputConfig(false).
 */
package ui.signin2

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.util.ContextUtils
import app.ui.nav.navigateTo
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.signin.entry.SigninEntryFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider

class SignInClickListener(
    val fragment: SigninEntryFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModelLazy.value
                val provider = AuthProvider.CityOS
                // Throws IllegalArgumentException before the URL is built when the config or its
                // uniqueId is null.
                require(viewModel.signInAttrConfig?.uniqueId != null)
                val uniqueId = viewModel.signInAttrConfig?.uniqueId
                // provider.raw and uniqueId are inserted into the query string.
                ContextUtils.openUrl(
                    fragment.requireContext(),
                    "https://api.vendor.example/api/account/v1/users/oauth-login?redirectUrl=dalretia://app.example/auth&provider=${provider.raw}&clientId=YOUR_CLIENT_ID&deviceId=${uniqueId}&deviceType=android"
                )
            }
            1 -> {
                fragment.findNavController().navigateTo(ActionOnlyNavDirections(R.id.loginUserFragment))
            }
            // Types 2 and 3 lead to the same destination.
            2 -> {
                fragment.findNavController().navigateTo(InputConfig(true))
            }
            3 -> {
                fragment.findNavController().navigateTo(InputConfig(true))
            }
            else -> {
                fragment.findNavController().navigateTo(InputConfig(false))
            }
        }
    }
}
