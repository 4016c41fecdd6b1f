/*
 * Carries a message event's text, sender, recipient and optional encrypted extra data for kotlinx
 * serialization.
 */
package com.dorrotra.integrations.jvm.model.http.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The encrypted field uses the serialized key "data", and is null when that key is absent on
 * decoding.
 */
@Serializable
data class MessageEventData(
    val text: String,
    val sender: String,
    val recipient: String,
    @SerialName("data")
    val encryptedExternalData: String? = null
)
