/*
 * Drives MainActivity under Robolectric to check the rate dialog's timing, the drawer's rate and
 * privacy items, back-button handling and the static ad-click counter. start() re-creates the
 * activity and reports a dialog only if the shown-dialog count grew. daysPass() ages every stored
 * time in the rate preferences so that time appears to pass between starts. press() and settle()
 * run the main looper after clicks and drawer moves, so that each assertion sees the state those
 * actions settle into.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.activity.QuoteEditorActivity;
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainScreenTest extends AppTest {

    private static Menu drawer(MainActivity main) {
        // Returning the navigation menu lets tests fire items by id with performIdentifierAction
        // without opening the drawer.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /** Starts MainActivity again; returns the rate dialog it showed, or null. */
    private static AlertDialog start() {
        // The count is taken first because getLatestDialog alone would still return a dialog from
        // an earlier start, which would then be mistaken for a new one.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getShownDialogs().size() > shown ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Lets days pass for the rate conditions: moves every stored time back. */
    private static void daysPass(int days) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Only Long entries are shifted, so other value types in the file stay as they were; 2
            // days subtracts 2 × 86400000 = 172800000 ms from each time.
            if (e.getValue() instanceof Long) {
                editor.putLong(e.getKey(), (Long) e.getValue() - days * 86400000L);
            }
        }
        // commit writes at once, so the next start() reads the aged times.
        editor.commit();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, such as a dismissal or an activity start, before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the drawer's slide to its end, as the frames of the screen do. */
    private static void settle(DrawerLayout drawerLayout) {
        // Moving the looper clock a second ahead lets the drawer's scroller reach its end;
        // computeScroll then applies that position, and the last idle runs whatever callbacks that
        // move posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rateDialogWaitsForLaunchesDaysAndAnswers() throws Exception {
        AppDriver.launch();
        // After one counted launch and two days, the next start still shows nothing and the one
        // after it shows the dialog, so the launch count matters as well as the days.
        daysPass(2);
        assertNull(start());
        AlertDialog rate = start();
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        // The neutral answer suppresses the dialog on the very next start, but after four more
        // days it appears again.
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        assertNull(start());
        daysPass(4);
        // After a negative answer, even ten more days bring no dialog.
        press(start(), DialogInterface.BUTTON_NEGATIVE);
        daysPass(10);
        assertNull(start());
    }

    @Test
    public void drawerRateShowsAtOnceAndRateOpensTheStore() throws Exception {
        MainActivity main = AppDriver.launch();
        // The result of this first start is ignored; the second must show nothing, so the drawer
        // item below proves it shows the dialog regardless of the usual conditions.
        start();
        assertNull(start());
        drawer(main).performIdentifierAction(R.id.nav_rate_app, 0);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenbebex.hindicaptions", store.getDataString());
        // After a positive answer the automatic dialog stays away even ten days later.
        daysPass(10);
        assertNull(start());
    }

    @Test
    public void privacyOpensThePolicyPage() throws Exception {
        MainActivity main = AppDriver.launch();
        drawer(main).performIdentifierAction(R.id.nav_privacy, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The regex checks only the https scheme and the page name, leaving the host open.
        assertTrue(page.getDataString().matches("https://.*/privacy-policy\\.html"));
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() throws Exception {
        MainActivity main = AppDriver.launch();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // The dialog count is taken with the drawer open, so it can prove the first back press
        // closes the drawer without showing a dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        main.onBackPressed();
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Each pass shows the exit dialog, which contains the native ad template: the negative
        // button on the first pass keeps the activity running, and the positive button on the
        // second finishes it.
        for (int i = 0; i < 2; i++) {
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            assertNotNull(exit.findViewById(R.id.native_templete_exit));
            ((androidx.appcompat.app.AlertDialog) exit).getButton(i == 0
                    ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void backBeforeTheAdsSdkAnswersAsksToExit() {
        // Only create() runs, with no start or resume, so back is pressed before any later setup;
        // the exit dialog must still appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.native_templete_exit));
    }

    @Test
    public void countedTapsRaiseTheAdTracker() throws Exception {
        MainActivity main = AppDriver.launch();
        // The counter is static and shared by all tests, so it is compared to its value at this
        // point rather than to zero.
        int before = IntrestrialAdsHandler.adClickTracker;
        ((ViewGroup) AppDriver.allRows(main, R.id.hindi_shayari_recyclerview).getChildAt(1).findViewById(R.id.ripple)).getChildAt(0).performClick();
        assertEquals(before + 1, IntrestrialAdsHandler.adClickTracker);
        QuoteDetailActivity detail = AppDriver.follow(main, QuoteDetailActivity.class);
        AppDriver.allRows(detail, R.id.quote_detail_recyclerview).getChildAt(0).findViewById(R.id.more).performClick();
        assertEquals(before + 2, IntrestrialAdsHandler.adClickTracker);
        AppDriver.follow(detail, QuoteEditorActivity.class);
        // Items and screens are paired by index: each drawer item must raise the counter by one
        // and open its screen, and follow takes that started screen so the next item starts clean.
        int[] items = {R.id.nav_all_caption, R.id.nav_caption_creater, R.id.nav_caption_of_the_day, R.id.nav_favourite};
        Class<?>[] screens = {QuoteDetailActivity.class, QuoteEditorActivity.class, QuoteDetailActivity.class, QuoteDetailActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(main).performIdentifierAction(items[i], 0);
            assertEquals(before + 3 + i, IntrestrialAdsHandler.adClickTracker);
            AppDriver.follow(main, screens[i].asSubclass(Activity.class));
        }
        drawer(main).performIdentifierAction(R.id.nav_privacy, 0);
        // After the loop the counter is already before + 6 (3 + 3 for the last item), so this
        // check proves that the privacy item is not counted.
        assertEquals(before + 6, IntrestrialAdsHandler.adClickTracker);
    }
}
