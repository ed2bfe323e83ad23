/*
 * Compiled bindable statement that runs an update or delete returning an int, or a query returning
 * one long.
 */
package database;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    int executeUpdateDelete();

    long simpleQueryForLong();
}
