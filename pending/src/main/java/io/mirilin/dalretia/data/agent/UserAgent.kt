package io.mirilin.dalretia.data.agent

import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo

object UserAgent {

    /**
     * Null until init loads a stored account; stays null when none is stored.
     */
    var accountInfo: AccountInfo? = null

    suspend fun init() {
        val accountDao = DalretiaDatabase.getInstance().accountInfoDao()
        val accountInfo = accountDao.getAccountInfo()
        setAccountInfo(accountInfo)
    }

    suspend fun onAccessoryInfoUpdated(accessory: NDAccessory) {

    }

    suspend fun onDashboardInfoUpdated(dashboardInfo: NDSelveVioInfo) {

    }

    // update account info
    private fun setAccountInfo(accountInfo: AccountInfo?) {
    }

    suspend fun cleanAllData(accountInfo: AccountInfo, isMyAcc: Boolean) {

    }

    /**
     * unsubPush is ignored; both paths run the same logout.
     */
    suspend fun logout(unsubPush: Boolean) = logoutWithoutUnsubscribe()

    suspend fun logoutWithoutUnsubscribe() {

    }

    /**
     * Private, so it can only be thrown and caught inside UserAgent.
     */
    private class TokenExpiredException : Exception("Token expired")
}
