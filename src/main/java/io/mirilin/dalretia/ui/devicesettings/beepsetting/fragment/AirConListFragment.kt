/*
 * Shows the air conditioner list screen: it binds the layout, sets the label from the view model's
 * position for the current navigation destination, and shows pages from ServiceTabsAdapter with a
 * TabLayoutMediator linking the pager and the tab strip. The view model is scoped to the activity,
 * so its state is shared with other fragments using it. Navigation arguments drive startup: a
 * non-empty brandDescription opens an error dialog at once, and brandId picks the support list
 * observed for the view's lifetime.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mirilin.dalretia.databinding.FragmentBeepAirconListBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.util.resolveString
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import java.util.concurrent.atomic.AtomicBoolean
import app.aircon.nav.AirConListFragmentArgs
import app.service.view.ServiceTabsAdapter
import app.aircon.nav.AirConListClickListener
import app.aircon.nav.AirConListObserver

class AirConListFragment : NDBaseFragment() {

    /**
     * Read lazily from the fragment's arguments; only brandId and brandDescription are used, both
     * in onViewCreated.
     */
    val navArgs by navArgs<AirConListFragmentArgs>()

    val viewModel by activityViewModels<BeepAirConViewModel>()

    lateinit var binding: FragmentBeepAirconListBinding

    val handled = AtomicBoolean(false)

    override val layoutResId: Int? = R.layout.fragment_beep_aircon_list
    override val menuResId: Int? = null

    /** Observes the setting save that the confirm dialog starts (AirConListDialogCallback). */
    val retryAction: Observer<Any> = AirConListObserver(this, 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything below touches binding, since reading the lateinit field earlier
        // throws.
        binding = FragmentBeepAirconListBinding.bind(view)

        // With no current destination the label keeps the text the layout gave it.
        findNavController().currentDestination?.let { destination ->
            binding.label.text = view.context.resolveString(viewModel.getPosition(destination.id))
        }

        // Pull-to-refresh is turned off for this screen.
        binding.footer.isEnabled = false

        binding.button.headline = getString(R.string.air_con_list_headline)
        binding.button.subtitle = getString(R.string.air_con_list_headline_subtitle)
        binding.icon.adapter = ServiceTabsAdapter(this, 1)
        // The empty configure block leaves each tab without text or icon; attach keeps the
        // selected tab and the pager's page in step.
        TabLayoutMediator(binding.subtitle, binding.icon){tab, position-> }.attach()
        // The save button is enabled once a model or a remote is chosen.
        viewModel.modeEnabledLive.observe(viewLifecycleOwner, AirConListObserver(this, 2))

        binding.caption.setOnClickListener(AirConListClickListener(this, 0))
        binding.value.setOnClickListener(AirConListClickListener(this, 1))

        // An empty description means there is no error to report, so no dialog is shown.
        if (navArgs.brandDescription.isNotEmpty()) {
            showErrorDialog(navArgs.brandDescription)
        }

        val deviceId = navArgs.brandId
        viewModel.getSupportList(deviceId).observe(viewLifecycleOwner, AirConListObserver(this, 1))
    }

    /**
     * Switches the pager page; binding must already be set, so this only works after
     * onViewCreated.
     */
    private fun changeTabFunction(position: Int) {
        binding.icon.currentItem = position
    }

    fun showErrorDialog(message: String) {
        showDialog(
            DialogConfig(
                type = NDDialog.Type.VERTICAL_ACTION,
                title = getString(R.string.dialog_searching_error_title),
                message = MessageText(message),
                mainAction = StyledDialogParams(getString(R.string.action_replacement_new), null)
            )
        )
    }

    fun showGeneralError(errorCode: Int) {
        // Only an IllegalArgumentException is caught here; its trace is printed and no dialog
        // appears.
        try {
            showDialog(requireContext().createGeneralErrorConfig(errorCode))
        } catch (error: IllegalArgumentException) {
            error.printStackTrace()
        }
    }
}
