/*
 * Shows a device setup checklist in a bottom-sheet layout. The header text is looked up from the
 * activity-shared DeviceSetupViewModel, keyed by the current navigation destination. The checklist
 * rows also come from that view model, and the Next button is enabled only while the view model
 * reports no flagged item. Each adapter callback re-reads that flag, so the button follows the
 * list. Next leads to Wi-Fi scanning, and the base-class callbacks send a cancelled location
 * dialog or a granted scan permission to their own destinations.
 */
package io.mirilin.dalretia.ui.devicesetup.atto

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import app.activity.ItemDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.devicesetup.actions.SetupAttoCheckHiltBase
import app.devicesetup3.SetupCheckAdapter
import app.util.resolveText
import observers.ObserverDispatcher

/**
 * Delegating CoroutineScope to MainScope lets onViewCreated call launch directly, on the main
 * dispatcher where views may be touched.
 */
class SetupAttoCheckFragment : SetupAttoCheckHiltBase(), CoroutineScope by MainScope() {
    override val layoutResId = R.layout.bottom_sheet

    override val menuResId: Int? get() {
        return null
    }

    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity get when
     * they request it.
     */
    private val viewModel by activityViewModels<DeviceSetupViewModel>()

    lateinit var deviceSetupSteps: TextView

    lateinit var deviceSetupChecklist: RecyclerView

    lateinit var deviceSetupNextButton: FilledButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHomeAsUpEnabled(true)

        val binding = BottomSheetBinding.bind(view)
        deviceSetupSteps = binding.stepsText
        deviceSetupChecklist = binding.checklist
        deviceSetupNextButton = binding.nextButton

        // currentDestination is null before the graph has a destination, and then the header keeps
        // its layout text.
        findNavController().currentDestination?.let { destination ->
            deviceSetupSteps.text = view.context.resolveText(viewModel.sectionProvider.getPairAt(destination.id))
        }

        val context = requireContext()
        val divider = ItemDivider(context)
        // MainScope dispatches through Dispatchers.Main, so this block runs after onViewCreated
        // returns rather than inline.
        launch {
            deviceSetupChecklist.layoutManager = LinearLayoutManager(deviceSetupChecklist.context)
            // The trailing lambda re-reads isNoItemFlagged each time the adapter invokes it, so
            // the button state comes from the view model, not the row.
            deviceSetupChecklist.adapter = SetupCheckAdapter(deviceSetupChecklist.context, viewModel.getItems()) {
                deviceSetupNextButton.isEnabled = viewModel.isNoItemFlagged
            }
            deviceSetupChecklist.addItemDecoration(divider)
        }

        // Sets the initial button state now, because the adapter and its callback are attached
        // only once the launched block has run.
        deviceSetupNextButton.isEnabled = viewModel.isNoItemFlagged

        deviceSetupNextButton.setOnClickListener {
            findNavController().navigate(R.id.action_setupAttoCheckFragment_to_scanWiFiFragment)
        }
    }

    override fun onLocationDialogCancelled() {
        findNavController().navigate(R.id.action_setupAttoCheckFragment_to_notSetupAttoFragment)
    }

    override fun onScanPermissionGranted() {
        findNavController().navigate(R.id.action_setupAttoCheckFragment_to_scanCheckFragment)
    }

    // The model-check sheet posts the pressed action; it is handled as this screen's dialog actions.
    fun onEnsureAttoModelCorrect(result: Any?) {
        // Passes this fragment and the given constant to ObserverDispatcher and forwards the
        // result to it unchanged, null included.
        ObserverDispatcher(this, 25).onChanged(result)
    }

    /**
     * Goes to the same destination as the Next button, for callers that advance without a click.
     */
    fun proceedToNextStep() {
        findNavController().navigate(R.id.action_setupAttoCheckFragment_to_scanWiFiFragment)
    }

    // Closing the model-check sheet without an answer leaves the checklist as it is.
    fun onCancelAttoModelCheckingAction() {
    }
}
