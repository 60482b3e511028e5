/*
 * Stand-in for the RateThisApp library (com.kobakei.ratethisapp, not served by Maven Central).
 * onCreate() keeps the first launch time and counts launches in SharedPreferences;
 * showRateDialogIfNeeded() shows a rate dialog once both criteria of the current Config are met
 * (days since the first launch, number of launches). "Rate now" opens the app's store page and
 * "No, thanks" stop the prompts; "Later" starts counting again from now.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateThisApp {

    private static final String PREFS_NAME = "RateThisApp";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config = new Config(7, 10);

    private RateThisApp() {
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH_TIME)) {
            editor.putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = prefs(context);
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        if (prefs.getBoolean(KEY_OPT_OUT, false)
                || System.currentTimeMillis() - firstLaunch < config.days * DAY_MILLIS
                || prefs.getInt(KEY_LAUNCH_TIMES, 0) < config.launches) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit()
                        .putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis())
                        .putInt(KEY_LAUNCH_TIMES, 0)
                        .apply())
                .setNegativeButton("No, thanks", (dialog, which) ->
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply())
                .show();
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static class Config {
        private final int days;
        private final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }
}
