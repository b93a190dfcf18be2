package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A filter group of a category (for example colour) with its selectable items.
 */
public class FilterCategoryModel {

    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Stays null when the JSON has no ItemDetailView, so check before iterating.
     */
    @SerializedName("ItemDetailView")
    @Expose
    private List<FilterCategoryDetailModel> itemDetailView = null;

    public String getName() {
        return name;
    }

    public List<FilterCategoryDetailModel> getItemDetailView() {
        return itemDetailView;
    }

}
