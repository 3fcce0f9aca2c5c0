/*
 * Robolectric tests of QuoteEditorActivity, which is opened from the drawer's caption-creator item
 * after a full launch. Native graphics mode makes drawables really paint, so images are compared
 * by the centre pixel that colour() draws rather than by object. Helpers find dialog views by
 * text, drive touches and use waitFor to poll for results of work done off the main thread. The
 * tests cover the edit dialog, colour pickers, text size, alignment and style, fonts, background
 * images, gallery picks, panel toggling, dragging the caption, and saving and sharing a JPEG.
 */
package com.zenbebex.hindicaptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenbebex.hindicaptions.activity.MainActivity;
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity;
import com.zenbebex.hindicaptions.activity.QuoteEditorActivity;
import com.zenbebex.hindicaptions.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTest {

    private static QuoteEditorActivity open() throws Exception {
        MainActivity main = AppDriver.launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_caption_creater, 0);
        return AppDriver.follow(main, QuoteEditorActivity.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about 5 seconds in all, idling the main looper
        // each time so posted results land. Fails if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(Activity editor, int id) {
        editor.findViewById(id).performClick();
    }

    private static TextView caption(Activity editor) {
        return editor.findViewById(R.id.quote_text_view_editor);
    }

    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches on text or content description and returns the first hit, so each name used must
        // be unique within the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static int colour(Drawable d) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Draws a fresh copy from the constant state so the live drawable's bounds are left alone.
        // The centre pixel of the 8 by 8 bitmap is the colour that gets compared.
        d = d.getConstantState().newDrawable();
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    private static ImageView cell(RecyclerView rv, int i) {
        // Uses child order, which matches adapter order only once every row has been laid out.
        return rv.getChildAt(i).findViewById(R.id.image_background_recyclerview_item);
    }

    /** Presses at (x0, y0), moves to (x1, y1) and lifts there. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // obtain takes down time, event time, action, x, y and meta state. The idle afterwards
        // runs anything the touch posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCaptionOpensTheEditDialogThatRefusesEmptyText() throws Exception {
        QuoteEditorActivity editor = open();
        assertEquals("Caption Post Creator", editor.getSupportActionBar().getTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = dialog.findViewById(R.id.edittext);
        View ok = dialog.findViewById(R.id.ok_btn_edittext_dialog);
        // A new caption starts empty. Pressing OK with no text sets the field's error, shows a
        // toast and keeps the dialog open.
        assertEquals("", field.getText().toString());
        ok.performClick();
        assertEquals("Please enter any text", field.getError().toString());
        assertEquals("Textfield cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        field.setText("Naya caption");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Naya caption", caption(editor).getText().toString());
    }

    @Test
    public void moreOpensThatQuoteForEditing() throws Exception {
        MainActivity main = AppDriver.launch();
        // Child 1 is the first category after the All Latest cell, and clicking the ripple's first
        // child opens that category's quote list.
        View ripple = AppDriver.allRows(main, R.id.hindi_shayari_recyclerview).getChildAt(1).findViewById(R.id.ripple);
        ((ViewGroup) ripple).getChildAt(0).performClick();
        QuoteDetailActivity detail = AppDriver.follow(main, QuoteDetailActivity.class);
        View row = AppDriver.allRows(detail, R.id.quote_detail_recyclerview).getChildAt(0);
        String quote = ((TextView) row.findViewById(R.id.quote_text_view)).getText().toString();
        Dialog before = ShadowDialog.getLatestDialog();
        // Editing an existing quote opens no dialog on arrival, unlike a new caption, which
        // assertSame checks. The edit button then opens the dialog already filled with the quote.
        row.findViewById(R.id.more).performClick();
        QuoteEditorActivity editor = AppDriver.follow(detail, QuoteEditorActivity.class);
        assertEquals("Edit Caption", editor.getSupportActionBar().getTitle());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(quote, caption(editor).getText().toString());
        tap(editor, R.id.edit_status_btn);
        assertEquals(quote, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void colourPickersOpenAtTheColourAndApplyTheChosen() throws Exception {
        QuoteEditorActivity editor = open();
        TextView text = caption(editor);
        tap(editor, R.id.textcolor_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, find(picker, "alpha").getVisibility());
        // Green starts at 255. Setting it to 0x40 gives 0xFFFF40FF, so alpha, red and blue were
        // already at full.
        assertEquals(255, ((SeekBar) find(picker, "green")).getProgress());
        ((SeekBar) find(picker, "green")).setProgress(0x40);
        find(picker, "OK").performClick();
        assertEquals(0xFFFF40FF, text.getCurrentTextColor());
        tap(editor, R.id.textcolor_layout);
        // Reopening starts the picker at the colour that was just applied.
        assertEquals(0x40, ((SeekBar) find(ShadowDialog.getLatestDialog(), "green")).getProgress());

        tap(editor, R.id.background_open_layout);
        tap(editor, R.id.btn_pick_color);
        picker = ShadowDialog.getLatestDialog();
        // Red starts at 255. Setting alpha to 0x80 and blue to 0x20 gives 0x80FFFF20, so red and
        // green stay at full.
        assertEquals(255, ((SeekBar) find(picker, "red")).getProgress());
        ((SeekBar) find(picker, "alpha")).setProgress(0x80);
        ((SeekBar) find(picker, "blue")).setProgress(0x20);
        find(picker, "OK").performClick();
        assertEquals(0x80FFFF20, ((ColorDrawable) editor.findViewById(R.id.quote_container).getBackground()).getColor());
    }

    @Test
    public void textSizeAlignmentAndStyle() throws Exception {
        QuoteEditorActivity editor = open();
        TextView text = caption(editor);
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(35);
        // Progress is applied in sp, so the expected pixel size is converted through the display
        // metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, editor.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
        int[][] cases = {{R.id.alignment_end, View.TEXT_ALIGNMENT_TEXT_END}, {R.id.alignment_center, View.TEXT_ALIGNMENT_CENTER},
                {R.id.alignment_start, View.TEXT_ALIGNMENT_TEXT_START}};
        for (int[] c : cases) {
            tap(editor, c[0]);
            assertEquals(c[1], text.getTextAlignment());
        }
        cases = new int[][]{{R.id.textstyle_bold, Typeface.BOLD}, {R.id.textstyle_itallic, Typeface.ITALIC},
                {R.id.textstyle_normol, Typeface.BOLD_ITALIC}};
        for (int[] c : cases) {
            tap(editor, c[0]);
            assertEquals(c[1], text.getTypeface().getStyle());
        }
    }

    @Test
    public void fontDialogShowsEachFontInItselfAndATapAppliesIt() throws Exception {
        QuoteEditorActivity editor = open();
        tap(editor, R.id.fontChooseLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = AppDriver.allRows((RecyclerView) dialog.findViewById(R.id.font_choose_recyclerview));
        List<Integer> fonts = Utils.getFonts();
        assertEquals(fonts.size(), rv.getChildCount());
        for (int i = 0; i < fonts.size(); i++) {
            // Each row must use the very Typeface object that ResourcesCompat returns for its
            // font, so every row previews its own font.
            assertSame(ResourcesCompat.getFont(editor, fonts.get(i)),
                    ((TextView) rv.getChildAt(i).findViewById(R.id.font_textView)).getTypeface());
        }
        // Tapping a row closes the dialog and applies that font to the caption.
        rv.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertSame(ResourcesCompat.getFont(editor, fonts.get(1)), caption(editor).getTypeface());
    }

    @Test
    public void backgroundSheetMarksOnlyTheTappedCellAndSetsItsImage() throws Exception {
        QuoteEditorActivity editor = open();
        View card = editor.findViewById(R.id.quote_container);
        tap(editor, R.id.background_open_layout);
        tap(editor, R.id.from_image_list);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.background_change_recyclerview);
        List<Integer> ids = Utils.getBackgroundImageList();
        // The images arrive asynchronously, so the test waits until every cell is laid out and
        // holds a drawable.
        waitFor(() -> {
            AppDriver.allRows(rv);
            for (int i = 0; i < ids.size(); i++) {
                if (i >= rv.getChildCount() || cell(rv, i).getDrawable() == null) return false;
            }
            return true;
        });
        List<Integer> shown = new ArrayList<>(), wanted = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            shown.add(colour(cell(rv, i).getDrawable()));
            wanted.add(colour(editor.getDrawable(ids.get(i))));
        }
        // Sorted because cell order is not assumed to follow the id list. Pixel colours are
        // compared because the drawables are different objects.
        Collections.sort(shown);
        Collections.sort(wanted);
        assertEquals(wanted, shown);
        // After each pick, only that cell's marker is VISIBLE, the rest are INVISIBLE, and the
        // card shows the same image.
        for (int pick : new int[]{2, 5}) {
            cell(rv, pick).performClick();
            for (int i = 0; i < ids.size(); i++) {
                assertEquals(i == pick ? View.VISIBLE : View.INVISIBLE, rv.getChildAt(i).findViewById(R.id.selectedImage).getVisibility());
            }
            assertEquals(colour(cell(rv, pick).getDrawable()), colour(card.getBackground()));
        }
    }

    @Test
    public void galleryImageBecomesTheCardBackground() throws Exception {
        QuoteEditorActivity editor = open();
        View card = editor.findViewById(R.id.quote_container);
        tap(editor, R.id.background_open_layout);
        tap(editor, R.id.btn_choosefrom_gallery);
        // The gallery button starts ACTION_PICK for a result. The test answers with a file URI
        // pointing to a 6 by 4 PNG of one colour.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picked image is applied asynchronously, so the test waits for a BitmapDrawable
        // before reading its centre pixel.
        waitFor(() -> card.getBackground() instanceof BitmapDrawable);
        assertEquals(0xFF3366CC, colour(card.getBackground()));
    }

    @Test
    public void panelTogglesAndATapOutsideCloseThem() throws Exception {
        QuoteEditorActivity editor = open();
        View text = editor.findViewById(R.id.text_layout), back = editor.findViewById(R.id.background_layout);
        // Each step is the tap index, then the expected text panel and background panel
        // visibility. In order: the text tap hides both, a second text tap shows text, background
        // swaps to itself, a second tap hides it, a third shows it again, text swaps back, and a
        // tap outside the card hides both.
        int[][] steps = {{0, View.INVISIBLE, View.INVISIBLE}, {0, View.VISIBLE, View.INVISIBLE}, {1, View.INVISIBLE, View.VISIBLE},
                {1, View.INVISIBLE, View.INVISIBLE}, {1, View.INVISIBLE, View.VISIBLE}, {0, View.VISIBLE, View.INVISIBLE},
                {2, View.INVISIBLE, View.INVISIBLE}};
        int[] taps = {R.id.text_bottom_layout, R.id.background_open_layout, R.id.quote_container_out};
        for (int[] s : steps) {
            tap(editor, taps[s[0]]);
            assertEquals(s[1], text.getVisibility());
            assertEquals(s[2], back.getVisibility());
        }
    }

    @Test
    public void dragMovesTheCaptionInsideTheCardAndATapEdits() throws Exception {
        QuoteEditorActivity editor = open();
        // The dialog opened on arrival is dismissed so that the later check sees only a dialog
        // opened by the drag.
        ShadowDialog.getLatestDialog().dismiss();
        View card = editor.findViewById(R.id.quote_container);
        View text = caption(editor);
        float x = text.getX(), y = text.getY();
        drag(text, 100, 100, 130, 80);
        // A move of +30, -20 shifts the caption by the same amounts, within half a pixel.
        assertEquals(x + 30, text.getX(), 0.5f);
        assertEquals(y - 20, text.getY(), 0.5f);
        drag(text, 100, 100, 5000, -5000);
        // An oversized drag is clamped to the card: x stops at card width minus caption width, and
        // y at 0.
        assertEquals(card.getWidth() - text.getWidth(), text.getX(), 0.5f);
        assertEquals(0, text.getY(), 0.5f);
        Dialog before = ShadowDialog.getLatestDialog();
        // A 4 by 3 pixel move counts as a tap and opens a new edit dialog.
        drag(text, 50, 50, 54, 53);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edittext).isShown());
    }

    @Test
    public void saveWritesAJpegAndItsSheetSharesItThroughTheFileProvider() throws Exception {
        QuoteEditorActivity editor = open();
        ShadowDialog.getLatestDialog().dismiss();
        View card = editor.findViewById(R.id.quote_container);
        // The host's media store files can't be closed on this JVM: the row's bytes land here.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(editor.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), jpeg);
        tap(editor, R.id.save_image_layout);
        byte[] bytes = jpeg.toByteArray();
        // A JPEG begins with the bytes 0xFF 0xD8. The decoded image must have the same width as
        // the card.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        assertEquals(card.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        Dialog sheet = ShadowDialog.getLatestDialog();
        String saved = ((TextView) sheet.findViewById(R.id.save_subheding)).getText().toString();
        // The sheet's subtitle ends with the saved path after the first " to ". The file must be
        // in DCIM/HINDI_CAPTIONS under external storage.
        File file = new File(saved.substring(saved.indexOf(" to ") + 4));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/HINDI_CAPTIONS"), file.getParentFile());
        sheet.findViewById(R.id.shareBtn).performClick();
        // The started intent carries the send intent in EXTRA_INTENT. Its stream URI comes from
        // the FileProvider, whose cached roots AppDriver.reset clears so that this test's storage
        // dirs are used.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus .provider, and the last path segment is the saved
        // file's name.
        assertEquals(editor.getPackageName() + ".provider", stream.getAuthority());
        assertEquals(file.getName(), stream.getLastPathSegment());
    }
}
