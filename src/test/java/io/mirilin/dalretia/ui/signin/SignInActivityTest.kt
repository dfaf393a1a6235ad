package io.mirilin.dalretia.ui.signin

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.navigation.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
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
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** J04: sign-in from SignInActivity as the splash opens it (no account stored). */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun oauthThroughTheBrowserAndTheRedirectBack() {
        val uniqueId = UUID.randomUUID().toString()
        SignInRig.storeSignInAttrs(uniqueId, AuthProvider.MiriLin, AuthProvider.CityOS)
        val controller = SignInRig.openSignIn()
        val activity = controller.get()
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.googleAuthButton) != null }
        activity.findViewById<android.view.View>(R.id.googleAuthButton)!!.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.contains("oauth-login?redirectUrl=dalretia://app.example/auth&provider=cityOS"))
        assertEquals(uniqueId, browser.data!!.getQueryParameter("deviceId"))

        // A failed sign-in at the provider comes back with its error code: the dialog tells so.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://app.example/auth?errorCode=40301")))
        SignInRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        // The redirect carries the tokens AES-encrypted with the device's unique id.
        val json = """{"email":"oz@dalretia.test","accessToken":"${jwt()}","refreshToken":"r-1"}"""
        val plain = json.padEnd((json.length + 15) / 16 * 16).toByteArray()
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(uniqueId.replace("-", "").toByteArray(), "AES"), IvParameterSpec(iv))
        val data = hex(cipher.doFinal(plain)) + "+" + hex(iv)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://app.example/auth?data=" + Uri.encode(data))))
        SignInRig.waitFor { UserAgent.accountInfo != null && activity.isFinishing }
        assertEquals("oz@dalretia.test", UserAgent.accountInfo!!.email)
        assertEquals("user-9", UserAgent.accountInfo!!.id)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun emailAndPasswordStopsAtTheFormsPlaceholderDialog() {
        SignInRig.storeSignInAttrs(UUID.randomUUID().toString(), AuthProvider.MiriLin)
        val activity = SignInRig.openSignIn().get()
        SignInRig.waitFor { activity.findViewById<android.view.View>(R.id.continueWithGuestButton) != null }
        activity.findViewById<android.view.View>(R.id.continueWithGuestButton)!!.performClick()
        SignInRig.idle()
        assertEquals(R.id.signInFragment, activity.findNavController(R.id.sign_in_nav_host).currentDestination!!.id)
        val form = activity.supportFragmentManager.findFragmentById(R.id.sign_in_nav_host)!!
            .childFragmentManager.fragments.last() as SignInFragment
        form.binging.emailInput.editText.setText("amy@localhost")
        form.binging.passwordInput.editText.setText("right-pass")
        form.binging.filledButton.performClick()
        SignInRig.idle()
        assertEquals(activity.getString(R.string.invalid_email), form.binging.emailInput.error)
    }

    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    private fun jwt(): String {
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return b64("""{"alg":"HS256"}""") + "." + b64("""{"sub":"user-9","appUuid":"app-1","iss":"mirilin.io"}""") + ".c2ln"
    }

    companion object {
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = SignInRig.cloud.stop()
    }
}
