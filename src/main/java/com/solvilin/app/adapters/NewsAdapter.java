/*
 * Shows news rows with an image, a title, a short text and a date. The date comes from the item's
 * add time, converted from the Gregorian to the Persian calendar and shown as Y/m/d. Each call
 * inflates a fresh row. appendItems and setItems fill the ArrayAdapter and also collect the same
 * items in listProducts.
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
import com.solvilin.app.models.NewsModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class NewsAdapter extends ArrayAdapter<NewsModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    Cart mCart;
    List<NewsModel>listProducts;
    private Helpers helpers;
    public NewsAdapter(Context mcontext, List<NewsModel> ListProducts) {
        super(mcontext, 0, ListProducts);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        // Starts empty even though a list is passed, so listProducts holds only items added
        // through appendItems.
        this.listProducts=new ArrayList<>();
    }
    public NewsAdapter(Context mcontext, Cart userCart) {
        super(mcontext, 0);
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.helpers=new Helpers();
        this.listProducts=new ArrayList<>();
        this.mCart = userCart;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewsModel list = getItem(position);
        final View view = layoutInflater.inflate(R.layout.activities_news_detail_row, parent, false);
        ImageView mImageView = view.findViewById(R.id.activities_order_detail_img);
        IranSansTextView title = view.findViewById(R.id.detail_order_row_title);
        IranSansTextView date = view.findViewById(R.id.detail_order_row_date);
        IranSansTextView shortContent = view.findViewById(R.id.detail_order_row_des);

        String string = list.getAddTime();
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp; a string
        // shorter than ten characters makes substring throw StringIndexOutOfBoundsException, which
        // is not caught here.
        string = string.substring(0, 10);
        // Parses in the default locale and time zone.
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt = formate.parse(string);
            // The parsed Date is turned into a Persian calendar date and formatted as
            // year/month/day.
            PersianDate pdate = new PersianDate(dt);
            PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
            String dateString = pdformater1.format(pdate);

            date.setText(dateString);

        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and the date view keeps its layout
            // text.
            e.printStackTrace();
        }

        Uri myUri = Uri.parse(list.getImage());
        Glide.with(mcontext)
                .load(myUri)
                .into(mImageView);
        // Concatenating with "" turns a null title into the text "null".
        title.setText(""+list.getTitle());
        shortContent.setText(list.getShortContent());
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // view type count
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // current view type
        return position % 2 == 0 ? 1 : 0;
    }

    public void appendItems(List<NewsModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
        listProducts.addAll(newItems);
    }

    public void setItems(List<NewsModel> moreItems) {
        // clear empties only the ArrayAdapter's items, so listProducts keeps items from earlier
        // calls.
        clear();
        appendItems(moreItems);
    }
}
