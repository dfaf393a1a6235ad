/*
 * Runs a single-row account lookup on an SQLiteConnection passed in as Any?. The method prepares
 * the SELECT, resolves every column index by name, and copies the first row into an AccountInfo.
 * Nullable columns are checked with isNull, integer flags become Booleans, and the provider text
 * becomes an AuthProvider. The statement is closed before the result, or any exception, leaves the
 * method.
 */
package app.cache.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.dao.AccountInfoDao
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider

/**
 * Loads the first account that has an OAuth token, or null. Every [variant] runs the same query.
 */
internal class AccountInfoQuery(
    private val dao: AccountInfoDao,
    private val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 must be an SQLiteConnection, or the cast throws before anything is prepared. The result
     * is an AccountInfo or null, returned as Any?.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Rows whose oauth_token is NULL also fail the != test in SQL. With LIMIT 1 and no ORDER
        // BY, which matching row comes back is left to SQLite.
        val _sql: String = "SELECT * FROM account WHERE oauth_token != '' LIMIT 1"
        val _statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
        try {
            // All fifteen indexes are resolved before stepping. getColumnIndexOrThrow throws if
            // the table lacks any of these columns, even when no row would match.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
            val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_statement, "email")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
            val _cursorIndexOfOauthToken: Int = getColumnIndexOrThrow(_statement, "oauth_token")
            val _cursorIndexOfRefreshToken: Int = getColumnIndexOrThrow(_statement, "refresh_token")
            val _cursorIndexOfPic: Int = getColumnIndexOrThrow(_statement, "pic")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_statement, "uuid")
            val _cursorIndexOfGatewayHint: Int = getColumnIndexOrThrow(_statement, "gateway_hint")
            val _cursorIndexOfAccessoryHint: Int = getColumnIndexOrThrow(_statement, "accessory_hint")
            val _cursorIndexOfProvider: Int = getColumnIndexOrThrow(_statement, "provider")
            val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_statement, "first_name")
            val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_statement, "last_name")
            val _cursorIndexOfMiddleName: Int = getColumnIndexOrThrow(_statement, "middle_name")
            val _cursorIndexOfFirstNameKana: Int = getColumnIndexOrThrow(_statement, "first_name_kana")
            val _cursorIndexOfLastNameKana: Int = getColumnIndexOrThrow(_statement, "last_name_kana")
            val _result: AccountInfo?
            if (_statement.step()) {
                val _tmpId: String
                // id, email, name, both tokens and uuid are read without an isNull check, so the
                // code takes these columns to always hold text.
                _tmpId = _statement.getText(_cursorIndexOfId)
                val _tmpEmail: String
                _tmpEmail = _statement.getText(_cursorIndexOfEmail)
                val _tmpName: String
                _tmpName = _statement.getText(_cursorIndexOfName)
                val _tmpOauthToken: String
                _tmpOauthToken = _statement.getText(_cursorIndexOfOauthToken)
                val _tmpRefreshToken: String
                _tmpRefreshToken = _statement.getText(_cursorIndexOfRefreshToken)
                val _tmpPic: String?
                if (_statement.isNull(_cursorIndexOfPic)) {
                    _tmpPic = null
                } else {
                    _tmpPic = _statement.getText(_cursorIndexOfPic)
                }
                val _tmpUuid: String
                _tmpUuid = _statement.getText(_cursorIndexOfUuid)
                val _tmpGatewayHint: Boolean
                val _tmp: Int
                // The flags are stored as integers, and any non-zero value reads as true. For
                // example, 1 or 2 gives true and 0 gives false.
                _tmp = _statement.getLong(_cursorIndexOfGatewayHint).toInt()
                _tmpGatewayHint = _tmp != 0
                val _tmpAccessoryHint: Boolean
                val _tmp_1: Int
                _tmp_1 = _statement.getLong(_cursorIndexOfAccessoryHint).toInt()
                _tmpAccessoryHint = _tmp_1 != 0
                val _tmpProvider: AuthProvider
                val _tmp_2: String?
                if (_statement.isNull(_cursorIndexOfProvider)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _statement.getText(_cursorIndexOfProvider)
                }
                // A null or unknown provider value falls back to MiriLin, so the field is never
                // null.
                _tmpProvider =
                    _tmp_2?.let { AuthProvider.fromRawOrNull(it) } ?: AuthProvider.MiriLin
                val _tmpFirstName: String?
                if (_statement.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null
                } else {
                    _tmpFirstName = _statement.getText(_cursorIndexOfFirstName)
                }
                val _tmpLastName: String?
                if (_statement.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null
                } else {
                    _tmpLastName = _statement.getText(_cursorIndexOfLastName)
                }
                val _tmpMiddleName: String?
                if (_statement.isNull(_cursorIndexOfMiddleName)) {
                    _tmpMiddleName = null
                } else {
                    _tmpMiddleName = _statement.getText(_cursorIndexOfMiddleName)
                }
                val _tmpFirstNameKana: String?
                if (_statement.isNull(_cursorIndexOfFirstNameKana)) {
                    _tmpFirstNameKana = null
                } else {
                    _tmpFirstNameKana = _statement.getText(_cursorIndexOfFirstNameKana)
                }
                val _tmpLastNameKana: String?
                if (_statement.isNull(_cursorIndexOfLastNameKana)) {
                    _tmpLastNameKana = null
                } else {
                    _tmpLastNameKana = _statement.getText(_cursorIndexOfLastNameKana)
                }
                // Arguments are passed by position, so their order must match the AccountInfo
                // constructor exactly.
                _result =
                    AccountInfo(_tmpId,_tmpEmail,_tmpName,_tmpOauthToken,_tmpRefreshToken,_tmpPic,_tmpUuid,_tmpGatewayHint,_tmpAccessoryHint,_tmpProvider,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpFirstNameKana,_tmpLastNameKana)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on every path, including when a column lookup or a read throws.
            _statement.close()
        }
    }
}
