/*
 * Gson-mapped search filter payload: an integer list under Items, two integers under MoneyAz and
 * MoneyTa, and an Avaliable flag. No check relates MoneyAz to MoneyTa, and any field may be null.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFilterCategoryDetailModel {

    @SerializedName("Items")
    @Expose
    private List<Integer> items = null;
    @SerializedName("MoneyAz")
    @Expose
    private Integer moneyAz;
    @SerializedName("MoneyTa")
    @Expose
    private Integer moneyTa;
    /**
     * The key spelling Avaliable must match the JSON. The flag is a Boolean object and is null
     * when absent.
     */
    @SerializedName("Avaliable")
    @Expose
    private Boolean avaliable;

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    public Integer getMoneyAz() {
        return moneyAz;
    }

    public void setMoneyAz(Integer moneyAz) {
        this.moneyAz = moneyAz;
    }

    public Integer getMoneyTa() {
        return moneyTa;
    }

    public void setMoneyTa(Integer moneyTa) {
        this.moneyTa = moneyTa;
    }

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

}
