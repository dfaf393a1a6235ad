package io.mirilin.dalretia.architecture.usecase

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * An executor that runs coroutine to execute the prober use cases
 */
@Suppress("JoinDeclarationAndAssignment")
object UseCaseExecutor : CoroutineScope {
    fun executeUseCase(
        context: CoroutineContext?,
        useCase: BaseUseCase<*>,
        args: Any?,
        observer: MutableLiveData<*>
    ) {
        // With no caller context, Dispatchers.IO alone is used; otherwise its elements replace any of the
        // same key in the caller's context.
        val launchContext = context?.plus(Dispatchers.IO) ?: Dispatchers.IO
        launch(launchContext) {
            useCase.execute(args, observer)
        }
    }

    /**
     * Launched coroutines inherit this MainScope unless the added context replaces its elements.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
