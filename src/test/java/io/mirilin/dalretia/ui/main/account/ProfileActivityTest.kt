package io.mirilin.dalretia.ui.main.account

import android.view.View
import app.binding.BottomSheetBinding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.dalretia.ui.signin.SignInRig.EMAIL
import io.mirilin.dalretia.ui.signin.SignInRig.cloud
import io.mirilin.dalretia.ui.signin.SignInRig.waitFor
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.product.dalretia.NDDalretia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import io.mirilin.dalretia.ui.signin.SignInActivity

/** The profile screens, opened from the account tab with an account signed in. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private lateinit var activity: ProfileActivity

    private fun open() {
        SignInRig.initFirebase()
        cloud.addAccount(EMAIL, "right-pass")  // each test starts from the same account
        SignInRig.signIn()
        // The account tab's profile row opens the profile.
        val main = HomeRig.openMain(MainTab.ACCOUNT).get()
        SignInRig.idle()
        SignInRig.press(main.findViewById<View>(R.id.option_text)!!)
        activity = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        SignInRig.idle()
    }

    private fun screen(): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_profile)!!.childFragmentManager.fragments.last()

    private fun input(id: Int, text: String) = screen().requireView().findViewById<TextInput>(id)!!.editText.setText(text)

    private fun click(id: Int) = SignInRig.press(screen().requireView().findViewById<View>(id)!!)

    private fun dest() = activity.findNavController(R.id.nav_host_fragment_profile).currentDestination!!.id

    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun profileShowsTheAccount() {
        open()
        val profile = screen() as ProfileFragment
        assertEquals(EMAIL, profile.binding.itemThree.titleValue)
        // The name the cloud holds for the account fills the name row.
        val name = (profile.binding.contentView as BottomSheetBinding).valueText
        waitFor { name.text == "amy" }
    }

    /** Opens the edit-profile screen from the profile and types [name] in its name field. */
    private fun editName(name: String) {
        open()
        click(R.id.item_one)
        SignInRig.idle()
        assertEquals(R.id.editProfileFragment, dest())
        input(R.id.name_input, name)
        SignInRig.idle()
    }

    @Test
    fun editProfileNameReachesTheCloud() {
        editName("Amy Lin")
        input(R.id.input_displayName, "Amy")
        input(R.id.input_phoneNumber, "Lin")
        // The form, taller than the screen with the stub's fields, dragged up to its Save.
        SignInRig.scrollTo(screen().requireView().findViewById(R.id.next_button))
        assertTrue(screen().requireView().findViewById<View>(R.id.next_button).isEnabled)
        click(R.id.next_button)
        waitFor { dest() == R.id.fragmentProfile }
        // The next read of the account config gets the new name, and so does the stored account.
        assertEquals("Amy Lin", runBlocking { NDDalretia.getInstance().handler.accountService.getUserConfig() }.body!!.name)
        waitFor { runBlocking { UserRepository.accountDao.getAccount() }!!.name == "Amy Lin" }
        // The profile's user name row shows the parts typed in the stub's fields, no "null".
        val userName = ((screen() as ProfileFragment).binding.footerView as BottomSheetBinding).valueText
        waitFor { "Amy" in userName.text && "Lin" in userName.text }
        assertFalse("null" in userName.text)
    }

    @Test
    fun editProfileWithoutANameCannotSave() {
        editName("")
        assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.required).visibility)
        assertEquals(false, screen().requireView().findViewById<View>(R.id.next_button).isEnabled)
    }

    @Test
    fun changePasswordReachesTheCloud() {
        open()
        click(R.id.item_last)
        SignInRig.idle()
        assertEquals(R.id.resetPasswordFragment, dest())
        input(R.id.inputPassword, "right-pass")
        input(R.id.inputNewPassword, "NewPass#42")
        input(R.id.inputConfirmPassword, "NewPass#42")
        click(R.id.submit)
        waitFor { dest() == R.id.fragmentProfile }
        assertTrue(runBlocking { UserRepository.signInUser(EMAIL, "NewPass#42") }.isSuccessful)
    }

    @Test
    fun deleteAccountWipesItAndGoesBackToSignIn() {
        open()
        click(R.id.item_two)
        SignInRig.idle()
        assertEquals(R.id.deleteAccountFragment, dest())
        input(R.id.credential_method, "right-pass")
        click(R.id.submit)
        SignInRig.idle()
        SignInRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SignInRig.press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.arch_component_dialog_secondary)!!)
        // The cloud deletes the account, the local data is wiped, and sign-in follows.
        waitFor { activity.isFinishing }
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(null, runBlocking { UserRepository.accountDao.getAccount() })
        assertEquals(40302, runBlocking { UserRepository.signInUser(EMAIL, "right-pass") }.ndError?.code)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = cloud.stop()
    }
}
