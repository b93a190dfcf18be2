/*
 * Gson target for one slider entry; both fields are null when their keys are missing.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home slider entry: caption and image URL.
 */
public class SliderModel {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
