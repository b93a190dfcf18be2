/*
 * Shows categories as cells, each holding an image and a name. Glide loads the image with a shared
 * center-crop plus rounded-corner option, and a click opens Details with the category id under
 * "ID". Recycled cells keep their child views cached as tags, so findViewById runs only when a
 * cell is first inflated. addItems appends to the list and clear empties it.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvilin.app.R;
import com.solvilin.app.activities.Details;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends BaseAdapter {
    Context context;
    Helpers helpers;
    private final LayoutInflater mInflater;
    private List<CategoryModel> mItems = new ArrayList<>();
    /**
     * Built once and applied to every image load: center crop first, then 16-pixel rounded corners
     * on the cropped result.
     */
    RequestOptions requestOptions;

    public MainCategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
        this.helpers=new Helpers();
        requestOptions = new RequestOptions();
        // transforms returns the configured options, which replace the empty ones.
        requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
    }

    public MainCategoryAdapter(Context context, List<CategoryModel> list) {
        mInflater = LayoutInflater.from(context);
        // Uses the caller's list directly, so addItems and clear modify it.
        this.mItems = list;
        this.context=context;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));

    }

    public void addItems(List<CategoryModel> moreItems) {
        this.mItems.addAll(moreItems);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards against a null list, so the adapter then reports 0 items.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public CategoryModel getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 1, so ids do not tell items apart.
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a freshly inflated cell needs its children looked up; a recycled view already
        // carries the tags.
        if (view == null) {
            //inflate layout from XML
            view = mInflater.inflate(R.layout.adapters_main_category, viewGroup, false);

            //cache view fields as tags to reduce the calls to findViewById()
            view.setTag(R.id.category_grid_main_image, view.findViewById(R.id.category_grid_main_image));
            // The tag keys are the children's resource ids, which setTag(int, Object) requires as
            // keys.
            view.setTag(R.id.category_grid_main_title, view.findViewById(R.id.category_grid_main_title));
        }

        //get cached views
        ImageView categoryImage = (ImageView) view.getTag(R.id.category_grid_main_image);
        IranSansTextView nameText = (IranSansTextView) view.getTag(R.id.category_grid_main_title);

        //set data to views
        final CategoryModel mProduct = getItem(position);

        // The category image string is parsed into a Uri for Glide.
        Uri myUri = Uri.parse(mProduct.getImage());
        Glide.with(context)
                .load(myUri)
                .apply(requestOptions)
                .into(categoryImage);

        nameText.setText(mProduct.getName());
        // The listener is replaced on every bind, so a recycled cell opens the category it now
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time using the bound position.
                CategoryModel product = mItems.get(position);
                Intent i = new Intent(context, Details.class);
                i.putExtra("ID",product.getId());
                context.startActivity(i);
            }
        });
        return view;
    }
}
