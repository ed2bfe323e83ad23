/*
 * Binds string, long or null values to numbered parameters; closeable once done.
 */
package database;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindNull(int index);

}
