/*
 * Shows the models of the brand given in the navigation arguments as a list, with a next button
 * and a secondary button. When the view is created it fills in the section and header texts,
 * attaches the adapter, and subscribes to the view model's models, error and nextEnabled streams,
 * all tied to the view's lifecycle. Model and error updates go to ModelListHandler instances, and
 * button clicks go to ModelListClickListener instances. The load use case runs only when models
 * has no value yet, and it is given the brand id and the models LiveData.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.click.FragmentStateCollector
import app.binding.EcnScanBinding
import app.activity.ItemDivider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.launch
import listadapter.ModelListAdapter
import app.util.resolveText
import app.modellist.ModelListClickListener
import app.modellist.ModelListFragmentArgs
import app.modellist.ModelListFragmentBase
import app.modellist.ModelListHandler
import app.grid.setupLinear

class ModelListFragment : ModelListFragmentBase() {

    /**
     * Scoped to the host activity, so this instance is shared with any other fragment of that
     * activity that asks for it.
     */
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so it and its loaded models survive view recreation.
     */
    val modelListViewModel: ModelListViewModel by viewModels()
    val navArgs: ModelListFragmentArgs by navArgs()
    lateinit var bindings: EcnScanBinding

    // The index picks which of the handler's callbacks runs.
    val adapter = ModelListAdapter().apply { handler = ModelListHandler(this@ModelListFragment, 0) }

    override val layoutResId: Int? get() = R.layout.ecn_scan

    override val menuResId: Int? get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned here is built from the binding below, not taken from the base call.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.ecn_scan, null, false)
        bindings = EcnScanBinding.bind(view)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current destination the section text stays as in the layout; otherwise the
        // destination id selects the section text.
        findNavController().currentDestination?.run {
            bindings.sectionText.text =
                view.context.resolveText(deviceSetupViewModel.sectionProvider.getPairAt(this.id))
        }
        bindings.mainHeader.headline = getString(R.string.ble_device_add_scan_headline)
        bindings.mainHeader.subtitle = getString(R.string.ble_device_add_scan_subtitle)
        // Starts disabled, before any nextEnabled value is collected.
        bindings.nextButton.isEnabled = false
        bindings.nextButton.setOnClickListener(ModelListClickListener(this, 0))
        bindings.refreshLayout.isEnabled = false
        bindings.modelList.adapter = adapter
        bindings.modelList.setupLinear()
        bindings.modelList.addItemDecoration(ItemDivider(bindings.modelList.context))
        bindings.secondaryButton.setOnClickListener(ModelListClickListener(this, 1))
        // Bound to the view lifecycle, so a recreated view has the current list delivered again
        // when it starts observing.
        modelListViewModel.models.observe(viewLifecycleOwner, Observer<Any?> { ModelListHandler(this, 2).invoke(it) })
        // Collected in the view's lifecycle scope, so the collection ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            modelListViewModel.nextEnabled.collect(FragmentStateCollector(this@ModelListFragment, 14))
        }
        modelListViewModel.errorMessage.observe(viewLifecycleOwner, Observer<Any?> { ModelListHandler(this, 1).invoke(it) })
        val brandId = navArgs.brandId
        val models = modelListViewModel.models
        // Models are loaded only once; a recreated view keeps the loaded list.
        if (models.value == null) {
            UseCaseExecutor.executeUseCase(modelListViewModel.viewModelScope.coroutineContext, modelListViewModel.useCase, brandId, models)
        }
    }
}
