/*
 * Gson-mapped order record that carries one order's id, amounts, payment and sending codes, status
 * text and tracking data. Nothing here computes or validates anything: each getter returns what
 * the JSON held. Any missing key leaves null, because every field is a wrapper or reference type.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * FactorType, PaymentState, SendType, PaymentType and FactorState are raw integer codes. This
     * class defines no mapping from code to meaning, so callers compare them against values agreed
     * with the server.
     */
    @SerializedName("FactorType")
    @Expose
    private Integer factorType;
    /**
     * Price, TransferPrice, OffPrice and SpDiscountPrice are stored separately, and no total is
     * derived here. Being Integer, they accept whole numbers only; a JSON value like 1500.5 fails
     * to parse.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;
    @SerializedName("TransferPrice")
    @Expose
    private Integer transferPrice;
    @SerializedName("Cancel")
    @Expose
    private Boolean cancel;
    /**
     * The key spelling CanConvetOnline must stay exactly as written to match the JSON; only the
     * Java names may be renamed.
     */
    @SerializedName("CanConvetOnline")
    @Expose
    private Boolean canConvetOnline;
    /**
     * Date arrives as an unparsed string, so any formatting or comparison is left to the caller.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * DeliveryTime and Description are Object, so their runtime type follows the JSON: null, a
     * String, a Double or a map.
     */
    @SerializedName("DeliveryTime")
    @Expose
    private Object deliveryTime;
    @SerializedName("PaymentState")
    @Expose
    private Integer paymentState;
    @SerializedName("TrackingCode")
    @Expose
    private String trackingCode;
    @SerializedName("SendType")
    @Expose
    private Integer sendType;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("OffPrice")
    @Expose
    private Integer offPrice;
    @SerializedName("SpDiscountPrice")
    @Expose
    private Integer spDiscountPrice;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * StatusColor is the server's string, stored unparsed. Converting it to a color value is left
     * to the caller, and that step must cope with null.
     */
    @SerializedName("StatusColor")
    @Expose
    private String statusColor;
    @SerializedName("Description")
    @Expose
    private Object description;
    @SerializedName("FactorState")
    @Expose
    private Integer factorState;
    /**
     * TrackingUrl and TrackingCode are plain strings and are null when the order has no such key.
     */
    @SerializedName("TrackingUrl")
    @Expose
    private String trackingUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFactorType() {
        return factorType;
    }

    public void setFactorType(Integer factorType) {
        this.factorType = factorType;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(Integer transferPrice) {
        this.transferPrice = transferPrice;
    }

    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }

    public Boolean getCanConvetOnline() {
        return canConvetOnline;
    }

    public void setCanConvetOnline(Boolean canConvetOnline) {
        this.canConvetOnline = canConvetOnline;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Object getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Object deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(Integer paymentState) {
        this.paymentState = paymentState;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getOffPrice() {
        return offPrice;
    }

    public void setOffPrice(Integer offPrice) {
        this.offPrice = offPrice;
    }

    public Integer getSpDiscountPrice() {
        return spDiscountPrice;
    }

    public void setSpDiscountPrice(Integer spDiscountPrice) {
        this.spDiscountPrice = spDiscountPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Integer getFactorState() {
        return factorState;
    }

    public void setFactorState(Integer factorState) {
        this.factorState = factorState;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

}
