package io.mirilin.dalretia.ui.signin.forgetpassword

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.signin.SignInActivity
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.dalretia.ui.signin.SignInRig.EMAIL
import io.mirilin.dalretia.ui.signin.SignInRig.cloud
import io.mirilin.dalretia.ui.signin.SignInRig.waitFor
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Forgot password, from the sign-in form's wrong-password dialog: the e-mail, the code the
 * cloud mailed, the new password, then back at the form with the e-mail filled in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {
    private lateinit var activity: SignInActivity

    /**
     * The nav host's primary navigation fragment is the step on screen; both !! throw if the host
     * or its fragment is not there yet.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.sign_in_nav_host)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** The destination once its screen is shown: the fragment transaction runs after the destination is set. */
    private fun dest() = (activity.findNavController(R.id.sign_in_nav_host).currentDestination as FragmentNavigator.Destination)
        .let { if (it.className == screen().javaClass.name && screen().view != null) it.id else 0 }

    /**
     * Works on any step that has a TextInput under input_field; the !! throws on a step without
     * one.
     */
    private fun input(text: String) = screen().requireView().findViewById<TextInput>(R.id.input_field)!!.editText.setText(text)

    /** Signs in with a wrong password and takes the dialog's forgot-password button. */
    private fun openForgotPassword() {
        cloud.addAccount(EMAIL, "right-pass")  // each test starts from the same account
        activity = SignInRig.openSignIn().get()
        // The entry screen's button exists only once its fragment is built, so it is waited for
        // before the press.
        waitFor { activity.findViewById<View>(R.id.continueWithGuestButton) != null }
        SignInRig.press(activity.findViewById<View>(R.id.continueWithGuestButton)!!)
        SignInRig.idle()
        val form = screen() as SignInFragment
        form.binding.emailInput.editText.setText(EMAIL)
        SignInRig.idle()
        form.binding.passwordInput.editText.setText("forgotten")
        SignInRig.idle()
        SignInRig.press(form.binding.filledButton)
        // waitForDialog skips the loading dialog, so this is the wrong-password message, and its
        // secondary button opens forgot password.
        SignInRig.press(SignInRig.waitForDialog().findViewById<View>(R.id.arch_component_dialog_secondary)!!)
        // dest() gives 0 until the destination's fragment is shown, so this waits for the screen
        // itself, not only the graph.
        waitFor { dest() == R.id.forgetPasswordFragment }
    }

    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun forgotAndResetPassword() {
        openForgotPassword()
        input(EMAIL)
        SignInRig.press((screen() as ForgetPasswordFragment).binding.primaryButton)
        waitFor { dest() == R.id.forgetPasswordVerificationCodeFragment }
        input(cloud.confirmationCode(EMAIL)!!)
        SignInRig.press(screen().requireView().findViewById<View>(R.id.submit_button)!!)
        waitFor { dest() == R.id.newPasswordFragment }
        input("NewPass#42")
        SignInRig.press(screen().requireView().findViewById<View>(R.id.submit_button)!!)
        waitFor { dest() == R.id.signInFragment }
        assertEquals(EMAIL, (screen() as SignInFragment).binding.emailInput.editText.text.toString())
        // Signing in straight through the repository shows that the cloud kept the new password.
        assertTrue(runBlocking { UserRepository.signInUser(EMAIL, "NewPass#42") }.isSuccessful)
    }

    @Test
    fun unknownEmailOrWrongCodeTellSo() {
        openForgotPassword()
        input("nobody@example.com")
        SignInRig.press((screen() as ForgetPasswordFragment).binding.primaryButton)
        assertTrue(SignInRig.findText(SignInRig.waitForDialog(), activity.getString(R.string.txt_title_email_sending_failed)) != null)
        assertEquals(R.id.forgetPasswordFragment, dest())
        SignInRig.press(ShadowDialog.getLatestDialog().findViewById(R.id.arch_component_dialog_main)!!)

        input(EMAIL)
        SignInRig.press((screen() as ForgetPasswordFragment).binding.primaryButton)
        waitFor { dest() == R.id.forgetPasswordVerificationCodeFragment }
        // Any code but the mailed one: 000000, or 111111 when 000000 is the mailed code.
        input("000000".takeIf { it != cloud.confirmationCode(EMAIL) } ?: "111111")
        SignInRig.press(screen().requireView().findViewById<View>(R.id.submit_button)!!)
        // The code step moves on even with the wrong code; the wrong code is refused only when the
        // new password is submitted.
        waitFor { dest() == R.id.newPasswordFragment }
        input("NewPass#42")
        SignInRig.press(screen().requireView().findViewById<View>(R.id.submit_button)!!)
        assertTrue(SignInRig.findText(SignInRig.waitForDialog(), activity.getString(R.string.msg_password_reset_failed)) != null)
        assertEquals(R.id.newPasswordFragment, dest())
        // The failed reset left the old password in force.
        assertTrue(runBlocking { UserRepository.signInUser(EMAIL, "right-pass") }.isSuccessful)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = cloud.stop()
    }
}
