package io.mirilin.dalretia.ui.main.home.entry

import androidx.lifecycle.ViewModel

import app.post.PostRepository

import io.mirilin.dalretia.data.repository.NotificationRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Holds the repositories for the home screen. It is obtained with activityViewModels, so fragments
 * of the same activity share one instance.
 */
class HomeEntryViewModel(
    val notificationRepo: NotificationRepository,
    val postRepo: PostRepository,
) : ViewModel(), CoroutineScope {
    /**
     * A separate main scope; the fragment caches paging data in its view's lifecycle scope, not
     * in this one.
     */
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
