/*
 * Pairs an auto sign-in flag with an optional account; the defaults are off and no account.
 */
package ui.signin

import io.mirilin.dalretia.data.user.AccountData

data class AutoSignInInfo(val enabled: Boolean = false, val account:AccountData? = null)
