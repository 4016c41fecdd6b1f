/*
 * Maps a serialized payload's "mls" object to a nested response and exposes whether its status is
 * ENABLED.
 */
package com.dorrotra.integrations.jvm.model.http

import com.dorrotra.integrations.jvm.model.MlsStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeaturesResponse(
    @SerialName("mls")
    val mlsFeatureResponse: MlsFeatureResponse
) {
    /**
     * Any status other than MlsStatus.ENABLED gives false.
     */
    val isMlsEnabled: Boolean
        get() = mlsFeatureResponse.status == MlsStatus.ENABLED
}
