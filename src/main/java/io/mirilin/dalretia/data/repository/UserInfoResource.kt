/*
 * Refreshes the config of the stored user. The account row is observed through UserRepository's
 * accountDao, and the call is built by getAccountInfoCreateCall. A returned NDUserConfig is merged
 * into that account with updateUserWithConfig.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig

class UserInfoResource : NetworkBoundResource<Any, Any>(){

    override fun createCall(): LiveData<NDDalretiaResponse<NDUserConfig>> {
        return liveData<Any?> { getAccountInfoCreateCall(this) } as LiveData<NDDalretiaResponse<NDUserConfig>>
    }

    override fun loadFromDb(): LiveData<Any> {
        return UserRepository.accountDao.observeAccount() as LiveData<Any>
    }

    override suspend fun saveCallResult(item: Any) {
        UserRepository.accountDao.updateUserWithConfig(item as NDUserConfig)
    }

    /**
     * No cache check: a fetch is requested whatever account is stored.
     */
    override fun shouldFetch(data: Any?): Boolean {
        return true
    }

}
