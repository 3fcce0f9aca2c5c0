/*
 * Feeds a quote detail list. Most rows show a quote with like, save, share, copy and more actions.
 * A row at a nonzero multiple of Constants.ITEMS_PER_ADS shows a native ad instead.
 * getItemViewType picks the row kind from the position alone, and onBindViewHolder repeats that
 * choice. Ad rows start a fresh AdLoader request and fill the template when an ad arrives. Quote
 * rows take their text from the QuotesModal at that position, plus a random font, a random
 * background color and a like state read from DbHelper. Each action tap is reported through
 * onItemClicklistner with the adapter position and the views the handler may change.
 */
package com.zenbebex.hindicaptions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.R;
import com.zenbebex.hindicaptions.database.DbHelper;
import com.zenbebex.hindicaptions.model.QuotesModal;
import com.zenbebex.hindicaptions.utils.Constants;
import com.zenbebex.hindicaptions.utils.Utils;
import com.zenbebex.hindicaptions.utils.nativead.NativeTemplateStyle;
import com.zenbebex.hindicaptions.utils.nativead.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuoteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is typed as Object because ad rows share it with quotes. An entry at an ad position
     * is never bound as a quote. A non-QuotesModal entry at a quote position is left unbound.
     */
    private List<Object> mQuotesModalList;
    /**
     * This context is taken in onCreateViewHolder and later used by the ad loader, the font lookup
     * and the color lookup during bind.
     */
    private Context mContext;
    private onItemClicklistner mOnItemClicklistner;

    public static final int QUOTE_ITEM_VIEW = 0;
    public static final int NATIVE_ADS_ITEM_VIEW = 1;
    private DbHelper mDBHelper;

    public QuoteDetailAdapter(List<Object> mQuotesModalList, DbHelper mDBHelper) {
        this.mQuotesModalList = mQuotesModalList;
        this.mDBHelper = mDBHelper;
    }



    public void setOnItemClickListner(onItemClicklistner onItemClicklistner)
    {
        mOnItemClicklistner=onItemClicklistner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      mContext = parent.getContext();
        if(viewType==NATIVE_ADS_ITEM_VIEW) {
            return new NativeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_list_quote_detail, parent, false));

        }

        return new ViewHolders(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_detail,parent,false));

    }

    @Override
    public int getItemViewType(int position) {
         // Position 0 is excluded so the list never opens with an ad. For example, if
         // ITEMS_PER_ADS were 4, positions 4, 8 and 12 would be ads and positions 0 to 3 would be
         // quotes.
         if(position % Constants.ITEMS_PER_ADS==0 && position!=0)
         {
             return NATIVE_ADS_ITEM_VIEW;
         }
         else{
             return QUOTE_ITEM_VIEW;
         }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        int viewType=getItemViewType(position);
        if(viewType==NATIVE_ADS_ITEM_VIEW) {

            NativeHolder nativeHolder=(NativeHolder)holder;
            // A new load starts on every bind of an ad row, including when a recycled holder is
            // rebound. The ad unit ID comes from a string resource.
            AdLoader adLoader=new AdLoader.Builder(mContext,mContext.getResources().getString(R.string.native_ads_list))
                    .forNativeAd(nativeAd ->
                    {

                        // The template is made visible only when an ad is delivered. The white
                        // background style is applied before the ad is set.
                        nativeHolder.templateView.setVisibility(View.VISIBLE);
                        ColorDrawable colorDrawable=new ColorDrawable(ContextCompat.getColor(mContext,R.color.gnt_white));
                        NativeTemplateStyle styles=new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        nativeHolder.templateView.setStyles(styles);
                        nativeHolder.templateView.setNativeAd(nativeAd);

                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load only defers to the base listener, so the template
                            // keeps whatever visibility it already had.
                            super.onAdFailedToLoad(loadAdError);
                        }
                    }).build();

                    adLoader.loadAd(new AdRequest.Builder().build());


            // This return keeps ad rows out of the quote binding below.
            return;
        }
       ViewHolders mviewHolder=null;
       // Both the holder class and the view type are checked, so a holder of the other kind is
       // never cast.
       if(holder instanceof ViewHolders && viewType==QUOTE_ITEM_VIEW) {
           mviewHolder = (ViewHolders) holder;
           Object o = mQuotesModalList.get(position);
           if (o instanceof QuotesModal) {
               QuotesModal modal = (QuotesModal) o;
               mviewHolder.quoteTextView.setText(modal.getQuote());
               // The font and the background color are picked at random on every bind, so a quote
               // can look different when it scrolls back into view. The color string from
               // Utils.getRandomColor has to be in a format Color.parseColor accepts, or
               // parseColor throws IllegalArgumentException.
               int font = mviewHolder.getFonts();
               Typeface typeface = ResourcesCompat.getFont(mContext, font);
               mviewHolder.quoteTextView.setTypeface(typeface);
               mviewHolder.quote_container.setBackgroundColor(Color.parseColor(Utils.getRandomColor()));

               // Both states are set, so a recycled holder never keeps another quote's like.
               if (mDBHelper.checkFavourite(modal)) {
                   mviewHolder.favourite_img.setImageResource(R.drawable.ic_favorite_black_24dp);
                   mviewHolder.favourite_text.setText("Liked");
               } else {
                   mviewHolder.favourite_img.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                   mviewHolder.favourite_text.setText("Like");
               }

           }
       }

    }

    @Override
    public int getItemCount() {
        return mQuotesModalList.size();
    }

    public class ViewHolders extends RecyclerView.ViewHolder{
        TextView quoteTextView;
        LinearLayout favourite,share,save,copy;
        ImageView favourite_img,save_img;
        TextView favourite_text,save_text;
        RelativeLayout quote_container;
        ImageView more;
        onItemClicklistner mClicklistner;
        public ViewHolders(@NonNull View itemView) {
           super(itemView);
          quoteTextView=itemView.findViewById(R.id.quote_text_view);
            favourite=itemView.findViewById(R.id.favourite_layout);
            share=itemView.findViewById(R.id.share_layout);
            save=itemView.findViewById(R.id.save_layout);
            favourite_img=itemView.findViewById(R.id.favourite_image);
            favourite_text=itemView.findViewById(R.id.favourite_text);
            save_img=itemView.findViewById(R.id.save_image);
            save_text=itemView.findViewById(R.id.save_text);
            quote_container=itemView.findViewById(R.id.quote_container);
            copy=itemView.findViewById(R.id.copy_layout);
            // The listener is copied from the adapter when the holder is built.
            // setOnItemClickListner must therefore be called before the RecyclerView creates
            // holders. Holders made earlier keep a null listener and ignore taps.
            mClicklistner=mOnItemClicklistner;
            more = itemView.findViewById(R.id.more);
            more.setOnClickListener(view -> {
                if (mClicklistner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mClicklistner.onEditClick(getAdapterPosition(), more);
                }
            });
            favourite.setOnClickListener(view -> {
                if(mClicklistner!=null && getAdapterPosition()!=RecyclerView.NO_POSITION)
                {
                    // The icon and label are handed over so the handler can switch the like state
                    // on screen directly, without a rebind.
                    mClicklistner.onFavouriteClick(getAdapterPosition(),favourite_img,favourite_text);

                }
            });
            share.setOnClickListener(view -> {
                if(mClicklistner!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION)
                {
                    // This hands over the quote card and the more button along with the tapped
                    // share view, so the handler can work on the rendered quote.
                    mClicklistner.onShareClick(getAdapterPosition(),quote_container,view, more);
                }
            });

            save.setOnClickListener(view -> {
                if(mClicklistner!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION)
                {
                    // Save gets its own icon and label, plus the card and the more button, so the
                    // handler can both update the button and use the rendered quote.
                    mClicklistner.onSaveClick(getAdapterPosition(),save_img,save_text,quote_container, more);
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mClicklistner!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION)
                    {
                        mClicklistner.onCopyClick(getAdapterPosition());
                    }
                }
            });
            quote_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mClicklistner!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION)
                    {
                        // Unlike the other actions, this reports only the container view and no
                        // position.
                        mClicklistner.onQuoteContainerClick(quote_container);
                    }
                }
            });
        }

        /**
         * A new two-entry list is built on each call, and one of its IDs is returned with equal
         * chance. For example, nextInt(2) returning 1 picks candal.
         */
        public int getFonts(){
            List<Integer> fontList=new ArrayList<>();

             fontList.add(R.font.fredoka_one);
             fontList.add(R.font.candal);

            Random random=new Random();
            int k=random.nextInt(fontList.size());
             return fontList.get(k);

        }
    }


    public static class NativeHolder extends RecyclerView.ViewHolder {
        TemplateView templateView;

        public NativeHolder(@NonNull View itemView) {
            super(itemView);
            // The template starts with the visibility its layout gives it. Bind only switches it
            // on once an ad is delivered.
            templateView=itemView.findViewById(R.id.native_templete_detail);
        }
    }

    public interface onItemClicklistner{
        void onEditClick(int pos,View view);
        void onFavouriteClick(int pos, ImageView imageView, TextView textView);
        void onShareClick(int pos, View view, View view1, View more);
        void onSaveClick(int pos, ImageView imageView, TextView save_text, View quote_container, View more);
        void onCopyClick(int pos);
        void onQuoteContainerClick(View view);
    }
}
