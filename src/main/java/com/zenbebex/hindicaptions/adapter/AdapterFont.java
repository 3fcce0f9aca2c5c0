/*
 * Lists font resource IDs in a RecyclerView and draws each item's text in its own font so the user
 * can preview it. Typefaces are loaded through ResourcesCompat with the context saved in
 * onCreateViewHolder. A tap on an item's card reports only its adapter position, and the listener
 * maps that position back to the font list itself.
 */
package com.zenbebex.hindicaptions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.R;

import java.util.List;

public class AdapterFont extends RecyclerView.Adapter<AdapterFont.viewholder> {

    /**
     * Each entry is passed to ResourcesCompat.getFont, so it must be a font resource ID.
     */
    private List<Integer> mIntegerList;
    private Context mContext;
    /**
     * The listener is read at click time, so it may be set before or after holders are created.
     */
    private onItemClickListner mOnItemClickListner;

    public AdapterFont(List<Integer> mIntegerList)
    {
        this.mIntegerList=mIntegerList;
    }

    public void setOnItemClickListner(onItemClickListner onItemClickListner)
    {
        mOnItemClickListner=onItemClickListner;
    }
    @NonNull
    @Override
    public AdapterFont.viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        return new viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_text,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterFont.viewholder holder, int position) {
        // The typeface is looked up again on every bind. Only the typeface is set here, and the
        // item's text is left as it is.
        Typeface typeface = ResourcesCompat.getFont(mContext,mIntegerList.get(position));
        holder.mTextView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return mIntegerList.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        CardView mCardView;
        TextView mTextView;
        public viewholder(@NonNull View itemView) {
            super(itemView);
            mCardView=itemView.findViewById(R.id.font_cardView);
            mTextView=itemView.findViewById(R.id.font_textView);

            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This guard skips taps when no listener is set, or while the item has no
                    // adapter position, for example during removal.
                    if (getAdapterPosition()!=RecyclerView.NO_POSITION && mOnItemClickListner!=null)
                    {
                        mOnItemClickListner.onCardClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface onItemClickListner{
        void onCardClick(int pos);
    }
}
