package com.obvebex.livechat.data.local;

import android.content.Context;

import c1.i_2;
import c1.l_2;
import c1.p_2;

import app.cache.MenuDao;
import app.cache.MenuDao_Impl;

import e1.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for tables Menu and TitleList, with MenuDao as its only DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile MenuDao _menuDao;

    @Override
    public g1.b_2 d(final i_2 configuration) {
        // Checks the existing Menu and TitleList tables against the expected schema
        final p_2 _openCallback = new p_2(configuration, new p_2.a_2(2) {
            @Override
            public p_2.b_2 a(final g1.a_2 _db) {
                // Menu is checked before TitleList, and the first mismatch returns at once, so a
                // failure message covers only one table. Each map key must equal its column name.
                final HashMap<String, d_2.a_2> _columnsMenu = new HashMap<String, d_2.a_2>(2);
                _columnsMenu.put("uid", new d_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsMenu.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysMenu = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesMenu = new HashSet<d_2.d_3>(0);
                final d_2 _infoMenu = new d_2("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
                final d_2 _existingMenu = d_2.a(_db, "Menu");
                if (!_infoMenu.equals(_existingMenu)) {
                    return new p_2.b_2(false, "Menu(com.obvebex.livechat.data.local.Menu).\n Expected:\n" + _infoMenu + "\n" + " Found:\n" + _existingMenu);
                }
                final HashMap<String, d_2.a_2> _columnsTitleList = new HashMap<String, d_2.a_2>(4);
                _columnsTitleList.put("uid", new d_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsTitleList.put("menuId", new d_2.a_2("menuId", "INTEGER", true, 0, null, 1));
                _columnsTitleList.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsTitleList.put("des", new d_2.a_2("des", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysTitleList = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesTitleList = new HashSet<d_2.d_3>(0);
                final d_2 _infoTitleList = new d_2("TitleList", _columnsTitleList, _foreignKeysTitleList, _indicesTitleList);
                final d_2 _existingTitleList = d_2.a(_db, "TitleList");
                if (!_infoTitleList.equals(_existingTitleList)) {
                    return new p_2.b_2(false, "TitleList(com.obvebex.livechat.data.local.TitleList).\n Expected:\n" + _infoTitleList + "\n" + " Found:\n" + _existingTitleList);
                }
                return new p_2.b_2(true, null);
            }
        }, "02e97e88fc288af21cfe9d01dd90a0e5", "8ae1f62eb1134a93c447cfef5d4cdd7c");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context throws here, after the schema callback is built but before anything is
        // returned.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new h1.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public l_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must list the same tables the open callback checks.
        return new l_2(this, _shadowTablesMap, _viewTables, "Menu", "TitleList");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // MenuDao uses no type converters.
        _typeConvertersMap.put(MenuDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends d1.a_2>> f() {
        // No auto-migrations: both the spec set and the migration list below are empty.
        final HashSet<Class<? extends d1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends d1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<d1.b_2> e(final Map<Class<? extends d1.a_2>, d1.a_2> autoMigrationSpecs) {
        return Arrays.asList(new d1.b_2[0]);
    }

    @Override
    public MenuDao getMenuDao() {
        // Double-checked lazy init. volatile lets the unlocked read see a fully built DAO, and the
        // lock keeps two threads from each creating a MenuDao_Impl.
        if (_menuDao != null) {
            return _menuDao;
        } else {
            synchronized (this) {
                if(_menuDao == null) {
                    _menuDao = new MenuDao_Impl(this);
                }
                return _menuDao;
            }
        }
    }
}
