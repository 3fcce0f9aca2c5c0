/*
 * Shows the quotes of one category, named in the launching intent, and acts on them. The quotes
 * come from one of four sources: the favourites database, a shuffled mix of several asset files, a
 * stored quote-of-the-day record, or one asset file. Ad markers are mixed into the list before it
 * goes to the adapter. Item callbacks like, share as text or image, save an image to the gallery,
 * open the editor, copy, or recolour a quote. Saving needs storage permission, so a save made
 * without it is parked and re-run once the user grants access.
 */
package com.zenbebex.hindicaptions.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.R;
import com.zenbebex.hindicaptions.adapter.QuoteDetailAdapter;
import com.zenbebex.hindicaptions.database.DbHelper;
import com.zenbebex.hindicaptions.model.CategoryModal;
import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.utils.Constants;
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler;
import com.zenbebex.hindicaptions.utils.QuoteData;
import com.zenbebex.hindicaptions.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.paperdb.Paper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class QuoteDetailActivity extends AppCompatActivity {

    public static final String TAG = QuoteDetailActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private List<QuotesModal> mQuotesModalList;
    /**
     * Quotes with ad marker strings mixed in. Adapter positions index this list, not
     * mQuotesModalList.
     */
    private List<Object> recyclerItemViewList;

    private AdView mAdView;
    private QuoteDetailAdapter mQuoteDetailAdapter;
    private DbHelper mDbHelper;
    /**
     * Picks the quote source in onCreate. On the liked page, unliking a quote also removes its
     * row.
     */
    String category;
    private TextView noFavText;
    String filename;
    public static final int REQ_CODE_STORAGE = 12;
    /**
     * Read from the intent; 2 makes back open MainActivity.
     */
    private int backtag=0;
    // The save that waits for the answer to the storage permission request.
    private Runnable pendingSave;

    Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_detail);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Must run before Paper.book() is read below.
        Paper.init(this);

        // category must not be null or empty: the title code below throws on either.
        category = getIntent().getStringExtra("category");
        filename= getIntent().getStringExtra("filename");
        backtag=getIntent().getIntExtra("backtag",0);
        noFavText = findViewById(R.id.no_fav_text);
        mDbHelper = new DbHelper(this);
        // Capitalises only the first letter, e.g. "LOVE" becomes "Love".
        String updatedCategoryName = category.substring(0, 1).toUpperCase() + category.substring(1).toLowerCase();
        Objects.requireNonNull(getSupportActionBar()).setTitle(updatedCategoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView = findViewById(R.id.quote_detail_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mQuotesModalList = new ArrayList<>();

        // The banner is looked up and loaded only in the SDK's initialisation callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
            }
        });


        if (category.equals(Constants.LIKED_QUOTES)) {
            mQuotesModalList = mDbHelper.getFavouriteQuoteList();
            if (mQuotesModalList.size() == 0) {
                noFavText.setVisibility(View.VISIBLE);
            }
        } else if(category.equals(Constants.ALL_STATUS))
        {
            mQuotesModalList= getAllStatus();
        }
        else if(category.equals(Constants.CAPTION_OF_THE_DAY))
        {
            try {
                // The current empty list is the default when nothing is stored under the key. On
                // an exception the list also stays empty.
                mQuotesModalList = Paper.book().read(Constants.QUOTES_OF_THE_DAY, mQuotesModalList);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        } else {
            mQuotesModalList = getQuoteListFromAssets(filename,this,category);
            Collections.shuffle(mQuotesModalList, new Random());
        }



        recyclerItemViewList = new ArrayList<>();
        recyclerItemViewList.addAll(mQuotesModalList);
        // A marker goes in at each position the adapter shows as an ad, pushing the quote there one
        // row on. Example: 14 quotes get markers at 7 and 14, ending at size 16.
        for (int i = 0; i < recyclerItemViewList.size(); i++) {
            // Index 0 is skipped, so the list never starts with a marker.
            if (i != 0) {
                if (i % Constants.ITEMS_PER_ADS == 0) {
                    recyclerItemViewList.add(i, Constants.NATIVE_ADS_STRING);
                }
            }
        }
        // The adapter shares this list, so later removals here must be reported to it.
        mQuoteDetailAdapter = new QuoteDetailAdapter(recyclerItemViewList, mDbHelper);
        mRecyclerView.setAdapter(mQuoteDetailAdapter);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        initRecyclerViewClickListner();

        // Shows an interstitial whenever the handler singleton exists.
        if ( IntrestrialAdsHandler.getInstance()!=null) {
            IntrestrialAdsHandler.getInstance().showIntrestrialAds(this);
        }
    }

    /**
     * Picks five distinct random indexes in 0..size-3 of the caption and shayari categories
     * combined, loads each file, and shuffles the result. Example: 20 categories give range 18, so
     * the last two are never picked. The loop ends only after five distinct indexes are found, so
     * the combined list needs at least seven entries.
     */
    private List<QuotesModal> getAllStatus() {
        List<Integer> chosenIndexes=new ArrayList<>();
        List<QuotesModal> data=new ArrayList<>();
        List<CategoryModal> allfiles=new ArrayList<>();
        allfiles.addAll(QuoteData.getHindiCaptionCategoryModal());
        allfiles.addAll(QuoteData.getHindiShyariModal());
        int count=5;
        int range=allfiles.size()-2;
        while (chosenIndexes.size()<count)
        {
            Random rand=new Random();
            int num=rand.nextInt(range);
            if(!chosenIndexes.contains(num))
            {
                chosenIndexes.add(num);
            }
        }

        for(int i:chosenIndexes)
        {
            data.addAll(getQuoteListFromAssets(allfiles.get(i).getFilename(),this,allfiles.get(i).getCategoryName()));

        }
        Collections.shuffle(data);
        return  data;
    }


    private void initRecyclerViewClickListner() {
        mQuoteDetailAdapter.setOnItemClickListner(new QuoteDetailAdapter.onItemClicklistner() {
            @Override
            public void onFavouriteClick(int position, ImageView favourite_image, TextView favourite_text) {
                // Positions index recyclerItemViewList, and the cast assumes the row is a quote. A
                // favourite is removed, and any other quote is added.
                if (mDbHelper.checkFavourite((QuotesModal) recyclerItemViewList.get(position))) {
                    mDbHelper.removeFromFavourite((QuotesModal) recyclerItemViewList.get(position));
                    if (category.equals(Constants.LIKED_QUOTES)) {

                        // Removing the row shifts later items up. notifyItemRemoved keeps the
                        // adapter's positions in step.
                        recyclerItemViewList.remove(position);
                        mQuoteDetailAdapter.notifyItemRemoved(position);
                    }
                    else {
                        favourite_image.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        favourite_text.setText("Like");
                    }
                } else {
                    Log.d(TAG, "onFavouriteClick: added to  ");
                    mDbHelper.insertIntoFavourite((QuotesModal) recyclerItemViewList.get(position));
                    favourite_image.setImageResource(R.drawable.ic_favorite_black_24dp);
                    favourite_text.setText("Liked");
                }
            }

            @Override
            public void onShareClick(int position, View quote_container, View quote_text, View more) {
                // The popup is anchored at the quote text. Bottom gravity is set only on API
                // levels above M.
                PopupMenu popupMenu = new PopupMenu(QuoteDetailActivity.this, quote_text);
                getMenuInflater().inflate(R.menu.share_menu, popupMenu.getMenu());
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                    popupMenu.setGravity(Gravity.BOTTOM);
                }
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.share_as_image_menu) {
                            try {
                                // The "more" view is hidden while the drawing cache is copied, so
                                // it does not show in the shared picture. It is restored
                                // afterwards.
                                quote_container.setDrawingCacheEnabled(true);
                                more.setVisibility(View.INVISIBLE);
                                Bitmap imageBitmap = Bitmap.createBitmap(quote_container.getDrawingCache());
                                shareImage(imageBitmap);
                                quote_container.setDrawingCacheEnabled(false);
                                more.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else if (item.getItemId() == R.id.share_as_text_menu) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // Shares the quote's plain text through the system chooser.
                            share.putExtra(Intent.EXTRA_TEXT, ((QuotesModal) recyclerItemViewList.get(position)).getQuote());

                            share.setType("text/*");

                            startActivity(Intent.createChooser(share, "Share with"));
                            return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onSaveClick(int position, ImageView image_save, TextView save_text, View quote_container, View more) {
                saveImage(quote_container, more);
            }

            @Override
            public void onEditClick(int position, View quote_container) {
                // Bumps the ad handler's shared click counter before opening the editor with this
                // quote's text.
                IntrestrialAdsHandler.adClickTracker++;
                Intent intent = new Intent(QuoteDetailActivity.this, QuoteEditorActivity.class);
                intent.putExtra("quote", ((QuotesModal) recyclerItemViewList.get(position)).getQuote());
                intent.putExtra("tracker", 1);
                startActivity(intent);
            }

            @Override
            public void onCopyClick(int position) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied quote", ((QuotesModal) recyclerItemViewList.get(position)).getQuote());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(QuoteDetailActivity.this, "Quote copied to clipboard", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onQuoteContainerClick(View quote_container) {
                // Each tap gives the quote a new random background colour.
                quote_container.setBackgroundColor(Color.parseColor(Utils.getRandomColor()));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           // The up arrow goes through onBackPressed, so the backtag rule applies to it too.
           onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With backtag 2, MainActivity is opened and this screen finished, instead of returning to
        // the caller.
        if(backtag==2)
        {
            startActivity(new Intent(QuoteDetailActivity.this,MainActivity.class));
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    private void shareImage(Bitmap imageBitmap) {
        String fn = "nepali-captions.jpg";
        File filepath = new File(this.getExternalCacheDir() + File.separator + fn);
        try {
            FileOutputStream fos = new FileOutputStream(filepath);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // No whole image to share.
            return;
        }
        String filepath2 = filepath.getPath();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This setFlags replaces the previous one, leaving only FLAG_ACTIVITY_NEW_TASK set.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider",
                    filepath);
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath2));
        }
        share.putExtra(Intent.EXTRA_TEXT, "#Via Hindi Shayari Application");
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, or no parked save, are ignored. pendingSave is cleared before the
        // run, so a save is retried at most once. Granting any one permission is enough, because
        // saveImage asks only when both are missing.
        if (requestCode == REQ_CODE_STORAGE && pendingSave != null) {
            Runnable save = pendingSave;
            pendingSave = null;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    save.run();
                    break;
                }
            }
        }
    }

    private void saveImage(View quoteContainer, View more) {
        // Permissions are requested only when both are missing. The save goes on from
        // onRequestPermissionsResult, once, if the user grants one.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The save is not made now: it is parked in pendingSave below until the user answers.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    REQ_CODE_STORAGE
            );
            // wait for the user's answer before trying to save the picture
            pendingSave = new Runnable() {
                @Override
                public void run() {
                    saveImage(quoteContainer, more);
                }
            };
        } else {
            // writing the quote image to the storage
            try {
                // Cache capture and restoring "more" finish before the write. Any failure in the
                // write reaches the catch below and shows the error toast.
                quoteContainer.setDrawingCacheEnabled(true);
                more.setVisibility(View.INVISIBLE);
                Bitmap imageBitmap = Bitmap.createBitmap(quoteContainer.getDrawingCache());
                quoteContainer.setDrawingCacheEnabled(false);
                more.setVisibility(View.VISIBLE);
                saveImageFromBitMap(imageBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,
                        "Couldnot save image\nsomething went wrong",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void saveImageFromBitMap(Bitmap imageBitMap) {
//    use only for version >= Q
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            // The name is the prefix plus Date.toString(), which contains spaces and colons.
            final String file_name = Constants.FILE_NAME +
                    Calendar.getInstance().getTime() + ".jpg";

            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file_name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // Goes to DCIM/FOLDER_NAME through MediaStore, so no direct file path is needed to
            // write.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + Constants.FOLDER_NAME);
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream fos = contentResolver.openOutputStream(imageUri);
                imageBitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The shown path comes from the DATA column. If the lookup fails it is an empty
                // string, and the dialog shows no path.
                String imagepath = getRealPathFromURI(QuoteDetailActivity.this, imageUri);
                showSavedBottomDialog(new File(imagepath), imagepath);
            } catch (Exception e) {
                // Passed on, so that saveImage tells the user the save failed.
                throw new RuntimeException(e);
            }


        } else {

            // Before Q the JPEG is written straight into the public DCIM/FOLDER_NAME directory.
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString()
                    + File.separator + Constants.FOLDER_NAME);
            // Folder creation is only logged. If mkdirs fails, the write below throws, and the
            // caller shows the failure.
            if (!folder.exists() && !folder.isDirectory()) {
                if (folder.mkdirs()) {
                    Log.i("CreateDir", "App dir created");
                } else {
                    Log.w("CreateDir", "Unable to create app dir!");
                }
            } else {
                Log.i("CreateDir", "App dir already exists");
            }
            final String file_path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString()
                    + File.separator + Constants.FOLDER_NAME + "/" + Constants.FILE_NAME +
                    Calendar.getInstance().getTime() + ".jpg";
            File imageFile = new File(file_path);
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                imageBitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                showSavedBottomDialog(imageFile, file_path);
            } catch (Exception e) {
                // Passed on, so that saveImage tells the user the save failed.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Confirms the save. Rate opens this app's store listing and share sends the saved file;
     * either closes the dialog.
     */
    public void showSavedBottomDialog(File imagefile, String imagepath) {
        BottomSheetDialog dialog = new BottomSheetDialog(QuoteDetailActivity.this);
        dialog.setContentView(R.layout.saved_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setDismissWithAnimation(true);
        Button rateBtn = dialog.findViewById(R.id.rateBtn);
        Button share = dialog.findViewById(R.id.shareBtn);
        rateBtn.setOnClickListener(v -> {
            rateUs(1);
            dialog.dismiss();
        });

        share.setOnClickListener(v -> {
            shareImageFromFile(imagefile, imagepath);
            dialog.dismiss();
        });

        TextView save_subheading = dialog.findViewById(R.id.save_subheding);
        save_subheading.setText("Succesfully save image  to " + imagepath);
        dialog.show();
    }

    /**
     * Shares an already saved file the same way shareImage does, with the app name in the text.
     * Only FLAG_ACTIVITY_NEW_TASK survives the two setFlags calls.
     */
    public void shareImageFromFile(File filepath, String filepath2) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider",
                    filepath);
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath2));
        }
        share.putExtra(Intent.EXTRA_TEXT, "#Via " + this.getString(R.string.app_name));
        startActivity(Intent.createChooser(share, "Share via"));
    }


    /**
     * 1 opens this app's listing and any other value opens the developer page. A market: URI is
     * tried first; if no app handles it, the same page opens as a web link.
     */
    private void rateUs(int isRate) {
        Uri uri;
        if (isRate == 1) {
            uri = Uri.parse("market://details?id=" + getPackageName());
        } else {
            uri = Uri.parse("market://developer?id=SampleDeveloper");
        }
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            if (isRate == 1) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
            }

        }
    }

    /**
     * Lowercases the name and adds ".txt", e.g. "Love" becomes "love.txt". Each line of that asset
     * becomes one quote tagged with the category, empty lines included. A null name falls back to
     * "test". On a read error, the lines read so far are returned.
     */
    public List<QuotesModal> getQuoteListFromAssets(String FILENAME,Context mContext,String categoryModalName) {
        BufferedReader reader = null;
        List<QuotesModal> quoteList = new ArrayList<>();
        String assetFileName;

        // Filename
        try {
            assetFileName = FILENAME.toLowerCase();
            assetFileName = assetFileName + ".txt";

        } catch (NullPointerException e) {
            e.printStackTrace();
            assetFileName = "test";
        }

        //Reading data from File
        try {

            reader = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open(assetFileName), StandardCharsets.UTF_8));

            // do reading, usually loop until end of file reading
            String mLine ;
            // Reads lines until readLine returns null at the end of the asset.
            while ((mLine = reader.readLine()) != null) {
                //process line
                quoteList.add(new QuotesModal(mLine,categoryModalName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return quoteList;
        } finally {
            // The reader is closed whether or not reading failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }
            }
        }
        return quoteList;
    }

    /**
     * Looks up the file path in the image's DATA column. Any failure, such as a null cursor or an
     * empty result, is logged and gives an empty string.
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
            Log.e(TAG, "getRealPathFromURI Exception : " + e.toString());
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
