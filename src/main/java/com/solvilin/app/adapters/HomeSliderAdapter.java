/*
 * Feeds the home slider with SliderModel entries. Each entry's title is drawn as white text over
 * an image that Glide loads straight from the entry's URL. renewItems, deleteItem and addItem
 * change the item list and call notifyDataSetChanged so the slider redraws.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvilin.app.R;
import com.solvilin.app.models.SliderModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.SliderAdapterVH> {

    private List<SliderModel> mSliderItems = new ArrayList<>();

    private Context context;
    public HomeSliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list object, so later deleteItem and addItem calls modify it directly.
     */
    public void renewItems(List<SliderModel> sliderItems) {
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

    public void addItem(SliderModel sliderItem) {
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

        final SliderModel sliderItem = mSliderItems.get(position);

        viewHolder.textViewDescription.setText(sliderItem.getTitle());
        // TextView.setTextSize(float) reads 16 as scaled pixels (sp).
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

            // The model's URL is used as given, with no base prefix or size query added.
            Glide.with(viewHolder.itemView)
                    .load(sliderItem.getUrl())
                    .fitCenter()
                    .into(viewHolder.imageViewBackground);
            // Logs every bound URL at error level under the tag "silder".
            Log.e("silder",sliderItem.getUrl());

        // Setting a listener makes the slide clickable, so taps are consumed without any action.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
