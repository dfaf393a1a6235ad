/*
 * Sets the gateway hint flag to true for this account.
 */
package io.mirilin.dalretia.data.repository

internal suspend fun setGatewayHintEnableBody(account: String) {
    UserRepository.accountDao.setGatewayHintEnable(true, account)
}
