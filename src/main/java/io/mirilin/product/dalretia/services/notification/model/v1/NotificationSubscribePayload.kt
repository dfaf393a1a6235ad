/*
 * Carries a notification subscribe request's strings for Moshi JSON; pnsType, platform and lang
 * have defaults, the other three must be given.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class NotificationSubscribePayload(
    val pnsType: String = "FCM",
    val appVersion: String,
    val platform: String = "android",
    val platformVersion: String,
    val lang: String = Locale.getDefault().toSubscribeLang(),
    val token: String
)
