/*
 * Pairs a nullable unsigned delivery tag with a marker id, serialized under snake_case keys by
 * kotlinx.serialization.
 */
package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SynchronizationDataDTO(
    @SerialName("delivery_tag")
    val deliveryTag: ULong?,
    @SerialName("marker_id")
    val markerId: String
)
