/*
 * Shows a bottom sheet that lists IR controllers and their devices, fed by the LiveData from
 * PellevioDeviceViewModel.getDevices, and hands the Continue action to the activity-scoped
 * DeviceSetupViewModel that other setup screens share. onCreate records the device kind on that
 * shared model and routes back presses up the nav graph. onViewCreated binds the views, fills in
 * the header and step text, wires the button and starts observing the list. The lateinit view
 * fields are set only in onViewCreated, so reading them earlier throws.
 */
package io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.EcnScanBinding
import app.click.ViewClickHandler
import app.devicelist.DeviceListAdapter
import app.devicelist.HiltBottomSheetFragment
import app.devicelist.ItemDiffCallback
import app.grid.setupLinear
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import app.util.resolveText

class PellevioDeviceFragment : HiltBottomSheetFragment() {
    private lateinit var binding: EcnScanBinding
    lateinit var recyclerView: RecyclerView
    lateinit var actionButton: FilledButton
    lateinit var statusText: TextView

    override val layoutResId: Int? = R.layout.ecn_scan
    override val menuResId: Int? = null
    val pellevioViewModel by viewModels<PellevioDeviceViewModel>()
    private val deviceSetupViewModel by activityViewModels<DeviceSetupViewModel>()

    /**
     * Created with the fragment rather than the view, so it outlives view recreation; each update
     * replaces its items as a whole.
     */
    val adapter = DeviceListAdapter(ItemDiffCallback())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the shared model already holds the device kind before any view or
        // click code runs. Because the model is scoped to the activity, later setup screens read
        // the same value.
        deviceSetupViewModel.availableDevice = NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER
        // Passing this ties the callback to the fragment's lifecycle, so it is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the casts below, since every view field is read through binding.
        binding = EcnScanBinding.bind(view)

        // Step indicator: step 2 of 2
        (binding.descriptionText as TextView).text = view.context.resolveText(2 to 2)

        (binding.headerView as MainHeader).headline = getString(R.string.ecn_ratoc_pellevio_setup_title)
        (binding.headerView as MainHeader).subtitle = getString(R.string.ecn_ratoc_pellevio_setup_subtitle)

        actionButton = binding.actionButton as FilledButton
        actionButton.text = getString(R.string.continue_text)
        actionButton.setOnClickListener {
            // With an IR device selected on the shared view model, Continue goes on to the choice
            // once the device id callback returns; with none (nothing selects one), it adds the
            // listed controllers (ViewClickHandler kind 10).
            deviceSetupViewModel.selectedRatocIrDevice?.let {
                // Navigation happens only inside the callback, so the screen stays put until
                // getDeviceId reports back.
                deviceSetupViewModel.getDeviceId {
                    findNavController().navigate(
                        R.id.action_pellevioDeviceFragment_to_pellevioDeviceChoiceFragment,
                    )
                }
            } ?: ViewClickHandler(this, 10).onClick(it)
        }

        recyclerView = binding.recyclerView as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.setupLinear()

        statusText = binding.statusText as TextView

        // getDevices builds a new liveData on each call, so every view creation starts a fresh
        // request. Observing with viewLifecycleOwner stops updates once the view is gone.
        pellevioViewModel.getDevices().observe(viewLifecycleOwner) {
            // The loading and error emissions pass null as data, so orEmpty shows an empty list
            // while loading and after a failure.
            adapter.items = it.peekContent().data.orEmpty()
        }
    }
}
