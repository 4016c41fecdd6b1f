/*
 * Gives access to the app and conversation_member tables through one SQL driver and declares the
 * schema that creates them. Both query objects and the TransacterImpl base share the driver passed
 * in, so statements from either query object can run inside one transaction.
 */
package com.dorrotra.integrations.jvm

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

public class Database(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public val appQueries: AppQueries = AppQueries(driver)

  public val conversationMemberQueries: ConversationMemberQueries =
      ConversationMemberQueries(driver)

  /**
   * Every column is NOT NULL, as the query mappers read each with !!; SQLite fills creation_date
   * on insert. The UNIQUE constraints are the ON CONFLICT targets of the inserts.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Only version 1 exists, so migrate has nothing to apply.
    override val version: Long
      get() = 1

    // Runs both CREATE TABLE statements in order, each with no bound parameters (the trailing 0);
    // trimMargin strips the leading pipes before execution.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE app (
          |  key TEXT NOT NULL UNIQUE,
          |  value TEXT NOT NULL,
          |  creation_date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE conversation_member (
          |  user_id TEXT NOT NULL,
          |  user_domain TEXT NOT NULL,
          |  conversation_id TEXT NOT NULL,
          |  conversation_domain TEXT NOT NULL,
          |  role TEXT NOT NULL,
          |  creation_date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP,
          |  UNIQUE (user_id, user_domain, conversation_id, conversation_domain)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Executes no statements and ignores the callbacks, so a version change leaves existing tables
    // as they are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
