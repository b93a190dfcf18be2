package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of BuyProduct. Msg is a list of mixed values; element 1 is the payment gateway URL.
 */
public class ResponseBuy {

    @SerializedName("Msg")
    @Expose
    private List<Object> msg = null;

    public List<Object> getMsg() {
        return msg;
    }

}
