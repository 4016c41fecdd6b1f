/*
 * Serializable pairing of a qualified user id with a conversation role.
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import com.dorrotra.integrations.jvm.model.QualifiedId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either JSON key is missing.
 */
@Serializable
data class Member(
    @SerialName("qualified_id")
    val userId: QualifiedId,
    @SerialName("conversation_role")
    val conversationRole: ConversationRole
)
