package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.util.DbUtils;

/**
 * Base of the DAOs: gives them the shared database.
 */
public class DbService {

    private final DbUtils db;

    public DbService(Context context) {
        db = DbUtils.create(context);
    }

    public DbUtils getDb() {
        return db;
    }

    /**
     * Ends this DAO's use of the database; the connection is shared by all DAOs and stays open.
     */
    public void close() {
    }
}
