/*
 * Gson-mapped holder that pairs a discount code string with a list of BasketDetailModel entries.
 * Both fields stay null until they are set or deserialized.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasketMasterModel {

    @SerializedName("DiscountCode")
    @Expose
    private String discountCode;
    /**
     * Starts as null, not as an empty list. The getter returns this same list, so callers must
     * null-check it before iterating.
     */
    @SerializedName("BasketDetail")
    @Expose
    private List<BasketDetailModel> basketDetail = null;

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public List<BasketDetailModel> getBasketDetail() {
        return basketDetail;
    }

    public void setBasketDetail(List<BasketDetailModel> basketDetail) {
        this.basketDetail = basketDetail;
    }

}
