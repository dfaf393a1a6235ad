/*
 * Abstract list adapter base that acts as its own CoroutineScope. It is backed by a MainScope, so
 * coroutines launched through the adapter run on the main dispatcher and are cancelled together
 * when scope is cancelled.
 */
package app.ui.adapter

import androidx.room.ViewStateConsumer
import app.screens.ListAdapterBase
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayDiffCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class ScopedListAdapter(
    diffCallback: GatewayDiffCallback,
) : ListAdapterBase(diffCallback), CoroutineScope {

    val scope = MainScope()

    var pagingSource: ViewStateConsumer? = null
    var version = 1
    var hasPendingUpdate = false

    /**
     * This property is final, so subclasses cannot point the coroutine context anywhere other than
     * scope.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
