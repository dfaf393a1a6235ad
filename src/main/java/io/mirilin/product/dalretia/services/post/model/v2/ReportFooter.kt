/*
 * Holds report footer text with an optional link text and URL, both null when absent.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ReportFooter(
    val text: String,
    val urlText: String? = null,
    val url: String? = null,
) : Parcelable
