/*
 * Gson-mapped city record. Keys mix casing: lowercase id, insertDateTime, updateDateTime, isActive
 * and relationId sit beside capitalized Name, StateId and the rest. Gson matches keys
 * case-sensitively, so each annotation string must match the payload exactly, while the Java field
 * names can be renamed freely. Every field is a wrapper or reference type, so any key missing from
 * the JSON leaves null. Callers that unbox the Boolean flags or Integer distances must check for
 * that first.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Timestamps are kept as the raw JSON strings. No date parsing happens here, so callers handle
     * format and time zone themselves.
     */
    @SerializedName("insertDateTime")
    @Expose
    private String insertDateTime;
    @SerializedName("updateDateTime")
    @Expose
    private String updateDateTime;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("StateId")
    @Expose
    private Integer stateId;
    /**
     * The Express, Post, Quick, Normal and CashOnDelivery flags are Boolean objects with three
     * states: true, false, or null when the key is absent. Using one directly in an if statement
     * unboxes it and throws NullPointerException on null.
     */
    @SerializedName("Express")
    @Expose
    private Boolean express;
    @SerializedName("Post")
    @Expose
    private Boolean post;
    @SerializedName("Quick")
    @Expose
    private Boolean quick;
    @SerializedName("Normal")
    @Expose
    private Boolean normal;
    @SerializedName("CashOnDelivery")
    @Expose
    private Boolean cashOnDelivery;
    /**
     * Distance and DistanceExpress are Integer. A JSON value with a fractional part, such as 12.5,
     * makes deserialization fail instead of being truncated to 12.
     */
    @SerializedName("Distance")
    @Expose
    private Integer distance;
    @SerializedName("DistanceExpress")
    @Expose
    private Integer distanceExpress;
    @SerializedName("relationId")
    @Expose
    private Integer relationId;
    /**
     * Object-typed: Gson builds a Double for a number, a String for text, a map for an object or a
     * list for an array, depending on the payload.
     */
    @SerializedName("LanguageId")
    @Expose
    private Object languageId;
    @SerializedName("Language")
    @Expose
    private Object language;
    @SerializedName("State")
    @Expose
    private Object state;
    /**
     * The six list fields start as null, not empty, and stay null if their key is absent. Elements
     * are untyped Object, so an object inside the array arrives as a map rather than as a model
     * class.
     */
    @SerializedName("DiscountCodeCities")
    @Expose
    private List<Object> discountCodeCities = null;
    @SerializedName("Factors")
    @Expose
    private List<Object> factors = null;
    @SerializedName("SendPrices")
    @Expose
    private List<Object> sendPrices = null;
    @SerializedName("ShopEdits")
    @Expose
    private List<Object> shopEdits = null;
    @SerializedName("Shops")
    @Expose
    private List<Object> shops = null;
    @SerializedName("Users")
    @Expose
    private List<Object> users = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Boolean getExpress() {
        return express;
    }

    public void setExpress(Boolean express) {
        this.express = express;
    }

    public Boolean getPost() {
        return post;
    }

    public void setPost(Boolean post) {
        this.post = post;
    }

    public Boolean getQuick() {
        return quick;
    }

    public void setQuick(Boolean quick) {
        this.quick = quick;
    }

    public Boolean getNormal() {
        return normal;
    }

    public void setNormal(Boolean normal) {
        this.normal = normal;
    }

    public Boolean getCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(Boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getDistanceExpress() {
        return distanceExpress;
    }

    public void setDistanceExpress(Integer distanceExpress) {
        this.distanceExpress = distanceExpress;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public Object getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Object languageId) {
        this.languageId = languageId;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public List<Object> getDiscountCodeCities() {
        return discountCodeCities;
    }

    public void setDiscountCodeCities(List<Object> discountCodeCities) {
        this.discountCodeCities = discountCodeCities;
    }

    public List<Object> getFactors() {
        return factors;
    }

    public void setFactors(List<Object> factors) {
        this.factors = factors;
    }

    public List<Object> getSendPrices() {
        return sendPrices;
    }

    public void setSendPrices(List<Object> sendPrices) {
        this.sendPrices = sendPrices;
    }

    public List<Object> getShopEdits() {
        return shopEdits;
    }

    public void setShopEdits(List<Object> shopEdits) {
        this.shopEdits = shopEdits;
    }

    public List<Object> getShops() {
        return shops;
    }

    public void setShops(List<Object> shops) {
        this.shops = shops;
    }

    public List<Object> getUsers() {
        return users;
    }

    public void setUsers(List<Object> users) {
        this.users = users;
    }

}
