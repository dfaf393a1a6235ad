/*
 * Connects the stored account to the generic NetworkBoundResource hooks. The account DAO supplies
 * the observed local row. A call built from the user UUID and access token fetches fresh data, and
 * updateAccount writes that data back. shouldFetch reads the stored row to decide whether the call
 * is wanted.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.database.DatabaseProvider
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretiaResponse

class AccountNetworkResource(private val userUuid:String?,private val accessToken:String?) : NetworkBoundResource<Any, Any>(){

    override fun createCall(): LiveData<NDDalretiaResponse<AccountInfo>> {
        // The call body is handed this liveData scope, so whatever
        // getAccountNetworkBoundResourceCreateCall emits becomes the call result; the unchecked
        // cast changes only the static type.
        return liveData<Any?> { getAccountNetworkBoundResourceCreateCall(this, userUuid, accessToken) } as LiveData<NDDalretiaResponse<AccountInfo>>
    }

    override fun loadFromDb(): LiveData<Any> {
        return DatabaseProvider.getInstance().accountDao().observeAccount() as LiveData<Any>
    }

    override suspend fun saveCallResult(item: Any) {
        DatabaseProvider.getInstance().accountDao().updateAccount(item as AccountInfo)
    }

    override fun shouldFetch(data: Any?): Boolean {
        // Without a stored account, fetch only when both credentials are present
        if(data==null){
            return userUuid!=null&&accessToken!=null
        }
        val previous = data as AccountInfo?
        if(previous==null||!(previous.tokenValid&&previous.refreshTokenValid)){
            return true
        }
        return false
    }

}
