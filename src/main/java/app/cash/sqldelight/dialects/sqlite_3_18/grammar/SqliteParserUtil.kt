/*
 * Lets the SQLite grammar's rules be replaced at runtime. Each Ext method parses with the parser
 * stored in the matching field, or with the parser the generated grammar passes in when that field
 * is null. reset clears every parser field and restores the default element factory.
 * overrideSqlParser points the shared core parser util at this object, so the core grammar uses
 * these rules and this factory. Because the fields live on a singleton, any override stays in
 * effect until reset is called.
 */
package app.cash.sqldelight.dialects.sqlite_3_18.grammar

import app.cash.sqldelight.dialects.sqlite_3_18.grammar.psi.SqliteTypes
import com.alecstrong.sql.psi.core.SqlParserUtil
import com.intellij.lang.ASTNode
import com.intellij.lang.PsiBuilder
import com.intellij.lang.parser.GeneratedParserUtilBase
import com.intellij.psi.PsiElement
import kotlin.jvm.JvmStatic

public object SqliteParserUtil : GeneratedParserUtilBase() {
  /**
   * The element factory for this dialect; overrideSqlParser wraps it, so replacing it also changes
   * what the core parser builds.
   */
  public var createElement: (ASTNode) -> PsiElement = { SqliteTypes.Factory.createElement(it) }

  /**
   * Each nullable Parser field, when set, replaces the rule of the same name; null means the
   * grammar's own rule is used.
   */
  public var overrides: Parser? = null
  public var type_name: Parser? = null
  public var text_data_type: Parser? = null
  public var blob_data_type: Parser? = null
  public var int_data_type: Parser? = null
  public var real_data_type: Parser? = null
  public var bind_parameter: Parser? = null
  public var alter_table_stmt: Parser? = null

  /**
   * The generated parser passes its default rule in; a non-null field takes priority over it.
   */
  @JvmStatic
  public fun overridesExt(
    builder: PsiBuilder,
    level: Int,
    overrides: Parser,
  ): Boolean = (this.overrides ?: overrides).parse(builder, level)

  @JvmStatic
  public fun typeNameExt(
    builder: PsiBuilder,
    level: Int,
    type_name: Parser,
  ): Boolean = (this.type_name ?: type_name).parse(builder, level)

  @JvmStatic
  public fun textDataTypeExt(
    builder: PsiBuilder,
    level: Int,
    text_data_type: Parser,
  ): Boolean = (this.text_data_type ?: text_data_type).parse(builder, level)

  @JvmStatic
  public fun blobDataTypeExt(
    builder: PsiBuilder,
    level: Int,
    blob_data_type: Parser,
  ): Boolean = (this.blob_data_type ?: blob_data_type).parse(builder, level)

  @JvmStatic
  public fun intDataTypeExt(
    builder: PsiBuilder,
    level: Int,
    int_data_type: Parser,
  ): Boolean = (this.int_data_type ?: int_data_type).parse(builder, level)

  @JvmStatic
  public fun realDataTypeExt(
    builder: PsiBuilder,
    level: Int,
    real_data_type: Parser,
  ): Boolean = (this.real_data_type ?: real_data_type).parse(builder, level)

  @JvmStatic
  public fun bindParameterExt(
    builder: PsiBuilder,
    level: Int,
    bind_parameter: Parser,
  ): Boolean = (this.bind_parameter ?: bind_parameter).parse(builder, level)

  @JvmStatic
  public fun alterTableStmtExt(
    builder: PsiBuilder,
    level: Int,
    alter_table_stmt: Parser,
  ): Boolean = (this.alter_table_stmt ?: alter_table_stmt).parse(builder, level)

  /**
   * overrideSqlParser's wrappers stay installed on the core util after this runs, and they see the
   * cleared fields.
   */
  public fun reset() {
    createElement = { SqliteTypes.Factory.createElement(it) }
    overrides = null
    type_name = null
    text_data_type = null
    blob_data_type = null
    int_data_type = null
    real_data_type = null
    bind_parameter = null
    alter_table_stmt = null
  }

  // Routes the core grammar's rules through this dialect, and creates elements with this
  // dialect's factory, falling back to the previous core factory when it fails an assertion.
  public fun overrideSqlParser() {
    // The lambda reads type_name at parse time, so setting the field after this call still takes
    // effect; null falls back to SqliteParser's type_name_real.
    SqlParserUtil.type_name = Parser { psiBuilder, i ->
      (type_name ?: Parser(SqliteParser::type_name_real)).parse(psiBuilder, i)
    }
    SqlParserUtil.bind_parameter = Parser { psiBuilder, i ->
      (bind_parameter ?: Parser(SqliteParser::bind_parameter_real)).parse(psiBuilder, i)
    }
    SqlParserUtil.alter_table_stmt = Parser { psiBuilder, i ->
      (alter_table_stmt ?: Parser(SqliteParser::alter_table_stmt_real)).parse(psiBuilder, i)
    }
    // The core factory must be captured before it is replaced; reading SqlParserUtil.createElement
    // inside the lambda would call the wrapper itself and recurse without end.
    val currentCreateElement = SqlParserUtil.createElement
    SqlParserUtil.createElement = {
      try {
        createElement(it)
      } catch (e: AssertionError) {
        currentCreateElement(it)
      }
    }
  }
}
