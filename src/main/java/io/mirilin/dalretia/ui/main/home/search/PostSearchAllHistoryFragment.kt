/*
 * Shows every stored search record in a paged list and lets the options menu delete them all.
 * onViewCreated finds the recycler view, gives it a linear layout and the adapter, and pages
 * records out of the view model's repository database, 30 per page. Both that paged stream and the
 * view model's historyData are observed for the view's lifetime. Deleting runs in the view model
 * on the IO dispatcher, not on the main thread.
 */
package io.mirilin.dalretia.ui.main.home.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.hilt.base.PostSearchAllHistoryObserver
import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import app.grid.setupLinear
import app.search.SearchHistoryAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.search.SearchHistoryFactory

class PostSearchAllHistoryFragment : NDBaseFragment() {
    override val menuResId: Int? = R.menu.menu_history
    override val layoutResId: Int? = R.layout.screen_search_history
    /**
     * Lazy, so the adapter is made on first use in onViewCreated and then kept by the fragment
     * when its view is recreated.
     */
    val adapter by lazy { SearchHistoryAdapter().also { it.onItemClick = SearchHistoryItemClickListener(this, 0) } }
    val viewModel: PostSearchAllHistoryViewModel by viewModels()
    /**
     * Only valid after onViewCreated assigns it, so reading it earlier throws.
     */
    private lateinit var binding: CamRuleSettingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with the resource name if the layout has no recycler view, so a layout
        // mismatch surfaces here rather than as a later crash.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.post_search_all_history_recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.post_search_all_history_recycler_view))
        binding = CamRuleSettingBinding(17, view as LinearLayout, recyclerView)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.search_history))
        (binding.h as RecyclerView).setupLinear()
        (binding.h as RecyclerView).adapter = adapter
        // A new Pager is built for each view; cachedIn on the view lifecycle scope shares one
        // loaded stream among observers and drops it when the view is destroyed.
        val pagingData = Pager(
            PagingConfig(30),
            pagingSourceFactory = SearchHistoryFactory(viewModel.repository.databaseHolder, 1) as () -> PagingSource<Int, Any>
        ).flow.asLiveData().cachedIn(viewLifecycleOwner.lifecycleScope)
        // Observers are bound to the view lifecycle, so a recreated view does not pile up
        // duplicate observers on the same LiveData.
        pagingData.observe(viewLifecycleOwner, PostSearchAllHistoryObserver(this, 0)::invoke)
        viewModel.historyData.observe(viewLifecycleOwner, PostSearchAllHistoryObserver(this, 1)::invoke)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the clear item; any other item falls through to the base class.
        if (item.itemId == R.id.action_history_clear) {
            viewModel.deleteAllSearchRecord()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
