/*
 * Shows a user's orders, inflating a fresh row for each one. A row holds the order id, a date
 * converted to the Persian calendar, a price formatted by Helpers.priceFa with a toman suffix, a
 * status in its own color and a paid/unpaid label. The repay area opens a Repay URL for that order
 * through ACTION_VIEW and passes the current RetrofitClientInstance.TOKEN as a bearer
 * Authorization header in a browser-headers Bundle. appendItems and setItems fill the ArrayAdapter
 * and collect the same items in listProducts.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.solvilin.app.R;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.OrderModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class OrderAdapter extends ArrayAdapter<OrderModel> {
    private final LayoutInflater layoutInflater;
    /*----------- Fields ------------*/
    private String BASE_URL = "http://webseal_sso_endpoint";
    private String AUTH_CODE = "Authorization";
    private String IP = "webseal-ip";
    private String USERNAME = "user";
    /*----------- Fields-End ---------*/
    private Context mcontext;
    private Helpers helpers;
    Cart mCart;
    List<OrderModel>listProducts;
    public OrderAdapter(Context mcontext, List<OrderModel> ListProducts) {
        super(mcontext, 0, ListProducts);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        // Starts empty even though a list is passed, so listProducts holds only items added
        // through appendItems.
        this.listProducts=new ArrayList<>();
    }
    public OrderAdapter(Context mcontext, Cart userCart) {
        super(mcontext, 0);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        this.listProducts=new ArrayList<>();
        this.mCart = userCart;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderModel list = getItem(position);
        final View view = layoutInflater.inflate(R.layout.activities_order_row, parent, false);
        IranSansTextView number = view.findViewById(R.id.activities_order_row_number);
        IranSansTextView date = view.findViewById(R.id.activities_order_row_date);
        IranSansTextView pay = view.findViewById(R.id.activities_order_row_pay);
        IranSansTextView status = view.findViewById(R.id.activities_order_row_status);
        IranSansTextView paymentState = view.findViewById(R.id.activities_order_row_type);
        RelativeLayout repayLayout = view.findViewById(R.id.activities_order_repay);
        String string = list.getDate();
        // Keeps the yyyy-MM-dd prefix; a date string shorter than ten characters throws
        // StringIndexOutOfBoundsException, which is not caught.
        string = string.substring(0, 10);
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt = formate.parse(string);
            PersianDate pdate = new PersianDate(dt);
            PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
            String dateString = pdformater1.format(pdate);
            date.setText(dateString);
        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and the date view keeps its layout
            // text.
            e.printStackTrace();
        }
        // Prefixes the id with the Persian word for "order", e.g. id 57 shows "سفارش: 57".
        number.setText("سفارش: "+list.getId());
        // The price's string form goes through priceFa and is followed by the toman unit.
        pay.setText(helpers.priceFa(list.getPrice().toString()) + "تومان ");
        status.setText(list.getStatus());
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, uncaught here.
        status.setTextColor(Color.parseColor(list.getStatusColor()));
        // Payment state 1 shows "unpaid"; any other value, 0 included, shows "paid".
        if (list.getPaymentState() == 1){
            paymentState.setText("پرداخت نشده");
        }else{
            paymentState.setText("پرداخت شده");
        }
        repayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the API base from the "shop.api.url" property, or its fallback, with
                // "Repay?factorId=" and the id, e.g. base plus "Repay?factorId=57".
                String url = System.getProperty("shop.api.url", "https://api.store.example/api/")+"Repay?factorId="+list.getId();
                Uri webpage = Uri.parse(url).buildUpon().build();
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // The header travels as a Bundle under the browser-headers extra; only a browser
                // that reads that key will send it.
                Bundle headers = new Bundle();
                // The token is read at tap time, so the value current at that moment is sent.
                String token = RetrofitClientInstance.TOKEN;
                headers.putString("Authorization", "bearer "+token);
                // extra request headers for the browser
                intent.putExtra("com.android.browser.headers", headers);
                // Throws ActivityNotFoundException when no app handles ACTION_VIEW for this URL.
                mcontext.startActivity(intent);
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
     * Even positions get type 1 and odd positions get type 0, within the 2 declared types.
     */
    @Override
    public int getItemViewType(int position) {
        // current view type
        return position % 2 == 0 ? 1 : 0;
    }

    public void appendItems(List<OrderModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
        listProducts.addAll(newItems);
    }

    public void setItems(List<OrderModel> moreItems) {
        // clear empties only the ArrayAdapter's items; listProducts is not cleared here.
        clear();
        appendItems(moreItems);
    }
}
