/*
 * Runs the sign-in bottom sheet: an email and a password field, a sign-in button, a link to the QR
 * code screen and a biometric shortcut. Each field's validationState sets a validity flag in
 * SignInViewModel, and any edit resets that flag. The button validates both fields, then asks the
 * view model to publish the combined result, and the fragment reacts to that state by locking or
 * resetting the form. On view creation it also starts the view model's auto-sign-in check. When
 * that check succeeds with an enabled saved account, the form is filled and a successful biometric
 * prompt clicks the button for the user.
 */
package io.mirilin.dalretia.ui.signin.signin

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.signin.AutoSignInInfo
import app.binding.BottomSheetBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.Status
import app.ui.nav.NavigationHelper
import signin.SignInFragmentArgs

class SignInFragment : BottomSheetDialogFragment() {
    private val layoutId = R.layout.fragment_sign_in

    override val layoutResId: Int? = layoutId

    override val menuResId: Int? = null

    val viewModel by viewModels<SignInViewModel>()
    private val navArgs by navArgs<SignInFragmentArgs>()
    /**
     * Back handling depends on the FLAG_EXIT_APP bit in navArgs.flag. With flag 3, 3 and 1 is 1,
     * so every activity in the task is finished. With flag 2 the result is 0, so sign-in and
     * everything above it is popped and the activity's own back handling runs.
     */
    val backPressListener = Observer<Boolean> {
        if ((navArgs.flag and FLAG_EXIT_APP) == FLAG_EXIT_APP) {
            activity?.finishAffinity()
        } else {
            findNavController().popBackStack(R.id.signInFragment, true)
            requireActivity().onBackPressed()
        }
    }
    var isNavigating = false
    /**
     * Set in onViewCreated; every handler below reads it, so none of them may run before the view
     * exists.
     */
    lateinit var binding: BottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.show()
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.sign_in_text)

        binding = BottomSheetBinding.bind(view)

        TextInput.setRules(binding.emailInput, viewModel.repository)
        TextInput.setRules(
            binding.passwordInput,
            viewModel.emailValidator
        )

        with(binding.passwordInput.editText) {
            // Restores values the view model keeps (set in onSignInState), so they survive when
            // the view is recreated.
            filters = (viewModel.passwordValidator as Array<InputFilter>)
            setText(viewModel.initialPassword)
        }
        // Focus moves to the password field only when an email is known; with none, the default
        // focus stays.
        viewModel.initialEmail?.let {
            binding.emailInput.editText.setText(it)
            binding.passwordInput.requestFocus()
        }

        binding.emailInput.validationState.observe(viewLifecycleOwner, ::onEmailValidationState)

        binding.passwordInput.validationState.observe(
            viewLifecycleOwner,
            ::onPasswordValidationState
        )

        // Any edit marks the field invalid until its next validation, so an earlier positive
        // result can't carry a changed value through publishValidationResult.
        binding.emailInput.afterTextChanged = { viewModel.isEmailValid = false }
        binding.passwordInput.afterTextChanged = { viewModel.isPasswordValid = false }

        viewModel.state.observe(viewLifecycleOwner, ::onSignInState)

        // Order matters: the fields are validated first, because their validationState observers
        // set the flags that publishValidationResult then combines.
        binding.filledButton.setOnClickListener {
            binding.emailInput.clearFocus()
            binding.passwordInput.clearFocus()
            binding.emailInput.validate()
            binding.passwordInput.validate()
            viewModel.publishValidationResult()
            // Sends the sign-in when both fields are valid.
            FragmentErrorHandler(14, this, it).invoke()
        }

        binding.textButton.setOnClickListener {
            NavigationHelper.navigate(
                findNavController(),
                ActionOnlyNavDirections(R.id.action_signInFragment_to_qrCodeFragment)
            )
        }

        // Picks up an email that another destination placed under the "email" key of this entry's
        // saved state. The key is removed before use, so the value is applied once, and the
        // password is cleared to match the new email.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("email")
            ?.observe(viewLifecycleOwner, {
                if (it != null) {
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("email")
                    binding.emailInput.editText.setText(it)
                    binding.passwordInput.editText.text?.clear()
                    binding.passwordInput.requestFocus()
                }
            })

        // launchAutoSignIn returns a new LiveData on each call, so every new view runs the
        // saved-account and biometric check again.
        viewModel.launchAutoSignIn().observe(viewLifecycleOwner, ::onAutoSignIn)
    }

    private fun onEmailValidationState(state: Boolean?) {
        // A null state counts as invalid, as does an invalid one. The combined result is published
        // only when the user submits (the sign-in button), not on each edit.
        if (state != true) {
            viewModel.isEmailValid = false
        } else {
            viewModel.isEmailValid = true
        }
    }

    private fun onPasswordValidationState(state: Boolean?) {
        if (state != true) {
            viewModel.isPasswordValid = false
        } else {
            viewModel.isPasswordValid = true
        }
    }

    /**
     * A true value means both fields passed: the inputs and the button are disabled, and the
     * entered values are copied into the view model. A false value re-enables the form, clears the
     * password and its error, and sends focus back to the email field.
     */
    private fun onSignInState(state: OneShot<Boolean>) {
        val isValid = state.value
        binding.emailInput.isEnabled = !isValid
        binding.passwordInput.isEnabled = !isValid
        binding.filledButton.isEnabled = !isValid
        binding.passwordInput.editText.clearFocus()
        binding.emailInput.editText.clearFocus()
        if (isValid) {
            // The sign-in request reads the credentials from the view model.
            viewModel.initialEmail = binding.emailInput.editText.text.toString()
            viewModel.initialPassword = binding.passwordInput.editText.text.toString()
        } else {
            binding.passwordInput.editText.text?.clear()
            binding.passwordInput.error = null
            binding.emailInput.requestFocus()
        }
    }

    /**
     * Acts only on SUCCESS with auto sign-in enabled and an account present. LOADING, ERROR and a
     * disabled or empty saved account leave the form as it is. The stored email and password go
     * into the fields, so the later button click validates and submits them.
     */
    private fun onAutoSignIn(oneShot: OneShot<Resource<AutoSignInInfo>>) {
        val resource = oneShot.value
        if (resource.status == Status.SUCCESS) {
            resource.data?.takeIf { it.enabled && it.account != null }?.let {
                binding.emailInput.editText.setText(it.account!!.email)
                binding.passwordInput.editText.setText(it.account!!.password)
                showBiometricPrompt()
            }
        }
    }

    private fun showBiometricPrompt() {
        // A main-thread executor, so the callbacks can touch the views and the binding directly.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(
            requireActivity(), executor,
            object : BiometricPrompt.AuthenticationCallback() {

                // Also reached when the user cancels, including through the Cancel button, so
                // cancelling shows this error toast as well.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        requireContext(),
                        "Authentication error: $errString", Toast.LENGTH_SHORT
                    )
                        .show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Signs in with the stored credentials the form now holds, as the button does;
                    // the result handler opens the main screen (biometrics already enabled).
                    binding.filledButton.performClick()
                }

                // Called for a biometric that doesn't match; the prompt stays open for another
                // try, so only a toast is shown.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        requireContext(), "Authentication failed",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })

        // The chained setters below change this same builder, so the chain's return value isn't
        // needed.
        var promptInfo = BiometricPrompt.PromptInfo.Builder()

        promptInfo.setConfirmationRequired(true)
            .setTitle("Biometric login")
            .setSubtitle("Log in using your biometric credential")
            .setNegativeButtonText("Cancel")

        // Only strong biometrics are allowed; since device credentials aren't, the negative button
        // text set above is required.
        promptInfo.setAllowedAuthenticators(BIOMETRIC_STRONG)

        biometricPrompt.authenticate(promptInfo.build())
    }

    /** Shows the full-screen loading dialog while the sign-in request runs. */
    fun showLoading(dialogId: Int) = showLoadingDialog(dialogId)

    /** Closes the loading dialog; the callback runs once it is gone. */
    fun hideLoading(callback: (() -> Any?)?) = dismissDialog(callback)

    /**
     * Navigates to the main screen, then finishes the hosting activity if one is still attached.
     */
    fun navigateAndFinish() {
        NavigationHelper.navigate(
            findNavController(),
            ActionOnlyNavDirections(R.id.action_signInFragment_to_mainFragment)
        )
        activity?.finish()
    }

    companion object {
        /** The navArgs flag bit that makes back from sign-in close the whole app. */
        const val FLAG_EXIT_APP = 1
    }
}
