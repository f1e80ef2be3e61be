/*
 * Opens the app's SQLite file "TouchyBooks.db", which holds one table of book records, through a
 * nested SQLiteOpenHelper. open builds a helper and returns a writable database, creating or
 * upgrading the schema first. close closes that helper, so open must have been called before
 * close.
 */
package com.gi.touchyBooks.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gi.androidutilities.utils.log.Logger;

public class DatabaseConnection {

    private TouchyBooksOpenHelper helper;
    private SQLiteDatabase database;
    private final Context appContext;

    public DatabaseConnection(Context context) {
        appContext = context;
    }

    public SQLiteDatabase open() throws SQLException {
        // Each open builds a new helper that replaces the previous one, so close only reaches the
        // latest helper.
        helper = new TouchyBooksOpenHelper(appContext);
        database = helper.getWritableDatabase();
        return database;
    }

    public void close() {
        helper.close();
    }

    private static class TouchyBooksOpenHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "TouchyBooks.db";
        /**
         * Raising this number makes existing installs run onUpgrade on their next open.
         */
        private static final int DATABASE_VERSION = 4;
        /**
         * The table is named "lol"; the onUpgrade statements use the same name and must be changed
         * with it.
         */
        private static final String DATABASE_CREATE = "create table lol (_id integer not null PRIMARY KEY, marketId text not null, "
                + "name text not null, language text not null, price real, cover text default '', version text default '', "
                + "orderDate long, description text default '', userRating integer default 0, screenshots text default '', "
                + "free integer default 0, md5 text default '', orderType integer default 1, secureCode text default '', "
                + "status integer default 0, downloadUrl text default '', downloadedDate long, installedDate long);";

        public TouchyBooksOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
            Logger.info("TouchyBooksDatabase", "DbTouchyBooks", "Creada la base de datos version " + DATABASE_VERSION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.warning("TouchyBooksDatabase", "DbTouchyBooks", "Actualizando de la version " + oldVersion + " a la version " + newVersion
                    + ", lo cual destrira todos los datos");

            // Only the step from 3 to 4 migrates in place by adding the "free" column; any other
            // pair, for example 2 to 4, drops the table and recreates it, losing every row.
            if (oldVersion == 3 && newVersion == 4) {
                String updateScript = "ALTER TABLE lol ADD free integer default 0";
                db.execSQL(updateScript);
            } else {
                db.execSQL("DROP TABLE IF EXISTS lol");
                onCreate(db);
            }
        }
    }
}
