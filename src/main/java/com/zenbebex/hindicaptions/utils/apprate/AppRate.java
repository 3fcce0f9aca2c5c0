/*
 * Decides when to ask for a rating and keeps all of its state in a private SharedPreferences file.
 * monitor records the time of its first call and adds one to a launch counter on every call.
 * showRateDialogIfMeetsConditions checks that stored state against the thresholds from the chained
 * setters, and shows the dialog only when all of them pass; showDialogFromOutside shows it with no
 * check. The dialog's buttons write either the permanent stop flag or a remind timestamp, and the
 * next check reads these back.
 */
package com.zenbebex.hindicaptions.utils.apprate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenbebex.hindicaptions.utils.Constants;

/**
 * Counts launches and days since install, and asks for a rating once both thresholds are met.
 * "Rate Now" and "No, Thanks" end the asking; "Remind Me Later" waits remindInterval days.
 */
public class AppRate {
    private static final String PREF_FILE_NAME = "apprate_prefs";
    private static final String INSTALL_DATE = "installdate";
    private static final String LAUNCH_TIMES = "launchtimes";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * One shared instance; with replaces its context on every call, and always with the
     * application context.
     */
    private static AppRate singleton;
    private Context context;
    private int installDays;
    private int launchTimes;
    private int remindInterval;

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        if (singleton == null) {
            singleton = new AppRate(context);
        }
        singleton.context = context.getApplicationContext();
        return singleton;
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        AppRate appRate = with(activity);
        boolean show = appRate.shouldShowRateDialog();
        if (show) {
            appRate.showDialogFromOutside(activity);
        }
        return show;
    }

    public AppRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public AppRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRate setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public void monitor() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // Only the very first call stores the install time, so days are counted from that first
        // run.
        if (!prefs.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public void showDialogFromOutside(Activity activity) {
        Utils.getDialogBuilder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate Now", (dialog, which) -> {
                    setRatedOrNever();
                    com.zenbebex.hindicaptions.utils.Utils.RateUS(activity);
                })
                .setNeutralButton("Remind Me Later", (dialog, which) -> getPrefs().edit()
                        .putLong(Constants.RATE_DIALOG_SHOW_DATE, System.currentTimeMillis()).apply())
                .setNegativeButton("No, Thanks", (dialog, which) -> setRatedOrNever())
                .show();
    }

    /**
     * All four tests must pass. If monitor never ran, the install date defaults to now, so the day
     * test passes only when installDays is 0 or less. The remind date defaults to 0, so before any
     * Remind Me Later that test passes. Example: remindInterval 2 needs 2 * 86,400,000 =
     * 172,800,000 ms after the tap. Multiplying by the long DAY_MILLIS keeps the product in long.
     */
    private boolean shouldShowRateDialog() {
        SharedPreferences prefs = getPrefs();
        long now = System.currentTimeMillis();
        return !prefs.getBoolean(Constants.APP_RATED_OR_NOT, false)
                && prefs.getInt(LAUNCH_TIMES, 0) >= launchTimes
                && now - prefs.getLong(INSTALL_DATE, now) >= installDays * DAY_MILLIS
                && now - prefs.getLong(Constants.RATE_DIALOG_SHOW_DATE, 0) >= remindInterval * DAY_MILLIS;
    }

    private void setRatedOrNever() {
        getPrefs().edit().putBoolean(Constants.APP_RATED_OR_NOT, true).apply();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
