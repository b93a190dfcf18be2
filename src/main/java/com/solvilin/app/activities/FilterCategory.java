/*
 * Builds a checklist of filters for one category and returns the chosen filter ids to the caller.
 * getFilters reads the category id from the launching intent, asks the API for that category's
 * filter groups, stores the answer in filterCategoryModels and calls init. init adds a heading for
 * each group and a row with a checkbox for each filter item. Each checkbox is kept in
 * checkBoxList, which init's row listeners and the finish button share. Pressing finish sends back
 * the ids of the checked boxes in a "result" extra and closes the screen; before the answer
 * arrives the list is empty, so the result is empty too.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.models.FilterCategoryDetailModel;
import com.solvilin.app.models.FilterCategoryModel;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterCategory extends AppCompatActivity {

    private static final String TAG = "FilterCategory";
    ScrollView activities_category_filter_scroll;
    DisplayMetrics displayMetrics;
    /**
     * Filter groups from the API answer; getFilters fills it and init reads it.
     */
    List<FilterCategoryModel> filterCategoryModels;
    /**
     * Every checkbox init creates, in creation order; each one's view id is the id of its filter
     * item, and that id is what finish returns.
     */
    List<CheckBox> checkBoxList;

    public FilterCategory() {
        displayMetrics = new DisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_category_filter);
        filterCategoryModels = new ArrayList<>();
        checkBoxList = new ArrayList<>();
        RelativeLayout category_filter_finish = findViewById(R.id.category_filter_finish);
        activities_category_filter_scroll = findViewById(R.id.activities_category_filter_scroll);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Collects the ids of checked boxes in checkBoxList order: with boxes for items 4, 7 and 9
        // and only 7 and 9 checked, the caller gets [7, 9] with RESULT_OK.
        category_filter_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                ArrayList<Integer> ids = new ArrayList<>();
                for (int m = 0; m < checkBoxList.size(); m ++) {
                    if (checkBoxList.get(m).isChecked()) {
                        ids.add(checkBoxList.get(m).getId());
                    }
                }
                Log.e("size filter", "" + ids.size());
                // The id list travels under the key "result"; a caller reads it back as a list of
                // Integer.
                i.putExtra("result", ids);
                setResult(RESULT_OK, i);
                finish();
            }
        });


        // here get filters
        getFilters();
    }

    /**
     * Adds rows to category_filter_parent for every group in filterCategoryModels, so it runs only
     * after getFilters has stored the answer; a second call would add a second set of rows and
     * checkboxes.
     */
    private void init() {
        LinearLayout category_filter_parent = findViewById(R.id.category_filter_parent);
        for (int i = 0; i < filterCategoryModels.size(); i++) {
            FilterCategoryModel model = filterCategoryModels.get(i);
            RelativeLayout rel_main_lay = new RelativeLayout(this);
            IranSansTextView filter_category_title = new IranSansTextView(this);
            filter_category_title.setText(model.getName());
            filter_category_title.setTextColor(Color.BLACK);
            filter_category_title.setId(View.generateViewId());
            filter_category_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The group heading sits top-right with a 20 px right margin and a 10 px top margin;
            // setMargins takes pixels, not dp.
            RelativeLayout.LayoutParams rel_temp_params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_temp_params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rel_temp_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rel_temp_params1.setMargins(0, 10, 20, 0);
            filter_category_title.setLayoutParams(rel_temp_params1);
            rel_main_lay.addView(filter_category_title);
            View v = new View(this);
            v.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
            v.setBackgroundColor(Color.parseColor("#A1A1A1"));
            rel_main_lay.addView(v);
            category_filter_parent.addView(rel_main_lay);
            // Copies the group's items before iterating; getItemDetailView must not return null,
            // or addAll throws NullPointerException.
            List<FilterCategoryDetailModel> detailModels = new ArrayList<>();
            detailModels.addAll(model.getItemDetailView());
            for (int s = 0; s < detailModels.size(); s++) {
                FilterCategoryDetailModel model2 = detailModels.get(s);
                RelativeLayout rel_t = new RelativeLayout(this);
                IranSansTextView filter_category_list_title = new IranSansTextView(this);
                filter_category_list_title.setText(model2.getName());
                // An item with a value gets a 40 by 40 px swatch at the right. The value must be a
                // color string that Color.parseColor accepts, such as "#FF0000", or it throws
                // IllegalArgumentException.
                if (model2.getValue() != null) {
                    View com = new View(this);
                    com.setBackgroundColor(Color.parseColor(model2.getValue()));
                    RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(40, 40);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeLayoutParams.setMargins(0, 0, 10, 0);
                    com.setLayoutParams(relativeLayoutParams);
                    rel_t.addView(com);
                } else
                    filter_category_list_title.setTextColor(Color.GRAY);
                filter_category_list_title.setTextColor(Color.GRAY);
                RelativeLayout.LayoutParams rel_temp_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_temp_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rel_temp_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The 60 px right margin keeps the name clear of the 40 px swatch and its 10 px
                // margin.
                rel_temp_params.setMargins(0,0,60,0);
                filter_category_list_title.setLayoutParams(rel_temp_params);
                final CheckBox filter_category_list_title_checkbox = new CheckBox(this);
                filter_category_list_title_checkbox.setChecked(false);

                filter_category_list_title_checkbox.setTextColor(Color.GRAY);
                // The checkbox sits on the left and the name on the right, in the same row.
                RelativeLayout.LayoutParams rel_temp_params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_temp_params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rel_temp_params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                filter_category_list_title_checkbox.setLayoutParams(rel_temp_params2);
                rel_t.addView(filter_category_list_title);
                rel_t.addView(filter_category_list_title_checkbox);
                category_filter_parent.addView(rel_t);
                // The checkbox takes the item's id as its view id, and the name gets the same id
                // so its listener can find the checkbox. Two items with one id would toggle
                // together and put that id twice in the result.
                filter_category_list_title_checkbox.setId(model2.getId());
                filter_category_list_title.setId(filter_category_list_title_checkbox.getId());
                // Tapping the name flips every checkbox whose id equals the tapped view's id.
                filter_category_list_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        for (int f = 0; f < checkBoxList.size(); f++) {
                            CheckBox x = checkBoxList.get(f);
                            if (x.getId() == id) {
                                boolean c = checkBoxList.get(f).isChecked();
                                checkBoxList.get(f).setChecked(!c);
                            }
                        }
                    }
                });
                // The box is added after its listener is set; the listener reads checkBoxList only
                // when tapped, so it finds the box then.
                checkBoxList.add(filter_category_list_title_checkbox);
            }
        }
    }

    private void getFilters() {
        // The category id comes from the "CAT_ID" extra; without that extra, 0 is sent.
        int ID = getIntent().getIntExtra("CAT_ID", 0);
        Log.e("cat", "--" + ID);
        ((App) getApplication()).getApiService().CatItems(ID).enqueue(new Callback<List<FilterCategoryModel>>() {
            // Retrofit on Android runs this callback on the main thread, so init can build views
            // here.
            @Override
            public void onResponse(Call<List<FilterCategoryModel>> call, Response<List<FilterCategoryModel>> response) {
                // An error answer has no body and shows no filters.
                if (response.body() == null)
                    return;
                filterCategoryModels.addAll(response.body());
                init();
            }

            @Override
            public void onFailure(Call<List<FilterCategoryModel>> call, Throwable t) {
                // A failure is only logged: the screen gets no rows, and finish returns an empty
                // list.
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }
}
