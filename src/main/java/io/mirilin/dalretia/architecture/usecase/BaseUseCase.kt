package io.mirilin.dalretia.architecture.usecase

import androidx.lifecycle.MutableLiveData

/**
 * A use case that [UseCaseExecutor] runs on a coroutine: [run] takes the input and posts its
 * states to the given live data.
 */
abstract class BaseUseCase<P> {

    abstract suspend fun run(input: P?, data: MutableLiveData<Any>?)

    /** The executor's entry point: the arguments and live data are handed on to [run] as they are. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(args: Any?, observer: MutableLiveData<*>) {
        run(args as P?, observer as MutableLiveData<Any>)
    }
}
