/*
 * Lists cart products with count and delete controls and keeps the stored cart in step with every
 * edit. The adapter keeps two lists: the ArrayAdapter's own entries, used for display, and
 * listProducts, the copy written to storage through Helpers.setCart. appendItems and setItems fill
 * both, so they are the way to load items rather than add or clear alone. After each edit the
 * handlers persist listProducts, redraw, and call the Cart fragment's reCalculateCartPrices and
 * calculateCartCount so its totals match.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends ArrayAdapter<ProductModel>
{
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    private Helpers helpers;
    Cart mCart;

    List<ProductModel> listProducts;
    /**
     * Puts productModels in the display list only; listProducts starts empty and mCart is not set.
     */
    public CartAdapter(Context context, List<ProductModel> productModels)
    {
        super(context, 0, productModels);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
        listProducts = new ArrayList<>();
    }
    /**
     * Constructor used with a Cart fragment, which the row handlers notify after each change;
     * items arrive later through setItems or appendItems.
     */
    public CartAdapter(Context context, Cart mcart)
    {
        super(context, 0);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
        listProducts = new ArrayList<>();
        mCart = mcart;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types alternate by position parity (even 1, odd 0), though every row is
        // inflated from the same layout.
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
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        final ProductModel productModel = getItem(position);
        // A fresh row is inflated on every call and convertView is never reused, so listeners are
        // always bound to the current position.
        final View row = layoutInflater.inflate(R.layout.adapters_carts, parent, false);

        final IranSansTextView adapter_cart_name = row.findViewById(R.id.adapter_cart_name);
        final IranSansTextView adapter_cart_size = row.findViewById(R.id.adapter_cart_size);
        final IranSansTextView adapter_cart_color = row.findViewById(R.id.adapter_cart_color);
        final IranSansTextView adapter_cart_price = row.findViewById(R.id.adapter_cart_price);
        final IranSansTextView adapter_cart_product_count = row.findViewById(R.id.adapter_cart_product_count);
        final RelativeLayout adapter_cart_count_up = row.findViewById(R.id.adapter_cart_count_up);
        final RelativeLayout adapter_cart_count_down = row.findViewById(R.id.adapter_cart_count_down);
        final ImageView adapter_cart_image = row.findViewById(R.id.adapter_cart_image);
        final ImageView adapter_cart_delete = row.findViewById(R.id.adapter_cart_delete);

        // The image URL is the base from the system property shop.site.url, or a built-in default,
        // plus the product's first image path and a height query of 210.
        Uri rutte = Uri.parse(System.getProperty("shop.site.url", "https://shop.example") + productModel.getFirstImage() + "?h=210");
        Glide.with(mcontext).load(rutte).into(adapter_cart_image);

        adapter_cart_name.setText(productModel.getName());
        adapter_cart_size.setText("اندازه: " + productModel.getCartSizeTitle());
        String colorCart = productModel.getCartColorTitle();
        // A missing color title shows as "-", while the size title is shown as is.
        adapter_cart_color.setText("رنگ: " + (colorCart == null ? "-" : colorCart));
        adapter_cart_price.setText(helpers.priceFa(productModel.getCartPrice().toString()) + " تومان");
        adapter_cart_product_count.setText(helpers.getFaNumber(String.valueOf(productModel.getCartCount())));

        adapter_cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ProductModel model = getItem(position);
                remove(model);
                // Both lists hold the same objects, so this drops the model from the display list
                // and from the stored cart alike.
                listProducts.remove(model);
                helpers.setCart(listProducts,mcontext);
                notifyDataSetChanged();
                mCart.reCalculateCartPrices();
                mCart.calculateCartCount();
            }
        });

        adapter_cart_count_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ProductModel model = getItem(position);
                // Removing and re-adding moves the edited item to the end of listProducts, so the
                // stored order can differ from the display order. Because the model is the same
                // object the adapter holds, raising its count also updates the displayed entry.
                listProducts.remove(model);
                model.setCartCount(model.getCartCount()+1);
                listProducts.add(model);
                helpers.setCart(listProducts,mcontext);
                notifyDataSetChanged();
                mCart.reCalculateCartPrices();
                mCart.calculateCartCount();
            }
        });

        adapter_cart_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ProductModel model = getItem(position);
                // The count never goes below 1: at 1 the tap does nothing, and removal goes
                // through the delete button.
                if(model.getCartCount()!=1) {
                    listProducts.remove(model);
                    model.setCartCount(model.getCartCount() - 1);
                    listProducts.add(model);
                    helpers.setCart(listProducts, mcontext);
                    notifyDataSetChanged();
                    mCart.reCalculateCartPrices();
                    mCart.calculateCartCount();
                }
            }
        });

        row.setOnClickListener(new View.OnClickListener() {
            // Setting a click listener makes the row clickable; the empty handler ignores the tap.
            @Override public void onClick(View v) {
            }
        });

        return row;
    }

    public void appendItems(List<ProductModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
        listProducts.addAll(newItems);
    }

    public void setItems(List<ProductModel> moreItems) {
        clear();
        listProducts.clear();
        appendItems(moreItems);
    }
}
