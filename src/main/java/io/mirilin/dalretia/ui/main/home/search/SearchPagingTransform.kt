/*
 * Maps each item of a paging stream through a SearchQueryTransform built with null and returns the
 * mapped PagingData.
 */
package io.mirilin.dalretia.ui.main.home.search

import androidx.paging.PagingData
import androidx.paging.map

class SearchPagingTransform : (PagingData<*>) -> PagingData<*> {

    override fun invoke(pagingData: PagingData<*>): PagingData<*> {
        val searchQueryMapper = SearchQueryTransform(null)
        return pagingData.map(searchQueryMapper)
    }

}
