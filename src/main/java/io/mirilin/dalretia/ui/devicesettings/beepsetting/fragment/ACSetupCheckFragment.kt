/*
 * Shows the air-con setup checklist, titled by the shared view model according to the current
 * navigation destination. The items come from the activity-scoped view model, so their pending
 * flags outlive this view. The adapter reports completion back to the action button, and that
 * button forwards this screen's own arguments to the setup guide.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetBinding
import app.activity.ItemDivider
import app.devicesetup3.SetupCheckAdapter
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import app.util.resolveString

class ACSetupCheckFragment : NDBaseFragment() {

    private val viewModel: BeepAirConViewModel by activityViewModels()
    private lateinit var binding: BottomSheetBinding

    override val layoutResId: Int? = R.layout.fragment_ac_setup_check
    override val menuResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetBinding.bindSetupCheck(view)
        // Without a current destination the label keeps its layout text; otherwise the view model
        // maps the destination id to a string resource.
        findNavController().currentDestination?.let {
            (binding.label as TextView).text = view.context.resolveString(viewModel.getPosition(it.id))
        }
        (binding.content as RecyclerView).run {
            RecyclerViewLayouts.setupLinear(this)
            // Each check re-evaluates the button: enabled once every item is checked.
            adapter = SetupCheckAdapter(context, viewModel.supportItems) {
                (binding.actionButton as FilledButton).isEnabled = it
            }
            addItemDecoration(ItemDivider(context))
        }

        (binding.actionButton as FilledButton).run {
            // Seeds the button before any adapter callback fires, so a rebuilt view reflects
            // checks already made; an empty list makes all() true and leaves the button enabled.
            isEnabled = viewModel.supportItems.all { it.pending }
            setOnClickListener {
                // The guide reads the device and preferred choices this screen was started with.
                findNavController().navigate(R.id.action_setup_guide, arguments)
            }
        }
    }
}
