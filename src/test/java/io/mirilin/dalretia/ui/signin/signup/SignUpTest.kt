package io.mirilin.dalretia.ui.signin.signup

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.signin.SignInActivity
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.dalretia.ui.signin.SignInRig.cloud
import io.mirilin.dalretia.ui.signin.SignInRig.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-up from the entry's sign-up button: e-mail, password, the mailed code, name. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var activity: SignInActivity

    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.sign_in_nav_host)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun dest() = activity.findNavController(R.id.sign_in_nav_host).currentDestination!!.id

    private fun input(id: Int, text: String) {
        // The screen navigated to is the shown one once its transaction has run.
        waitFor { runCatching { screen().requireView().findViewById<TextInput>(id) }.getOrNull() != null }
        screen().requireView().findViewById<TextInput>(id)!!.editText.setText(text)
    }

    private fun submit(id: Int = R.id.submit_button) = SignInRig.press(screen().requireView().findViewById<View>(id)!!)

    private fun openSignUp() {
        activity = SignInRig.openSignIn().get()
        waitFor { activity.findViewById<View>(R.id.altMobileLoginButton) != null }
        SignInRig.press(activity.findViewById<View>(R.id.altMobileLoginButton)!!)
        SignInRig.idle()
        assertEquals(R.id.signUpFragment, dest())
    }

    /** The e-mail step, then the password step, which signs up (the cloud mails a code). */
    private fun signUp(email: String) {
        input(R.id.input_field, email)
        SignInRig.idle()
        assertTrue(screen().requireView().findViewById<View>(R.id.submit_button).isEnabled)
        submit()
        SignInRig.idle()
        assertEquals(R.id.signUpPwdFragment, dest())
        input(R.id.password_input, "NewPass#42")
        submit()
    }

    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun signUpWithTheMailedCode() {
        openSignUp()
        // An e-mail the rules reject leaves Submit off.
        input(R.id.input_field, "cy@")
        SignInRig.idle()
        assertFalse(screen().requireView().findViewById<View>(R.id.submit_button).isEnabled)
        signUp("cy@example.com")
        waitFor { dest() == R.id.signUpVerifyFragment }
        input(R.id.input_field, cloud.confirmationCode("cy@example.com")!!)
        submit()
        waitFor { dest() == R.id.signUpNameFragment }
        input(R.id.enNameInput, "Cy2")  // the name rules take letters only
        val next = screen().requireView().findViewById<View>(R.id.next_button)  // on the name screen input() waited for
        SignInRig.idle()
        assertFalse(next.isEnabled)
        input(R.id.enNameInput, "Cy")
        SignInRig.idle()
        assertTrue(next.isEnabled)
        SignInRig.press(next)
        // On a device with biometrics the app offers biometric sign-in next: skipped.
        waitFor { activity.findViewById<View>(R.id.skipButton) != null }
        SignInRig.press(activity.findViewById<View>(R.id.skipButton)!!)
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Signed in as the new account, its name stored in the cloud.
        val account = runBlocking { UserRepository.accountDao.getAccount() }!!
        assertEquals("cy@example.com", account.email)
        assertEquals("Cy", runBlocking { UserRepository.signInUser("cy@example.com", "NewPass#42") }.body!!.name)
    }

    @Test
    fun takenEmailOrWrongCodeTellSo() {
        openSignUp()
        // An e-mail with an account already: the password step tells so and stays.
        signUp(SignInRig.EMAIL)
        SignInRig.waitForDialog()
        assertEquals(R.id.signUpPwdFragment, dest())
        assertTrue(runBlocking { UserRepository.signInUser(SignInRig.EMAIL, "right-pass") }.isSuccessful)
        SignInRig.press(ShadowDialog.getLatestDialog().findViewById(R.id.arch_component_dialog_main)!!)

        // Back to the e-mail; a wrong code leaves the new account unconfirmed.
        activity.onBackPressedDispatcher.onBackPressed()
        SignInRig.idle()
        signUp("di@example.com")
        waitFor { dest() == R.id.signUpVerifyFragment }
        input(R.id.input_field, if (cloud.confirmationCode("di@example.com") == "000000") "111111" else "000000")
        submit()
        SignInRig.waitForDialog()
        assertEquals(R.id.signUpVerifyFragment, dest())
        assertEquals(40300, runBlocking { UserRepository.signInUser("di@example.com", "NewPass#42") }.ndError?.code)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = cloud.stop()
    }
}
