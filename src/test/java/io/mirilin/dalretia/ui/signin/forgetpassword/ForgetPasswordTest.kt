package io.mirilin.dalretia.ui.signin.forgetpassword

import android.view.View
import androidx.navigation.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.dalretia.ui.signin.SignInRig.EMAIL
import io.mirilin.dalretia.ui.signin.SignInRig.cloud
import io.mirilin.dalretia.ui.signin.SignInRig.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * J06: the forgot-password screen in SignInActivity. No screen of the entry leads to it while the
 * e-mail sign-in form stops at its placeholder dialog, so the test opens its destination directly.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {
    @After
    fun tearDown() = SignInRig.reset()

    @Test
    fun forgotPasswordAsksTheCloudForACode() {
        SignInRig.storeSignInAttrs(UUID.randomUUID().toString(), AuthProvider.MiriLin)
        val activity = SignInRig.openSignIn().get()
        activity.findNavController(R.id.sign_in_nav_host).navigate(R.id.forgetPasswordFragment)
        SignInRig.idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.sign_in_nav_host)!!
            .childFragmentManager.fragments.last() as ForgetPasswordFragment
        assertEquals(null, cloud.confirmationCode(EMAIL))
        screen.binding.inputField.editText.setText(EMAIL)
        screen.binding.primaryButton.performClick()
        waitFor { cloud.confirmationCode(EMAIL) != null }
        assertEquals(EMAIL, screen.viewModel.email)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() = SignInRig.startCloud()
        @JvmStatic @AfterClass fun down() = cloud.stop()
    }
}
