/*
 * Holds an access token and an integer expiry; @SerialName binds the JSON keys access_token and
 * expires_in to these camelCase properties.
 */
package com.dorrotra.integrations.jvm.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Int
)
