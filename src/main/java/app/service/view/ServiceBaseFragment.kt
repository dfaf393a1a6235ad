/*
 * Wires a view model's five service events to ServiceActionObserver once the view exists.
 * Subclasses supply the view model and the reaction to a selected service. Each observer is bound
 * to viewLifecycleOwner, so it stops with the view rather than the fragment. The kind indexes 0 to
 * 4 match the branch order in ServiceActionObserver, so reordering either side changes which event
 * shows which effect.
 */
package app.service.view

import android.os.Bundle
import android.view.View
import app.click.ObserverAdapter
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.main.service.ServiceBaseViewModel
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

abstract class ServiceBaseFragment : NDBaseFragment() {

    abstract val viewModel: ServiceBaseViewModel

    abstract fun onServiceSelected(service: NDServiceV2)

    override fun onViewCreated(view: View, viewBundle: Bundle?) {
        super.onViewCreated(view, viewBundle)
        viewModel.urlEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, ServiceActionObserver(this, 0))
        )
        viewModel.subscribeEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, ServiceActionObserver(this, 1))
        )
        viewModel.disabledEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, ServiceActionObserver(this, 2))
        )
        viewModel.waitingEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, ServiceActionObserver(this, 3))
        )
        viewModel.activatingEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, ServiceActionObserver(this, 4))
        )
    }
}
