/*
 * Reads and writes Menu and TitleList rows through a Room database. The constructor builds two
 * insert adapters and two delete-all statements once, and the methods reuse them. getMenus reads
 * every Menu row inside a transaction and collects each non-null uid into a LongSparseArray of
 * empty lists. fillTitles then fills those lists in place by menuId, in batches, and a second pass
 * over the rewound cursor pairs each Menu with its list. Every write runs in its own transaction
 * and marks it successful only when the statement does not throw.
 */
package app.cache;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MenuDaoImpl implements MenuDao {
    /**
     * Every public method calls assertNotSuspendingTransaction on this database before it touches
     * it.
     */
    public final RoomDatabase db;

    public final EntityInsertionAdapter<Menu> menuInsertionAdapter;

    public final EntityInsertionAdapter<TitleItem> titleInsertionAdapter;

    /**
     * Reused through acquire() and release(), so the DELETE is compiled once rather than on each
     * call.
     */
    public final SharedSQLiteStatement deleteMenuStatement;

    public final SharedSQLiteStatement deleteTitleStatement;

    public MenuDaoImpl(RoomDatabase db) {
        this.db = db;
        this.menuInsertionAdapter = new EntityInsertionAdapter<Menu>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a uid of 0 as NULL, so a new Menu("x") with uid 0 inserts
                // NULL into uid, while uid 7 is inserted as 7. OR ABORT makes a constraint
                // conflict abort the statement and throw.
                return "INSERT OR ABORT INTO `Menu` (`uid`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Menu value) {
                // Positions 1 and 2 follow the column list in createQuery(); reordering only one side
                // misbinds the values.
                stmt.bindLong(1, value.uid);
                // A null name goes through bindNull, so bindString is never given null.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
            }
        };

        this.titleInsertionAdapter = new EntityInsertionAdapter<TitleItem>(db) {
            @Override
            public String createQuery() {
                // Uses the same nullif(?, 0) rule on uid as the Menu insert. menuId is bound as
                // given, so a menuId of 0 is stored as 0.
                return "INSERT OR ABORT INTO `TitleList` (`uid`,`menuId`,`title`,`des`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TitleItem value) {
                // Positions 1 to 4 follow the column order uid, menuId, title, des in
                // createQuery().
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.menuId);
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.des == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.des);
                }
            }
        };


        this.deleteMenuStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so each execution removes every Menu row.
                final String _query = "DELETE FROM Menu";
                return _query;
            }
        };

        this.deleteTitleStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TitleList";
                return _query;
            }
        };
    }

    @Override
    public List<MenuWithTitles> getMenus() {
        final String _sql = "SELECT * FROM Menu";
        // The argument count is 0 because the SQL has no placeholders. The inner finally releases
        // the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The transaction makes the Menu query here and the TitleList queries in fillTitles run
        // inside one transaction.
        db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(db, _statement, true, null);
            try {
                // Keys are menu uids and values are the lists that fillTitles appends to. The
                // initial capacity of 10 only sizes the array, which grows as keys are added.
                final LongSparseArray<ArrayList<TitleItem>> _collectionTitles = new LongSparseArray<ArrayList<TitleItem>>(10);
                final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                // The first pass registers one empty list per distinct non-null uid. A duplicate
                // uid finds its existing list and adds no second key.
                while (_cursor.moveToNext()) {
                    if (_cursor.isNull(_itemKeyIndex)) {
                        continue;
                    }
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<TitleItem> _tmpList = _collectionTitles.get(_tmpKey);
                    if (_tmpList == null) {
                        _tmpList = new ArrayList<TitleItem>();
                        _collectionTitles.put(_tmpKey, _tmpList);
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
                // Without this the cursor stays past the end and the result is empty.
                _cursor.moveToPosition(-1);
                // fillTitles adds titles into the same list objects the map holds, so the second
                // pass below reads lists that are already filled.
                fillTitles(_collectionTitles);
                final List<MenuWithTitles> _result = new ArrayList<MenuWithTitles>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MenuWithTitles _item;
                    final Menu _tmpMenu;
                    // A row with both columns null still yields an item, with a null menu and an
                    // empty titles list.
                    if (_cursor.isNull(_itemKeyIndex) && _cursor.isNull(_cursorIndexOfName)) {
                        _tmpMenu = null;
                    } else {
                      final String _tmpName;
                      if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                      } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                      }
                      _tmpMenu= new Menu(_tmpName);
                      _tmpMenu.uid = _cursor.getLong(_itemKeyIndex);
                    }
                    // The list is looked up by uid again rather than tracked by position, because
                    // the first pass skipped rows with a null uid.
                    ArrayList<TitleItem> _tmpTitlesCollection = null;
                    if (!_cursor.isNull(_itemKeyIndex)) {
                      final long _tmpKey_1;
                      _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                      _tmpTitlesCollection = _collectionTitles.get(_tmpKey_1);
                    }
                    // Every item gets a non-null titles list. Two rows with the same uid share one
                    // list instance. For example, menus 1 and 2 with two titles whose menuId is 1
                    // give item 1 two titles and item 2 an empty list.
                    if (_tmpTitlesCollection == null) {
                      _tmpTitlesCollection = new ArrayList<TitleItem>();
                    }
                    _item = new MenuWithTitles();
                    _item.menu = _tmpMenu;
                    _item.titles = _tmpTitlesCollection;
                    _result.add(_item);
                }
                // Reached only when both passes and fillTitles finish without throwing; the outer
                // finally still calls db.endTransaction().
                db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before the query is released. Both happen before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // When any step threw, setTransactionSuccessful was skipped, so the transaction ends
            // without being marked successful.
            db.endTransaction();
        }
    }

    @Override
    public List<TitleItem> searchTitles(String keyword) {
        // The same keyword is bound to both placeholders, and no wildcards are added. "%soup%"
        // matches a title or des containing soup, while "soup" matches only that exact value,
        // ignoring ASCII case under SQLite's default LIKE.
        final String _sql = "SELECT * FROM titlelist WHERE  title LIKE ? OR des LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword binds NULL, and LIKE NULL is never true, so the search returns an empty
        // list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        db.assertNotSuspendingTransaction();
        // This single read has no explicit transaction, unlike getMenus.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is absent from the result, instead of
            // returning -1 as fillTitles' lookup does.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
            final List<TitleItem> _result = new ArrayList<TitleItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TitleItem _item;
                final long _tmpMenuId;
                _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDes;
                if (_cursor.isNull(_cursorIndexOfDes)) {
                    _tmpDes = null;
                } else {
                    _tmpDes = _cursor.getString(_cursorIndexOfDes);
                }
                _item = new TitleItem(_tmpMenuId,_tmpTitle,_tmpDes);
                // The constructor takes no uid, so it is assigned afterwards from the row.
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteTitles() {
        db.assertNotSuspendingTransaction();
        // The statement from acquire() is handed back through release() after db.endTransaction(),
        // whether execution succeeds or throws; db.setTransactionSuccessful() is skipped on failure.
        final SupportSQLiteStatement _stmt = deleteTitleStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteTitleStatement.release(_stmt);
        }
    }

    @Override
    public void deleteMenus() {
        db.assertNotSuspendingTransaction();
        // This follows the same acquire, transaction and release order as deleteTitles, but
        // against the Menu table.
        final SupportSQLiteStatement _stmt = deleteMenuStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteMenuStatement.release(_stmt);
        }
    }

    @Override
    public long insertMenu(Menu menu) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The new row id is only returned; menu.uid is not written here. A caller needing the
            // id, for example to set TitleItem.menuId, must keep this value.
            final long _result = menuInsertionAdapter.insertAndReturnId(menu);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertTitle(TitleItem title) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Unlike insertMenu, this discards the new row id, and title.uid keeps whatever value
            // it had.
            titleInsertionAdapter.insert(title);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Loads the titles of every menu id in the map into its list, querying in
     * chunks of at most 999 ids.
     */
    public final void fillTitles(final LongSparseArray<ArrayList<TitleItem>> _map) {
        // An empty map returns without building or running any query.
        if (_map.size() == 0) {
            return;
        }
        // Maps above 999 keys are split so no single query binds more than 999 parameters,
        // SQLite's traditional host-parameter limit. For example, 2500 keys give chunks of 999,
        // 999 and 502, each taking the single-query path below.
        if(_map.size() > 999) {
            LongSparseArray<ArrayList<TitleItem>> _tmpInnerMap = new LongSparseArray<ArrayList<TitleItem>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // A chunk holds the same list objects as _map, so titles added during recursion
                // land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillTitles(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<TitleItem>>(999);
                    _tmpIndex = 0;
                }
            }
            // This flushes the final partial chunk, the 502 keys in the example above. When the
            // size divides evenly, _tmpIndex is 0 and nothing is left to flush.
            if (_tmpIndex > 0) {
                fillTitles(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Appends one placeholder per key with commas between them, so three keys give "IN
        // (?,?,?)".
        _stringBuilder.append("SELECT `uid`,`menuId`,`title`,`des` FROM `TitleList` WHERE `menuId` IN (");
        final int _inputSize = _map.size();
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order to positions 1 to n, matching the n
        // placeholders.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            // When menuId is missing from the result, the method returns with every list left as
            // it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The fixed indexes 0 to 3 rely on the explicit column order of the SELECT above.
            final int _cursorIndexOfUid = 0;
            final int _cursorIndexOfMenuId = 1;
            final int _cursorIndexOfTitle = 2;
            final int _cursorIndexOfDes = 3;
            while(_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose menuId has no entry in the map gets a null list and is skipped.
                final ArrayList<TitleItem> _tmpTitlesCollection = _map.get(_tmpKey);
                if (_tmpTitlesCollection != null) {
                    final TitleItem _item_1;
                    final long _tmpMenuId;
                    _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                      _tmpTitle = null;
                    } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpDes;
                    if (_cursor.isNull(_cursorIndexOfDes)) {
                      _tmpDes = null;
                    } else {
                    _tmpDes = _cursor.getString(_cursorIndexOfDes);
                    }
                    _item_1 = new TitleItem(_tmpMenuId,_tmpTitle,_tmpDes);
                    _item_1.uid = _cursor.getLong(_cursorIndexOfUid);
                    // Titles are appended in cursor order. The query has no ORDER BY, so the order
                    // is whatever SQLite returns.
                    _tmpTitlesCollection.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

}
