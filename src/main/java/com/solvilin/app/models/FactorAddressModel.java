/*
 * Write-only holder for the order's delivery address: the app fills it through setters, and Gson
 * reads the fields by reflection when the order is sent.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery address of an order, sent with BuyProduct under the keys named in each SerializedName.
 */
public class FactorAddressModel {

    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("Mobil")
    @Expose
    private String mobil;
    /**
     * Integer, so a city that is never set stays null.
     */
    @SerializedName("CityId")
    @Expose
    private Integer cityId;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    @SerializedName("Tel")
    @Expose
    private String tel;

    public void setFName(String fName) {
        this.fName = fName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
