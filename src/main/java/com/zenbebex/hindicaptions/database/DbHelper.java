/*
 * Stores favourite quotes in the SQLite table MyHelper creates, one row per quote text and
 * category. The constructor opens a single writable database that every method then shares. A
 * favourite is always matched by its quote and its category together.
 */
package com.zenbebex.hindicaptions.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbebex.hindicaptions.model.QuotesModal;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    private SQLiteDatabase mSQLiteDatabase;
    private MyHelper mHelper;
    private Context mContext;

    public DbHelper(Context context) {
        mContext = context;
        mHelper = new MyHelper(mContext);
        mSQLiteDatabase = mHelper.getWritableDatabase();
    }

    public List<QuotesModal> getFavouriteQuoteList() {
        List<QuotesModal> list = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.rawQuery("SELECT * FROM favourite ", null);
        if (cursor != null) {
            // Indexes are looked up once for all rows; an empty table skips the loop and yields an
            // empty list.
            int quotesIndex = cursor.getColumnIndex(MyHelper.COL_NAME);
            int categoryIndex = cursor.getColumnIndex(MyHelper.COL_NAME2);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new QuotesModal(cursor.getString(quotesIndex), cursor.getString(categoryIndex)));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return list;
    }

    public void insertIntoFavourite(QuotesModal quotesModal) {
        ContentValues cv = new ContentValues();
        cv.put(MyHelper.COL_NAME, quotesModal.getQuote());
        cv.put(MyHelper.COL_NAME2, quotesModal.getCategory());
        // Nothing checks for an existing row, so adding the same pair twice stores two rows, each
        // with its own _id.
        mSQLiteDatabase.insert(MyHelper.TABLE_NAME, null, cv);
    }

    public boolean checkFavourite(QuotesModal quotesModal) {
        int count = 0;
        Cursor cr = mHelper.readquotes(mSQLiteDatabase);
        int quotesIndex = cr.getColumnIndex(MyHelper.COL_NAME);
        int categoryIndex = cr.getColumnIndex(MyHelper.COL_NAME2);

        // Compares every row in Java; a row counts only when both quote and category are equal,
        // and one match is enough to return true.
        if (cr.moveToFirst()) {

            do {

                if (cr.getString(quotesIndex).equals(quotesModal.getQuote())) {
                    if (cr.getString(categoryIndex).equals(quotesModal.getCategory())) {
                        count++;
                    }

                }

            } while (cr.moveToNext());
        }
        cr.close();
        return count > 0;
    }

    public void removeFromFavourite(QuotesModal quotesModal) {
        // Removes every row holding both strings, so duplicate entries are all deleted together.
        mSQLiteDatabase.delete(MyHelper.TABLE_NAME, "quotes=? AND category=?", new String[]{quotesModal.getQuote(), quotesModal.getCategory()});
    }

}
