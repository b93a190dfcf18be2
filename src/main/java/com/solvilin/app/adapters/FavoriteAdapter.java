/*
 * Lists favorite products, inflating one row per item with image, title and a delete button. A
 * second list, listProducts, is kept in step with the ArrayAdapter's own items so that deleting a
 * row can write the remaining favorites back through Helpers.setFavorites. appendItems and
 * setItems add to or replace both lists together, and the delete handler removes from both before
 * saving.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.fragments.Favorite;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends ArrayAdapter<ProductModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    private Helpers helpers;
    Favorite mFavorite;
    /**
     * Mirror of the adapter's items and the list that gets persisted, so every change to the
     * adapter's contents has to be applied here as well.
     */
    List<ProductModel>listProducts;
    public FavoriteAdapter(Context mcontext, List<ProductModel> ListProducts) {
        super(mcontext, 0, ListProducts);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        // A copy, so removing from the adapter does not remove from this list; the delete handler
        // therefore removes from both.
        this.listProducts=new ArrayList<>(ListProducts);
    }
    public FavoriteAdapter(Context mcontext, Favorite userFavorite) {
        super(mcontext, 0);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        // Starts empty; items arrive through setItems or appendItems.
        this.listProducts=new ArrayList<>();
        this.mFavorite = userFavorite;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductModel mProduct = getItem(position);
        // convertView is not reused, so each call inflates a fresh row.
        final View view = layoutInflater.inflate(R.layout.adapters_favorites, parent, false);
        IranSansTextView title = view.findViewById(R.id.adapter_cart_name);
        IranSansTextView size = view.findViewById(R.id.adapter_cart_size);
        IranSansTextView color = view.findViewById(R.id.adapter_cart_color);
        IranSansTextView price = view.findViewById(R.id.adapter_cart_price);
        ImageView mImageView = view.findViewById(R.id.adapter_cart_image);
        ImageView close = view.findViewById(R.id.adapter_cart_delete);
        // Appends a height query to the first image URL, e.g. ".../p.jpg" becomes
        // ".../p.jpg?h=210".
        Uri myUri = Uri.parse(mProduct.getFirstImage()+"?h=210");
        Glide.with(mcontext)
                .load(myUri)
                .into(mImageView);

        title.setText(mProduct.getTitle());
        size.setText("-");
        color.setText("-");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the product from the position captured when the row was bound.
                ProductModel product = getItem(position);
                remove(product);
                listProducts.remove(product);
                // Saves what remains after the removal, so the stored favorites match what the
                // list shows.
                helpers.setFavorites(listProducts,mcontext);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // view type count
        return 2;
    }

    /**
     * Even positions get type 1 and odd positions get type 0, within the 2 types from
     * getViewTypeCount; for example, 4 gives 1 and 5 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        // current view type
        return position % 2 == 0 ? 1 : 0;
    }

    public void appendItems(List<ProductModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
        // Comes after notifyDataSetChanged, which is harmless because getView never reads the
        // mirror list.
        listProducts.addAll(newItems);
    }

    public void setItems(List<ProductModel> moreItems) {
        clear();
        // Both lists are emptied first, so each ends holding exactly moreItems.
        listProducts.clear();
        appendItems(moreItems);
    }
}
