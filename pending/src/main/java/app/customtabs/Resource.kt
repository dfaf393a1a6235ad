package app.customtabs

import io.mirilin.dalretia.architecture.util.Status

data class Resource<T>(val status: Status, val data: T?, val errorCode: Int, val exception: Exception?) {

    /**
     * Shorthand for results without error details: errorCode is -1 and exception is null.
     */
    constructor(status: Status, data: T?) : this(status, data, -1, null)

    companion object {
        fun <T> success(data: T? = null) = Resource(Status.SUCCESS, data)

        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data)

        fun <T> error(exception: Exception? = null, data: T? = null, errorCode: Int = -1) =
            Resource(Status.ERROR, data, errorCode, exception)
    }
}
