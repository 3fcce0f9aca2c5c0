/*
 * Defines the favourites database file, its single table and columns, and creates the table on
 * first open through SQLiteOpenHelper.
 */
package com.zenbebex.hindicaptions.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favouritequotes.db";
    public static final String TABLE_NAME = "favourite";
    public static final String COL_NAME = "quotes";
    public static final String COL_NAME2 = "category";

    public MyHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + COL_NAME + " TEXT," + COL_NAME2 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version passed to super drops the table and recreates it empty, so stored
        // favourites are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public Cursor readquotes(SQLiteDatabase db) {
        String[] columns = {COL_NAME, COL_NAME2};
        // Returns an open cursor over both columns of all rows; the caller must close it, as
        // DbHelper.checkFavourite does.
        return db.query(TABLE_NAME, columns, null, null, null, null, null);
    }
}
