/*
 * Pins the JSON shape of the HTTP and login models by decoding and encoding literal strings with
 * the default Json instance. The tests cover snake_case field names, enum values in lowercase,
 * notifications picked by their "type" field, and which fields are required or optional. A missing
 * required field, or an unknown "type", is expected to raise SerializationException instead of
 * yielding a partly filled object.
 */
package com.dorrotra.integrations.jvm

import com.dorrotra.integrations.jvm.client.LoginRequest
import com.dorrotra.integrations.jvm.client.LoginResponse
import com.dorrotra.integrations.jvm.model.QualifiedId
import com.dorrotra.integrations.jvm.model.http.AppDataResponse
import com.dorrotra.integrations.jvm.model.http.ClientUpdateRequest
import com.dorrotra.integrations.jvm.model.http.ConsumableNotificationResponse
import com.dorrotra.integrations.jvm.model.http.FeaturesResponse
import com.dorrotra.integrations.jvm.model.http.MlsKeyPackageRequest
import com.dorrotra.integrations.jvm.model.http.MlsPublicKeys
import com.dorrotra.integrations.jvm.model.http.NotificationCount
import com.dorrotra.integrations.jvm.model.http.client.RegisterClientResponse
import com.dorrotra.integrations.jvm.model.http.conversation.ConversationCreateMembers
import com.dorrotra.integrations.jvm.model.http.conversation.ConversationMembers
import com.dorrotra.integrations.jvm.model.http.conversation.ConversationRole
import com.dorrotra.integrations.jvm.model.http.conversation.Member
import com.dorrotra.integrations.jvm.model.http.conversation.MemberJoinEventData
import com.dorrotra.integrations.jvm.model.http.conversation.MemberLeaveEventData
import com.dorrotra.integrations.jvm.model.http.message.MessageEventData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ModelJsonTest {
    /**
     * The default instance rejects unknown keys and is not lenient, so each literal must match the
     * model exactly.
     */
    private val json = Json

    @Test
    fun notificationsDecodeByTypeIntoTheirSubclass() {
        // The "type" value "event" selects EventNotification; its event payload stays a raw
        // JsonObject read by key.
        val event = json.decodeFromString<ConsumableNotificationResponse>(
            """{"type":"event","data":{"delivery_tag":7,"event":{"kind":"message"}}}"""
        ) as ConsumableNotificationResponse.EventNotification
        assertEquals(7uL, event.data.deliveryTag)
        assertEquals("message", event.data.event["kind"]!!.jsonPrimitive.content)

        // A null delivery_tag is accepted, while marker_id maps to markerId.
        val sync = json.decodeFromString<ConsumableNotificationResponse>(
            """{"type":"synchronization","data":{"delivery_tag":null,"marker_id":"m1"}}"""
        ) as ConsumableNotificationResponse.SynchronizationNotification
        assertEquals("m1", sync.data.markerId)
        assertNull(sync.data.deliveryTag)

        // A type with no data decodes to the MissedNotification singleton, so equality is
        // identity.
        assertEquals(
            ConsumableNotificationResponse.MissedNotification,
            json.decodeFromString<ConsumableNotificationResponse>("""{"type":"notifications_missed"}""")
        )
        // An unregistered type value fails decoding rather than falling back to some default
        // subclass.
        assertFailsWith<SerializationException> {
            json.decodeFromString<ConsumableNotificationResponse>("""{"type":"unknown"}""")
        }
        // The largest 64-bit unsigned value, 18446744073709551615, decodes into count without
        // overflowing.
        assertEquals(
            ULong.MAX_VALUE,
            json.decodeFromString<NotificationCount>("""{"count":18446744073709551615}""").count
        )
    }

    @Test
    fun mlsIsEnabledOnlyForEnabledStatus() {
        // An empty config object decodes into the contentless MlsFeatureConfigResponse; only
        // status decides isMlsEnabled.
        assertTrue(json.decodeFromString<FeaturesResponse>("""{"mls":{"config":{},"status":"enabled"}}""").isMlsEnabled)
        assertFalse(json.decodeFromString<FeaturesResponse>("""{"mls":{"config":{},"status":"disabled"}}""").isMlsEnabled)
        // status has no default, so omitting it fails.
        assertFailsWith<SerializationException> {
            json.decodeFromString<FeaturesResponse>("""{"mls":{"config":{}}}""")
        }
    }

    @Test
    fun clientAndMlsRequestsAndResponses() {
        // The key object nests under mls_public_keys with its single ed25519 field.
        assertEquals(
            """{"mls_public_keys":{"ed25519":"key"}}""",
            json.encodeToString(ClientUpdateRequest(MlsPublicKeys("key")))
        )
        // An empty key list is still written out as an empty array.
        assertEquals("""{"key_packages":[]}""", json.encodeToString(MlsKeyPackageRequest(emptyList())))
        // An empty object lacks RegisterClientResponse's required fields and fails.
        assertFailsWith<SerializationException> { json.decodeFromString<RegisterClientResponse>("{}") }
        // The snake_case names client_id, app_type and app_command map onto the positional
        // constructor arguments.
        assertEquals(
            AppDataResponse("c1", "bot", "/help"),
            json.decodeFromString<AppDataResponse>("""{"client_id":"c1","app_type":"bot","app_command":"/help"}""")
        )
    }

    @Test
    fun conversationMembersEncodeAndDecode() {
        val alice = Member(QualifiedId("alice", "example.com"), ConversationRole.ADMIN)
        val aliceJson = """{"qualified_id":{"id":"alice","domain":"example.com"},"conversation_role":"admin"}"""
        // Member writes its id under qualified_id and its role under conversation_role, and the
        // same element shape appears in the others and users lists.
        assertEquals("""{"others":[$aliceJson]}""", json.encodeToString(ConversationCreateMembers(listOf(alice))))
        assertEquals(listOf(alice), json.decodeFromString<ConversationMembers>("""{"others":[$aliceJson]}""").others)
        assertEquals(listOf(alice), json.decodeFromString<MemberJoinEventData>("""{"users":[$aliceJson]}""").users)

        // A leave event carries only qualified ids plus a reason string, not full members.
        val leave = json.decodeFromString<MemberLeaveEventData>(
            """{"qualified_user_ids":[{"id":"bob","domain":"example.org"}],"reason":"left"}"""
        )
        assertEquals(MemberLeaveEventData(listOf(QualifiedId("bob", "example.org")), "left"), leave)
    }

    @Test
    fun messageWithoutDataHasNoEncryptedExternalData() {
        // With no encrypted data field present, encryptedExternalData falls back to null.
        val message = json.decodeFromString<MessageEventData>("""{"text":"hi","sender":"s","recipient":"r"}""")
        assertNull(message.encryptedExternalData)
    }

    @Test
    fun loginRequestAndResponse() {
        // Fields are written in declaration order, email then password.
        assertEquals(
            """{"email":"a@example.com","password":"secret"}""",
            json.encodeToString(LoginRequest("a@example.com", "secret"))
        )
        assertEquals(
            LoginResponse("token", 900),
            json.decodeFromString<LoginResponse>("""{"access_token":"token","expires_in":900}""")
        )
        // expires_in has no default, so a response without it fails.
        assertFailsWith<SerializationException> {
            json.decodeFromString<LoginResponse>("""{"access_token":"token"}""")
        }
    }
}
