/*
 * Keeps bookmarks in one SQLite table through SQLiteOpenHelper, which runs onCreate to build the
 * table the first time the database is opened. Rows are added, listed as a cursor and deleted by
 * _id. The listed column array also serves as the adapter's source columns in BookmarksActivity.
 */
package com.peldarex.uapodatky;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Bookmarks extends SQLiteOpenHelper {
	
	private static final String DATABASE 	= "uapodatky";
	private static final int VERSION 	 	= 1;
	private static final String TABLE		= "bookmarks";
	private static final String CREATE_TABLE= "CREATE TABLE IF NOT EXISTS bookmarks (" +
			"_id integer primary key autoincrement, " +
			"title varchar(50) not null, " +
			"section int not null," +
			"chapter int not null," +
			"position int not null," +
			"percent int not null" +
			");";
	
	/**
	 * Order matters because BookmarksActivity binds the first two entries to its row views; _id is
	 * included because cursor adapters require it.
	 */
	private static String[] columns = new String[]{"title", "section", "chapter", "position", "_id"};

	Bookmarks(Context context) {
		super(context, DATABASE, null, VERSION);
	}


	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	public void addBookmark(String title, int section, int chapter, int position, int percent)
	{
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("title", title);
		values.put("section", section);
		values.put("chapter", chapter);
		values.put("position", position);
		values.put("percent", percent);
		
		db.insert(TABLE, null, values);
		db.close();
	}

	public Cursor getBookmarks()
	{
		// The database stays open here because the returned cursor reads from it; the caller
		// closes the cursor and the helper.
		SQLiteDatabase db = getWritableDatabase();		
		return db.query(TABLE, getFields(), null, null, null, null, null);				
	}
	
	public void delBookmark(int id)
	{
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE, "_id=?", new String[]{id+""});
	}
	
	public String[] getFields()
	{
		return columns;
	}
	
}
