/*
 * Lists the items of one order. Each freshly inflated row shows a title, a price formatted by
 * Helpers.priceFa with a toman suffix, and an image loaded by Glide. appendItems and setItems fill
 * the ArrayAdapter and also collect the same items in listProducts.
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
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.OrderDetailModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends ArrayAdapter<OrderDetailModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    private Helpers helpers;
    List<OrderDetailModel>listProducts;
    public OrderDetailsAdapter(Context mcontext, List<OrderDetailModel> ListProducts) {
        super(mcontext, 0, ListProducts);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        // Starts empty even though a list is passed, so listProducts holds only items added
        // through appendItems.
        this.listProducts=new ArrayList<>();
    }
    /**
     * Starts with no items; rows are supplied later through setItems or appendItems.
     */
    public OrderDetailsAdapter(Context mcontext, Cart userCart) {
        super(mcontext, 0);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        this.listProducts=new ArrayList<>();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderDetailModel list = getItem(position);
        final View view = layoutInflater.inflate(R.layout.activities_order_detail_row, parent, false);
        ImageView mImageView = view.findViewById(R.id.activities_order_detail_img);
        IranSansTextView title = view.findViewById(R.id.detail_order_row_title);
        IranSansTextView pay = view.findViewById(R.id.detail_order_row_fee);
        title.setText(list.getTitle());
        // The fee's string form goes through priceFa, then a space and the toman unit are
        // appended.
        pay.setText(helpers.priceFa(list.getFie().toString()) + " تومان");
        // The item's image string is parsed into a Uri and loaded at its natural size.
        Uri myUri = Uri.parse(list.getImage());
        Glide.with(mcontext)
                .load(myUri)
                .into(mImageView);

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // view type count
        return 2;
    }

    /**
     * Even positions get type 1 and odd positions get type 0, within the 2 types declared above.
     */
    @Override
    public int getItemViewType(int position) {
        // current view type
        return position % 2 == 0 ? 1 : 0;
    }

    public void appendItems(List<OrderDetailModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
        // Appended after notifyDataSetChanged; getView never reads this list, so the order does
        // not affect what is shown.
        listProducts.addAll(newItems);
    }

    public void setItems(List<OrderDetailModel> moreItems) {
        // clear empties only the ArrayAdapter's items, so listProducts keeps items from earlier
        // calls.
        clear();
        appendItems(moreItems);
    }
}
