package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order. Id and Price belong to the order (its id and total price); Title, Image and
 * Fie (the line's unit price) to the product on the line.
 */
public class OrderDetailModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * The order total, repeated on every line, so summing it across lines overcounts.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;
    /**
     * Unit price of the product on this line.
     */
    @SerializedName("Fie")
    @Expose
    private Integer fie;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getFie() {
        return fie;
    }

}
