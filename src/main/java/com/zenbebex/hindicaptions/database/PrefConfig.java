/*
 * Keeps one integer counter per category name in a private SharedPreferences file whose name comes
 * from a string resource.
 */
package com.zenbebex.hindicaptions.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbebex.hindicaptions.R;

public class PrefConfig {
    private SharedPreferences mSharedPreferences;
    private Context mContext;

    public PrefConfig(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.pref), Context.MODE_PRIVATE);
    }

    public void saveClickTracker(String categoryName, int count) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(categoryName, count);
        // apply updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    public int getClickTracker(String categoryName) {
        int counter = 0;
        // A category that was never saved reads as 0.
        counter = mSharedPreferences.getInt(categoryName, counter);
        return counter;
    }
}
