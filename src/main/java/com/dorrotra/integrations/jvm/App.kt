/*
 * Row of the app table: a key, its text value and creation time.
 */
package com.dorrotra.integrations.jvm

public data class App(
  public val key: String,
  public val `value`: String,
  public val creation_date: String,
)
