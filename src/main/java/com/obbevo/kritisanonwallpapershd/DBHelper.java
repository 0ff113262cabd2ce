/*
 * Opens a SQLite database holding one table, fav, whose rows pair a picture number (count_id) with
 * a favourite flag (isfav); upgrades leave it unchanged.
 */
package com.obbevo.kritisanonwallpapershd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
	
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		// The name, factory and version arguments are ignored; the database name and version 1 are
		// fixed here.
		super(context, "kritisanonwallpaper_app", null,1);
	}

	            @Override
	            public void onCreate(SQLiteDatabase db)
	            {
	               db.execSQL("Create table if not exists fav (id  integer primary key autoincrement," +
	            		"count_id integer,isfav integer)");
	            }
	            @Override
	            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	            {
	            }
}
