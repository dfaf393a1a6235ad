/*
 * Maps each page stream through a ResultSubmitTransform and submits the result to the fragment's
 * adapter, tied to the fragment's view lifecycle.
 */
package io.mirilin.dalretia.ui.main.home.search

import androidx.paging.PagingData
import androidx.paging.map

class SearchResultSubmitter(val fragment: PostSearchResultFragment) : (PagingData<*>) -> Unit {

    override fun invoke(pagingData: PagingData<*>) {
        val postAdapter = fragment.adapter
        // viewLifecycleOwner throws if the fragment has no view, so this must only be invoked
        // while the view exists; submission then stops when that view is destroyed.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        val searchQueryMapper = ResultSubmitTransform(null)
        val newPagingData = pagingData.map(searchQueryMapper)
        postAdapter.submitData(lifecycle, newPagingData)
    }

}
