/*
 * Stored notification setting holding a single integer messageId, which defaults to zero.
 */
package io.mirilin.dalretia.fcm

import io.mirilin.dalretia.storage.preference.PreferenceModel

internal class NotificationPreference(
    var messageId: Int = 0
) : PreferenceModel()
