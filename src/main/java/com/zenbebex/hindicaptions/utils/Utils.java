/*
 * Static helpers for an Android quotes app: they check connectivity, load quote lines from text
 * assets, pick random colours and quotes, build a device-based user label, and launch store,
 * share, policy and detail screens through intents. getQuotesOfTheDay ties several of them
 * together. It picks a random category from QuoteData, loads that category's asset through
 * getQuoteListFromAssets, and returns a one-item list holding a random quote from it. No state is
 * kept between calls; each method works only from its arguments, the Context and fixed data.
 */
package com.zenbebex.hindicaptions.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.zenbebex.hindicaptions.R;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.model.CategoryModal;
import com.zenbebex.hindicaptions.model.QuotesModal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class Utils {

    /**
     * Returns true when any network reported by getAllNetworkInfo has the type name WIFI or MOBILE
     * (case ignored) and is connected; other types, such as ethernet, never count.
     */
    public static boolean haveNetworkConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager, array or type name throws NullPointerException inside this
        // block, which is caught, so the method returns the flags set before it, false if none.
        try {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


    /**
     * Opens the asset named by lowercasing fileName and appending ".txt", so "Love" opens
     * "love.txt", and turns each line into one QuotesModal tagged with categoryName. Any failure
     * to open or read is logged and returns the quotes read so far, possibly an empty list but
     * never null.
     */
    public static List<QuotesModal> getQuoteListFromAssets(String fileName, Context context, String categoryName) {
        List<QuotesModal> quotesModals = new ArrayList<>();

        // A null fileName lands in the catch and falls back to the asset name "test", with no
        // ".txt" appended.
        try {
            fileName = fileName.toLowerCase() + ".txt";
        } catch (NullPointerException e) {
            e.printStackTrace();
            fileName = "test";
        }

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            String line;
            // readLine strips line terminators, and blank lines are not skipped, so each empty
            // line in the file becomes a quote with empty text.
            while ((line = bufferedReader.readLine()) != null) {
                quotesModals.add(new QuotesModal(line,categoryName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is null only when opening the asset failed, so close runs only for a
            // stream that was actually opened.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return quotesModals;
    }

    /**
     * Picks uniformly from 19 entries; "#0081C8" appears five times, so it is returned with
     * probability 5 in 19.
     */
    public static String getRandomColor() {

        List<String> colors = new ArrayList<>();
        colors.add("#845EC2");
        colors.add("#2C73D2");
        colors.add("#0081CF");
        colors.add("#0089BA");
        colors.add("#008E9B");
        colors.add("#008F7A");
        colors.add("#0081C8");
        colors.add("#62B6FF");
        colors.add("#736DC5");
        colors.add("#C2418C");
        colors.add("#0081C8");
        colors.add("#BF5A82");
        colors.add("#0081C8");
        colors.add("#002761");
        colors.add("#0081C8");
        colors.add("#7094BC");
        colors.add("#3C4856");
        colors.add("#0081C8");
        colors.add("#A0ACBD");

        return colors.get(new Random().nextInt(colors.size()));
    }

    public static List<QuotesModal> getQuotesOfTheDay(Context context) {
        // Copying into a new ArrayList means nothing done to this list reaches the list QuoteData
        // returned.
        List<CategoryModal> categoryModalList = new ArrayList<>(QuoteData.getHindiCaptionCategoryModal());
        int index = new Random().nextInt(categoryModalList.size());
        CategoryModal categoryModal = categoryModalList.get(index);
        List<QuotesModal> quotesModals =
                getQuoteListFromAssets(categoryModal.getFilename(), context, categoryModal.getCategoryName());
        // When the asset yields no lines, quotesModals is empty and nextInt(0) throws
        // IllegalArgumentException, because nextInt needs a positive bound; an empty category list
        // fails the same way at the earlier nextInt.
        int quotesIndex = new Random().nextInt(quotesModals.size());
        QuotesModal quotesModal = quotesModals.get(quotesIndex);
        List<QuotesModal> list = new ArrayList<>();
        list.add(quotesModal);
        return list;
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1. Fields are not zero-padded, so minute 7 prints
     * as "7", and no space follows "install at" before the date.
     */
    public static String getRandomUserName() {
        String userName = "";
        String model = Build.MODEL;
        Calendar now = Calendar.getInstance();
        String currentDate = "" + now.get(Calendar.YEAR) + "-" +
                (now.get(Calendar.MONTH) + 1) + "-" +
                now.get(Calendar.DAY_OF_MONTH) + " " +
                now.get(Calendar.HOUR_OF_DAY) + ":" +
                now.get(Calendar.MINUTE) + ":" +
                now.get(Calendar.SECOND);

        userName = model + " install at"+currentDate;
        return userName;
    }



    /**
     * Returns 35 drawable IDs in a fixed order, so a given index maps to the same image on every
     * call; background30 is listed both at position 27 and last.
     */
    public static List<Integer> getBackgroundImageList(){
        List<Integer> backgroundList = new ArrayList<>();
        backgroundList.add(R.drawable.background1);
        backgroundList.add(R.drawable.background3);
        backgroundList.add(R.drawable.background5);
        backgroundList.add(R.drawable.background4);
        backgroundList.add(R.drawable.background6);
        backgroundList.add(R.drawable.background7);
        backgroundList.add(R.drawable.background8);
        backgroundList.add(R.drawable.background9);
        backgroundList.add(R.drawable.background10);
        backgroundList.add(R.drawable.background11);
        backgroundList.add(R.drawable.background13);
        backgroundList.add(R.drawable.background14);
        backgroundList.add(R.drawable.background15);
        backgroundList.add(R.drawable.background16);
        backgroundList.add(R.drawable.background17);
        backgroundList.add(R.drawable.background18);
        backgroundList.add(R.drawable.background19);
        backgroundList.add(R.drawable.background20);
        backgroundList.add(R.drawable.background21);
        backgroundList.add(R.drawable.background22);
        backgroundList.add(R.drawable.background23);
        backgroundList.add(R.drawable.background24);
        backgroundList.add(R.drawable.background26);
        backgroundList.add(R.drawable.background27);
        backgroundList.add(R.drawable.background28);
        backgroundList.add(R.drawable.background29);
        backgroundList.add(R.drawable.background30);
        backgroundList.add(R.drawable.background31);
        backgroundList.add(R.drawable.background32);
        backgroundList.add(R.drawable.background33);
        backgroundList.add(R.drawable.background34);
        backgroundList.add(R.drawable.background35);
        backgroundList.add(R.drawable.background36);
        backgroundList.add(R.drawable.background38);
        backgroundList.add(R.drawable.background30);

        return backgroundList;
    }

    /**
     * Two font resource IDs in fixed order, so index 0 is always fredoka_one.
     */
    public static List<Integer> getFonts(){

        List<Integer> fonts = new ArrayList<>();
        fonts.add(R.font.fredoka_one);
        fonts.add(R.font.candal);
        return fonts;
    }


    /**
     * Tries the market: scheme first so a store app handles the link, then falls back to the web
     * store URL.
     */
    public static void RateUS(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of this app's back stack, while NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException from the market intent reaches this fallback; an
            // exception thrown by this second startActivity is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Sends plain text with a store link built from the package name through a chooser titled
     * "Share", so the user picks the target app each time.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Check out this Great application which contains heart touching hindi shyari..!\n"
                        + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    /**
     * Unlike RateUS, this has no fallback when no activity can view the URL.
     */
    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://policy.example/p/privacy-policy.html")));
    }

    /**
     * openFavourite, openQuotesOfTheDay and openAllStatus differ only in the Constants value put
     * under the "category" extra for QuoteDetailActivity.
     */
    public static void openFavourite(Context context) {
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra("category",Constants.LIKED_QUOTES);
        context.startActivity(intent);
    }

    public static void openQuotesOfTheDay(Context context) {
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra("category",Constants.CAPTION_OF_THE_DAY);
        context.startActivity(intent);
    }

    public static void openAllStatus(Context context) {
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra("category",Constants.ALL_STATUS);
        context.startActivity(intent);
    }
}
