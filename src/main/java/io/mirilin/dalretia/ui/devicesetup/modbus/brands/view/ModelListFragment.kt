/*
 * Shows the Modbus models of the brand named in the navigation arguments as a selectable list
 * inside the shared scan layout. On view creation it sets up the header, buttons and list, and
 * connects the adapter and observers to ModelListViewModel. It then starts the brand's use case,
 * which writes into the view model's models LiveData that the list already observes. The next
 * button starts disabled, and later changes to it come from collecting the view model's
 * nextEnabled flow.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.activity.ItemDivider
import app.click.FragmentStateCollector
import app.click.HiltModelListFragment
import app.click.ModelListCallbacks
import app.click.ModelListFragmentArgs
import app.click.ObserverAdapter
import app.click.ViewClickHandler
import app.grid.RecyclerViewLayouts
import app.ui.brand.ModbusModelAdapter
import app.util.resolveText
import dagger.hilt.android.AndroidEntryPoint
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.launch
import app.binding.EcnScanBinding

@AndroidEntryPoint
class ModelListFragment : HiltModelListFragment() {

    /**
     * Scoped to the activity, so the same instance is shared with any other fragment in that
     * activity.
     */
    private val deviceSetupViewModel by activityViewModels<DeviceSetupViewModel>()
    val modelListViewModel by viewModels<ModelListViewModel>()

    private val navArgs by navArgs<ModelListFragmentArgs>()

    lateinit var bindings: EcnScanBinding

    override val layoutResId: Int? get() = R.layout.f_ecn_bluetooth_scan
    override val menuResId: Int? get() = null

    /**
     * Built with the fragment, before any view exists, so it starts with no models and no selected
     * row; rows arrive later through the models observer.
     */
    val adapter = ModbusModelAdapter().apply {
        selectedPosition = RecyclerView.NO_POSITION
        setModels(emptyList())
        onModelSelected = ModelListCallbacks(this@ModelListFragment, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings = EcnScanBinding.bind(view)

        bindings.textButton.isVisible = false

        // The line under the header depends on the destination now showing; with no current
        // destination the text view keeps the layout's text.
        findNavController().currentDestination?.let { destination ->
            val textRes = deviceSetupViewModel.sectionProvider.getPairAt(destination.id)
            bindings.textView.text = view.context.resolveText(textRes)
        }

        bindings.mainHeader.headline = getString(R.string.modbus_select_model_title)
        bindings.mainHeader.subtitle = getString(R.string.modbus_select_model_desc)

        // Stays disabled until the state collected from nextEnabled changes it.
        bindings.filledButton.isEnabled = false
        bindings.filledButton.setOnClickListener(ViewClickHandler(this, 1))

        // Pull-to-refresh is switched off because the models are loaded once, at the end of this
        // method.
        bindings.swipeRefresh.isEnabled = false

        val recyclerView = bindings.recyclerView
        recyclerView.adapter = adapter
        RecyclerViewLayouts.setupLinear(recyclerView, 16383)
        recyclerView.addItemDecoration(ItemDivider(recyclerView.context))

        // Registered before the use case starts so the loaded list reaches the adapter once it is
        // posted.
        modelListViewModel.models.observe(viewLifecycleOwner,
                ObserverAdapter(1,
                        ModelListCallbacks(this, 2)))

        // Collected in the view lifecycle's scope, so it stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            modelListViewModel.nextEnabled.collect(FragmentStateCollector(this@ModelListFragment, 1))
        }

        modelListViewModel.selectedModel.observe(viewLifecycleOwner, ObserverAdapter(1, ModelListCallbacks(this, 1)))

        // Assigned before the load because selectedBrand is lateinit and throws if read unset. The
        // use case runs in the view model's coroutine context and puts its result into models, and
        // it is started again each time a new view is created.
        modelListViewModel.selectedBrand = navArgs.brand
        UseCaseExecutor.executeUseCase(modelListViewModel.viewModelScope.coroutineContext,
                modelListViewModel.brandsUseCase,
                navArgs.brand.id,
                modelListViewModel.models)
    }
}
