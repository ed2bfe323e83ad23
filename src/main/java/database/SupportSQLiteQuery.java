/*
 * Supplies SQL text and binds its own arguments onto a given program.
 */
package database;

public interface SupportSQLiteQuery {

    void bindTo(SupportSQLiteProgram program);

    String getSql();
}
