/*
 * Supplies city names to a spinner, both for the closed view and for the drop-down list. The
 * layout id given to the super constructor is not used by the overridden getView and
 * getDropDownView, which both inflate adapters_states and set its title to the city name. Items
 * are held in the ArrayAdapter's own list and filled through appendItems or setItems.
 */
package com.solvilin.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilin.app.R;
import com.solvilin.app.models.CityModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.List;

public class CityAdapter extends ArrayAdapter<CityModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    private Helpers helpers;

    public CityAdapter(Context context, List<CityModel> objects)
    {
        super(context, android.R.layout.simple_spinner_dropdown_item, objects);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
    }

    public CityAdapter(Context context)
    {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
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
        // The closed spinner view is inflated fresh on every call, ignoring convertView.
        final CityModel cityModel = getItem(position);
        final View row = layoutInflater.inflate(R.layout.adapters_states, parent, false);
        final IranSansTextView adapter_states_title = row.findViewById(R.id.adapter_states_title);
        adapter_states_title.setText(cityModel.getName());

        return row;
    }

    public void appendItems(List<CityModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(List<CityModel> moreItems) {
        // clear then appendItems leaves exactly moreItems in the list and notifies once more.
        clear();
        appendItems(moreItems);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent)
    {
        // The drop-down view reuses convertView when given and only inflates when it is null, then
        // rebinds the title either way.
        View row = view;
        if (view == null) {
            row = layoutInflater.inflate(R.layout.adapters_states, parent, false);
        }
        CityModel item = getItem(position);
        IranSansTextView adapters_states_title = row.findViewById(R.id.adapter_states_title);
        adapters_states_title.setText(item.getName());

        return row;
    }
}
