/*
 * Holds the latest and minimum version strings, read from the JSON keys latestVer and minVer.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateVersion(
    @Json(name = "latestVer") public val latestVersion: String = "",
    @Json(name = "minVer") public val minVersion: String = "",
)
