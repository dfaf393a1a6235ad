/*
 * Shows whether biometric sign-in is enabled and lets the user toggle it with a switch.
 * onViewCreated binds the views, registers the toggle handler, then collects the view model's
 * status flow in the lifecycle scope. Each successful result picks the status message, and when
 * biometrics are on it also syncs the switch. Toggling writes the flag through UserRepository.
 */
package io.mirilin.dalretia.ui.main.account.biometrics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.biometrics.BaseSetBiometricFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.databinding.FragmentSetBiometricBinding
import io.mirilin.dalretia.ui.main.account.biometrics.data.EnableStatus
import kotlinx.coroutines.launch
import app.customtabs.Resource

class SetBiometricFragment : BaseSetBiometricFragment() {

    companion object {
        val TAG = SetBiometricFragment::class.simpleName
    }

    override val layoutResId: Int? get() {
        return R.layout.fragment_set_biometric
    }

    override val menuResId: Int? get() {
        return null
    }

    lateinit var switchBiometric: SwitchCompat
    lateinit var statusText: TextView
    private val mViewModel: SetBiometricViewModel by viewModels()
    val viewModel: SetBiometricViewModel
        get() = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout from layoutResId is already inflated, so binding the view is enough; both
        // lateinit fields must be set before the collector runs.
        val binding = FragmentSetBiometricBinding.bind(view)
        this.switchBiometric = binding.switchBiometric
        this.statusText = binding.mainText

        switchBiometric.setOnCheckedChangeListener { _, isChecked -> callback(isChecked) }
        lifecycleScope.launch {
            viewModel.getBiometricStatus().collect { fragmentStateCollector(it) }
        }
    }

    private fun fragmentStateCollector(result: Resource<EnableStatus>) {
        // Only SUCCESS changes the screen; error, loading and intermediate results leave it as it
        // was.
        when (result.status) {
            Status.ERROR -> {
            }
            Status.LOADING -> {
            }
            Status.INTERMEDIATE -> {
            }
            // An UNSUPPORT result matches none of these checks, so the text keeps its layout
            // value.
            Status.SUCCESS -> {
                if (result.data == EnableStatus.OFF) {
                    statusText.setText(R.string.biometrics_not_enabled)
                }
                if (result.data == EnableStatus.DISABLED) {
                    statusText.setText(R.string.biometrics_is_disabled)
                }

                if (result.data == EnableStatus.ON) {
                    statusText.setText(R.string.biometrics_enabled)
                    // setChecked fires the listener registered in onViewCreated when the state
                    // changes, so callback can run and write the flag again.
                    switchBiometric.setChecked(viewModel.settings.enabled)
                }
            }
        }
    }

    // Saves or removes the auto sign-in settings when the switch is toggled.
    @SuppressLint("CheckResult")
    val callback: (Boolean) -> Unit = {
        println("biometric status change --> $it")
        viewModel.settings.apply {
            // copy runs on the old settings (the apply receiver) and changes only enabled.
            viewModel.settings = copy(enabled = it)
            if (it) {
                UserRepository.setBiometricsAuthEnabled(requireContext(), true)
            } else {
                UserRepository.setBiometricsAuthEnabled(requireContext(), false)
            }
        }
    }
}
