/*
 * Declares the notification calls: a device's rule is read and written by its UUID, subscribing
 * takes a payload while unsubscribing takes none, and the latest events come back together as one
 * NDEvents list.
 */
package io.mirilin.product.dalretia.services.notification

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationSubscribePayload

/**
 * Every call suspends and wraps its result or failure in NDDalretiaResponse.
 */
interface NotificationService {
	suspend fun getNotificationRule(deviceUuid: String): NDDalretiaResponse<NotificationRule>
	suspend fun setNotificationRule(deviceUuid: String, rule: NotificationRule): NDDalretiaResponse<Unit>

	suspend fun subscribe(payload: NotificationSubscribePayload): NDDalretiaResponse<Unit>
	suspend fun unsubscribe(): NDDalretiaResponse<Unit>

	suspend fun getLatestsEvents(): NDDalretiaResponse<NDEvents>
}
