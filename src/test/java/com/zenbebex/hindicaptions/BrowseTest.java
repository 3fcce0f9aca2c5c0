/*
 * Robolectric tests of browsing. Each test launches the app through AppDriver and then checks one
 * area: the category grids of the three tabs, search, opening a category in QuoteDetailActivity,
 * drawer and toolbar entries, ordering by click count, filter rules, ad slot spacing or asset
 * loading. Most expected values come from QuoteData and the asset text files rather than fixed
 * lists. cells and rows lay out the whole RecyclerView before reading it, and rows marks ad slots
 * with null. The main looper is idled after tab or drawer actions, and settle also drains a
 * filter's worker thread.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.adapter.CategoryAdapter;
import com.zenbebex.hindicaptions.database.DbHelper;
import com.zenbebex.hindicaptions.database.PrefConfig;
import com.zenbebex.hindicaptions.model.CategoryModal;
import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.utils.QuoteData;
import com.zenbebex.hindicaptions.utils.Utils;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowseTest extends AppTest {

    @Test
    public void homeTabListsAllLatestThenHindiCaptions() throws Exception {
        // The first cell is the All Latest entry and is removed before the rest are matched.
        // Sorting both sides keeps this check independent of the click-count order tested below.
        List<String> cells = cells(AppDriver.launch());
        assertEquals("All Latest Caption", cells.remove(0));
        assertEquals(sorted(shown(QuoteData.getHindiCaptionCategoryModal())), sorted(cells));
    }

    @Test
    public void shayariTab() throws Exception {
        tab(R.id.page_2, "Hindi Shayari", QuoteData.getHindiShyariModal());
    }

    @Test
    public void englishTab() throws Exception {
        tab(R.id.page_3, "English Caption", QuoteData.getEnglishCAptionModelList());
    }

    @Test
    public void searchFromAnotherTabNarrowsTheHomeGrid() throws Exception {
        MainActivity main = AppDriver.launch();
        SearchView search = searchView(main);
        // The Shayari tab is selected first, yet the query is still expected to narrow the home
        // categories to the single Love cell.
        tabs(main).setSelectedItemId(R.id.page_2);
        idle();
        search.setQuery("love", false);
        settle();
        List<String> cells = cells(main);
        assertEquals(1, cells.size());
        assertTrue(cells.get(0).startsWith("Love "));
        search.setQuery("", false);
        settle();
        // Clearing the query restores every Hindi caption category plus one cell for All Latest.
        assertEquals(QuoteData.getHindiCaptionCategoryModal().size() + 1, cells(main).size());
    }

    @Test
    public void tappingACategoryCountsItAndListsItsQuotes() throws Exception {
        MainActivity main = AppDriver.launch();
        RecyclerView grid = AppDriver.allRows(main, R.id.hindi_shayari_recyclerview);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.hs_product_title);
            // Clicks each cell whose text starts with the Love name; the count of 1 asserted next
            // expects exactly one such cell.
            if (cell.getText().toString().startsWith("Love ")) cell.performClick();
        }
        // The click is counted under the category name, trailing space included.
        assertEquals(1, new PrefConfig(main).getClickTracker("Love "));
        QuoteDetailActivity detail = AppDriver.follow(main, QuoteDetailActivity.class);
        assertEquals("Love ", detail.getSupportActionBar().getTitle());
        List<String> rows = rows(detail);
        // Position 7 is an ad slot and reads as null. Removing it leaves only quotes, which are
        // compared unordered with the love-status asset file.
        assertNull(rows.remove(7));
        assertEquals(sorted(lines(main, "love-status")), sorted(rows));
    }

    @Test
    public void allLatestFromHomeCellAndDrawer() throws Exception {
        MainActivity main = AppDriver.launch();
        RecyclerView grid = AppDriver.allRows(main, R.id.hindi_shayari_recyclerview);
        // Cell 0 is the All Latest entry, and the drawer item must open the same kind of list.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hs_product_title).performClick();
        assertFiveFiles(AppDriver.follow(main, QuoteDetailActivity.class));
        drawer(main, R.id.nav_all_caption);
        assertFiveFiles(AppDriver.follow(main, QuoteDetailActivity.class));
    }

    @Test
    public void captionOfTheDayFromDrawer() throws Exception {
        MainActivity main = AppDriver.launch();
        // Read right after launch, so the quote stored at launch must be the only row the drawer
        // entry shows.
        List<QuotesModal> stored = Paper.book().read("captionoftheday");
        drawer(main, R.id.nav_caption_of_the_day);
        QuoteDetailActivity detail = AppDriver.follow(main, QuoteDetailActivity.class);
        assertEquals("Caption of the day", detail.getSupportActionBar().getTitle());
        assertEquals(Collections.singletonList(stored.get(0).getQuote()), rows(detail));
    }

    @Test
    public void likedFromToolbarAndDrawer() throws Exception {
        MainActivity main = AppDriver.launch();
        shadowOf(main).clickMenuItem(R.id.action_favourite);
        QuoteDetailActivity detail = AppDriver.follow(main, QuoteDetailActivity.class);
        // With no favourites, the empty-state text is visible and the list has no rows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_fav_text).getVisibility());
        assertEquals(0, rows(detail).size());
        String quote = lines(main, "sad-status").get(0);
        // The quote is inserted straight into the database, and the list is then opened again
        // through the drawer.
        new DbHelper(main).insertIntoFavourite(new QuotesModal(quote, "Sad "));
        drawer(main, R.id.nav_favourite);
        detail = AppDriver.follow(main, QuoteDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.no_fav_text).getVisibility());
        assertEquals(Collections.singletonList(quote), rows(detail));
    }

    // Rules

    @Test
    public void mostClickedFirstAndTiesTogetherOnEachTab() throws Exception {
        // Counts are saved before launch so that the grids are built from them. On each tab, two
        // names share 2 clicks and a third has 1.
        PrefConfig pref = new PrefConfig(RuntimeEnvironment.getApplication());
        String[][] names = {{"Age ", "Dard ", "God "}, {"Ishq Shyari", "Gham Shyari", "Prem Shyari"},
                {"Beer ", "Bike ", "Books "}};
        for (String[] n : names) {
            pref.saveClickTracker(n[0], 2);
            pref.saveClickTracker(n[1], 2);
            pref.saveClickTracker(n[2], 1);
        }
        MainActivity main = AppDriver.launch();
        int[] pages = {R.id.page_1, R.id.page_2, R.id.page_3};
        // Tab 0 is already showing after launch; the other tabs are selected and the looper idled
        // so that their grid is rebuilt.
        for (int t = 0; t < 3; t++) {
            if (t > 0) {
                tabs(main).setSelectedItemId(pages[t]);
                idle();
            }
            List<String> c = cells(main);
            if (t == 0) assertEquals("All Latest Caption", c.remove(0));
            String[] n = names[t];
            // Tied names may appear in either order. startsWith is used because a cell's text can
            // carry its icon after the name.
            assertTrue(c.get(0).startsWith(n[0]) && c.get(1).startsWith(n[1])
                    || c.get(0).startsWith(n[1]) && c.get(1).startsWith(n[0]));
            assertTrue(c.get(2).startsWith(n[2]));
        }
    }

    @Test
    public void filterTrimsIgnoresCaseAndBlankShowsAll() {
        // The adapter is expected to filter this same list in place, so the list's size shows the
        // result.
        List<CategoryModal> list = QuoteData.getEnglishCAptionModelList();
        int all = list.size();
        CategoryAdapter adapter = new CategoryAdapter(list);
        // Spaces, a newline and mixed case still match only the Love category; a blank query
        // brings back every entry.
        adapter.getFilter().filter("  LoVe \n");
        settle();
        assertEquals(1, list.size());
        assertEquals("Love ", list.get(0).getCategoryName());
        adapter.getFilter().filter("   ");
        settle();
        assertEquals(all, list.size());
    }

    @Test
    public void adSlotsAtEverySeventhRowKeepEveryQuote() throws Exception {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        List<String> liked = new ArrayList<>();
        // Fourteen favourites give 16 rows: quotes 0 to 6, an ad at 7, quotes 7 to 12 at rows 8 to
        // 13, an ad at 14 and quote 13 at 15.
        for (int i = 0; i < 14; i++) {
            liked.add("quote " + i);
            db.insertIntoFavourite(new QuotesModal("quote " + i, "Sad "));
        }
        MainActivity main = AppDriver.launch();
        shadowOf(main).clickMenuItem(R.id.action_favourite);
        List<String> rows = rows(AppDriver.follow(main, QuoteDetailActivity.class));
        assertEquals(16, rows.size());
        // Index 14 is removed before 7 so that the first removal does not shift the second. What
        // remains must be the quotes in insertion order.
        assertNull(rows.remove(14));
        assertNull(rows.remove(7));
        assertEquals(liked, rows);
    }

    @Test
    public void missingAssetFileGivesNoQuotes() {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is built without setup, so only the asset reader runs. A missing file and a
        // null name both give an empty list.
        QuoteDetailActivity detail = Robolectric.buildActivity(QuoteDetailActivity.class).get();
        assertEquals(0, detail.getQuoteListFromAssets("no-such-file", app, "X").size());
        assertEquals(0, detail.getQuoteListFromAssets(null, app, "X").size());
        assertEquals(0, Utils.getQuoteListFromAssets("no-such-file", app, "X").size());
    }

    /**
     * Selects the tab and idles so the switch takes effect, then checks the toolbar title and the
     * unordered cell texts.
     */
    private void tab(int page, String title, List<CategoryModal> expected) throws Exception {
        MainActivity main = AppDriver.launch();
        tabs(main).setSelectedItemId(page);
        idle();
        assertEquals(title, main.getSupportActionBar().getTitle().toString());
        assertEquals(sorted(shown(expected)), sorted(cells(main)));
    }

    /**
     * Ad nulls are dropped first. An asset file counts as shown when any of its lines appears
     * among the rows. Exactly five files must count, and the rows must be all of their lines and
     * nothing else.
     */
    private static void assertFiveFiles(QuoteDetailActivity detail) throws Exception {
        assertEquals("All latest caption", detail.getSupportActionBar().getTitle());
        List<String> rows = rows(detail);
        rows.removeIf(r -> r == null);
        List<CategoryModal> all = QuoteData.getHindiCaptionCategoryModal();
        all.addAll(QuoteData.getHindiShyariModal());
        List<String> expected = new ArrayList<>();
        int files = 0;
        for (CategoryModal c : all) {
            List<String> lines = lines(detail, c.getFilename());
            if (!Collections.disjoint(lines, rows)) {
                files++;
                expected.addAll(lines);
            }
        }
        assertEquals(5, files);
        assertEquals(sorted(expected), sorted(rows));
    }

    private static BottomNavigationView tabs(Activity main) {
        return main.findViewById(R.id.bottom_navigation);
    }

    private static void drawer(Activity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // The next activity is posted to the main looper, so the looper is idled before the test
        // reads it.
        idle();
    }

    private static SearchView searchView(Activity main) {
        // Idling first lets the toolbar menu inflate so the search item exists. Expanding the item
        // turns its action view into the SearchView.
        idle();
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    /** The texts of the grid's cells, in order. */
    private static List<String> cells(Activity a) {
        // allRows lays out every row, so no view holder lookup below returns null.
        RecyclerView rv = AppDriver.allRows(a, R.id.hindi_shayari_recyclerview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View cell = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) cell.findViewById(R.id.hs_product_title)).getText().toString());
        }
        return out;
    }

    /** The quote rows' texts in order; null for an ad slot, which must stay unfilled. */
    private static List<String> rows(Activity a) {
        RecyclerView rv = AppDriver.allRows(a, R.id.quote_detail_recyclerview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.quote_text_view);
            // An ad row has no quote text view. Its native slot must still be GONE, the state
            // TemplateView starts in.
            if (text == null) {
                assertEquals(View.GONE, row.findViewById(R.id.native_templete_detail).getVisibility());
                out.add(null);
            } else {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static List<String> shown(List<CategoryModal> list) {
        List<String> out = new ArrayList<>();
        for (CategoryModal c : list) {
            // Builds the same text a cell shows: the name, followed by the icon unless the icon
            // contains "url".
            out.add(c.getCategoryName() + (c.getCategoryIcon().contains("url") ? "" : c.getCategoryIcon()));
        }
        return out;
    }

    private static List<String> lines(Context c, String file) throws Exception {
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                c.getAssets().open(file.toLowerCase() + ".txt"), "UTF-8"))) {
            for (String l; (l = r.readLine()) != null; ) out.add(l);
        }
        return out;
    }

    private static List<String> sorted(List<String> list) {
        List<String> out = new ArrayList<>(list);
        Collections.sort(out);
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a Filter's worker thread finish, then publishes its result on the main thread. */
    private static void settle() {
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l != Looper.getMainLooper() && l.getThread().isAlive()) shadowOf(l).idle();
        }
        idle();
    }
}
