/*
 * Feeds a RecyclerView one row per ProductModel, showing its title and first image loaded with
 * Glide. onBindViewHolder fills rows from the constructor's list. Every ViewHolder takes the
 * adapter's single View.OnClickListener when it is built and tags its view with itself, so a
 * listener can recover the position and call getItem.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.List;

public class ProductHorizontalAdapter extends RecyclerView.Adapter<ProductHorizontalAdapter.ViewHolder> {

    private List<ProductModel> mProductItems;
    private LayoutInflater mInflater;
    private Context mContext;
    private Helpers helpers;
    private View.OnClickListener mClickListener;

    // data is passed into the constructor
    public ProductHorizontalAdapter(Context context, List<ProductModel> productItems) {
        mInflater = LayoutInflater.from(context);
        this.mProductItems = productItems;
        this.mContext = context;
        helpers = new Helpers();

        // The stable ids are the positions returned by getItemId, so they stay valid only while
        // items do not move within the list.
        setHasStableIds(true);
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapters_home_horizental_products, parent, false);
        return new ViewHolder(view);
    }

    // binds the title and image of each product row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ProductModel productItems = mProductItems.get(position);
        // Rows with an empty title skip binding and keep whatever text and image the layout
        // already has.
        if (productItems.getTitle().length() > 0) {
            holder.myTextView.setText(productItems.getTitle());
            // The h=210 query parameter is appended to the image URL before Glide loads it into
            // the row.
            Uri imgUri = Uri.parse(productItems.getFirstImage() +"?h=210");
            Glide.with(mContext).load(imgUri).into(holder.mImageView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is recycled only for
     * the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mProductItems.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        IranSansTextView myTextView;
        ImageView mImageView;
        View adapters_home_favorites;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.adapters_home_name_product);
            mImageView = itemView.findViewById(R.id.adapters_home_image_product);
            adapters_home_favorites = itemView.findViewById(R.id.adapters_home_favorites);

            itemView.setTag(this);
            // The listener is read once, here, so setClickListener must be called before rows are
            // created; holders built earlier keep the previous listener or none.
            itemView.setOnClickListener(mClickListener);
        }

    }

    // convenience method for getting data at click position
    public ProductModel getItem(int id) {
        // An id outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return mProductItems.get(id);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
