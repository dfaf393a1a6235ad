package io.mirilin.dalretia.storage.db.dao

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig

@Dao
abstract class AccountInfoDao {
    /**
     * LIMIT 1 exposes at most one account row, and it emits null while the table is empty.
     */
    @Query("SELECT * FROM account LIMIT 1")
    abstract fun internalObserveAccount(): LiveData<AccountInfo?>

    /** The stored account as it changes; an equal value is not sent again. */
    fun observeAccount(): LiveData<AccountInfo?> = internalObserveAccount().distinctUntilChanged()

    @Query("SELECT * FROM account LIMIT 1")
    abstract suspend fun getAccount(): AccountInfo?

    /** The account stored for [email], null when none is. */
    @Query("SELECT * FROM account WHERE email = :email LIMIT 1")
    abstract suspend fun getAccountByEmail(email: String): AccountInfo?

    @Query("DELETE FROM account WHERE id = :id")
    abstract suspend fun deleteAccount(id: String)

    /** Keeps the account row but drops both tokens. */
    @Query("UPDATE account SET oauth_token = '', refresh_token = '' WHERE id = :id")
    abstract suspend fun clearAccount(id: String)

    /** Marks the accessory coach hint of account [id] as shown; the stored flag becomes 0. */
    @Query("UPDATE account SET accessory_hint = 0 WHERE id = :id")
    abstract suspend fun setAccessoryHintEnable(enable: Boolean, id: String)

    /** Marks the gateway coach hint of account [id] as shown; the stored flag becomes 0. */
    @Query("UPDATE account SET gateway_hint = 0 WHERE id = :id")
    abstract suspend fun setGatewayHintEnable(enable: Boolean, id: String)

    /**
     * This edits the cached UserAgent.accountInfo in place and then persists it. With no cached
     * account, it only logs and writes nothing.
     */
    @Transaction
    open suspend fun updateUserWithConfig(userConfig: NDUserConfig) {
        with(UserAgent.accountInfo) {
            if (this == null) {
                Log.w("AccountDao", "doesn't have account info cannot update config.")
            } else {
                name = userConfig.name
                firstName = userConfig.firstName
                lastName = userConfig.lastName
                middleName = userConfig.middleName
                firstNameKana = userConfig.firstNameKana
                lastNameKana = userConfig.lastNameKana
                updateAccount(this)
            }
        }
    }

    /**
     * REPLACE deletes and reinserts a row whose primary key conflicts, so this acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateAccount(newerInfo: AccountInfo)
}
