// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (the auto image slider library is
// not served by any Maven registry): makes and binds the pages that a SliderView shows;
// notifyDataSetChanged() makes the SliderView rebuild its pages.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView sliderView;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.showPages();
        }
    }

    void attach(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
