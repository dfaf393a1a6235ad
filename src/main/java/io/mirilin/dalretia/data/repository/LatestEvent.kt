package io.mirilin.dalretia.data.repository

/**
 * The latest-event board of the home feed: fetched from the cloud, stored, and read back from the
 * event table.
 */
val NotificationRepository.latestEvent: LatestEventResource
    get() = LatestEventResource(this)
