/*
 * Posts a daily notification showing the first quote of the day when its alarm fires, unless the
 * setting stored in Paper is off. onReceive reads the setting and hands the current date to
 * sendNotification. That method builds the title with getEnglishMonth, a back stack ending at
 * QuoteDetailActivity, and a high-importance channel. Tapping the notification and its View action
 * both fire the same PendingIntent.
 */
package com.zenbebex.hindicaptions.service;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zenbebex.hindicaptions.R;
import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.utils.Constants;
import com.zenbebex.hindicaptions.utils.Utils;

import io.paperdb.Paper;

import java.util.Calendar;

public class AlarmReceiverNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Paper.init(context);
        // An absent setting reads as true, so notifications stay on until the setting is
        // explicitly turned off.
        Boolean isEnabled = Paper.book().read(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true);
        if (isEnabled) {
            sendNotification(context, Calendar.getInstance());
        }
    }

    private void sendNotification(Context context, Calendar calendar) {
        // For Calendar.MONTH 0 and DATE 5 the title is "Status of the day January 5".
        String title = "Status of the day " + getEnglishMonth(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DATE);
        // Only the first quote is shown, so the list must hold at least one entry for get(0) to
        // succeed.
        String message = Utils.getQuotesOfTheDay(context).get(0).getQuote();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Intent quotesDetailIntent = new Intent(context, QuoteDetailActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(quotesDetailIntent);
        // editIntentAt(0) edits the stack's first intent in place, so both extras land on that one
        // intent, which is not necessarily quotesDetailIntent.
        taskStackBuilder.editIntentAt(0).putExtra("category", Constants.CAPTION_OF_THE_DAY);
        taskStackBuilder.editIntentAt(0).putExtra("backtag", 2);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each run.
        PendingIntent pendingIntent =
                taskStackBuilder.getPendingIntent(1,
                        PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Creating a channel whose id already exists does not add a second one, so this runs on
        // every alarm without duplicating it.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(
                "notificationchannalforcapionoftheday", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Caption of the day").build());
        // PRIORITY_HIGH applies where channels don't exist, while on newer Android the channel's
        // importance decides; the lights blink 3000 ms on and 3000 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notificationchannalforcapionoftheday")
                .setSmallIcon(R.drawable.ic_baseline_format_quote_24)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_baseline_format_quote_24, "View", pendingIntent)
                .setAutoCancel(true)
                .setColor(Color.BLUE)
                .setLights(Color.RED, 3000, 3000)
                .setSound(defSoundUri);

        // The fixed id 1 makes each day's notification replace the previous one if it is still
        // shown.
        notificationManager.notify(1, builder.build());
    }

    public String getEnglishMonth(int month) {
        switch (month) {
            case Calendar.JANUARY:
                return "January";
            case Calendar.FEBRUARY:
                return "February";
            case Calendar.MARCH:
                return "March";
            case Calendar.APRIL:
                return "April";

            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "June";
            case Calendar.JULY:
                return "July";
            case Calendar.AUGUST:
                return "August";

            case Calendar.SEPTEMBER:
                return "September";
            case Calendar.OCTOBER:
                return "October";
            case Calendar.NOVEMBER:
                return "November";
            case Calendar.DECEMBER:
                return "December";
        }

        // Any value outside JANUARY..DECEMBER, such as UNDECIMBER, yields an empty month name.
        return "";
    }

}
