/*
 * Concrete Room database behind AppDatabase, at schema version 2, with two tables, Menu and
 * TitleList. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates
 * those tables and passes the opened database to the invalidation tracker, which watches the same
 * two table names. clearAllTables empties both tables in one transaction, and getMenuDao lazily
 * creates and caches a MenuDaoImpl.
 */
package com.obvebex.livechat.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.MenuDao;
import app.cache.MenuDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO; null until the first getMenuDao call, which is the only writer here.
     */
    public volatile MenuDao _menuDao;

    /**
     * The 2 given to the delegate is the schema version. The first hash passed to RoomOpenHelper
     * is the same string createAllTables stores in room_master_table, and the two must stay equal.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Checks the existing Menu and TitleList tables against the expected schema
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // uid is an AUTOINCREMENT primary key in both tables; TitleList.menuId is NOT NULL
                // while every TEXT column allows null, which onValidateSchema mirrors.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TitleList` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menuId` INTEGER NOT NULL, `title` TEXT, `des` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row there
                // even when run again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02e97e88fc288af21cfe9d01dd90a0e5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped, so room_master_table survives, for
                // instance when LiveChat's destructive migration fallback rebuilds the schema.
                _db.execSQL("DROP TABLE IF EXISTS `Menu`");
                _db.execSQL("DROP TABLE IF EXISTS `TitleList`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which is handed
                // this same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each Column takes the name, SQL type, not-null flag and primary-key position (1
                // for uid, 0 otherwise), then two further arguments.
                final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(2);
                _columnsMenu.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsMenu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
                // TableInfo.read describes the table as it exists on disk, so an extra, missing or
                // retyped column makes equals fail.
                final TableInfo _existingMenu = TableInfo.read(_db, "Menu");
                if (!_infoMenu.equals(_existingMenu)) {
                    // Validation stops at the first mismatching table, so TitleList is not checked
                    // when Menu already differs.
                    return new RoomOpenHelper.ValidationResult(false, "Menu(com.obvebex.livechat.data.local.Menu).\n Expected:\n" + _infoMenu + "\n" + " Found:\n" + _existingMenu);
                }
                final HashMap<String, TableInfo.Column> _columnsTitleList = new HashMap<String, TableInfo.Column>(4);
                _columnsTitleList.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTitleList.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsTitleList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTitleList.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTitleList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTitleList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTitleList = new TableInfo("TitleList", _columnsTitleList, _foreignKeysTitleList, _indicesTitleList);
                final TableInfo _existingTitleList = TableInfo.read(_db, "TitleList");
                if (!_infoTitleList.equals(_existingTitleList)) {
                    return new RoomOpenHelper.ValidationResult(false, "TitleList(com.obvebex.livechat.data.local.TitleList).\n Expected:\n" + _infoTitleList + "\n" + " Found:\n" + _existingTitleList);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "02e97e88fc288af21cfe9d01dd90a0e5", "8ae1f62eb1134a93c447cfef5d4cdd7c");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration's factory builds the helper under configuration.name, with the
        // callback above driving create, open, migrate and validate.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views exist; the varargs name exactly
        // the tables tracked for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Menu", "TitleList");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // MenuDao maps to an empty list, so it requires no type converters.
        _typeConvertersMap.put(MenuDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Deletes rows rather than dropping tables, so the schema and room_master_table remain. SQLite
     * keeps AUTOINCREMENT counters in sqlite_sequence, so new uids continue after the old ones. If
     * either DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
     * rolls both back.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Menu`");
            _db.execSQL("DELETE FROM `TitleList`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MenuDao getMenuDao() {
        // Double-checked lazy init. volatile lets the unlocked read see a fully built DAO, and the
        // lock keeps two threads from each creating a MenuDaoImpl.
        if (_menuDao != null) {
            return _menuDao;
        } else {
            synchronized (this) {
                if(_menuDao == null) {
                    _menuDao = new MenuDaoImpl(this);
                }
                return _menuDao;
            }
        }
    }
}
