/*
 * Reads, upserts and deletes conversation_member rows through a SQLDelight driver. Each row links
 * a user, given by id and domain, to a conversation, also given by id and domain, with a role.
 * Select methods return lazy Query objects that map the six string columns into a caller's mapper
 * or into Conversation_member. insert and delete each run their SQL and then notify the
 * "conversation_member" table, so listeners on the queries from either select method can run them
 * again.
 */
package com.dorrotra.integrations.jvm

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ConversationMemberQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 5 in SELECT order, and !! throws if any is NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    user_id: String,
    user_domain: String,
    conversation_id: String,
    conversation_domain: String,
    role: String,
    creation_date: String,
  ) -> T): Query<T> = Query(-1_047_952_498, arrayOf("conversation_member"), driver,
      "ConversationMember.sq", "selectAll", """SELECT conversation_member.user_id, conversation_member.user_domain, conversation_member.conversation_id, conversation_member.conversation_domain, conversation_member.role, conversation_member.creation_date
      |FROM conversation_member""".trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectAll(): Query<Conversation_member> = selectAll { user_id, user_domain,
      conversation_id, conversation_domain, role, creation_date ->
    Conversation_member(
      user_id,
      user_domain,
      conversation_id,
      conversation_domain,
      role,
      creation_date
    )
  }

  /**
   * Both filter values are held by SelectByConversationIdAndDomainQuery. The SQL runs with them on
   * each execute, not here.
   */
  public fun <T : Any> selectByConversationIdAndDomain(
    conversation_id: String,
    conversation_domain: String,
    mapper: (
      user_id: String,
      user_domain: String,
      conversation_id: String,
      conversation_domain: String,
      role: String,
      creation_date: String,
    ) -> T,
  ): Query<T> = SelectByConversationIdAndDomainQuery(conversation_id, conversation_domain) { cursor
      ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectByConversationIdAndDomain(conversation_id: String, conversation_domain: String):
      Query<Conversation_member> = selectByConversationIdAndDomain(conversation_id,
      conversation_domain) {
          // The trailing underscores keep the row's columns apart from the filter arguments.
          // Because the filter is equality, their values match those arguments.
          user_id, user_domain, conversation_id_, conversation_domain_, role, creation_date ->
    Conversation_member(
      user_id,
      user_domain,
      conversation_id_,
      conversation_domain_,
      role,
      creation_date
    )
  }

  /**
   * This is an upsert on the four identifying columns. Inserting role "member" and then "admin"
   * for the same user and conversation leaves one row with "admin". creation_date is kept.
   */
  public fun insert(
    user_id: String,
    user_domain: String,
    conversation_id: String,
    conversation_domain: String,
    role: String,
  ): QueryResult<Long> {
    // SQLite only accepts this ON CONFLICT target if those four columns form a unique key, so each
    // pair of user and conversation has one row.
    val result = driver.execute(907_415_248, """
        |INSERT INTO conversation_member(user_id, user_domain, conversation_id, conversation_domain, role)
        |VALUES (?, ?, ?, ?, ?)
        |ON CONFLICT(user_id, user_domain, conversation_id, conversation_domain)
        |DO UPDATE SET role=excluded.role
        """.trimMargin(), 5) {
          // The binding order must match the placeholder order, or values land in the wrong
          // columns.
          bindString(0, user_id)
          bindString(1, user_domain)
          bindString(2, conversation_id)
          bindString(3, conversation_domain)
          bindString(4, role)
        }
    notifyQueries(907_415_248) { emit ->
      emit("conversation_member")
    }
    return result
  }

  /**
   * All four key columns must match. Because of the unique key that the upsert relies on, this
   * removes at most one row.
   */
  public fun delete(
    user_id: String,
    user_domain: String,
    conversation_id: String,
    conversation_domain: String,
  ): QueryResult<Long> {
    val result = driver.execute(755_749_314, """
        |DELETE FROM conversation_member
        |WHERE user_id = ? AND user_domain = ? AND conversation_id = ? AND conversation_domain = ?
        """.trimMargin(), 4) {
          bindString(0, user_id)
          bindString(1, user_domain)
          bindString(2, conversation_id)
          bindString(3, conversation_domain)
        }
    // The notification is sent even when no row matched.
    notifyQueries(755_749_314) { emit ->
      emit("conversation_member")
    }
    return result
  }

  /**
   * It is an inner class so that it uses the outer driver. Listeners are registered under the same
   * table name that insert and delete notify.
   */
  private inner class SelectByConversationIdAndDomainQuery<out T : Any>(
    public val conversation_id: String,
    public val conversation_domain: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("conversation_member", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("conversation_member", listener = listener)
    }

    /**
     * Each execute runs the SQL again with the stored filters, bound in WHERE order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_123_405_299, """SELECT conversation_member.user_id, conversation_member.user_domain, conversation_member.conversation_id, conversation_member.conversation_domain, conversation_member.role, conversation_member.creation_date
    |FROM conversation_member
    |WHERE conversation_id = ? AND conversation_domain = ?""".trimMargin(), mapper, 2) {
          bindString(0, conversation_id)
          bindString(1, conversation_domain)
        }

    override fun toString(): String = "ConversationMember.sq:selectByConversationIdAndDomain"
  }
}
