/*
 * Carries one outcome as a status with optional data, an error code and an optional exception; the
 * companion builds the success, error and loading forms.
 */
package app.customtabs

import app.result.ResultCallback
import io.mirilin.dalretia.architecture.util.Status

data class Resource<T>(val status: Status, val data: T?, val errorCode: Int, val exception: Exception?) {

    /**
     * Leaves errorCode at -1 and exception null, so success and loading results never carry
     * either.
     */
    constructor(status: Status, data: T?) : this(status, data, -1, null)

    companion object {
        @JvmField
        val FACTORY = ResultCallback(2)

        /** The results repositories emit: a success with its data, an error, a load under way. */
        @JvmStatic
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> error(exception: Exception? = null, data: T? = null, errorCode: Int = -1): Resource<T> =
            Resource(Status.ERROR, data, errorCode, exception)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)
    }
}
