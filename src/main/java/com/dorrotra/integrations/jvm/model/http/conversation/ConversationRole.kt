/*
 * Member roles in a conversation, serialized as lowercase "admin" and "member".
 */
package com.dorrotra.integrations.jvm.model.http.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationRole {
    @SerialName("admin")
    ADMIN,
    @SerialName("member")
    MEMBER
}
