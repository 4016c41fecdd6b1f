package com.dorrotra.integrations.jvm.model.http

import kotlinx.serialization.Serializable

/**
 * The "config" of the MLS feature; nothing reads its content, so it holds none.
 */
@Serializable
data object MlsFeatureConfigResponse
