/*
 * Reads and upserts rows of the app key/value table through a SQLDelight driver. Select methods
 * return lazy Query objects that map each row's three string columns into a caller's mapper or
 * into App. insert writes through the driver and then notifies the "app" table, so listeners on
 * the queries from selectAll or selectByKey can run them again.
 */
package com.dorrotra.integrations.jvm

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AppQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT order, and !! throws if any column is NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    key: String,
    `value`: String,
    creation_date: String,
  ) -> T): Query<T> = Query(378_769_602, arrayOf("app"), driver, "App.sq", "selectAll", """
  |SELECT app.key, app.value, app.creation_date
  |FROM app
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAll(): Query<App> = selectAll { key, value, creation_date ->
    App(
      key,
      value,
      creation_date
    )
  }

  /**
   * The key is held by SelectByKeyQuery, and no SQL runs until the query is executed.
   */
  public fun <T : Any> selectByKey(key: String, mapper: (
    key: String,
    `value`: String,
    creation_date: String,
  ) -> T): Query<T> = SelectByKeyQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectByKey(key: String): Query<App> = selectByKey(key) { key_, value, creation_date ->
    App(
      key_,
      value,
      creation_date
    )
  }

  /**
   * This is an upsert. Calling insert("k","a") and then insert("k","b") leaves one row with value
   * "b". Only value is replaced, so creation_date stays as first stored.
   */
  public fun insert(key: String, `value`: String): QueryResult<Long> {
    val result = driver.execute(-515_494_372, """
        |INSERT INTO app(key, value)
        |VALUES (?, ?)
        |ON CONFLICT(key) DO UPDATE SET value=excluded.value
        """.trimMargin(), 2) {
          // Bind indices start at 0 and follow the order of the ? placeholders.
          bindString(0, key)
          bindString(1, value)
        }
    // This runs after the write, so listeners re-query and see the new value.
    notifyQueries(-515_494_372) { emit ->
      emit("app")
    }
    return result
  }

  /**
   * It is an inner class so that it uses the outer driver.
   */
  private inner class SelectByKeyQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("app", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("app", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_073_350_295, """
    |SELECT app.key, app.value, app.creation_date
    |FROM app
    |WHERE key = ?""".trimMargin(), mapper, 1) {
          bindString(0, key)
        }

    override fun toString(): String = "App.sq:selectByKey"
  }
}
