/*
 * Shows the sign-in and sign-up entry screen. onViewCreated hides the action bar, then observes
 * the view model's sign-in options and the host activity's redirect result, both scoped to the
 * view lifecycle so that observers stop when the view is destroyed. The create* methods build
 * buttons and a text view in code, using the root view's context. Each sign-in button gets a
 * SignInClickListener on this fragment with its own integer code from 0 to 4, and that code
 * decides which action runs.
 */
package io.mirilin.dalretia.ui.signin.entry

import app.analytics.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import observers.ObserverDispatcher
import app.click.ObserverAdapter
import com.google.android.material.button.MaterialButton
import app.dispatch.MultiActionLambda
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import app.signin.SignInHost
import ui.signin2.BaseEntryFragment
import ui.signin2.SignInClickListener
import util.DimensionUtils

class SigninEntryFragment : BaseEntryFragment() {

    lateinit var fragment: ConstraintLayout
    lateinit var signInManually: OutlinedButton
    lateinit var signInWithBiometrics: FilledButton
    lateinit var signUp: OutlinedButton
    lateinit var signInCityOS: MaterialButton

    /**
     * Kept as the Lazy delegate itself, so the view model is created on the first read of value
     * and scoped to this fragment.
     */
    val viewModelLazy = viewModels<SigninEntryViewModel>()

    val callback = ObserverDispatcher(this, 16)

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another screen view.
        Analytics.logScreenView("view_sign_in_sign_up", SigninEntryFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()

        // The cast throws if the layout's root view is not a ConstraintLayout.
        fragment = view as ConstraintLayout

        val viewModel = viewModelLazy.value

        // Reacts to the available sign-in options
        viewModel.getSignInOptionLiveData().observe(
            viewLifecycleOwner,
            ObserverAdapter(18, MultiActionLambda(10, this, view))
        )

        // Reacts to the redirect result posted by the host activity
        (activity as? SignInHost)?.result?.observe(
            viewLifecycleOwner,
            ObserverAdapter(18, SocialLogInResultHandler(this))
        )
    }

    fun createMaterialButton(rootView: View) = MaterialButton(
        rootView.context
    ).apply {
        id = R.id.googleAuthButton
        text = rootView.context.getString(R.string.sign_in_sign_up_googleButton)
        // The 44dp minimum is converted to pixels, and toInt drops any fractional pixel.
        minHeight = DimensionUtils.dpToPx(44F).toInt()
        isAllCaps = false
        icon = AppCompatResources.getDrawable(rootView.context, R.drawable.informational_ic_logo_g_24_24_dp)
        iconPadding = DimensionUtils.dpToPx(6F).toInt()
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        ellipsize = TextUtils.TruncateAt.END
        // Zeroing both insets removes MaterialButton's default vertical inset, so the background
        // fills the whole height.
        insetTop = 0
        insetBottom = 0
        setTextAppearance(R.style.ButtonText)
        // The qualified this is needed because inside apply, plain this refers to the button.
        setOnClickListener(SignInClickListener(this@SigninEntryFragment, 0))
    }

    /**
     * No click listener is set on this text view here.
     */
    fun createTextView(rootView: View) = TextView(
        rootView.context
    ).apply {
        id = R.id.skipButton
        text = context.getString(R.string.sign_in_sign_up_skipForNow)
        setTextAppearance(R.style.Heading7)
        gravity = Gravity.CENTER
    }

    fun createOutlinedButton(rootView: View) = OutlinedButton(
        rootView.context, null
    ).apply {
        id = R.id.mobileNumberAuthButton
        text = rootView.context.getString(R.string.sign_in_sign_up_enterPhoneNumber)
        setOnClickListener(SignInClickListener(this@SigninEntryFragment, 4))
    }

    fun createFilledButton(rootView: View) = FilledButton(
        rootView.context, null
    ).apply {
        id = R.id.continueWithEmailButton
        text = rootView.context.getString(R.string.sign_in_sign_up_continueWithEmail)
        setOnClickListener(SignInClickListener(this@SigninEntryFragment, 3))
    }

    fun createSecondaryFilledButton(rootView: View) = FilledButton(
        rootView.context, null
    ).apply {
        id = R.id.continueWithGuestButton
        text = rootView.context.getString(R.string.sign_in_sign_up_continueWithGuest)
        setOnClickListener(SignInClickListener(this@SigninEntryFragment, 2))
    }

    fun createAltOutlinedButton(rootView: View) = OutlinedButton(
        rootView.context, null
    ).apply {
        id = R.id.altMobileLoginButton
        // TextView.getText takes no arguments, so this call resolves to Fragment.getText. It keeps
        // the string's styling and requires the fragment to be attached.
        text = getText(R.string.sign_in_sign_up_phone_auth)

        setOnClickListener(SignInClickListener(this@SigninEntryFragment, 1))
    }

    override val layoutId: Int? = R.layout.entry_fragment

    override val titleResId: Int? = null
}
