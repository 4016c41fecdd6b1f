/*
 * Exercises the generated queries end to end as a standalone program, with no test framework or
 * assertions. The same query objects serve both inserts and reads, and output is only printed, so
 * correctness is judged by eye.
 */
package com.dorrotra.integrations.jvm

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver

/**
 * Stores two app values and two conversation members in an in-memory SQLite database, reads
 * them back, removes one member and prints each result.
 */
fun main() {
    // The driver runs Schema.create on the new in-memory database, so the tables exist before the
    // first insert.
    val database = Database(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, schema = Database.Schema))
    val apps = database.appQueries
    apps.insert("client_id", "c1")
    apps.insert("app_command", "/help")
    println("app values: ${apps.selectAll().executeAsList()}")
    // executeAsOneOrNull prints null if no row has that key.
    println("client_id: ${apps.selectByKey("client_id").executeAsOneOrNull()}")

    val members = database.conversationMemberQueries
    members.insert("alice", "example.com", "conv1", "example.com", "admin")
    members.insert("bob", "example.org", "conv1", "example.com", "member")
    println("members of conv1: ${members.selectByConversationIdAndDomain("conv1", "example.com").executeAsList()}")
    // Prints 1, since exactly one row matches all four key columns.
    println("removed: ${members.delete("bob", "example.org", "conv1", "example.com").value}")
    println("members left: ${members.selectAll().executeAsList()}")
}
