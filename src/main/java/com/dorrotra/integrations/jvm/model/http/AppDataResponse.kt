/*
 * Holds an app's client id, type and command, mapped from snake_case JSON keys by
 * kotlinx.serialization.
 */
package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppDataResponse(
    @SerialName("client_id")
    val appClientId: String,
    @SerialName("app_type")
    val appType: String,
    @SerialName("app_command")
    val appCommand: String
)
