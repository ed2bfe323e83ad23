/*
 * Declares access to a SQLite database: transactions, plain or bindable queries with optional
 * cancellation, compiled statements, raw SQL execution, and checks of the path, open and read-only
 * state, locking, and attached databases.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportSQLiteDatabase extends Closeable {
    void beginTransaction();

    boolean isOpen();

    void setTransactionSuccessful();

    void beginTransactionNonExclusive();

    Cursor query(String s);

    String getPath();

    /**
     * The query object supplies both its SQL text and its argument binding, through bindTo.
     */
    Cursor query(SupportSQLiteQuery query);

    boolean isReadOnly();

    SupportSQLiteStatement compileStatement(String sql);

    boolean isDbLockedByCurrentThread();

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    List<Pair<String, String>> getAttachedDbs();
}
