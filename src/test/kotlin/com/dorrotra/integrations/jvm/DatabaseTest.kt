/*
 * Checks the generated queries against an in-memory SQLite database built from Database.Schema.
 * Each test inserts rows, then backdates every creation_date with setCreationDates before
 * inserting a conflicting row. The backdating is what shows that a repeated insert replaces the
 * value or role yet keeps the creation_date of the first insert.
 */
package com.dorrotra.integrations.jvm

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DatabaseTest {
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, schema = Database.Schema)
    private val database = Database(driver)
    private val oldDate = "2000-01-01 00:00:00"

    /**
     * The table name is spliced into the SQL text while the date is bound as parameter 0, and
     * every row of that table is overwritten.
     */
    private fun setCreationDates(table: String) {
        driver.execute(null, "UPDATE $table SET creation_date = ?", 1) { bindString(0, oldDate) }
    }

    @Test
    fun appValuesAreStoredAndReplaced() {
        val apps = database.appQueries
        var heard = 0
        // Counts change notifications on selectAll, so the next assertion shows a single insert
        // fires the listener once.
        apps.selectAll().addListener(Query.Listener { heard++ })

        apps.insert("token", "a")
        assertEquals(1, heard)
        val stored = apps.selectByKey("token").executeAsOne()
        assertEquals("a", stored.value)
        assertEquals(listOf(stored), apps.selectAll().executeAsList())
        // A key with no row yields null rather than throwing.
        assertNull(apps.selectByKey("missing").executeAsOneOrNull())

        setCreationDates("app")
        apps.insert("token", "b")
        // Same key: the value becomes "b", creation_date stays oldDate, and the table still holds
        // one row.
        assertEquals(listOf(App("token", "b", oldDate)), apps.selectAll().executeAsList())
    }

    @Test
    fun conversationMembersAreSelectedUpdatedAndDeleted() {
        val members = database.conversationMemberQueries
        members.insert("alice", "a.com", "c1", "c.com", "admin")
        members.insert("bob", "b.com", "c1", "c.com", "member")
        members.insert("carol", "a.com", "c1", "other.com", "member")
        members.insert("dave", "a.com", "c2", "c.com", "member")

        // Only rows matching both conversation id and domain return, in insertion order; the third
        // and fourth rows differ in conversation domain and id respectively.
        assertEquals(
            listOf("alice", "bob"),
            members.selectByConversationIdAndDomain("c1", "c.com").executeAsList().map { it.user_id }
        )

        setCreationDates("conversation_member")
        // Re-inserting an existing member changes only the role, keeping oldDate and its second
        // place in the result.
        members.insert("bob", "b.com", "c1", "c.com", "admin")
        assertEquals(
            Conversation_member("bob", "b.com", "c1", "c.com", "admin", oldDate),
            members.selectByConversationIdAndDomain("c1", "c.com").executeAsList()[1]
        )

        // delete returns the affected row count: 0 when only user_domain differs, 1 for the exact
        // match, then 0 once the row is gone.
        assertEquals(0, members.delete("alice", "other.com", "c1", "c.com").value)
        assertEquals(1, members.delete("alice", "a.com", "c1", "c.com").value)
        assertEquals(0, members.delete("alice", "a.com", "c1", "c.com").value)
        assertEquals(listOf("bob", "carol", "dave"), members.selectAll().executeAsList().map { it.user_id })
    }
}
