/*
 * Holds one unsigned count that kotlinx.serialization can encode and decode.
 */
package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.Serializable

/**
 * ULong rules out negative counts and allows values up to 2^64 - 1.
 */
@Serializable
data class NotificationCount(val count: ULong)
