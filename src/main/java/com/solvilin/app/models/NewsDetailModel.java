/*
 * Gson target for one news item. Fields are set by reflection, and any key missing from the JSON
 * leaves its field null.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item with its full HTML content.
 */
public class NewsDetailModel {

    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Kept as the raw HTML string; the caller does the rendering.
     */
    @SerializedName("FullContent")
    @Expose
    private String fullContent;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getTitle() {
        return title;
    }

    public String getFullContent() {
        return fullContent;
    }

    public String getImage() {
        return image;
    }

}
