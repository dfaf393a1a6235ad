/*
 * Holds the search repository for the results fragment. It acts as its own coroutine scope, backed
 * by a MainScope, so its coroutines start on the main dispatcher.
 */
package io.mirilin.dalretia.ui.main.home.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.repository.SearchDaoHolder
import kotlin.coroutines.CoroutineContext

class PostSearchResultViewModel(
    val postSearchRepository: SearchDaoHolder
) : ViewModel(), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
