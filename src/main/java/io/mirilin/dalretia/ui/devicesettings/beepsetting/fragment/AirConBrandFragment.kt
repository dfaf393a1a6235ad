/*
 * Lists air-con brands for the device held in the activity-scoped view model, with a header, a
 * disabled pull-to-refresh and two buttons. The list adapter is taken from the view model, and the
 * view model's live data drives the screen. One observer tracks powerEnabledLive, and the
 * secondary button is enabled only while supportListLive holds items. The brand query result goes
 * to a second observer. Both buttons share one listener type told apart by 0 and 1, in the same
 * way as the observers.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.ItemDivider
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import app.binding.EcnScanBinding
import app.aircon.nav.AirConBrandClickListener
import app.aircon.nav.AirConBrandObserver
import app.util.resolveString

class AirConBrandFragment : NDBaseFragment() {

    val viewModel: BeepAirConViewModel by activityViewModels()
    lateinit var binding: EcnScanBinding

    override val layoutResId: Int? = R.layout.fragment_air_con_brand
    override val menuResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EcnScanBinding.bind(view)
        findNavController().currentDestination?.let {
            (binding.label as TextView).text = view.context.resolveString(viewModel.getPosition(it.id))
        }
        (binding.refreshLayout as SwipeRefreshLayout).run {
            // Swipe-to-refresh is turned off, so the layout only serves as a container for the
            // list.
            isEnabled = false
        }
        (binding.header as MainHeader).run {
            headline = getString(R.string.air_con_brand_headline)
            subtitle = getString(R.string.air_con_brand_subtitle)
        }
        (binding.list as RecyclerView).run {
            // The adapter object belongs to the shared view model, so its contents survive this
            // view being rebuilt.
            adapter = viewModel.powerItem
            RecyclerViewLayouts.setupLinear(this)
            addItemDecoration(ItemDivider(context))
        }

        viewModel.powerEnabledLive.observe(viewLifecycleOwner, AirConBrandObserver(this, 0))

        viewModel.apply {
            (binding.primaryButton as FilledButton).setOnClickListener(AirConBrandClickListener(this@AirConBrandFragment, 0))
            (binding.secondaryButton as TextButton).setOnClickListener(AirConBrandClickListener(this@AirConBrandFragment, 1))
            supportListLive.observe(viewLifecycleOwner) {
                (binding.secondaryButton as TextButton).isEnabled = (it as List<*>).isNotEmpty()
            }
        }

        // Without a selected device there is nothing to configure here.
        if (viewModel.deviceUuid == null) {
            // The listeners and observers above are already registered before leaving; only the
            // brand query below is skipped.
            findNavController().navigateUp()
            return
        }

        // getBrands is called again on each view creation, and its result is delivered only while
        // the view lifecycle is active.
        viewModel.getBrands().observe(viewLifecycleOwner, AirConBrandObserver(this, 1))
    }
}
