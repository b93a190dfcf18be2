package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable filter item. Value is a colour such as "#AA2222" for colour items, null otherwise.
 */
public class FilterCategoryDetailModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Check for null before treating this as a colour; items that are not colours have none.
     */
    @SerializedName("Value")
    @Expose
    private String value;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
