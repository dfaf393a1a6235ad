/*
 * Carries a server error's code, message and request id, with defaults filling any omitted fields.
 */
package io.mirilin.product.dalretia.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDError(
    val code: Int = EXCEPTION_ERROR,
    val message: String = "server not response error message.",
    val requestId: String? = ""
) {

    /**
     * Builds a fresh Exception on every access.
     */
    val exception get() = Exception(message)
}
