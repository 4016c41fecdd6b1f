package com.dorrotra.integrations.jvm.model

import kotlinx.serialization.Serializable

/**
 * An id with its domain, as every stored id carries one.
 */
@Serializable
data class QualifiedId(
    val id: String,
    val domain: String
)
