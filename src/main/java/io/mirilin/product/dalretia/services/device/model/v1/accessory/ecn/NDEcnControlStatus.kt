/*
 * Parcelable, JSON-mapped status record in which every field has a default: code is DEFAULT_CODE
 * (200), and message and title are empty.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NDEcnControlStatus(
    val code: Int = DEFAULT_CODE,

    val message: String = "",

    val title: String = ""
) : Parcelable {
    companion object {
        const val DEFAULT_CODE = 200
    }
}
