/*
 * Pairs auto sign-in info with the list of auth providers offered.
 */
package ui.signin2

import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import ui.signin.AutoSignInInfo

data class SignInOption(
    val autoSignInInfo: AutoSignInInfo,
    val availableAuthProvider: List<AuthProvider>,
)
