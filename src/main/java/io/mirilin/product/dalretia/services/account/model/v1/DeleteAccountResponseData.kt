/*
 * Response payload whose only field, surveyUrl, may be null.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountResponseData(
    val surveyUrl: String?
)
