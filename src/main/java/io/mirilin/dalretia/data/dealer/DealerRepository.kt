/*
 * Stores dealer records in the local database through the DAO and changes the dealer on the server
 * through the service. Both saveDealers and setDealer turn each gateway of a Dealers response into
 * a DealerInfo row. setDealer reports loading, asks the server to set the dealer, then refreshes
 * the stored list before reporting success.
 */
package io.mirilin.dalretia.data.dealer

import io.mirilin.dalretia.data.BaseRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.dao.ChannelDao
import io.mirilin.dalretia.storage.db.data.DealerInfo
import io.mirilin.product.dalretia.services.device.dealer.DealerService
import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.Dealers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.customtabs.OneShot
import app.customtabs.Resource

class DealerRepository(val dealerService: DealerService, private val dealerDao: ChannelDao) : BaseRepository() {

    override fun observeDealers() = dealerDao.getDealers()

    /**
     * Arguments are passed by position, so their order must match the DealerInfo constructor.
     */
    override suspend fun saveDealers(devices: Dealers) {
        dealerDao.insertDealers(
            devices.gateways.map {
                DealerInfo(
                    it.dealerId,
                    it.dealerName,
                    it.dealerRegisteredAt,
                    it.gatewayRegisteredAt,
                    it.gatewayUuid,
                    it.name,
                    it.pid
                )
            },

            )
    }

    /**
     * Nothing runs until collected, and flowOn moves the network and database calls onto the IO
     * dispatcher.
     */
    fun setDealer(dealerId: String, dealerKey: String) = flow<OneShot<Resource<Unit>>> {

        emit(OneShot(Resource.loading()))

        val setDealerResponse = dealerService.setDealer(dealerId, dealerKey)

        // On failure the error code is taken from the response and the flow ends without touching
        // the database.
        if (setDealerResponse.isSuccessful.not()) {
            emit(
                OneShot(
                    Resource.error(
                        errorCode = setDealerResponse.ensureNDError().code,
                    )
                )
            )
            return@flow
        }

        val dealersResponse = dealerService.getDealers()

        // A failed refresh is ignored, and success is still emitted because setting the dealer
        // worked.
        if (dealersResponse.isSuccessful.not()) {
            // Skip
        } else {
            dealerDao.insertDealers(
                (dealersResponse.body?.gateways ?: emptyList()).map {
                    DealerInfo(
                        it.dealerId,
                        it.dealerName,
                        it.dealerRegisteredAt,
                        it.gatewayRegisteredAt,
                        it.gatewayUuid,
                        it.name,
                        it.pid
                    )
                },

                )
        }

        emit(OneShot(Resource.success()))
    }.flowOn(Dispatchers.IO)
}
