/*
 * Builds an image post from a caption: a movable text view sits on a card whose color or
 * background image the user can change, and the card is then rendered to a JPEG in the DCIM folder
 * with options to share it or open a store page. onCreate wires every control to shared fields,
 * chiefly quoteText, quoteTextView and quoteContainerLayout, which the dialogs read and write. Two
 * bottom panels are toggled through makeLayoutVisibleOrInvisible and a pair of flags. Saving runs
 * capture, then saveImageFromBitMap, then showSavedBottomDialog. Gallery picks return through
 * onActivityResult, and ads load once the ads SDK reports that it has initialized.
 */
package com.zenbebex.hindicaptions.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.R;
import com.zenbebex.hindicaptions.adapter.AdapterBackgroundImage;
import com.zenbebex.hindicaptions.adapter.AdapterFont;
import com.zenbebex.hindicaptions.utils.Constants;
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler;
import com.zenbebex.hindicaptions.utils.QuoteData;
import com.zenbebex.hindicaptions.utils.Utils;
import com.zenbebex.hindicaptions.utils.nativead.NativeTemplateStyle;
import com.zenbebex.hindicaptions.utils.nativead.TemplateView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class QuoteEditorActivity extends AppCompatActivity {
    private TextView itallic, bold, bold_itallic;
    private TextView alignmentStart, alignmentCenter, alignmentEnd;
    LinearLayout fontChooseLayout;
    LinearLayout backgroundOpenLayout, textOpenLayout;
    private RelativeLayout backgroundLayout, textLayout;
    private List<Integer> fontList;
    private LinearLayout textColorChangeLayout;
    /**
     * Holds the caption that the edit dialog prefills and copies into the text view. The dialog's
     * TextWatcher overwrites it while the user types.
     */
    private String quoteText = "Add your caption\n click to edit";
    private Button changeBackroundColorBtn;
    private Button pickImage, viewImage;
    private Button editTextBtn;
    private SeekBar mSeekBar;
    private LinearLayout saveImageLayout;
    private ConstraintLayout out;
    private CardView quoteContainerLayout;
    private MovableTextView quoteTextView;
    /**
     * Set from the "tracker" intent extra. 0 means a new caption, so the edit dialog opens at
     * once. Any other value loads the caption from the "quote" extra instead.
     */
    public int tracker = 0; //tracker = 0 -> new quote activity
    /**
     * These two flags record which bottom panel the last tab tap opened. Each toggle clears the
     * other flag, so the next tap on the other tab opens that panel rather than closing it.
     */
    private boolean isTextLayoutOpen = true;
    private boolean isBackgroundLayoutOpen = false;
    /**
     * Background drawable resource ids. viewImageFunction shuffles this list in place, and the
     * adapter positions index into it.
     */
    private List<Integer> integers;
    /**
     * The selection marker view of the last tapped background tile. It is hidden when another tile
     * is tapped, and it is valid only while the background dialog is open.
     */
    private View beforeSelectedImageView;
    private int beforeSelectedImagePosition = BEFORE_SELECTED_IMAGE_POSITION_INITIAL;
    /**
     * Sentinel meaning that no tile has been selected in the current background dialog. It must
     * never equal a real adapter position.
     */
    public static final int BEFORE_SELECTED_IMAGE_POSITION_INITIAL = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_editor);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Caption Post Creator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        quoteTextView = findViewById(R.id.quote_text_view_editor);
        // With no extra the default is 0, so a launch without the extra behaves as a new caption.
        tracker = getIntent().getIntExtra("tracker", 0);
        quoteTextView.setOnClickListener(v -> showEditTextDialog());
        if (tracker == 0) {
            showEditTextDialog();
        } else {

            quoteText = getIntent().getStringExtra("quote");
            getSupportActionBar().setTitle("Edit Caption");
        }

        // Runs after the branch above, so the view shows either the default caption or the one
        // passed in the intent.
        quoteTextView.setText(quoteText);


        textColorChangeLayout = findViewById(R.id.textcolor_layout);
        textColorChangeLayout.setOnClickListener(v -> {

            // The picker starts at the view's current text color, and each color change is applied
            // to the caption at once.
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, quoteTextView.getCurrentTextColor());
            colorPickerDialog.setAlphaSliderVisible(true);
            colorPickerDialog.show();

            colorPickerDialog.setOnColorChangedListener(color -> {

                quoteTextView.setTextColor(color);

            });
        });

        quoteContainerLayout = findViewById(R.id.quote_container);

        List<String> colorsList = QuoteData.getColorList();
        // The bound is size minus 2, so the last two colors in the list are never chosen. A list
        // of two or fewer entries gives nextInt a bound of zero or less, and nextInt throws.
        int colorIndex = new Random().nextInt(colorsList.size() - 2);

        quoteContainerLayout.setBackgroundColor(Color.parseColor(colorsList.get(colorIndex)));

        changeBackroundColorBtn = findViewById(R.id.btn_pick_color);
        changeBackroundColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker always starts at white, not at the card's current color. Each change
                // repaints the card background directly and drops any background image.
                final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(QuoteEditorActivity.this, Color.parseColor("#ffffff"));
                colorPickerDialog.setAlphaSliderVisible(true);
                colorPickerDialog.show();
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        quoteContainerLayout.setBackgroundColor(color);
                    }
                });

            }
        });


        textOpenLayout = findViewById(R.id.text_bottom_layout);
        textLayout = findViewById(R.id.text_layout);

        textOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Closing hides both panels. Opening shows the text panel and hides the background
                // panel, because makeLayoutVisibleOrInvisible hides every panel it was not given.
                if (isTextLayoutOpen) {
                    makeLayoutVisibleOrInvisible(textLayout, false);
                    isBackgroundLayoutOpen = false;
                    isTextLayoutOpen = false;
                } else {
                    makeLayoutVisibleOrInvisible(textLayout, true);
                    isBackgroundLayoutOpen = false;
                    isTextLayoutOpen = true;


                }
            }
        });
        mSeekBar = findViewById(R.id.seekBar);
        // The range is 0 to 50. Progress maps directly to the text size in sp, so 20 gives 20sp
        // and 0 gives zero-size text. The starting value is set before the listener is attached,
        // so it does not resize the view.
        mSeekBar.setMax(50);
        mSeekBar.setProgress(20);


// perform seek bar change listener event used for getting the progress value
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressChangedValue, boolean fromUser) {
                quoteTextView.setTextSize(progressChangedValue);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        alignmentEnd = findViewById(R.id.alignment_end);
        alignmentStart = findViewById(R.id.alignment_start);
        alignmentCenter = findViewById(R.id.alignment_center);

        alignmentEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                // Assigns the same text again so the view re-renders with the new alignment. The
                // same pattern follows in the other two alignment handlers.
                quoteTextView.setText(quoteTextView.getText());
            }
        });
        alignmentCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quoteTextView.setText(quoteTextView.getText());
            }
        });
        alignmentStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                quoteTextView.setText(quoteTextView.getText());
            }
        });




        integers = new ArrayList<>();
        // Copied into a separate list, so shuffling it later does not reorder the list Utils
        // returned.
        integers.addAll(Utils.getBackgroundImageList());

        backgroundOpenLayout = findViewById(R.id.background_open_layout);
        backgroundLayout = findViewById(R.id.background_layout);


        backgroundOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Mirrors the text tab: the toggle shows or hides only the background panel and
                // always leaves the text panel hidden.
                if (isBackgroundLayoutOpen) {
                    makeLayoutVisibleOrInvisible(backgroundLayout, false);
                    isTextLayoutOpen = false;
                    isBackgroundLayoutOpen = false;
                } else {
                    makeLayoutVisibleOrInvisible(backgroundLayout, true);
                    isTextLayoutOpen = false;
                    isBackgroundLayoutOpen = true;
                }
            }
        });
        pickImage = findViewById(R.id.btn_choosefrom_gallery);
        viewImage = findViewById(R.id.from_image_list);


        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        viewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewImageFunction();
            }
        });


        fontList = Utils.getFonts();

        fontChooseLayout = findViewById(R.id.fontChooseLayout);

        fontChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog fontChooseDialog = new Dialog(QuoteEditorActivity.this);
                fontChooseDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_border);
                fontChooseDialog.setContentView(R.layout.choose_font_dialog);

                RecyclerView fontChooseRecycler = fontChooseDialog.findViewById(R.id.font_choose_recyclerview);

                // A new dialog and adapter are built on every tap. The tapped position indexes
                // fontList, which holds font resource ids resolved by ResourcesCompat.getFont.
                AdapterFont adapterFont = new AdapterFont(fontList);

                fontChooseRecycler.setLayoutManager(new LinearLayoutManager(QuoteEditorActivity.this));
                fontChooseRecycler.setAdapter(adapterFont);
                adapterFont.setOnItemClickListner(position -> {

                    Typeface font = ResourcesCompat.getFont(QuoteEditorActivity.this, fontList.get(position));
                    quoteTextView.setTypeface(font);
                    fontChooseDialog.dismiss();
                });

                fontChooseDialog.setCancelable(true);
                fontChooseDialog.show();

            }
        });

        bold = findViewById(R.id.textstyle_bold);
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is applied to the current typeface, so repeated taps stack on
                // whichever font was chosen last.
                quoteTextView.setTypeface(quoteTextView.getTypeface(), Typeface.BOLD);
            }
        });
        itallic = findViewById(R.id.textstyle_itallic);
        itallic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteTextView.setTypeface(quoteTextView.getTypeface(), Typeface.ITALIC);
            }
        });
        bold_itallic = findViewById(R.id.textstyle_normol);
        bold_itallic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view under the textstyle_normol id applies BOLD_ITALIC. None of these three
                // handlers returns to a plain style.
                quoteTextView.setTypeface(quoteTextView.getTypeface(), Typeface.BOLD_ITALIC);
            }
        });


        editTextBtn = findViewById(R.id.edit_status_btn);
        editTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTextDialog();
            }
        });

        saveImageLayout = findViewById(R.id.save_image_layout);

        saveImageLayout.setOnClickListener(v -> {
            try {
                // The drawing cache has to be copied with createBitmap before it is disabled,
                // because disabling the cache releases that bitmap. If the cache is null,
                // createBitmap throws, and the catch shows the message as a toast.
                quoteContainerLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(quoteContainerLayout.getDrawingCache());
                quoteContainerLayout.setDrawingCacheEnabled(false);
                saveImageFromBitMap(bitmap);

            } catch (Exception exception) {
                Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        out = findViewById(R.id.quote_container_out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing backgroundLayout with false hides both panels, since
                // makeLayoutVisibleOrInvisible always hides the other one. Both flags are cleared,
                // so the next tab tap opens its panel.
                isTextLayoutOpen = false;
                isBackgroundLayoutOpen = false;
                makeLayoutVisibleOrInvisible(backgroundLayout, false);


            }
        });

        // The native ad request is built only after initialization completes. The template is made
        // visible only when an ad arrives. A failed load only calls super, so the template keeps
        // whatever visibility the layout gives it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                TemplateView template = findViewById(R.id.native_templete_editor);
                AdLoader adLoader;

                adLoader = new AdLoader.Builder(QuoteEditorActivity.this, getResources().getString(R.string.native_ads_list))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                template.setVisibility(View.VISIBLE);
                                ColorDrawable colorDrawable =
                                        new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.gnt_white));
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                                template.setStyles(styles);
                                template.setNativeAd(nativeAd);

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }
                        })
                        .build();
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adLoader.loadAd(adRequest);
            }
        });

        // The interstitial is shown only when the handler's singleton already exists. Otherwise
        // nothing is shown.
        if (IntrestrialAdsHandler.getInstance() != null) {
            IntrestrialAdsHandler.getInstance().showIntrestrialAds(this);
        }
    }

    /**
     * Builds a new dialog on each call. quoteText is updated live while the user types, and the OK
     * button copies it into the text view. Cancelling therefore keeps the typed text in quoteText
     * but not in the view, and the next opening prefills it.
     */
    private void showEditTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_border);
        dialog.setContentView(R.layout.edit_text_dialog);

        final Button setText;
        setText = dialog.findViewById(R.id.ok_btn_edittext_dialog);
        dialog.setCancelable(true);

        EditText editText;

        editText = dialog.findViewById(R.id.edittext);


        // Prefills with quoteText unless the view shows exactly this literal, in which case the
        // field starts empty.
        if (!quoteTextView.getText().toString().equals("This is test text\n click to edit")) {
            editText.setText(quoteText);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is never stored. If the user clears the field, quoteText keeps its
                // last non-empty value, and the OK button below rejects the empty field.
                if (!s.toString().isEmpty())
                    quoteText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setText.setOnClickListener(v -> {

            if (editText.getText().toString().isEmpty()) {
                editText.setError("Please enter any text");

                Toast.makeText(QuoteEditorActivity.this, "Textfield cannot be empty", Toast.LENGTH_SHORT).show();

            } else {

                quoteTextView.setText(quoteText);
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Shows the background images in a three-column grid within a bottom sheet. Tapping a tile
     * applies it to the card at once. The OK button only dismisses the sheet.
     */
    private void viewImageFunction() {


        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.change_background_dialog);
        dialog.setDismissWithAnimation(true);
        RecyclerView iamgeRecyclerView = dialog.findViewById(R.id.background_change_recyclerview);
        Button okBtn = dialog.findViewById(R.id.ok_btn);

        // The shuffle happens before the adapter is created and never while the sheet is open, so
        // a tapped position still maps to the drawable shown on that tile.
        Collections.shuffle(integers, new Random());
        AdapterBackgroundImage adapter = new AdapterBackgroundImage(integers);
        iamgeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        iamgeRecyclerView.setAdapter(adapter);

        adapter.setOnImageClickListner(new AdapterBackgroundImage.onImageClickListner() {
            @Override
            public void onImageClick(int position, View selectedImageView) {
                okBtn.setVisibility(View.VISIBLE);
                // The sentinel check stops the code from touching a marker view before any tile
                // has been tapped in this sheet. Example: tapping tile 4 and then tile 7 hides
                // tile 4's marker and shows tile 7's.
                if (beforeSelectedImagePosition != BEFORE_SELECTED_IMAGE_POSITION_INITIAL) {

                    beforeSelectedImageView.setVisibility(View.INVISIBLE);

                }


                beforeSelectedImagePosition = position;
                beforeSelectedImageView = selectedImageView;

                Log.d("TAG", "onImageClick: " + position);
                selectedImageView.setVisibility(View.VISIBLE);
                // Replaces any color or gallery image on the card with the drawable at the same
                // position in the shuffled list.
                quoteContainerLayout.setBackground(getDrawable(integers.get(position)));


            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the selection when the sheet closes, so the next sheet never hides a
                // marker view that belongs to a dismissed dialog.
                beforeSelectedImagePosition = BEFORE_SELECTED_IMAGE_POSITION_INITIAL;
                beforeSelectedImageView = null;
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow closes the activity. The call still falls through to super, which decides
        // the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps at most one of the two panels visible. Every panel that is not the given view is
     * hidden, and the given view follows isOpen. Example: (textLayout, true) shows the text panel
     * and hides the background panel.
     */
    private void makeLayoutVisibleOrInvisible(View currentVisibleView, boolean isOpen) {
        List<View> allLayouts = new ArrayList<>();
        allLayouts.add(textLayout);
        allLayouts.add(backgroundLayout);
        for (View layout : allLayouts) {
            if (layout == currentVisibleView) {
                if (isOpen) {
                    currentVisibleView.setVisibility(View.VISIBLE);

                } else {
                    currentVisibleView.setVisibility(View.INVISIBLE);

                }
            } else {
                layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens the gallery only, with cropping and a result capped at 600 by 500 pixels. The picked
     * image comes back through onActivityResult.
     */
    public void pickImage() {
        ImagePicker.Companion.with(this)
                .galleryOnly() //User can only select image from Gallery
                .crop()
                .maxResultSize(600, 500)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any successful result carrying a data URI replaces the
        // card background. Glide loads the image off the main thread and sets it on the card when
        // ready.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;

            Glide.with(this).load(uri).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {


                    quoteContainerLayout.setBackground(resource);


                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

        }

    }

    /**
     * Shares the saved JPEG with the app name as accompanying text. From Android N onward,
     * FileProvider.getUriForFile throws if no provider with the authority packageName +
     * ".provider" covers the file.
     */
    public void shareImage(File file, String path) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("image/*");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            Uri contentUri = Uri.parse("file://" + path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, "#Via " + getString(R.string.app_name));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * The parameter shadows the field of the same name. 1 opens this app's store listing, and any
     * other value opens the developer page. In the shown code it is called only with 1, from the
     * saved dialog.
     */
    private void rateUs(int tracker) {
        Uri uri;
        if (tracker == 1) {
            uri = Uri.parse("market://details?id=" + getPackageName());
        } else {
            uri = Uri.parse("market://developer?id=SampleDevTeam");
        }

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store in its own task, outside this app's back stack
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Without a store app, the market scheme has no handler. The catch then opens the matching
        // page on the web store.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            if (tracker == 1) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleDevTeam")));

            }

        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into DCIM/FOLDER_NAME, then shows the saved dialog
     * with the resulting path. The file name adds the current Date's toString text, which has
     * seconds resolution and contains spaces and colons.
     */
    public void saveImageFromBitMap(Bitmap bitmap) {

        // From Android Q onward the image goes through MediaStore with a relative path, since
        // direct writes to public storage are not used there. The path shown to the user is then
        // read back from the new row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String currentPhotoPath = "";
            String fileName = Constants.FILE_NAME + Calendar.getInstance().getTime() + ".jpg";

            ContentResolver contentResolver = getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + Constants.FOLDER_NAME);

            // If insert returns null, opening the stream throws. The exception is caught below and
            // shown as a toast instead of the dialog.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            try {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // If the path lookup fails, it returns "", so the dialog receives an empty path
                // and a File built from it.
                currentPhotoPath = getRealPathFromURI(this, uri);
                showSavedBottomDialog(new File(currentPhotoPath), currentPhotoPath);


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Before Android Q the file is written directly under the public DCIM directory, so
            // the folder is created first when it is missing.
            File myDir = new File(Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DCIM).toString() + File.separator + Constants.FOLDER_NAME);

            // A failed mkdirs is only logged. The write below then fails and is caught, so the
            // user sees a toast instead of the dialog.
            if (!myDir.exists() && !myDir.isDirectory()) {
                //create folder
                if (myDir.mkdirs()) {
                    Log.i("CreateDir", "App dir created");
                } else {
                    Log.w("CreateDir", "Unable to create app dir!");
                }
            } else {
                Log.i("CreateDir", "App dir already exists");
            }
            String currentPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                    + File.separator + Constants.FOLDER_NAME + "/" + Constants.FILE_NAME + Calendar.getInstance().getTime() + ".jpg";
            // Two saves within the same second build the same name here, and the later
            // FileOutputStream overwrites the earlier file.
            File file = new File(currentPhotoPath);
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                showSavedBottomDialog(file, currentPhotoPath);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Tells the user where the image was saved. Both buttons perform their action and then dismiss
     * the sheet, and the file and path are passed on unchanged to shareImage.
     */
    public void showSavedBottomDialog(File file, String path) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.saved_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setDismissWithAnimation(true);
        Button rateBtn, shareBtn;
        rateBtn = dialog.findViewById(R.id.rateBtn);
        shareBtn = dialog.findViewById(R.id.shareBtn);
        rateBtn.setOnClickListener(view -> {
            rateUs(1);
            dialog.dismiss();
        });

        shareBtn.setOnClickListener(view -> {
            shareImage(file, path);
            dialog.dismiss();
        });
        TextView textView = dialog.findViewById(R.id.save_subheding);
        String text = "Succesfully save image  " + "to " + path;
        textView.setText(text);
        dialog.show();
    }

    /**
     * Reads the DATA column for the given row. Any failure returns "", including a null cursor, a
     * missing column, or an empty result, where moveToFirst fails and getString throws. The
     * finally block closes the cursor on every path.
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            cursor.moveToFirst();

            return cursor.getString(column_index);
        } catch (Exception e) {
            Log.e("TAG", "getRealPathFromURI Exception : " + e.toString());
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
