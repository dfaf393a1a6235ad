/*
 * Wraps one call outcome, built from a plain value, an NDError, an exception or a Retrofit
 * response, into code, message, body and error fields. isSuccessful checks only whether the code
 * is from 200 to 299.
 */
package io.mirilin.product.dalretia

import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import java.net.HttpURLConnection
import retrofit2.Response

class NDDalretiaResponse<T> {
    val code: Int
    val message: String?
    val body: T?
    val ndError: NDError?
    val exception: Exception?

    val isSuccessful: Boolean get() {
        return code in 200 until 300
    }

    constructor(body: T) {
        this.code = HttpURLConnection.HTTP_OK
        this.body = body
        this.ndError = null
        this.exception = null
        this.message = null
    }

    constructor(error: NDError) {
        this.code = error.code
        this.body = null
        this.ndError = error
        this.exception = error.exception
        this.message = error.exception.message
    }

    constructor(exception: Exception) {
        // -1 marks a failure that has no HTTP status, so isSuccessful is false.
        this.code = -1
        this.body = null
        this.ndError = null
        this.exception = exception
        this.message = exception.message
    }

    constructor(response: Response<T>) {
        // Code and message come from the HTTP reply in both branches; e.g. a 404 keeps 404 as its
        // code even when the error body parses.
        code = response.code()
        message = response.message()

        if (response.isSuccessful) {
            // Body can still be null on success, e.g. for a 204 reply.
            body = response.body()
            ndError = null
            exception = null
        } else {
            body = null
            exception = null
            val errorCode = response.code()
            val errorBody = response.errorBody()
            ndError = if (errorBody == null) {
                NDError(code = errorCode, message = "")
            } else {
                // An error body that fails to parse, or that parses to null, falls back to an
                // NDError with the HTTP code and an empty message.
                try {
                    val converter =
                        DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                    converter.fromJson(errorBody.string()) ?: NDError(
                            code = errorCode,
                            message = ""
                        )
                } catch (e: Exception) {
                    NDError(code = errorCode, message = "")
                }
            }
        }
    }
}
