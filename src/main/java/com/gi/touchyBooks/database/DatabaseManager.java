/*
 * Keeps one shared database opened through DatabaseConnection. getInstance builds it when none
 * exists or the held database has been closed. close shuts the connection and clears the instance,
 * so the next call reopens it.
 */
package com.gi.touchyBooks.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private DatabaseConnection dbHelper;
    private SQLiteDatabase database = null;
    private static DatabaseManager instance = null;

    private DatabaseManager(Context context) {
        dbHelper = new DatabaseConnection(context);
        database = dbHelper.open();
    }

    public static DatabaseManager getInstance(Context context) {
        // Recreate when there is no instance yet or its database has been closed.
        if (context != null && (instance == null || (instance != null && instance.getDatabase() != null && !instance.getDatabase().isOpen()))) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        dbHelper.close();
        instance = null;
    }

}
