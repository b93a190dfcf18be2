/*
 * Shows categories as image-and-name cells. Items are held in the ArrayAdapter's own list, filled
 * by appendItems or replaced by setItems, and each cell is inflated fresh with its image loaded by
 * Glide.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.models.CategoryModel;

import java.util.List;

public class CategoryGridAdapter extends ArrayAdapter<CategoryModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;

    public CategoryGridAdapter(Context context, List<CategoryModel> categoryModels)
    {
        super(context, 0, categoryModels);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
    }

    public CategoryGridAdapter(Context context)
    {
        super(context, 0);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types alternate by parity, even positions 1 and odd 0, while all cells use one
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0){
            return 1;
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        final CategoryModel categoryModel = getItem(position);
        // convertView is ignored, so each call inflates a new cell.
        final View row = layoutInflater.inflate(R.layout.adapters_home_category, parent, false);

        final TextView adapter_home_category_name = row.findViewById(R.id.adapter_home_category_name);
        final ImageView adapter_home_category_image = row.findViewById(R.id.adapter_home_category_image);

        // The image URL gets a height query of 210 appended.
        Uri rutte = Uri.parse(categoryModel.getImage() + "?h=210");
        Glide.with(mcontext).load(rutte).into(adapter_home_category_image);

        adapter_home_category_name.setText(categoryModel.getName());
        row.setOnClickListener(new View.OnClickListener() {
            // Setting a listener makes the cell clickable; this handler ignores the tap.
            @Override public void onClick(View v) { }
        });
        return row;
    }

    public void appendItems(List<CategoryModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(List<CategoryModel> moreItems) {
        // clear empties the list, then appendItems adds the new items and notifies, leaving
        // exactly moreItems.
        clear();
        appendItems(moreItems);
    }
}
