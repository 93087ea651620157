/*
 * Application subclass that runs once per process to keep a static application context and set a
 * default font, and that offers static helpers shared by the activities. Two keys in the default
 * SharedPreferences carry state between screens: a string that the capture screen reads as a file
 * path, and a boolean that the capture screen toggles. displayRatingDialogue ends a screen in one
 * of two ways, chosen at random: it shows a rating dialog or it finishes the given activity.
 */
package com.nornerio.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.nornerio.tools.utils.TypefaceUtil;

import java.util.Random;

public class MyApplication extends Application {


    public static final String PREF_DEFAULT = "Pref_default";
    public static final String PREF_BOOLEAN = "Pref_boolean";
    /**
     * Holds the application context rather than an activity, so it outlives every screen; it stays
     * null until onCreate below has run.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;



    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TypefaceUtil.setDefaultFont(getApplicationContext(), "SERIF", "ProximaNovaSoft-Medium_5.otf"); //Our Typeface Style

    }


    public static String getDefaultString(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to an empty string when no value has been saved.
        return prefs.getString(PREF_DEFAULT, "");
    }

    public static void setDefaultString(Context context, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes to disk in the background, but the next get sees the new value at once.
        prefs.edit().putString(PREF_DEFAULT, value).apply();
    }

    public static Boolean getDefaultBoolean(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads as true until something stores false.
        return prefs.getBoolean(PREF_BOOLEAN, true);
    }

    public static void setDefaultBoolean(Context context, Boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(PREF_BOOLEAN, value).apply();
    }


    /**
     * Shows the dialog with a chance of one in luckyNumber and otherwise finishes the activity.
     * With 5, nextInt gives 0 to 4 and only 1 shows the dialog; with 1 the draw is skipped and the
     * dialog always shows.
     */
    public static void displayRatingDialogue(final Activity activity, int luckyNumber) {
        int i = 1;
        if (luckyNumber != 1) {
            i = new Random().nextInt(luckyNumber);
        }
        if (i == 1) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);
            // A transparent window lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.no_thanks).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                    // Declining also closes the calling screen, while rating leaves that screen
                    // open behind the store page.
                    activity.finish();
                }
            });
            dialog.findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                    String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    activity.startActivity(intent);
                }
            });
            dialog.show();
            return;
        }
        activity.finish();
    }
}
