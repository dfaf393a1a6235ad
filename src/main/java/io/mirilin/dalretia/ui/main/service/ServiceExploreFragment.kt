/*
 * Shows the service store list in a RecyclerView and navigates from it. The view model is scoped
 * to the activity, so its events and repository outlive this fragment's views. onViewCreated sets
 * up the list adapter and observes the "more" and info events. onResume feeds two service sources
 * into one MediatorLiveData through ServiceMerger and observes the result for the current view
 * lifecycle. onServiceSelected opens the detail screen for the chosen service.
 */
package io.mirilin.dalretia.ui.main.service

import app.service.list.UiItemAdapter
import app.screens.ScreenAction
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import telemetry.FetchCompleteCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.services.LatestServicesResource
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import app.grid.RecyclerViewLayouts
import app.device.status.ServiceMerger
import app.click.ObserverAdapter
import app.service.view.ServiceBaseFragment
import app.service.view.ServiceDetailDirections
import app.service.view.ServiceExploreObserver

class ServiceExploreFragment : ServiceBaseFragment() {
    override val layoutResId: Int? = R.layout.fragment_service_explore
    override val menuResId: Int? = null
    /**
     * Gives the base fragment the same activity-scoped instance whose events are observed below,
     * so row clicks reach these observers.
     */
    override val viewModel: ServiceBaseViewModel get() = exploreViewModel

    /** services store view model */
    private val exploreViewModel by activityViewModels<ServiceExploreViewModel>()

    /**
     * Kotlin lazy builds the adapter on first access, in onViewCreated, and reuses that instance
     * whenever the view is recreated for the same fragment.
     */
    val uiAdapter by lazy { ScreenAction(this, 7)() as UiItemAdapter }

    override fun onResume() {
        super.onResume()
        val callback = FetchCompleteCallback(exploreViewModel, 6)
        val holder = exploreViewModel.repository
        val storeRepository = holder.store as ServiceStoreRepository
        val latestServices = LatestServicesResource(storeRepository).getResult()
        val storeServices = ServiceStoreRepository.storeServices(storeRepository)
        // one mediator fed by both service sources
        val merged = MediatorLiveData<Any?>()
        // Both mergers get the same repository holder, mediator and completion callback, so data
        // from either source goes to the one mediator.
        merged.addSource(latestServices, ObserverAdapter(27, ServiceMerger(holder, merged, callback, 0)))
        merged.addSource(storeServices, ObserverAdapter(27, ServiceMerger(holder, merged, callback, 1)))
        // Tied to viewLifecycleOwner, so updates arrive only while the view is at least started
        // and stop when it is destroyed.
        merged.observe(viewLifecycleOwner, ObserverAdapter(8, ServiceExploreObserver(this, 2)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails the same way as the hand-built bindings, naming the missing view's resource.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.recycler_view))
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        view as ConstraintLayout
        RecyclerViewLayouts.setup(recyclerView, 16383)
        recyclerView.adapter = uiAdapter
        // Kind 0 takes the one-shot "more" click (IndexedCallback 5's header row) to the All services page.
        exploreViewModel.moreEvent.observe(viewLifecycleOwner,
            ObserverAdapter(8, ServiceExploreObserver(this, 0)))
        // infoEvent is posted by onServiceClick when the row itself is tapped.
        exploreViewModel.infoEvent.observe(viewLifecycleOwner,
            ObserverAdapter(8, ServiceExploreObserver(this, 1)))
    }

    override fun onServiceSelected(v: NDServiceV2) {
        // Passes the service's uuid, the service itself and the entry fragment's id to the
        // generated directions.
        val action =
            ServiceDetailDirections(v.uuid,
                v, R.id.fragment_service_entry)
        this.findNavController().navigate(action)
    }
}
