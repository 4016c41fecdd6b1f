/*
 * Serializable holder for a list of ConversationMemberOther entries, encoded under the key others.
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import kotlinx.serialization.Serializable

@Serializable
data class ConversationMembers(
    val others: List<ConversationMemberOther>,
)
