/*
 * Serializable wrapper carrying a list of Member values, encoded under the key others.
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import kotlinx.serialization.Serializable

@Serializable
data class ConversationCreateMembers(
    val others: List<Member>,
)
