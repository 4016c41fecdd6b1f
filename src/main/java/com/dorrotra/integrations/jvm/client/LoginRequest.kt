/*
 * Holds an email and password pair, which kotlinx.serialization encodes under those same property
 * names.
 */
package com.dorrotra.integrations.jvm.client

import kotlinx.serialization.Serializable

@Serializable
internal data class LoginRequest(
    val email: String,
    val password: String
)
