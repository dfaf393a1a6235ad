package app.ui.adapter

import androidx.room.ViewStateConsumer
import app.coroutine.ScopeFactory
import app.scope.ScopeContext
import app.screens.ListAdapterBase
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayDiffCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class ScopedListAdapter<T : Any>(
    diffCallback: GatewayDiffCallback,
) : ListAdapterBase<T>(diffCallback), CoroutineScope {

    val scope: ScopeContext = ScopeFactory.createScope()

    var pagingSource: ViewStateConsumer? = null
    var version = 1
    var hasPendingUpdate = false

    /**
     * Coroutines launched from this adapter use the context of the scope created once per
     * instance; the getter is final, so subclasses cannot swap it.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.context
}
