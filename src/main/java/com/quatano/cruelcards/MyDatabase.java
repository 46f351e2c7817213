/*
 * Opens cards.db at version 1 with one table of user-added cards. open() must run first, because
 * insertCards and fetchCards use the db field it sets. insertCards reports false when the insert
 * returns -1, and fetchCards returns every row, unfiltered and unsorted.
 */
package com.quatano.cruelcards;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cards table: column 0 id, 1 text, 2 type (0 white, 1 black).
 */
public class MyDatabase extends SQLiteOpenHelper
{
	SQLiteDatabase db;
	
	public MyDatabase(Context context)
	{
		super(context, "cards.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase d)
	{
		d.execSQL("CREATE TABLE cards (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL, type INTEGER NOT NULL)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion)
	{
	}
	
	void open()
	{
		db=getWritableDatabase();
	}
	
	boolean insertCards(String text,int type)
	{
		ContentValues v=new ContentValues();
		v.put("text", text);
		v.put("type", type);
		return db.insert("cards", null, v)!=-1;
	}
	
	Cursor fetchCards()
	{
		return db.query("cards", new String[]{"_id","text","type"}, null, null, null, null, null);
	}
}
