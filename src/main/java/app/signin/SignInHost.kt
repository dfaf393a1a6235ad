package app.signin

import androidx.lifecycle.LiveData
import app.customtabs.OneShot

/**
 * The activity hosting the sign-in screens: it hands the sign-in redirect it receives to them, each
 * value once.
 */
interface SignInHost {
    val result: LiveData<OneShot<SharedSignInData>>
}
