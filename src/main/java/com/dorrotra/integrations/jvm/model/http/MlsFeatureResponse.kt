/*
 * Holds a feature response that kotlinx.serialization reads and writes as two fields, "config" and
 * "status".
 */
package com.dorrotra.integrations.jvm.model.http

import com.dorrotra.integrations.jvm.model.MlsStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MlsFeatureResponse(
    @SerialName("config")
    val mlsFeatureConfigResponse: MlsFeatureConfigResponse,
    @SerialName("status")
    val status: MlsStatus,
)
