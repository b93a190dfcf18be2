package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One basket line sent with BuyProduct: product id, count and the chosen item ids (size, colour).
 */
public class BasketDetailModel {

    /**
     * Product id of the basket line.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Count")
    @Expose
    private Integer count;
    /**
     * Gson leaves null fields out by default, so an unset Item is not sent.
     */
    @SerializedName("Item")
    @Expose
    private List<Integer> item = null;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setItem(List<Integer> item) {
        this.item = item;
    }

}
