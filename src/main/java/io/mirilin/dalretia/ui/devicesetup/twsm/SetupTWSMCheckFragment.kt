/*
 * Shows a setup step's checklist in a bottom-sheet layout and moves on to device scanning once
 * scan permission is granted. onViewCreated sets the step text from the shared
 * DeviceSetupViewModel, keyed by the current navigation destination. It fills the list from the
 * view model's items and enables the Next button only while isNoItemFlagged is true. Pressing Next
 * only requests scan permission, and navigation happens in onScanPermissionGranted.
 */
package io.mirilin.dalretia.ui.devicesetup.twsm

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetBinding
import app.activity.ItemDivider
import app.devicesetup3.SetupCheckAdapter
import app.util.resolveText
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import setupfragment.HiltFragment

class SetupTWSMCheckFragment : HiltFragment(), CoroutineScope by MainScope() {
    @get:LayoutRes
    override val layoutResId = R.layout.bottom_sheet

    override val menuResId: Int? = null

    private val deviceSetupViewModel by activityViewModels<DeviceSetupViewModel>()
    private lateinit var deviceSetupSteps: TextView
    private lateinit var deviceSetupChecklist: RecyclerView
    lateinit var deviceSetupNextButton: FilledButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHomeAsUpEnabled(true)
        val binding = BottomSheetBinding.bind(view)
        deviceSetupSteps = binding.deviceSetupSteps
        deviceSetupChecklist = binding.deviceSetupChecklist
        deviceSetupNextButton = binding.deviceSetupNextButton
        // When there is no current destination, the step text keeps its layout value.
        findNavController().currentDestination?.let {
            deviceSetupSteps.text =
                view.context.resolveText(deviceSetupViewModel.sectionProvider.getPairAt(it.id))
        }
        val divider = ItemDivider(requireContext())

        with(deviceSetupChecklist) {
            // The list setup is launched in the fragment's MainScope, so it runs on the main
            // thread rather than inline in onViewCreated.
            launch {
                layoutManager = LinearLayoutManager(context)
                // Each adapter callback re-reads isNoItemFlagged, so flagging any item disables
                // Next and clearing every flag enables it again.
                adapter = SetupCheckAdapter(context, deviceSetupViewModel.getItems()) {
                    deviceSetupNextButton.isEnabled = deviceSetupViewModel.isNoItemFlagged
                }
                addItemDecoration(divider)
            }
        }

        // This sets the button state before the launched block has attached the adapter, so the
        // button matches the view model straight away.
        deviceSetupNextButton.isEnabled = deviceSetupViewModel.isNoItemFlagged
        deviceSetupNextButton.setOnClickListener {
            requestScanPermission()
        }
    }

    override fun onLocationDialogCancelled() {
    }

    override fun onScanPermissionGranted() {
        // This runs only after the permission request from the Next button succeeds.
        findNavController().navigate(R.id.action_to_scanningDeviceFragment)
    }
}
