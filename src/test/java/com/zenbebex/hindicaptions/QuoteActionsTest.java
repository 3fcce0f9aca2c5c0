/*
 * Exercises the actions on rows of a quote detail list: like and unlike through DbHelper, row
 * rebinding while scrolling, the favourites screen, copy, share as text or image, save with a
 * storage permission, and tap recolouring. firstRow() launches the app, opens the "Love" category
 * and stores both activities in fields that the tests then use. NATIVE graphics mode makes views
 * render real pixels, which the JPEG checks on shared and saved images rely on. favouriteRules()
 * checks DbHelper directly, without any screen.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.database.DbHelper;
import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteActionsTest extends AppTest {
    /**
     * Set only by firstRow(); null in any test that has not called it.
     */
    private MainActivity main;
    private QuoteDetailActivity detail;

    /** First row of the "Love" category (10 quotes) opened from the home grid, laid out on screen. */
    private View firstRow() throws Exception {
        main = AppDriver.launch();
        RecyclerView grid = AppDriver.allRows(main, R.id.hindi_shayari_recyclerview);
        // The loop starts at child 1, and it clicks every title that begins with "Love "; if none
        // matches, follow has no screen to take.
        for (int i = 1; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.hs_product_title).startsWith("Love ")) {
                grid.getChildAt(i).findViewById(R.id.hs_product_title).performClick();
            }
        }
        detail = AppDriver.follow(main, QuoteDetailActivity.class);
        // Idling lets the detail list bind its rows before child 0 is read.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) detail.findViewById(R.id.quote_detail_recyclerview)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The shadow records which drawable resource the image was set from, so it can be compared
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.favourite_image)).getDrawable()).getCreatedFromResId();
    }

    private static Intent shared(Activity a) {
        // Shares are wrapped in a chooser; the real send intent is carried in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static boolean isJpeg(File f) throws Exception {
        byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Without inJustDecodeBounds the bytes are fully decoded, and the decode fills outMimeType
        // and outWidth; any other format, or a width of 0, fails the check.
        BitmapFactory.decodeByteArray(b, 0, b.length, o);
        return "image/jpeg".equals(o.outMimeType) && o.outWidth > 0;
    }

    @Test
    public void likeAndUnlike() throws Exception {
        View row = firstRow();
        String quote = text(row, R.id.quote_text_view);
        String category = detail.getIntent().getStringExtra("category");
        DbHelper db = new DbHelper(detail);
        row.findViewById(R.id.favourite_layout).performClick();
        // A fresh QuotesModal with the same text and category is used, so the lookup must match by
        // value, not by object.
        assertTrue(db.checkFavourite(new QuotesModal(quote, category)));
        assertEquals("Liked", text(row, R.id.favourite_text));
        assertEquals(R.drawable.ic_favorite_black_24dp, icon(row));
        row.findViewById(R.id.favourite_layout).performClick();
        assertFalse(db.checkFavourite(new QuotesModal(quote, category)));
        assertEquals("Like", text(row, R.id.favourite_text));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(row));
        // The third click likes the quote again, so the scroll check below has exactly one liked
        // quote to find.
        row.findViewById(R.id.favourite_layout).performClick();

        // scrolling rebinds recycled rows: only the liked quote may show "Liked"
        RecyclerView rv = detail.findViewById(R.id.quote_detail_recyclerview);
        // Twenty 300-pixel scrolls move 6000 pixels, enough to recycle rows; a row shows "Liked"
        // exactly when its text is the liked quote, and rows without a favourite label are
        // skipped.
        for (int s = 0; s < 20; s++) {
            rv.scrollBy(0, 300);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                if (v.findViewById(R.id.favourite_text) != null) {
                    assertEquals(text(v, R.id.quote_text_view).equals(quote), text(v, R.id.favourite_text).equals("Liked"));
                }
            }
        }

        // In the favourites screen, unliking the only row must empty both the adapter and the
        // database.
        shadowOf(main).clickMenuItem(R.id.action_favourite);
        QuoteDetailActivity liked = AppDriver.follow(main, QuoteDetailActivity.class);
        RecyclerView list = AppDriver.allRows(liked, R.id.quote_detail_recyclerview);
        assertEquals(quote, text(list.getChildAt(0), R.id.quote_text_view));
        list.getChildAt(0).findViewById(R.id.favourite_layout).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(db.getFavouriteQuoteList().isEmpty());
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() throws Exception {
        firstRow();
        RecyclerView rows = AppDriver.allRows(detail, R.id.quote_detail_recyclerview);
        // The last laid-out row is used, so the copy check does not depend only on the first row.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertFalse(text(row, R.id.quote_text_view).isEmpty());
        row.findViewById(R.id.copy_layout).performClick();
        ClipboardManager cb = (ClipboardManager) detail.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals(text(row, R.id.quote_text_view), cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsTextAndAsImage() throws Exception {
        View row = firstRow();
        row.findViewById(R.id.share_layout).performClick();
        // Each share tap opens a popup menu; picking its item produces the chooser that shared()
        // reads.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share_as_text_menu, 0);
        Intent send = shared(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(row, R.id.quote_text_view), send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.share_layout).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share_as_image_menu, 0);
        // Image shares go through a content URI whose authority is the package name plus
        // ".provider", while the file itself is written to the external cache directory.
        Uri uri = shared(detail).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(detail.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(isJpeg(new File(detail.getExternalCacheDir(), "nepali-captions.jpg")));
    }

    /** The host's media store: records the insert, keeps the file and answers its DATA path. */
    @Test
    public void saveAsImage() throws Exception {
        View row = firstRow();
        // The host's media store files can't be closed on this JVM: the row's bytes land here.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The stream is tied to the URI with id 1, which must be the URI the save's insert
        // returns, or the bytes never reach this stream.
        shadowOf(detail.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), jpeg);
        // denied: the save stops, and is not asked again
        row.findViewById(R.id.save_layout).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The answers array is sized to the permissions asked, so every one is denied.
        int[] answers = new int[asked.length];
        java.util.Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(request.requestCode, asked, answers);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same request object after idling shows that no new permission request followed the
        // denial.
        assertSame(request, shadowOf(detail).getLastRequestedPermission());
        assertEquals(0, jpeg.size());

        // The second tap asks again; the permissions are granted in the shadow application first,
        // so later checks pass, and the result is then delivered with the same request code.
        row.findViewById(R.id.save_layout).performClick();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(asked);
        java.util.Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        detail.onRequestPermissionsResult(request.requestCode, asked, answers);
        // The masks turn signed bytes into 0–255 before they are joined, so bytes 0xFF and 0xD8
        // give (255 << 8) | 216 = 0xFFD8, the JPEG start marker.
        assertEquals(0xFFD8, (jpeg.toByteArray()[0] & 0xFF) << 8 | jpeg.toByteArray()[1] & 0xFF);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's subheading ends with " to " and the saved path; the file's parent must be
        // DCIM/HINDI_CAPTIONS under external storage.
        String saved = text(sheet.getWindow().getDecorView(), R.id.save_subheding);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/HINDI_CAPTIONS"),
                new File(saved.substring(saved.indexOf(" to ") + 4)).getParentFile());
        sheet.findViewById(R.id.shareBtn).performClick();
        Uri uri = shared(detail).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(detail.getPackageName() + ".provider", uri.getAuthority());

        row.findViewById(R.id.save_layout).performClick();
        // The rate button on the dialog must open the store page for this package.
        ShadowDialog.getLatestDialog().findViewById(R.id.rateBtn).performClick();
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + detail.getPackageName()), store.getData());
    }

    @Test
    public void tapRecoloursTheCard() throws Exception {
        Set<Integer> palette = new HashSet<>();
        // Four hundred draws sample the colours getRandomColor can return, so the taps' colours
        // can be checked against them.
        for (int i = 0; i < 400; i++) {
            palette.add(android.graphics.Color.parseColor(Utils.getRandomColor()));
        }
        View card = firstRow().findViewById(R.id.quote_container);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            card.performClick();
            // The cast assumes each tap sets a plain colour background; ten taps must give more
            // than one colour, all from the sampled palette.
            seen.add(((ColorDrawable) card.getBackground()).getColor());
        }
        assertTrue(seen.size() > 1);
        assertTrue(palette.containsAll(seen));
    }

    @Test
    public void favouriteRules() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        QuotesModal q = new QuotesModal("q", "A");
        db.insertIntoFavourite(q);
        // The quote is inserted twice, yet one removal leaves the list empty, so a duplicate does
        // not leave a second entry behind; lookups need both text and category to match.
        db.insertIntoFavourite(q);
        assertTrue(db.checkFavourite(new QuotesModal("q", "A")));
        assertFalse(db.checkFavourite(new QuotesModal("q", "B")));
        assertFalse(db.checkFavourite(new QuotesModal("r", "A")));
        db.removeFromFavourite(q);
        assertFalse(db.checkFavourite(q));
        assertTrue(db.getFavouriteQuoteList().isEmpty());
    }
}
