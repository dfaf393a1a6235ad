/*
 * Robolectric tests on the main activity's ACCOUNT tab. open() sets up Firebase, signs in, opens
 * that tab and idles, and it must run before any click. Each test presses menu views, then checks
 * the started intent, a stored preference or the stored account row. The SignInRig cloud lives for
 * the class, and SignInRig.reset runs after each test.
 */
package io.mirilin.dalretia.ui.main.account.entry

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.account.ProfileActivity
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.dalretia.ui.signin.SignInRig.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import io.mirilin.dalretia.ui.signin.SignInActivity
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.dalretia.data.repository.UserRepository
import kotlinx.coroutines.runBlocking

/** The ACCOUNT tab of MainActivity with an account signed in. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    private lateinit var activity: MainActivity

    private fun open() {
        SignInRig.initFirebase()
        SignInRig.signIn()
        activity = HomeRig.openMain(MainTab.ACCOUNT).get()
        SignInRig.idle()
    }

    private fun click(id: Int) = SignInRig.press(activity.findViewById<View>(id)!!)

    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun biometricSettingOnADeviceWithStrongBiometrics() {
        val biometrics = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        // Set before open(), so the biometric setting already sees a device that can authenticate.
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(true)
        open()
        click(R.id.menu_text)
        waitFor { activity.findViewById<View>(R.id.switch_biometric) != null }
        val text = activity.findViewById<TextView>(R.id.main_text)!!
        // Before the switch is pressed, the text reads as not enabled.
        waitFor { text.text == activity.getString(R.string.biometrics_not_enabled) }
        SignInRig.press(activity.findViewById<SwitchCompat>(R.id.switch_biometric)!!)
        // Pressing the switch stores enabled in the preferences.
        waitFor { Preference.read(activity, BiometricsAuthUserData::class.java).enabled }
    }

    @Test
    fun accountMenuOpensProfileFaqAndContact() {
        open()
        click(R.id.option_text)
        // nextStartedActivity takes the intent off Robolectric's queue, so each check reads the
        // intent from the click just before it.
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(R.id.action_text)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        click(R.id.contact_us_text)
        // peek leaves the intent queued, so the read below still gets it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The stand-in's contact is an e-mail address: the mail carries the account's details.
        val mail = shadowOf(activity).nextStartedActivity.dataString!!
        // The mail string doubles as the failure message.
        assertTrue(mail, mail.startsWith("mailto:support@localhost?body="))
    }

    @Test
    fun aboutOpensTheLegalPages() {
        open()
        click(R.id.formatted_text)
        waitFor { activity.findViewById<View>(R.id.cell2) != null }
        click(R.id.cell2)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(LinkPageURL.PRIVACY_POLICY.URL, page.dataString)
    }

    @Test
    fun signOutWipesTheAccountAndGoesBackToSignIn() {
        open()
        click(R.id.link_text)
        val dialog = SignInRig.waitForDialog()
        // The dialog's main button confirms the sign-out.
        SignInRig.press(dialog.findViewById<View>(R.id.arch_component_dialog_main)!!)
        waitFor { activity.isFinishing }
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The account row stays with its tokens cleared.
        assertEquals("", runBlocking { UserRepository.accountDao.getAccount() }!!.oauthToken)
    }

    companion object {
        /**
         * The cloud is started once for the class and stopped after all its tests.
         */
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = SignInRig.cloud.stop()
    }
}
