package com.solvilin.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.models.ProductDetailModel;

import java.util.List;

/**
 * Horizontal list of color options; rows come only from mOnlyColorDetails, so the image and title
 * lists never affect what is shown.
 */
public class ProductColorHorizontalAdapter extends RecyclerView.Adapter<ProductColorHorizontalAdapter.ViewHolder> {


    private List<String> mColorImages;
    private List<String> mColorTitles;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This adapter's own listener; an adapter given none ignores taps.
     */
    private ItemClickListener mClickListener;
    List<ProductDetailModel> mOnlyColorDetails;
    /**
     * Starts at the first row but is never read or updated here.
     */
    private int positionSelected = 0;

    // data is passed into the constructor
    public ProductColorHorizontalAdapter(Context context, List<ProductDetailModel> onlyColorDetails) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnlyColorDetails = onlyColorDetails;

    }

    // data is passed into the constructor
    public ProductColorHorizontalAdapter(Context context, List<String> colorImage, List<String> colorTitles, List<ProductDetailModel> onlyColorDetails) {
        this.mInflater = LayoutInflater.from(context);
        this.mColorImages = colorImage;
        this.mColorTitles = colorTitles;
        this.mContext = context;
        this.mOnlyColorDetails = onlyColorDetails;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapters_details_horizental_colors_products, parent, false);
        return new ViewHolder(view);
    }

    // binds the title and image of each color row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Indexes the detail list directly; the list must not change size without a notify call or
        // this can go out of range.
        ProductDetailModel onlyColorDetails = mOnlyColorDetails.get(position);

        holder.myTextView.setText(onlyColorDetails.getPropertyItemPersianTitle());
        // Appends a width query to the image URL; this assumes the stored URL has no query string
        // of its own.
        Uri imgUri = Uri.parse(onlyColorDetails.getPropertyItemImage()+"?width=200");
        Glide.with(mContext).load(imgUri).into(holder.mImageView);


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mOnlyColorDetails.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.adapters_home_name_product);
            mImageView = itemView.findViewById(R.id.adapters_home_image_product);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) if the row is being removed or laid out,
            // so listeners should check it.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
