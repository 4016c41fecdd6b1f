/*
 * Holds one conversation row; name and team_id may be null.
 */
package com.dorrotra.integrations.jvm

public data class Conversation(
  public val id: String,
  public val domain: String,
  public val name: String?,
  public val team_id: String?,
  public val mls_group_id: String,
  public val creation_date: String,
  public val type: String,
)
