/*
 * Decodes qualified_user_ids into bare QualifiedIds without roles, plus a required reason string.
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import com.dorrotra.integrations.jvm.model.QualifiedId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberLeaveEventData(
    @SerialName("qualified_user_ids")
    val users: List<QualifiedId>,
    val reason: String
)
