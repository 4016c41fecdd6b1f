/*
 * Serializable wrapper that writes its list of key package strings under the single "key_packages"
 * field.
 */
package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MlsKeyPackageRequest(
    @SerialName("key_packages")
    val keyPackages: List<String>
)
