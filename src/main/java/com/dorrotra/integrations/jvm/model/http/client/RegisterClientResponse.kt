/*
 * Wraps one required string id as a kotlinx-serializable value.
 */
package com.dorrotra.integrations.jvm.model.http.client

import kotlinx.serialization.Serializable

@Serializable
data class RegisterClientResponse(
    val id: String
)
