package io.mirilin.dalretia.storage.preference.data

import com.squareup.moshi.JsonClass
import io.mirilin.dalretia.storage.preference.PreferenceModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider

/**
 * Moshi generates a JSON adapter for this class; an absent id and provider list default to an
 * empty string and an empty list.
 */
@JsonClass(generateAdapter = true)
class SignInAttrConfig(
    val uniqueId: String = "", // user unique id
    val availableSocialAccounts: List<AuthProvider> = listOf() // social accounts
) : PreferenceModel()
