/*
 * Stores one signed-in account as a Room row in the account table, keyed by id, with profile
 * fields, hint flags, provider and two JWT strings. The two computed properties decode those
 * strings on each read and check their expiry against the device clock.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.auth0.android.jwt.JWT
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import java.util.Date

@Entity(tableName = "account")
data class AccountInfo(
  @PrimaryKey
  @ColumnInfo(name = "id")
  val id: String,
  @ColumnInfo(name = "email")
  var email: String = "",
  @ColumnInfo(name = "name")
  var name: String = "",
  @ColumnInfo(name = "oauth_token")
  var oauthToken: String = "",
  @ColumnInfo(name = "refresh_token")
  var refreshToken: String = "",
  @ColumnInfo(name = "pic")
  var picture: String? = null,
  @ColumnInfo(name = "uuid")
  val uuid: String = "",
  @ColumnInfo(name = "gateway_hint", defaultValue = "1")
  val gatewayHint: Boolean = true,
  @ColumnInfo(name = "accessory_hint", defaultValue = "1")
  val accessoryHint: Boolean = true,
  @ColumnInfo(name = "provider")
  var provider: AuthProvider = AuthProvider.MiriLin,
  @ColumnInfo(name = "first_name")
  var firstName: String? = null,
  @ColumnInfo(name = "last_name")
  var lastName: String? = null,
  @ColumnInfo(name = "middle_name")
  var middleName: String? = null,
  @ColumnInfo(name = "first_name_kana")
  var firstNameKana: String? = null,
  @ColumnInfo(name = "last_name_kana")
  var lastNameKana: String? = null,
) {

  /**
   * Not a column. True only when the refresh token is non-empty and decodes with an exp claim
   * later than now. A token without exp counts as invalid.
   */
  val refreshTokenValid: Boolean
    get() {
      if (refreshToken.isEmpty()) return false
      val expiresAt = JWT(refreshToken).expiresAt ?: return false
      return Date(expiresAt.time).after(Date())
    }

  /**
   * Example: a token expiring at 12:00:30 reads as valid only until 12:00:20, because 10000 ms are
   * subtracted before the comparison.
   */
  val tokenValid: Boolean
    get() {
      if (oauthToken.isEmpty()) return false
      val expiresAt = JWT(oauthToken).expiresAt ?: return false
      // treat the token as expired 10 seconds early
      return Date(expiresAt.time - 10000).after(Date())
    }
}
