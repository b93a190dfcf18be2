/*
 * Feeds an image slider with image paths. Each path is appended to a base site URL, read from the
 * "shop.site.url" system property with a fixed fallback, and Glide loads it with a width query.
 * Tapping a slide opens PictureZoom with the same URL but without that query. renewItems,
 * deleteItem and addItem change the item list, and each calls notifyDataSetChanged so the slider
 * redraws.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.activities.PictureZoom;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailsSliderAdapter extends SliderViewAdapter<DetailsSliderAdapter.SliderAdapterVH> {

    /**
     * Starts as an empty list, so getCount returns 0 until items are supplied.
     */
    private List<String> mSliderItems = new ArrayList<>();

    private Context context;
    public DetailsSliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later deleteItem and addItem calls modify that
     * same list.
     */
    public void renewItems(List<String> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(String sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the slide's root gets no layout params from the slider
        // container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        final String sliderItem = mSliderItems.get(position);

        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

            // For a path "/a.jpg" with the property unset, this loads the fallback base plus
            // "/a.jpg?width=400", scaled to fit inside the image view.
            Glide.with(viewHolder.itemView)
                    .load(System.getProperty("shop.site.url", "https://store.example")+sliderItem+"?width=400")
                    .fitCenter()
                    .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PictureZoom.class);
                // The zoom screen gets the full URL without the width query, under the "IMG"
                // extra.
                i.putExtra("IMG", System.getProperty("shop.site.url", "https://store.example")+sliderItem);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageGifContainer;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
