/*
 * Builds the day's quote list when its daily alarm fires and saves it with Paper under
 * Constants.QUOTES_OF_THE_DAY.
 */
package com.zenbebex.hindicaptions.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.utils.Constants;
import com.zenbebex.hindicaptions.utils.Utils;

import io.paperdb.Paper;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "alarm";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Paper must be initialised before book() is used, as the receiver can run in a fresh
        // process.
        Paper.init(context);
        Log.d(TAG, "onReceive: quotes of the day generated");

        try {

            List<QuotesModal> data = Utils.getQuotesOfTheDay(context);
            Paper.book().write(Constants.QUOTES_OF_THE_DAY, data);


        } catch (Exception e) {
            // Any failure is only printed, leaving whatever list was saved before.
            e.printStackTrace();
        }
    }
}
