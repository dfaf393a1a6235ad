package app.customtabs

import app.result.ResultCallback
import io.mirilin.dalretia.architecture.util.Status

data class Resource<T>(val status: Status, val data: T?, val errorCode: Int, val exception: Exception?) {

    /**
     * Shorthand for results without error details: errorCode is -1 and exception is null.
     */
    constructor(status: Status, data: T?) : this(status, data, -1, null)

    companion object {
        @JvmField
        val FACTORY = ResultCallback(2)
    }
}
