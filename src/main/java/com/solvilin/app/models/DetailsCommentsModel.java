package com.solvilin.app.models;

/**
 * One entry of the fixed sample comment list: a title and a drawable resource id.
 */
public class DetailsCommentsModel {

    private String title;
    /**
     * Drawable resource id, passed to setImageResource.
     */
    private int image;

    public DetailsCommentsModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

}
