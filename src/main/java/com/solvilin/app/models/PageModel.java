package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A static page of the site (for example AboutUs); Content is HTML.
 */
public class PageModel {

    /**
     * Null when missing; AboutUs would then embed the text "null".
     */
    @SerializedName("Content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

}
