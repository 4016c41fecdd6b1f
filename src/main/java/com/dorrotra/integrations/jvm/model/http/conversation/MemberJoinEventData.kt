/*
 * Deserializes a JSON object whose users array lists Member entries, each with a role.
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import kotlinx.serialization.Serializable

@Serializable
data class MemberJoinEventData(
    val users: List<Member>,
)
