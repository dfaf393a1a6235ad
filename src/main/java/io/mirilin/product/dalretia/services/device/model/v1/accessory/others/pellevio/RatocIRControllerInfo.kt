/*
 * Holds one IR controller's sensor and account readings, which RatocIRControllerInfoJsonAdapter
 * maps to and from JSON. The @Transient name is never read or written there, so it stays "" after
 * parsing until set.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatocIRControllerInfo(
    val uuid: String,
    val temperature: Float,
    val humidity: Float,
    val illum: Float,
    val firmwareVersion: String,
    val userEmail: String,
    val updateTime: Long,
    @Transient
    var name: String = "",
)
