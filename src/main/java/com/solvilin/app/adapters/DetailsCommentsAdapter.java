package com.solvilin.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilin.app.R;
import com.solvilin.app.models.DetailsCommentsModel;
import com.solvilin.app.utilities.IranSansTextView;

/**
 * Comment rows of a product: the comment's icon and title.
 */
public class DetailsCommentsAdapter extends RecyclerView.Adapter<DetailsCommentsAdapter.ViewHolder> {

    /**
     * The array is kept by reference; a null array would fail in getItemCount.
     */
    private DetailsCommentsModel[] mData;

    // data is passed into the constructor
    public DetailsCommentsAdapter(DetailsCommentsModel[] data) {
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapters_details_comments, parent, false);
        return new ViewHolder(view);
    }

    // binds the title and the icon to the row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position ranges from 0 to length - 1, as getItemCount reports.
        DetailsCommentsModel comment = mData[position];
        holder.title.setText(comment.getTitle());
        holder.image.setImageResource(comment.getImage());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        IranSansTextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in adapters_details_comments, or the fields are null and
            // binding throws.
            title = itemView.findViewById(R.id.adapters_details_comments_title);
            image = itemView.findViewById(R.id.adapters_details_comments_image);
        }
    }
}
