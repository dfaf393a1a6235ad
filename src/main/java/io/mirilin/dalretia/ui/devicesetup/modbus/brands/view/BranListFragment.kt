/*
 * Shows the Modbus brands as a selectable list and drives the Next button from the selection. On
 * view creation it wires the bindings and list, observes the view model's brands and nextEnabled,
 * then calls loadBrands, which fetches only while no list is held. Picking a row calls
 * selectBrand, which stores the brand and makes nextEnabled emit true. Values posted to errors go
 * to a BrandSelectionHandler.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import app.ui.brand.BrandAdapter
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.click.HiltBranListFragment
import app.binding.EcnScanBinding
import app.activity.ItemDivider
import io.mirilin.dalretia.R
import app.click.BrandSelectionHandler
import app.click.ViewClickHandler
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.launch
import app.grid.RecyclerViewLayouts
import app.util.ContextUtils

class BranListFragment : HiltBranListFragment() {

    /**
     * Scoped to the activity, so it is shared across the setup screens; its sectionProvider
     * supplies the title for the current destination.
     */
    private val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()
    val brandListViewModel: BrandListViewModel by viewModels()

    lateinit var bindings: EcnScanBinding
    /**
     * The lambda reads brandListViewModel only when a row is picked, not at construction, so the
     * lazy delegate is not touched early; a non-ModbusBrand item would fail the cast.
     */
    val adapter = BrandAdapter().apply {
        onItemSelected = { brand -> brandListViewModel.selectBrand(brand as ModbusBrand) }
    }

    override val layoutResId = R.layout.ecn_scan
    override val menuResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings = EcnScanBinding.bind(view)

        bindings.skipButton.visibility = View.GONE
        // With no current destination, the title text is left unchanged.
        findNavController().currentDestination?.let {
            bindings.titleText.text =
                ContextUtils.resolveString(view.context, deviceSetupViewModel.sectionProvider.getPairAt(it.id))
        }

        bindings.header.headline = getString(R.string.brand_list_headline)
        bindings.header.subtitle = getString(R.string.brand_list_subtitle)

        // Stays disabled until nextEnabled emits, since that flow maps the initial null to false.
        bindings.nextButton.isEnabled = false
        bindings.nextButton.setOnClickListener(ViewClickHandler(this, 0))
        bindings.refreshLayout.isEnabled = false
        bindings.recyclerView.adapter = adapter
        RecyclerViewLayouts.setupLinear(bindings.recyclerView, 16383)
        bindings.recyclerView.addItemDecoration(ItemDivider(bindings.recyclerView.context))

        brandListViewModel.brands.observe(viewLifecycleOwner) {
            bindings.recyclerView.itemAnimator = null
            adapter.submitList(it?.data)
        }

        // This collection is tied to the view's lifecycle, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            brandListViewModel.nextEnabled.collect { bindings.nextButton.isEnabled = it }
        }

        // The Next button posts the picked brand here; the model list opens for it.
        brandListViewModel.errors.observe(viewLifecycleOwner) {
            BrandSelectionHandler(this, 1)(it)
        }

        brandListViewModel.loadBrands()
    }
}
