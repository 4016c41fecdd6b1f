package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * deliveryTag may be null; the event is kept as a JSON object for the caller to read.
 */
@Serializable
data class EventDataDTO(
    @SerialName("delivery_tag")
    val deliveryTag: ULong?,
    val event: JsonObject
)
