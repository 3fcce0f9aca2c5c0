package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.model.QuotesModal;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchSeedsTheStoreAndOpensMain() throws Exception {
        MainActivity main = AppDriver.launch();
        List<QuotesModal> ofTheDay = Paper.book().read("captionoftheday");
        assertEquals(1, ofTheDay.size());
        assertTrue(ofTheDay.get(0).getQuote().length() > 0);
        assertTrue(Paper.book().<Boolean>read("notificsetting"));
        assertEquals(1, (int) Paper.book().<Integer>read("appopentime"));
        assertEquals("Hindi Caption & Quotes", main.getSupportActionBar().getTitle());
    }
}
