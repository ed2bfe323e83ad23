package com.obvebex.livechat.data.local;

import c1.o_2;

import app.cache.MenuDao;

/**
 * Database opened as "live-chat"; MenuDao is its only DAO.
 */
public abstract class AppDatabase extends o_2 {
    public abstract MenuDao getMenuDao();
}
