/*
 * Lists the favorite products returned by Helpers.getFavorites in a ListView through a
 * FavoriteAdapter. Tapping a row opens the Details screen for that product. When nothing is
 * stored, the adapter is never attached and a not-found message is shown instead.
 */
package com.solvilin.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.solvilin.app.R;
import com.solvilin.app.activities.Details;
import com.solvilin.app.adapters.FavoriteAdapter;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class Favorite extends Fragment {
    FavoriteAdapter favoriteAdapter;
    ListView listview_cart_products;
    View layout;
    List<ProductModel> listProducts;
    IranSansTextView txt_not_found;
    Helpers helpers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragments_favorite, container, false);

        helpers = new Helpers();
        listProducts = new ArrayList<>();
        listProducts.addAll(helpers.getFavorites(getActivity()));
        txt_not_found = layout.findViewById(R.id.txt_not_found);
        listview_cart_products = layout.findViewById(R.id.cart_products);
        // The adapter is created in both branches, so the click listener below can always
        // reference it.
        favoriteAdapter = new FavoriteAdapter(getActivity(), this);

        // With no favorites the ListView gets no adapter and shows no rows, so the item click
        // listener never fires.
        if(listProducts.size()>0 ) {
            favoriteAdapter.appendItems(listProducts);
            listview_cart_products.setAdapter(favoriteAdapter);
        }else{
            txt_not_found.setVisibility(View.VISIBLE);
        }

        listview_cart_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps into the adapter, which drops deleted items; listProducts
                // still holds them.
                ProductModel product = favoriteAdapter.getItem(position);
                Intent i = new Intent(getActivity(), Details.class);
                // Details receives the product id under the key "ID", the same key the Home screen
                // uses.
                i.putExtra("ID" , product.getId());
                startActivity(i);
            }
        });
        return layout;
    }
}
