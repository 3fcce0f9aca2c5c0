/*
 * Shows a list of drawable resource IDs as background thumbnails in a RecyclerView, and loads each
 * one into its item's image with Glide. The parent's context is saved when a holder is created and
 * reused on every bind, so binding depends on onCreateViewHolder having run first. A tap on an
 * image goes to the listener that was set, along with its adapter position and that item's
 * selectedImage view. Taps are dropped when no listener is set or when the holder has no position.
 */
package com.zenbebex.hindicaptions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterBackgroundImage extends RecyclerView.Adapter<AdapterBackgroundImage.viewholder> {

     /**
      * Each entry is passed straight to Glide's load as a resource ID. The list is stored by
      * reference, so outside changes to it only show after a notify call.
      */
     private List<Integer> imageList;
     private Context mContext;
    public AdapterBackgroundImage(List<Integer> imageList)
    {
        this.imageList = imageList;
    }

    /**
     * The listener is read on each click rather than copied into the holder, so a listener set
     * after holders exist still takes effect.
     */
    private AdapterBackgroundImage.onImageClickListner mOnImageClickListner   ;


    public void setOnImageClickListner(AdapterBackgroundImage.onImageClickListner onImageClickListner)
    {
        mOnImageClickListner=onImageClickListner;

    }


    @NonNull
    @Override
    public AdapterBackgroundImage.viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mContext=parent.getContext();
        return new viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_image_layout,parent,false));
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterBackgroundImage.viewholder holder, int position) {



        Glide.with(mContext)
                .load(imageList.get(position))
                .into(holder.mImageView);



    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        public ImageView selectedImage;
        public ImageView mImageView;
        public viewholder(@NonNull View itemView) {
            super(itemView);
            mImageView=itemView.findViewById(R.id.image_background_recyclerview_item);
            selectedImage=itemView.findViewById(R.id.selectedImage);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or is
                    // not yet laid out. This check keeps -1 from reaching the listener.
                    if (getAdapterPosition()!=RecyclerView.NO_POSITION && mOnImageClickListner !=null)
                    {
                        mOnImageClickListner.onImageClick(getAdapterPosition(),selectedImage);
                    }
                }
            });
        }
    }

    public interface onImageClickListner{
        void onImageClick(int position,View view);
    }
}
