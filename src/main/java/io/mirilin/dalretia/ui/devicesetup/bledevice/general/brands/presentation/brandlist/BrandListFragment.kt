package io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

import app.binding.EcnScanBinding

import app.ui.brand.BrandAdapter
import adapter.BrandVo
import ui.brandlist.HiltBrandListFragment
import app.activity.ItemDivider
import app.util.resolveText
import app.grid.RecyclerViewLayouts
import app.customtabs.OneShot
import app.ui.nav.NavigationHelper
import ui.brandlist.BleBrandListToModelListDirections
import ui.brandlist.BrandListClickListener
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel

class BrandListFragment : HiltBrandListFragment() {

    override val layoutResId: Int?
        get() = R.layout.ecn_scan

    override val menuResId: Int?
        get() = null

    lateinit var bindings: EcnScanBinding

    // view model from activity
    private val deviceSetupViewModel by activityViewModels<DeviceSetupViewModel>()

    /**
     * This view model is scoped to the fragment, unlike deviceSetupViewModel, which the activity
     * shares across setup steps.
     */
    val brandListViewModel by viewModels<BrandListViewModel>()

    // for list of brands; a tapped brand enables the next button
    private val brandAdapter = BrandAdapter().apply {
        // The tapped row's loaded brand becomes the selection (BrandListClickListener reads it
        // back); the view model turns it into the next button's enabled state.
        onItemSelected = { row ->
            brandListViewModel.enabledState.value = brandListViewModel.brands.value?.data?.firstOrNull { it.id == (row as BrandVo).brandId }
        }
    }

    // on view created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bindings must be assigned before any other step here, because the lateinit property is
        // read by every step that follows.
        bindings = EcnScanBinding.bind(view)

        // set step title
        findNavController().currentDestination?.let {
            bindings.stepText.text = view.context.resolveText(
                deviceSetupViewModel.sectionProvider.getPairAt(it.id)
            )
        }

        // header texts
        bindings.header.headline = getString(R.string.brand_list_heading)
        bindings.header.subtitle = getString(R.string.brand_list_sectionheadline)

        // disable the next button until brand is chosen
        bindings.nextButton.isEnabled = false
        bindings.nextButton.setOnClickListener(BrandListClickListener(this, 0))

        // no pull to refresh
        bindings.swipeRefresh.isEnabled = false

        // set adapter
        bindings.brandList.adapter = brandAdapter
        RecyclerViewLayouts.setupLinear(bindings.brandList, 16383)
        bindings.brandList.addItemDecoration(ItemDivider(bindings.brandList.context))

        bindings.manualButton.setOnClickListener(BrandListClickListener(this, 1))

        // observe brands in view model
        brandListViewModel.brands.observe(viewLifecycleOwner, Observer {
            // A null value means nothing has been loaded yet, so the adapter is left as it is.
            if (it?.data != null){
                brandAdapter.brands.clear()
                for (brand in it.data) {
                    brandAdapter.brands.add(
                        BrandVo(
                            brand.id,
                            brand.name,
                            null
                        )
                    )
                }
                // The whole list is refreshed once, after every brand has been appended.
                brandAdapter.notifyDataSetChanged()
            }
        })

        // collect enabled
        observeNextEnabled()

        // the brand Next confirmed (a OneShot, taken once): on to its models
        brandListViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            ((it as? OneShot<*>)?.take() as? BleBrandList.BleBrand)?.let { brand ->
                NavigationHelper.navigate(findNavController(), BleBrandListToModelListDirections(brand.id))
            }
        })

        // get brands, only when not loaded yet
        // Loading runs only while brands is still null, so a view recreated with the same view
        // model reuses the loaded list. The result lands in the view model's brands, which fires
        // the observer above.
        if (brandListViewModel.brands.value == null) {
            UseCaseExecutor.executeUseCase(brandListViewModel.viewModelScope.coroutineContext, brandListViewModel.brandsUseCase, null, brandListViewModel.brands)
        }
    }

    private fun observeNextEnabled() {
        // Every emitted value is pushed straight to the next button, overriding the disabled state
        // set in onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            brandListViewModel.nextEnabledFlow.collect {
                bindings.nextButton.isEnabled = it
            }
        }
    }
}
