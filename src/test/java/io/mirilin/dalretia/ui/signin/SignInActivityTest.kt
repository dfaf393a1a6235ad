/*
 * Runs SignInActivity against SignInRig's cloud through four paths. The first is OAuth in the
 * browser, with an error redirect followed by an encrypted token redirect. The second is the
 * e-mail form, with biometric sign-in offered and taken. The third is biometric sign-in after
 * logout, and the fourth is a wrong password followed by a rejected e-mail. The form and
 * signInTakingBiometrics helpers drive steps that several tests share, while hex and jwt build the
 * OAuth redirect's payload. The cloud starts before the class and stops after it, and
 * SignInRig.reset runs after each test.
 */
package io.mirilin.dalretia.ui.signin

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.navigation.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SignInAttrConfig
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBiometricPrompt
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Sign-in from SignInActivity as the splash opens it (no account stored). */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun oauthThroughTheBrowserAndTheRedirectBack() {
        val controller = SignInRig.openSignIn()
        val activity = controller.get()
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.googleAuthButton) != null }
        // uniqueId is read before the button is pressed because it is sent as deviceId and, with
        // its dashes removed, is also the AES key used below.
        val uniqueId = Preference.read(activity, SignInAttrConfig::class.java).uniqueId
        SignInRig.press(activity.findViewById(R.id.googleAuthButton)!!)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // This is a substring match, so other query parameters in the URL do not affect it.
        assertTrue(browser.dataString!!.contains("oauth-login?redirectUrl=dalretia://app.example/auth&provider=cityOS"))
        assertEquals(uniqueId, browser.data!!.getQueryParameter("deviceId"))

        // A failed sign-in at the provider comes back with its error code: the dialog tells so.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://app.example/auth?errorCode=40301")))
        // The error dialog's main button is pressed to close it before the token redirect is sent.
        SignInRig.press(SignInRig.waitForDialog().findViewById(R.id.arch_component_dialog_main)!!)

        // The redirect carries the tokens AES-encrypted with the device's unique id.
        val json = """{"email":"oz@example.com","accessToken":"${jwt()}","refreshToken":"r-1"}"""
        // NoPadding encrypts only whole 16-byte blocks, so the JSON is padded with spaces: 100
        // characters become (100+15)/16*16 = 112, and a length that is already a multiple of 16
        // stays the same.
        val plain = json.padEnd((json.length + 15) / 16 * 16).toByteArray()
        // The IV is the bytes 0 through 15; its hex goes after the ciphertext in the payload.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        // The key is uniqueId's characters without dashes, and AES accepts it only at 16, 24 or 32
        // bytes. A 36-character UUID string, with its 4 dashes dropped, gives 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(uniqueId.replace("-", "").toByteArray(), "AES"), IvParameterSpec(iv))
        val data = hex(cipher.doFinal(plain)) + "+" + hex(iv)
        // The payload is the ciphertext hex, a plus sign, then the IV hex. Uri.encode turns the
        // plus into %2B, so it is not read back as a space in the query.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://app.example/auth?data=" + Uri.encode(data))))
        // The wait ends only when the account is stored and the activity is finishing.
        SignInRig.waitFor { UserAgent.accountInfo != null && activity.isFinishing }
        assertEquals("oz@example.com", UserAgent.accountInfo!!.email)
        // "user-9" is the sub claim of the token that jwt() builds.
        assertEquals("user-9", UserAgent.accountInfo!!.id)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The entry's e-mail button opens the form; the form signs in and opens the main screen. */
    private fun form(activity: SignInActivity, password: String): SignInFragment {
        // The helper waits for the entry screen's button, presses it, and checks that the nav
        // graph moved to signInFragment before the form is filled.
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.continueWithGuestButton) != null }
        SignInRig.press(activity.findViewById(R.id.continueWithGuestButton)!!)
        SignInRig.idle()
        assertEquals(R.id.signInFragment, activity.findNavController(R.id.sign_in_nav_host).currentDestination!!.id)
        // The form is the nav host's last child fragment, the one just navigated to.
        val form = activity.supportFragmentManager.findFragmentById(R.id.sign_in_nav_host)!!
            .childFragmentManager.fragments.last() as SignInFragment
        form.binding.emailInput.editText.setText(SignInRig.EMAIL)
        // Idling after each setText lets the form's validation run before the button's enabled
        // state is checked.
        SignInRig.idle()
        form.binding.passwordInput.editText.setText(password)
        SignInRig.idle()
        assertTrue(form.binding.filledButton.isEnabled)  // a user's tap reaches only an enabled button
        SignInRig.press(form.binding.filledButton)
        return form
    }

    @Test
    fun emailAndPasswordSignIn() {
        val activity = SignInRig.openSignIn().get()
        signInTakingBiometrics(activity)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The account as login and v1/users gave it: tokens and the name of the user's config.
        val account = runBlocking { UserRepository.accountDao.getAccount() }!!
        assertEquals(SignInRig.EMAIL, account.email)
        assertEquals("amy", account.name)
        assertTrue(account.oauthToken.isNotEmpty())
        // The stored biometrics flag is waited for last, after the main screen has started.
        SignInRig.waitFor { Preference.read(activity, BiometricsAuthUserData::class.java).enabled }
    }

    /** The form's sign-in; on a device with biometrics the app offers biometric sign-in next: taken. */
    private fun signInTakingBiometrics(activity: SignInActivity) {
        form(activity, "right-pass")
        // confirm_button takes the biometrics offer; after it is pressed, the helper waits for the
        // activity to finish.
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.confirm_button) != null }
        SignInRig.press(activity.findViewById(R.id.confirm_button)!!)
        SignInRig.waitFor { activity.isFinishing }
    }

    @Test
    fun biometricSignInAfterSignOut() {
        signInTakingBiometrics(SignInRig.openSignIn().get())
        // The check covers only the token, since the next start's biometric sign-in works from
        // what stays stored for the account.
        runBlocking { UserAgent.logout(false) }
        assertTrue(runBlocking { UserRepository.accountDao.getAccount() }?.oauthToken.isNullOrEmpty())
        // The next start offers biometric sign-in; the device's prompt confirms the user, who is
        // signed in with the stored credentials.
        val activity = SignInRig.openSignIn().get()
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.continueWithEmailButton) != null }
        SignInRig.press(activity.findViewById(R.id.continueWithEmailButton)!!)
        SignInRig.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The prompt's current session is completed successfully, as a recognised biometric would
        // complete it.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        SignInRig.waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(runBlocking { UserRepository.accountDao.getAccount() }!!.oauthToken.isNotEmpty())
    }

    @Test
    fun wrongPasswordOrUnknownAccountTellsSoAndStays() {
        val activity = SignInRig.openSignIn().get()
        val form = form(activity, "wrong-pass")
        // The message is found in the dialog through the sign_in_action_message_text_3 resource,
        // not through literal text.
        assertTrue(SignInRig.findText(SignInRig.waitForDialog(), activity.getString(R.string.sign_in_action_message_text_3)) != null)
        assertEquals(false, activity.isFinishing)
        // A failed attempt stores no account, so getAccount returns null.
        assertEquals(null, runBlocking { UserRepository.accountDao.getAccount() })
        // An e-mail the form rejects sends nothing.
        SignInRig.press(ShadowDialog.getLatestDialog().findViewById(R.id.arch_component_dialog_main)!!)
        // This address fails the form's check, which puts the invalid_email string on the field as
        // its error.
        form.binding.emailInput.editText.setText("amy@localhost")
        SignInRig.idle()
        assertEquals(activity.getString(R.string.invalid_email), form.binding.emailInput.error)
    }

    /**
     * Each byte becomes two lowercase hex digits; a negative byte still prints as two digits
     * because %x formats a Byte as its unsigned value.
     */
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    /**
     * Builds a three-part token: the header and payload JSON in URL-safe Base64 without padding or
     * line breaks, then a fixed third part. The payload's sub is the id the test expects.
     */
    private fun jwt(): String {
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return b64("""{"alg":"HS256"}""") + "." + b64("""{"sub":"user-9","appUuid":"app-1","iss":"mirilin.io"}""") + ".c2ln"
    }

    companion object {
        /**
         * The cloud starts once before any test in the class runs, and the next line stops it
         * after all of them.
         */
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = SignInRig.cloud.stop()
    }
}
