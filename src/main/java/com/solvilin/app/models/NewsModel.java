/*
 * Gson target for one news list entry, read only through getters; keys missing from the JSON leave
 * their fields null.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the news list. AddTime is the raw server time, "yyyy-MM-ddTHH:mm:ss".
 */
public class NewsModel {

    /**
     * Integer, so an absent Id gives null, and unboxing it to int would throw
     * NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("ShortContent")
    @Expose
    private String shortContent;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * Left as a string; the caller converts it to a date.
     */
    @SerializedName("AddTime")
    @Expose
    private String addTime;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getImage() {
        return image;
    }

    public String getAddTime() {
        return addTime;
    }

}
