/*
 * Feature status values, serialized as lowercase "enabled" and "disabled".
 */
package com.dorrotra.integrations.jvm.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MlsStatus {
    @SerialName("enabled")
    ENABLED,
    @SerialName("disabled")
    DISABLED
}
