/*
 * Shows services from the store's myServiceDao as a paged list with a progress indicator and a
 * state group. onCreate registers the fragment-scoped view model on the lifecycle. onCreateView
 * inflates the layout and keeps its views in lateinit fields. onViewCreated uses those fields to
 * attach the adapter, swap in a load-state listener and build a fresh Pager. It observes the paged
 * data and the model's resume and info events through MyServiceObserver instances told apart by
 * index. Selecting a service only logs a warning.
 */
package io.mirilin.dalretia.ui.main.service

import app.click.ObserverAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.mirilin.dalretia.databinding.FragmentMyServiceBinding
import app.grid.setupLinear
import app.paging.ServicePagingSourceFactory
import app.screens.ScreenAction
import app.service.list.ServiceListAdapter
import app.service.view.MyServiceObserver
import app.service.view.ServiceBaseFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.services.MyServiceRemoteMediator
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.usecase.PagingDataMapper
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class MyServiceFragment : ServiceBaseFragment() {

    override val menuResId = null
    override val layoutResId = R.layout.fragment_my_service

    private val logTag = MyServiceFragment::class.java.simpleName

    /**
     * Scoped to this fragment, unlike AllServiceFragment's activity-scoped model, so each fragment
     * instance gets its own model and repository setup.
     */
    private val modelLazy = viewModels<MyServiceViewModel>()
    override val viewModel by modelLazy

    // Built by ScreenAction 6, which gives the adapter its row click listener (FetchCompleteCallback 5).
    val adapterLazy = lazy { ScreenAction(this, 6)() as ServiceListAdapter }
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var recyclerView: RecyclerView
    lateinit var stateGroup: Group
    /**
     * Kept so that the listener from an earlier view can be detached before a new one is added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call's view is discarded; this method inflates and returns its own.
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without a parent, so the root's layout params from XML are not resolved against
        // the container; hence the lint suppression.
        val rootView = inflater.inflate(R.layout.fragment_my_service, null, false)
        val binding = FragmentMyServiceBinding.bind(rootView)
        // These fields are only set here, and onViewCreated relies on them being set before it
        // runs.
        progressIndicator = binding.progressIndicator
        recyclerView = binding.recyclerView
        stateGroup = binding.stateGroup

        return binding.root
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setupLinear()
        recyclerView.adapter = adapterLazy.value
        // The lazy adapter lives as long as the fragment, not the view, so after the view is
        // recreated the old listener would still be attached and fire alongside the new one
        // without this removal.
        loadStateListener?.let { adapterLazy.value.removeLoadStateListener(it) }
        // A new MyServiceObserver with index 0 is bound each time, so the removal above needs the
        // stored reference, not a fresh one.
        val listener: (CombinedLoadStates) -> Unit = MyServiceObserver(this, 0)::invoke
        loadStateListener = listener
        adapterLazy.value.addLoadStateListener(listener)

        val store = viewModel.repository.store as ServiceStoreRepository
        // Pages of 30 as in the all-services list, but the mediator writes through myServiceDao,
        // and the source factory and mapper use index 1.
        val pagingFlow = Pager(
            PagingConfig(30),
            remoteMediator = MyServiceRemoteMediator(store.myServiceDao, store.storeService),
            pagingSourceFactory = ServicePagingSourceFactory(store, 1)
        ).liveData.map { PagingDataMapper(1)(it) as PagingData<Any> }.cachedIn(viewLifecycleOwner.lifecycleScope)
        pagingFlow.observe(viewLifecycleOwner, ObserverAdapter(0, MyServiceObserver(this, 1)))
        viewModel.resumeEvents.observe(viewLifecycleOwner, ObserverAdapter(0, MyServiceObserver(this, 2)))
        viewModel.infoEvent.observe(viewLifecycleOwner, ObserverAdapter(0, MyServiceObserver(this, 3)))
    }

    override fun onServiceSelected(v: NDServiceV2) {
        // Only logs; no navigation happens from this list.
        Log.w(logTag, "Should not have unsubscribed service in this page")
    }

}
