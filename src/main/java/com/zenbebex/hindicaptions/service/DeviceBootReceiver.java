/*
 * Schedules two daily alarms when its broadcast arrives. The first fires at 00:10:10 and triggers
 * AlarmReceiver to regenerate the quotes of the day. The second fires at 08:10:05 and triggers
 * AlarmReceiverNotification, but only when the Paper notification setting is on or unset. Both
 * helpers pick today's time or, if it has already passed, tomorrow's, and then repeat daily.
 */
package com.zenbebex.hindicaptions.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenbebex.hindicaptions.utils.Constants;

import io.paperdb.Paper;

import java.util.Calendar;

public class DeviceBootReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Paper.init(context);

        setAlarmToGenerateQuotesOfTheDay(context);
        Boolean isEnabled = Paper.book().read(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true);
        if (isEnabled) {
            setAlarmForNotificationQuotesOfTheDay(context);
        }
    }

    private void setAlarmToGenerateQuotesOfTheDay(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("todo", "generatequotesoftheday");
        // Request code 0 is also used for the notification alarm, but the target classes differ,
        // so the two PendingIntents stay separate and rescheduling replaces only its own alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        Calendar rightNow = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 10);
        calendar.set(Calendar.SECOND, 10);

        // At 09:00 the 00:10:10 time has passed, so the first run moves to 00:10:10 tomorrow; at
        // 00:05 it stays today.
        if (rightNow.after(calendar)) {
            Log.d("TAG", "Added a day");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }


        try {
            // setRepeating with INTERVAL_DAY repeats about every 24 hours; if it throws, the
            // exception is printed and no alarm is set.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            Log.d("TAG", "Alarm set for quotes of the day generation");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAlarmForNotificationQuotesOfTheDay(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiverNotification.class);
        intent.putExtra("todo", "sendnotification");
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        Calendar rightNow = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 10);
        calendar.set(Calendar.SECOND, 5);

        // At 07:00 this keeps 08:10:05 today; at 08:30 it moves to tomorrow.
        if (rightNow.after(calendar)) {
            Log.d("TAG", "Added a day");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }


        try {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            Log.d("TAG", "Alarms set for everyday 8 am.");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
