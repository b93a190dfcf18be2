/*
 * Grid of products where each cell shows an image and title, opens a detail screen on tap, and
 * toggles a favorite mark. Views are reused: the first inflation stores child views as tags keyed
 * by their ids, and later binds fetch them from the tags. Favorites live in Helpers storage; the
 * adapter keeps a copy in favorites, reloads it before each toggle, then saves the whole list back
 * and redraws so every icon reflects storage.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.activities.Details;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    /**
     * Starts as an empty list; the second constructor replaces it with the caller's own list, so
     * addItems and clear then change that list too.
     */
    private List<ProductModel> mItems = new ArrayList<>();
    private final LayoutInflater mInflater;
    Context context;
    List<ProductModel> favorites;
    Helpers helpers;

    public CategoryAdapter(Context context)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        helpers = new Helpers();
        favorites = helpers.getFavorites(context);
    }

    public CategoryAdapter(Context context, List<ProductModel> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        this.context = context;
        helpers = new Helpers();
        favorites = helpers.getFavorites(context);
    }

    public void addItems(List<ProductModel> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to the second constructor counts as empty instead of throwing here.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public ProductModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 1;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        if (view == null)
        {
            view = mInflater.inflate(R.layout.adapters_category, parent, false);
            // Storing each child under its own id as tag key acts as a view holder, so a reused
            // view skips findViewById.
            view.setTag(R.id.category_grid_image, view.findViewById(R.id.category_grid_image));
            view.setTag(R.id.category_grid_title, view.findViewById(R.id.category_grid_title));
            view.setTag(R.id.category_favorite, view.findViewById(R.id.category_favorite));
        }

        final RelativeLayout adapter_category_favorite = (RelativeLayout) view.getTag(R.id.category_favorite);
        final ImageView mImageView = (ImageView) view.getTag(R.id.category_grid_image);
        final IranSansTextView mTitle = (IranSansTextView) view.getTag(R.id.category_grid_title);

        ProductModel productModels = getItem(position);
        Uri rutte = Uri.parse(productModels.getFirstImage());
        // The height query of 410 is appended to the image URI's string form.
        Glide.with(context).load(rutte + "?h=410").into(mImageView);
        mTitle.setText(productModels.getTitle());

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View event) {
                // Position is captured at bind time, and the item is read from mItems when tapped.
                ProductModel pm = mItems.get(position);

                Intent intent = new Intent(context, Details.class);
                // Details receives the product id under the key "ID".
                intent.putExtra("ID",pm.getId());
                context.startActivity(intent);
            }

        });

        adapter_category_favorite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View event) {
                ProductModel pm = mItems.get(position);
                // Reloading from storage first means changes made elsewhere since this adapter was
                // built are not overwritten by the old copy.
                favorites.clear();
                favorites.addAll(helpers.getFavorites(context));

                // Checks by id and removes the stored entry with this item's id.
                if(helpers.isExistFavorite(productModels.getId(),context))
                {
                    favorites.removeIf(f -> f.getId().equals(pm.getId()));
                    helpers.setFavorites(favorites,context);
                }else{
                    favorites.add(pm);
                    helpers.setFavorites(favorites,context);
                }
                // Redrawing rebinds every visible cell, which re-reads storage and updates each
                // favorite icon.
                notifyDataSetChanged();
            }
        });

        // Both API branches set the selected drawable when the product id is stored as a favorite
        // and the unselected one otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            if(helpers.isExistFavorite(productModels.getId(),context)) {
                adapter_category_favorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.adapters_category_favorite_selected_24dp));
            }
            else{
                adapter_category_favorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.adapters_category_favorite_unselected_24dp));
            }
        } else {
            if(helpers.isExistFavorite(productModels.getId(),context)) {
                adapter_category_favorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.adapters_category_favorite_selected_24dp));
            }
            else {
                adapter_category_favorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.adapters_category_favorite_unselected_24dp));
            }
        }
      return view;
}
}
