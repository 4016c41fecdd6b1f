package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.Serializable

/**
 * The client's MLS signature public key.
 */
@Serializable
data class MlsPublicKeys(
    val ed25519: String
)
