package com.solvilin.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilin.app.R;
import com.solvilin.app.models.ProductDetailModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.List;

/**
 * Technical properties of a product, one row per property: its title and its value.
 */
public class DetailsTechnicalAdapter extends RecyclerView.Adapter<DetailsTechnicalAdapter.ViewHolder> {

    /**
     * Kept by reference; changes to the list show only after the adapter is notified.
     */
    private List<ProductDetailModel> mData;
    private Helpers helpers;

    // data is passed into the constructor
    public DetailsTechnicalAdapter(List<ProductDetailModel> data) {
        this.mData = data;
        // One Helpers for all rows instead of one per bind.
        this.helpers = new Helpers();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapters_details_technical, parent, false);
        return new ViewHolder(view);
    }

    // binds the property title and value to the row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductDetailModel detail = mData.get(position);
        // Both texts get Persian digits, e.g. "40" -> "۴۰". getFaNumber throws on a null title or
        // value.
        holder.title.setText(helpers.getFaNumber(detail.getPropertyPersianTitle()));
        holder.value.setText(helpers.getFaNumber(detail.getPropertyItemPersianTitle()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        IranSansTextView title;
        IranSansTextView value;

        ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in adapters_details_technical, or binding throws.
            title = itemView.findViewById(R.id.adapters_details_technical_title);
            value = itemView.findViewById(R.id.adapters_details_technical_value);
        }
    }
}
