/*
 * Streams dealer data as Resource values: first LOADING, then one INTERMEDIATE snapshot of the
 * stored dealers, then the network result. A successful fetch is saved, and the stored dealers
 * keep streaming as SUCCESS. A failed response or a thrown exception streams them as ERROR.
 */
package io.mirilin.dalretia.data

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.dealer.DealerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.customtabs.Resource

/**
 * Example of a bouncing resource for network
 */
fun asFlow(
    repository: BaseRepository
): Flow<Resource<*>> = flow<Resource<*>> {
    // Any other repository type throws here, before LOADING is emitted, and the catch below turns
    // that into a single ERROR.
    repository as DealerRepository
    emit(Resource(Status.LOADING, null))
    repository.observeDealers().first().let { localDealers ->
        emit(Resource(Status.INTERMEDIATE, localDealers))
    }
    emitAll(try {
        repository.dealerService.getDealers().run {
            if (!isSuccessful) {
                repository.observeDealers().map { dealers ->
                    Resource(Status.ERROR, dealers, -1, Exception(this@run.toString()))
                }
            } else {
                // A successful response with no body ends the flow right after INTERMEDIATE.
                val body = this.body ?: return@flow
                repository.saveDealers(body)
                repository.observeDealers().map { dealers ->
                    Resource(Status.SUCCESS, dealers)
                }
            }
        }
    } catch (throwable: Exception) {
        repository.observeDealers().map { dealers ->
            Resource(Status.ERROR, dealers, -1, throwable)
        }
    })
}.catch { throwable ->
    emitError(throwable)
}

/**
 * Wraps the upstream throwable in an Exception, with null data.
 */
private suspend fun FlowCollector<Resource<*>>.emitError(throwable: Throwable) {
    emit(Resource(Status.ERROR, null, -1, Exception(throwable)))
}
