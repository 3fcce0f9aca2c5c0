/*
 * Checks that a first launch stores exactly one non-empty caption of the day, turns the
 * notification setting on, counts one app open, titles the main screen and finishes the splash
 * screen. A second launch must raise the open count to two without refilling the caption list.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.model.QuotesModal;

import io.paperdb.Paper;

import org.junit.Test;

import java.util.List;

public class LaunchTest extends AppTest {
    @Test
    public void firstLaunchSeedsTheStoreAndLaterLaunchesCount() throws Exception {
        MainActivity main = AppDriver.launch();
        List<QuotesModal> ofTheDay = Paper.book().read("captionoftheday");
        assertEquals(1, ofTheDay.size());
        assertTrue(ofTheDay.get(0).getQuote().length() > 0);
        assertTrue(Paper.book().<Boolean>read("notificsetting"));
        assertEquals(1, (int) Paper.book().<Integer>read("appopentime"));
        assertEquals("Hindi Caption & Quotes", main.getSupportActionBar().getTitle());
        assertTrue(AppDriver.splash.isFinishing());

        // Storing an empty sublist makes any reseeding visible: the last assertion expects the
        // second launch to leave the list empty.
        Paper.book().write("captionoftheday", ofTheDay.subList(0, 0));
        AppDriver.launch();
        assertEquals(2, (int) Paper.book().<Integer>read("appopentime"));
        assertTrue(Paper.book().<List<QuotesModal>>read("captionoftheday").isEmpty());
    }
}
