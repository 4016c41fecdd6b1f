package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed so kotlinx.serialization picks the subclass from the class discriminator's SerialName
 * value; by default an unlisted value fails decoding rather than mapping to a subtype.
 */
@Serializable
sealed class ConsumableNotificationResponse {
    /**
     * Notifications from other clients.
     */
    @Serializable
    @SerialName("event")
    data class EventNotification(val data: EventDataDTO) : ConsumableNotificationResponse()

    /**
     * Synchronization notification carrying its own data payload.
     */
    @Serializable
    @SerialName("synchronization")
    data class SynchronizationNotification(val data: SynchronizationDataDTO) : ConsumableNotificationResponse()

    /**
     * Marker notification without payload, serialized as "notifications_missed".
     */
    @Serializable
    @SerialName("notifications_missed")
    data object MissedNotification : ConsumableNotificationResponse()
}
