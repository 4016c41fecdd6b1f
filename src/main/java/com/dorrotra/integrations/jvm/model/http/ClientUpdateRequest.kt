/*
 * Wraps a client's MLS public keys, serialized under the JSON key mls_public_keys.
 */
package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientUpdateRequest(
    @SerialName("mls_public_keys")
    val mlsPublicKeys: MlsPublicKeys
)
