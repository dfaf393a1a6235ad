/*
 * Collects a name for the device being set up, then routes to the next setup step based on the
 * device type. onViewCreated fills in the step label, header and input prompts from the section
 * provider in the activity-scoped view model. That provider is read with !!, so it must be set
 * before this screen opens. The name input's validators enable or disable Next through the input's
 * validation state. nextStep chooses the destination from the available device and forwards the
 * uuid from this screen's navigation arguments.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.devicesetup3.DeviceSetupNameFragmentArgs
import app.devicesetup3.DeviceSetupNameClickListener
import app.devicesetup3.DeviceSetupNameFragmentBase
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import kotlinx.coroutines.launch
import app.util.ContextUtils.resolveString
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator
import app.binding.AccountEntryBinding
import app.ui.observers2.FragmentEventObserver

class DeviceSetupNameFragment : DeviceSetupNameFragmentBase() {

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountEntryBinding

    private val layoutRes: Int = R.layout.account_entry_fragment

    val viewModel by activityViewModels<DeviceSetupViewModel>()

    /**
     * The arguments are resolved lazily, so the uuid is only read when nextStep runs.
     */
    val navArgsLazy = navArgs<DeviceSetupNameFragmentArgs>()

    /** The rename's answer (DeviceSetupActionTask case 4): loading, then the next step or the error dialog. */
    val backPressedListener: Observer<Any> = FragmentEventObserver(this, 3)

    override val layoutResId: Int? get() {
        return layoutRes
    }

    override val menuResId: Int? get() {
        return null
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView(
            "view_${viewModel.deviceModel.raw}_setup_set_device_name",
            "DeviceSetupNameFragment"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountEntryBinding.bind(view)

        setHomeAsUpEnabled(false)

        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // along with the fragment. Pressing back, like Skip, just returns to the previous
        // destination.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }

        // The step label depends on which destination is showing; if the controller has no current
        // destination, it is left unset.
        findNavController().currentDestination?.let { currentDestination ->
            binding.stepView.text = resolveString(
                view.context,
                viewModel.sectionProvider!!.getPairAt(currentDestination.id)
            )
        }

        // Here and below, a null section provider crashes this screen.
        binding.header.headline = view.context.getString(viewModel.sectionProvider!!.offset)
        binding.header.subtitle = view.context.getString(viewModel.sectionProvider!!.count)

        binding.skipButton.setOnClickListener { findNavController().navigateUp() }
        binding.nextButton.setOnClickListener(DeviceSetupNameClickListener(this, 1))

        binding.nameInput.title = view.context.getString(viewModel.sectionProvider!!.total)
        binding.nameInput.setHint(view.context.getString(viewModel.sectionProvider!!.limit))
        // The regex only requires at least one character of any kind; the format and
        // grapheme-length checks supply their own error messages.
        binding.nameInput.setRules(
            arrayListOf(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                FormatValidator(getString(R.string.error_device_name_format), 0),
                GraphemeLengthValidator(getString(R.string.error_device_name_length))
            )
        )
        binding.nameInput.setEndIconActivated(true)
        binding.nameInput.setEndIconMode(2)
        binding.nameInput.setEndIconDrawable(R.drawable.ic_close)
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed.
        binding.nameInput.validationState.observe(viewLifecycleOwner) { isValid ->
            binding.nextButton.isEnabled = isValid
        }
        // The empty name it opens with is validated too, so Next starts disabled.
        binding.nameInput.validate()
    }

    /**
     * Every branch passes the uuid from this destination's navigation arguments on to the next
     * screen.
     */
    fun nextStep() {
        val args = bundleOf(
            "uuid" to navArgsLazy.value.uuid
        )

        when (viewModel.availableDevice) {
            // TOSHIBA_SIM waits for the gateway lookup to emit, and navigates to the Wi-Fi list on
            // each emission.
            NDAvailableDevice.TOSHIBA_SIM -> {
                val uuid = navArgsLazy.value.uuid
                viewModel.getGateway(uuid).observe(viewLifecycleOwner) {
                    findNavController().navigate(
                        R.id.action_deviceSetupNameFragment_to_deviceSetupWifiListFragment,
                        bundleOf("uuid" to uuid)
                    )
                }
            }
            // These device types go straight to the Wi-Fi list without any lookup.
            NDAvailableDevice.REALTEK, NDAvailableDevice.REALTEK_ZIGBEE -> {
                findNavController().navigate(R.id.action_deviceSetupNameFragment_to_deviceSetupWifiListFragment, args)
            }
            NDAvailableDevice.HIKI, NDAvailableDevice.NUX -> {
                // Collection pauses while the lifecycle is below STARTED. The emitted value is
                // never read; only its arrival triggers navigation to the finish step.
                lifecycleScope.launch {
                    viewModel.isSupportDealer()
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .collect {
                            findNavController().navigate(
                                R.id.action_deviceSetupNameFragment_to_deviceSetupFinishFragment,
                                args
                            )
                        }
                }
            }
            else -> {
                // Every other device type skips Wi-Fi setup and goes straight to the finish step.
                findNavController().navigate(R.id.action_deviceSetupNameFragment_to_deviceSetupFinishFragment, args)
            }
        }
    }

}
