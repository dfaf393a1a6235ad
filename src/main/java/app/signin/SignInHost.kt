package app.signin

import androidx.lifecycle.LiveData
import app.customtabs.OneShot

/**
 * The activity of the sign-in screens: it hands the result of a browser sign-in (the redirect's
 * data and error code) to the screen that started it.
 */
interface SignInHost {
    val result: LiveData<OneShot<SharedSignInData>>
}
