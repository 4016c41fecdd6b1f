package com.dorrotra.integrations.jvm.model.http.conversation

/**
 * A conversation's other members have the same shape as a Member.
 */
typealias ConversationMemberOther = Member
