/*
 * Sets the accessory hint flag to true for this account.
 */
package io.mirilin.dalretia.data.repository

internal suspend fun setAccessoryHintEnableBody(account: String) {
    UserRepository.accountDao.setAccessoryHintEnable(true, account)
}
