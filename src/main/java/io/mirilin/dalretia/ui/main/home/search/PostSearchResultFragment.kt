/*
 * Shows paged search results for the keyword passed in the navigation arguments. onViewCreated
 * runs all the setup in one pass. It sets the action bar title to the keyword and binds the
 * layout's views by ID. It then attaches the adapter and its progress listener. Finally it builds
 * a Pager whose remote mediator and paging source both come from the view model's repository. The
 * paging stream is mapped through SearchPagingTransform and then cached. SearchResultSubmitter
 * receives each result while the view is alive.
 */
package io.mirilin.dalretia.ui.main.home.search

import app.ui.widgets.PostAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import telemetry.FetchCompleteCallback
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.lifecycle.LiveData
import androidx.paging.RemoteMediator
import io.mirilin.dalretia.storage.cache.data.SearchPost
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.hilt.base.InjectableFragment
import app.hilt.base.PostSearchResultArgs as SearchResultArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.post.PostSearchRemoteMediator
import app.binding.ScanBleDeviceBinding
import app.grid.RecyclerViewLayouts

class PostSearchResultFragment : InjectableFragment() {
    private val viewModel: PostSearchResultViewModel by viewModels()
    lateinit var binding: ScanBleDeviceBinding
    private val navArgs: SearchResultArgs by navArgs()

    /**
     * Lazy, so the adapter is created once per fragment instance and reused if the view is
     * recreated. Its listener is a FetchCompleteCallback bound to this fragment.
     */
    val adapter: PostAdapter by lazy {
        PostAdapter().apply { listener = FetchCompleteCallback(this@PostSearchResultFragment, 3) }
    }

    override val menuResId: Int? = null

    override val layoutResId: Int = R.layout.scan_ble_device

    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.title = navArgs.keyword
        }
        // Each lookup throws with the missing resource's name. A layout lacking any of the three
        // IDs therefore fails here, before the binding is built.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.post_search_result_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.post_search_result_text_view))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.home_entry_post_list_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_entry_post_list_view))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.post_search_result_progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.post_search_result_progress_bar))
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        binding = ScanBleDeviceBinding(view as FrameLayout, textView, recyclerView, progressBar, 7)
        RecyclerViewLayouts.setupLinear(recyclerView, 16383)
        (binding.mainView as RecyclerView).adapter = adapter
        // This listener runs on every load-state change. The progress bar is visible only while
        // append is Loading and the adapter snapshot is empty. For example, append loading with 0
        // items shows the bar, while append loading with 30 items already listed hides it. Refresh
        // state is not consulted.
        adapter.addLoadStateListener {
            val atLeastOneNonInCompleteItem = adapter.snapshot().items.isNotEmpty()
            binding.progress.isVisible = it.append == LoadState.Loading && !atLeastOneNonInCompleteItem
        }
        // Only pageSize is set, so Paging's default initial load of three pages (90 items) applies
        // to the first fetch.
        val pagingConfig = PagingConfig(pageSize = 30)
        // The mediator is built for this keyword, so each search term gets its own mediator.
        val remoteMediator = PostSearchRemoteMediator(
            navArgs.keyword,
            viewModel.postSearchRepository.searchDao,
            viewModel.postSearchRepository.postService
        )
        // Pager calls the factory again for every new PagingSource after an invalidation. Each
        // generation therefore reads the repository's current search rows.
        val pager = Pager(
            config = pagingConfig,
            // The mediator only refills search_post and never reads the paged rows, which are
            // SearchPost rows (SearchPagingTransform unwraps them).
            remoteMediator = remoteMediator as RemoteMediator<Int, SearchPost>,
            pagingSourceFactory = viewModel.postSearchRepository::getSearchPosts,
        )
        // Caching in the view's lifecycle scope ends the paging stream with the view; each new
        // view builds its own pager.
        (pager.flow.asLiveData().map(SearchPagingTransform()) as LiveData<PagingData<Any>>).cachedIn(viewLifecycleOwner.lifecycleScope)
            .observe(viewLifecycleOwner, SearchResultSubmitter(this)::invoke)
    }
}
