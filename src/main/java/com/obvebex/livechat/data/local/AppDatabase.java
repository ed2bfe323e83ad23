/*
 * Declares the Room database type and its single MenuDao accessor.
 */
package com.obvebex.livechat.data.local;

import androidx.room.RoomDatabase;

import app.cache.MenuDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract MenuDao getMenuDao();
}
