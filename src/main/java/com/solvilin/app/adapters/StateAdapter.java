package com.solvilin.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solvilin.app.R;
import com.solvilin.app.models.StateModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.List;

/**
 * Shows StateModel names in a Spinner, using the adapters_states layout for both the closed view
 * and the dropdown rows. Items come from the constructor list or are loaded later through
 * setItems, which clears and refills, or through appendItems, which adds to the end; both finish
 * with notifyDataSetChanged.
 */
public class StateAdapter extends ArrayAdapter<StateModel> {
    private final LayoutInflater layoutInflater;
    private Context mcontext;
    private Helpers helpers;

    public StateAdapter(Context context, List<StateModel> states) {
        // The built-in layout passed to super is not used for rendering, because getView and
        // getDropDownView inflate adapters_states themselves.
        super(context, android.R.layout.simple_spinner_dropdown_item, states);

        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
    }

    public StateAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item);

        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
        helpers = new Helpers();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateModel state = getItem(position);

        // A fresh view is inflated on each call and convertView is ignored, unlike in
        // getDropDownView.
        View view = layoutInflater.inflate(R.layout.adapters_states, parent, false);
        IranSansTextView textView = view.findViewById(R.id.adapter_states_title);
        textView.setText(state.getName());

        return view;
    }

    /**
     * A Spinner takes only adapters of one view type.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Always type 0, the one type that getViewTypeCount declares.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void appendItems(List<StateModel> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(List<StateModel> moreItems) {
        // Clearing first makes the list exactly moreItems rather than growing it.
        clear();
        appendItems(moreItems);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row just gets its label
        // replaced below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapters_states, parent, false);
        }

        StateModel state = getItem(position);
        ((IranSansTextView) convertView.findViewById(R.id.adapter_states_title)).setText(state.getName());

        return convertView;
    }
}
