package app.customtabs

import io.mirilin.dalretia.architecture.util.Status

data class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val errorCode: Int, @JvmField val exception: Exception?) {

    /**
     * Shorthand for results without error details: errorCode is -1 and exception is null.
     */
    constructor(status: Status, data: T?) : this(status, data, -1, null)

    companion object {
        @JvmStatic
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> error(exception: Exception? = null, data: T? = null, errorCode: Int = -1): Resource<T> =
            Resource(Status.ERROR, data, errorCode, exception)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)
    }
}
