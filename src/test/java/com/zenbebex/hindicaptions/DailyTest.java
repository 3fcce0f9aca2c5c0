/*
 * Robolectric tests of the daily alarms and of the notification setting, which is kept in Paper
 * under notificsetting. takeDailyAlarms and fire both work on the alarms recorded by the shadow
 * AlarmManager. takeDailyAlarms checks that each alarm repeats daily, returns the receiver classes
 * sorted and cancels them. fire runs the matching receiver directly with its saved intent. boot
 * runs the manifest's boot receiver the same way. Launching MainActivity first schedules the
 * alarms that fire looks for.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.service.AlarmReceiver;
import com.zenbebex.hindicaptions.service.AlarmReceiverNotification;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DailyTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private static SwitchMaterial notificationSwitch(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The switch is the first child of the RelativeLayout used as the action view of the
        // drawer menu's first item.
        return (SwitchMaterial) ((RelativeLayout) nav.getMenu().getItem(0).getActionView()).getChildAt(0);
    }

    /** Receiver classes of the repeating daily alarms now scheduled; cancels them. */
    private List<String> takeDailyAlarms() {
        List<String> names = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // Every scheduled alarm must repeat once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());
            names.add(shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
            // Cancelled so that a later call reports only alarms scheduled after this one.
            alarms.cancel(a.operation);
        }
        // Sorted, so AlarmReceiver, a prefix of AlarmReceiverNotification, always comes first in
        // the expected lists.
        Collections.sort(names);
        return names;
    }

    /** Delivers the alarm the app scheduled for cls, as the system does when it fires. */
    private void fire(Class<?> cls) throws Exception {
        // Takes the first alarm whose saved intent targets cls and calls onReceive on a new
        // instance, as delivery would.
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent sent = shadowOf(a.operation).getSavedIntent();
            if (sent.getComponent().getClassName().equals(cls.getName())) {
                ((BroadcastReceiver) cls.newInstance()).onReceive(app, sent);
                return;
            }
        }
        throw new AssertionError("no alarm for " + cls.getSimpleName());
    }

    private void boot() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Uses the first receiver the manifest registers for BOOT_COMPLETED.
        String cls = app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(cls).newInstance()).onReceive(app, boot);
    }

    @Test
    public void drawerSwitchFlipsTheSetting() throws Exception {
        MainActivity main = AppDriver.launch();
        SwitchMaterial sw = notificationSwitch(main);
        // The setting starts on. Clicking the switch stores false, selecting the menu item stores
        // true again, and the switch follows both times.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(Paper.book().<Boolean>read("notificsetting"));
        assertFalse(sw.isChecked());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_notification_switch, 0);
        assertTrue(Paper.book().<Boolean>read("notificsetting"));
        assertTrue(sw.isChecked());
    }

    @Test
    public void startAndBootSetTheDailyAlarms() throws Exception {
        String quotes = AlarmReceiver.class.getName(), notes = AlarmReceiverNotification.class.getName();
        MainActivity main = AppDriver.launch();
        // Launch schedules both alarms, and a boot reschedules both while notifications are on.
        // Once they are off, a boot schedules only the quote alarm, and a new MainActivity reads
        // the stored off setting the same way.
        assertEquals(List.of(quotes, notes), takeDailyAlarms());
        boot();
        assertEquals(List.of(quotes, notes), takeDailyAlarms());
        notificationSwitch(main).performClick();
        boot();
        assertEquals(List.of(quotes), takeDailyAlarms());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of(quotes), takeDailyAlarms());
        assertFalse(notificationSwitch(again).isChecked());
    }

    @Test
    public void alarmStoresANewCaptionOfTheDay() throws Exception {
        AppDriver.launch();
        // Overwrites the stored caption with a marker so that the receiver's replacement can be
        // detected.
        Paper.book().write("captionoftheday", List.of(new QuotesModal("old", "x")));
        fire(AlarmReceiver.class);
        List<QuotesModal> day = Paper.book().read("captionoftheday");
        assertEquals(1, day.size());
        assertNotEquals("old", day.get(0).getQuote());
        assertFalse(day.get(0).getQuote().isEmpty());
    }

    @Test
    public void alarmPostsTheDailyNotificationWhileOn() throws Exception {
        MainActivity main = AppDriver.launch();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        fire(AlarmReceiverNotification.class);
        // The receiver must create this channel before posting the notification.
        assertNotNull(nm.getNotificationChannel("notificationchannalforcapionoftheday"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Calendar now = Calendar.getInstance();
        String month = new DateFormatSymbols(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)];
        // The title is the English month name followed by the day of the month, for example Status
        // of the day March 7 on the seventh of March.
        assertEquals("Status of the day " + month + " " + now.get(Calendar.DATE),
                n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertFalse(n.extras.getString(NotificationCompat.EXTRA_TEXT).isEmpty());
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        // The content intent holds a stack of intents. Its last one opens the caption of the day
        // with backtag 2, and a back press from that screen must start MainActivity.
        Intent tap = stack[stack.length - 1];
        assertEquals("Caption of the day", tap.getStringExtra("category"));
        assertEquals(2, tap.getIntExtra("backtag", 0));
        QuoteDetailActivity detail = Robolectric.buildActivity(QuoteDetailActivity.class, tap).setup().get();
        detail.onBackPressed();
        AppDriver.follow(detail, MainActivity.class);

        String[] names = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        for (int m = 0; m < 12; m++) {
            // getEnglishMonth maps a zero-based Calendar month index to the full English month
            // name.
            assertEquals(names[m], new AlarmReceiverNotification().getEnglishMonth(m));
        }

        nm.cancelAll();
        // With the setting off, the same alarm must post nothing.
        notificationSwitch(main).performClick();
        fire(AlarmReceiverNotification.class);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
