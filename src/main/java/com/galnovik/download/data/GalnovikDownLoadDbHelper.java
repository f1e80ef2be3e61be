/*
 * Opens the download database, and when it is first created builds the table for
 * GalnovikDownLoadDbItem from that class's ORMLite mapping.
 */
package com.galnovik.download.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper holding the download table.
 */
public class GalnovikDownLoadDbHelper extends OrmLiteSqliteOpenHelper {
	static final String DATABASE_NAME = "galnovikDownLoad.db";
	static final int DATABASE_VERSION = 1;

	public GalnovikDownLoadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, GalnovikDownLoadDbItem.class);
		} catch (SQLException e) {
			// Rethrown unchecked so a failed table creation propagates out of the open instead of
			// being swallowed.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
