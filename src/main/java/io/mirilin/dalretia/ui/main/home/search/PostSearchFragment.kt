/*
 * Search screen with a text input, a short list of recent history and a view-all button. The view
 * model is scoped to the activity. It is also added as an observer of the fragment lifecycle, so
 * its state and callbacks outlive any one fragment instance. onViewCreated checks that all four
 * required views exist, wires the input and list, and pages history 5 rows at a time. It then
 * observes the paged history and the view model's searchSubmitted, resumed and searchQuery
 * streams.
 */
package io.mirilin.dalretia.ui.main.home.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ScanBleDeviceBinding
import app.hilt.base.PostSearchObserver
import app.click.ViewClickHandler
import app.grid.setupLinear
import app.search.SearchHistoryAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.search.SearchHistoryFactory

/**
 * The fragment to show filter result and enter search key.
 */
class PostSearchFragment : NDBaseFragment() {
    override val menuResId: Int? = R.menu.menu_search
    override val layoutResId: Int? = R.layout.screen_search

    /**
     * activityViewModels gives every fragment in the same activity this one shared instance.
     */
    val viewModel: PostSearchViewModel by activityViewModels()
    lateinit var binding: ScanBleDeviceBinding
    val adapter by lazy { SearchHistoryAdapter().also { it.onItemClick = SearchHistoryItemClickListener(this, 1) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the fragment lifecycle, not the view lifecycle, so it gets
        // events from creation to destruction. Because the view model outlives the fragment, each
        // new fragment instance adds it to that instance's own lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns Nothing, so each elvis expression below either yields a non-null view or throws
        // with the missing resource's name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The frame layout's result is discarded; the lookup only asserts that the layout contains
        // it.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.post_search_frame_layout) ?: missing(R.id.post_search_frame_layout)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.post_search_all_history_recycler_view) ?: missing(R.id.post_search_all_history_recycler_view)
        val searchInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.post_search_search_input) ?: missing(R.id.post_search_search_input)
        val viewAllButton = ViewBindings.findChildViewById<TextButton>(view, R.id.post_search_view_all_button) ?: missing(R.id.post_search_view_all_button)
        binding = ScanBleDeviceBinding(view as ConstraintLayout, recyclerView, searchInput, viewAllButton, 6)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(null)
        (binding.etSearchInput as AppCompatEditText).setOnEditorActionListener(SearchActionListener(this))
        (binding.rvSearchHint as RecyclerView).setupLinear()
        (binding.rvSearchHint as RecyclerView).adapter = adapter
        // Five rows per page keeps the hint list short; the paged stream is cached for the view's
        // lifetime only.
        val pagingData = Pager(
            PagingConfig(5),
            pagingSourceFactory = SearchHistoryFactory(viewModel.searchRecordRepository.databaseHolder, 0) as () -> PagingSource<Int, Any>
        ).flow.asLiveData().cachedIn(viewLifecycleOwner.lifecycleScope)
        // All four observers use viewLifecycleOwner and so detach when the view is destroyed.
        // LiveData hands each of them its current value on registration if one is already set.
        pagingData.observe(viewLifecycleOwner, PostSearchObserver(this, 0)::invoke)
        viewModel.searchSubmitted.observe(viewLifecycleOwner, PostSearchObserver(this, 1)::invoke)
        viewModel.resumed.observe(viewLifecycleOwner, PostSearchObserver(this, 2)::invoke)
        viewModel.searchQuery.observe(viewLifecycleOwner, PostSearchObserver(this, 3)::invoke)
        (binding.tvHistoryViewAll as TextButton).setOnClickListener(ViewClickHandler(this, 2))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only empties the input text; stored search records are left untouched.
        if (item.itemId == R.id.action_search_clear) {
            (binding.etSearchInput as AppCompatEditText).text?.clear()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
