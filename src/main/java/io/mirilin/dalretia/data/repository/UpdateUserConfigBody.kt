/*
 * Passes the given NDUserConfig to updateUserWithConfig on the database singleton's account DAO.
 */
package io.mirilin.dalretia.data.repository

import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig

internal suspend fun updateUserConfigBody(config: NDUserConfig) {
    DalretiaDatabase.getInstance().accountDao().updateUserWithConfig(config)
}
