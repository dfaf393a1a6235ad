/*
 * Reads and writes the single account row that the app keeps. Every read prepares a SELECT limited
 * to one row and hands the statement to readAccount, which maps the first row into an AccountInfo
 * or returns null. internalObserveAccount wraps the same read in LiveData that recomputes when the
 * account table changes. getAccount and getAccountByEmail run it once on a read-only connection.
 * Deletes and flag changes run as actions in write transactions. updateAccount writes the whole
 * row through the insertion adapter.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ContentVideoAccountInsertAdapter
import app.storage.query.DbQueryAction
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider

/**
 * Room-style DAO of the account table. The column indices follow the entity's column names.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class AccountInfoDao_Impl(
    __db: RoomDatabase,
) : AccountInfoDao() {
    val __db: RoomDatabase = __db

    // Action 3 (any past the video) writes the account row.
    val __insertionAdapterOfAccountInfo: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 3)

    /** Reads the first row of the statement, or null when there is none. */
    fun readAccount(_stmt: SQLiteStatement): AccountInfo? {
        // Indices are looked up by column name, so the column order of SELECT * does not matter. A
        // renamed or missing column throws IllegalArgumentException here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfOauthToken: Int = getColumnIndexOrThrow(_stmt, "oauth_token")
        val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refresh_token")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfGatewayHint: Int = getColumnIndexOrThrow(_stmt, "gateway_hint")
        val _columnIndexOfAccessoryHint: Int = getColumnIndexOrThrow(_stmt, "accessory_hint")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middle_name")
        val _columnIndexOfFirstNameKana: Int = getColumnIndexOrThrow(_stmt, "first_name_kana")
        val _columnIndexOfLastNameKana: Int = getColumnIndexOrThrow(_stmt, "last_name_kana")
        val _result: AccountInfo?
        if (_stmt.step()) {
            // Only pic and the five name parts can be null. The other text columns are read as
            // non-null. The two hint flags are stored as integers, so 1 becomes true and 0 becomes
            // false. The provider text goes through AuthProvider.fromRaw.
            _result = AccountInfo(
                _stmt.getText(_columnIndexOfId),
                _stmt.getText(_columnIndexOfEmail),
                _stmt.getText(_columnIndexOfName),
                _stmt.getText(_columnIndexOfOauthToken),
                _stmt.getText(_columnIndexOfRefreshToken),
                if (_stmt.isNull(_columnIndexOfPicture)) null else _stmt.getText(_columnIndexOfPicture),
                _stmt.getText(_columnIndexOfUuid),
                _stmt.getLong(_columnIndexOfGatewayHint).toInt() != 0,
                _stmt.getLong(_columnIndexOfAccessoryHint).toInt() != 0,
                AuthProvider.fromRaw(_stmt.getText(_columnIndexOfProvider)),
                if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName),
                if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName),
                if (_stmt.isNull(_columnIndexOfMiddleName)) null else _stmt.getText(_columnIndexOfMiddleName),
                if (_stmt.isNull(_columnIndexOfFirstNameKana)) null else _stmt.getText(_columnIndexOfFirstNameKana),
                if (_stmt.isNull(_columnIndexOfLastNameKana)) null else _stmt.getText(_columnIndexOfLastNameKana),
            )
        } else {
            // An empty table gives null rather than an exception.
            _result = null
        }
        return _result
    }

    /**
     * The LiveData recomputes whenever the account table is invalidated. The false flag runs the
     * read outside a transaction.
     */
    public override fun internalObserveAccount(): LiveData<AccountInfo?> =
        __db.invalidationTracker.createLiveData(arrayOf("account"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM account LIMIT 1")
            try {
                readAccount(_stmt)
            } finally {
                _stmt.close()
            }
        }

    public override suspend fun getAccount(): AccountInfo? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM account LIMIT 1")
            try {
                readAccount(_stmt)
            } finally {
                _stmt.close()
            }
        }

    public override suspend fun getAccountByEmail(email: String): AccountInfo? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM account WHERE email = ? LIMIT 1")
            try {
                // SQL parameters start at index 1. The match is exact equality on the email
                // column.
                _stmt.bindText(1, email)
                readAccount(_stmt)
            } finally {
                _stmt.close()
            }
        }

    public override suspend fun deleteAccount(id: String) {
        // Runs the delete action for this id on a writable connection inside a transaction.
        performSuspending(__db, false, true, DbQueryAction(id, 7))
    }

    public override suspend fun clearAccount(id: String) {
        performSuspending(__db, false, true, DbQueryAction(id, 6))
    }

    public override suspend fun setAccessoryHintEnable(enable: Boolean, id: String) {
        // Runs as a write transaction, like the other flag setter.
        performSuspending(__db, false, true, DbQueryAction(id, 8))
    }

    public override suspend fun setGatewayHintEnable(enable: Boolean, id: String) {
        performSuspending(__db, false, true, DbQueryAction(id, 9))
    }

    public override suspend fun updateUserWithConfig(userConfig: NDUserConfig): Unit =
        performInTransactionSuspending(__db) {
            // The superclass updateUserWithConfig runs inside this transaction, so its steps
            // commit together.
            super@AccountInfoDao_Impl.updateUserWithConfig(userConfig)
        }

    public override suspend fun updateAccount(newerInfo: AccountInfo) {
        // Writes the whole AccountInfo through the insertion adapter inside a write transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfAccountInfo.insert(_connection, newerInfo)
        }
    }
}
