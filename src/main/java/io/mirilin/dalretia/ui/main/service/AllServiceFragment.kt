/*
 * Shows services from ServiceStoreRepository as a paged list. onCreate hooks the activity-scoped
 * view model into the fragment lifecycle. onViewCreated then binds the layout, attaches the lazily
 * built adapter and builds a fresh Pager for the view. It observes the paged data and the model's
 * resume and info events through AllServiceObserver instances told apart by index.
 * onServiceSelected navigates to the detail screen.
 */
package io.mirilin.dalretia.ui.main.service

import app.click.ObserverAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.binding.ListItemBinding
import app.grid.setupLinear
import app.paging.ServicePagingSourceFactory
import app.screens.ScreenAction
import app.service.list.ServiceListAdapter
import app.service.view.AllServiceObserver
import app.service.view.ServiceBaseFragment
import app.service.view.ServiceDetailNavAction
import app.toolbar.setupToolbar
import app.toolbar.showBackButton
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.services.ServiceRemoteMediator
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.usecase.PagingDataMapper
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class AllServiceFragment : ServiceBaseFragment() {

    override val menuResId = null
    override val layoutResId = R.layout.list_item

    /**
     * Scoped to the activity, so the same model and its repository outlive this fragment and are
     * shared with any other fragment of that activity that asks for AllServiceViewModel.
     */
    private val modelLazy = activityViewModels<AllServiceViewModel>()
    override val viewModel by modelLazy

    // Built by ScreenAction 5, which gives the adapter its row click listener (IndexedCallback 4).
    val adapterLazy = lazy { ScreenAction(this, 5)() as ServiceListAdapter }
    lateinit var binding: ListItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the model so its ON_RESUME handler posts resumeEvents; it is done in onCreate
        // so it happens once per fragment instance, not once per view.
        lifecycle.addObserver(viewModel)
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ListItemBinding.bind(view)
        setupToolbar(view, R.id.toolbar, null)
        showBackButton(true)

        binding.recyclerView.setupLinear()
        binding.recyclerView.adapter = adapterLazy.value

        // Throws ClassCastException if the repository holds any other store type; the Pager below
        // needs this store's DAO and service.
        val store = viewModel.repository.store as ServiceStoreRepository
        // A new Pager is built for each view and loads pages of 30; cachedIn on the view's
        // lifecycleScope keeps loaded pages only until that view is destroyed.
        val pagingFlow = Pager(
            PagingConfig(30),
            remoteMediator = ServiceRemoteMediator(store.serviceDao, store.storeService),
            pagingSourceFactory = ServicePagingSourceFactory(store, 0)
        ).liveData.map { PagingDataMapper(0)(it) as PagingData<Any> }.cachedIn(viewLifecycleOwner.lifecycleScope)
        pagingFlow.observe(viewLifecycleOwner, ObserverAdapter(0, AllServiceObserver(this, 0)))
        viewModel.resumeEvents.observe(viewLifecycleOwner, ObserverAdapter(0, AllServiceObserver(this, 1)))
        viewModel.infoEvent.observe(viewLifecycleOwner, ObserverAdapter(0, AllServiceObserver(this, 2)))
    }

    override fun onServiceSelected(v: NDServiceV2) {
        // Passes the service's uuid, the service itself and this screen's destination id to the
        // detail action.
        findNavController().navigate(ServiceDetailNavAction(v.uuid, v, R.id.allServiceFragment))
    }

}
