/*
 * Gson-mapped product detail entry. It holds property data (id, two titles, type, image, display
 * flags, order) alongside property item data (id, two titles, value, image), plus Additions and
 * Deductions amounts, a count and an image list. Each field follows its JSON key through
 * @SerializedName, so Java names can change but the key strings cannot. No logic runs here. Every
 * field is a wrapper or reference type and reads as null when its key is absent.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("PropertyId")
    @Expose
    private Integer propertyId;
    @SerializedName("PropertyItemId")
    @Expose
    private Integer propertyItemId;
    @SerializedName("PropertyPersianTitle")
    @Expose
    private String propertyPersianTitle;
    @SerializedName("PropertyLatinTitle")
    @Expose
    private String propertyLatinTitle;
    @SerializedName("PropertyType")
    @Expose
    private Integer propertyType;
    /**
     * PropertyImage is Object, so it accepts any JSON type. PropertyItemImage is String, so a
     * non-string value under that key fails to parse.
     */
    @SerializedName("PropertyImage")
    @Expose
    private Object propertyImage;
    /**
     * The five display flags are Boolean objects, and null means the key was absent. Unboxing null
     * throws, so check each flag before using it in a condition.
     */
    @SerializedName("PropertyIsShowInSearch")
    @Expose
    private Boolean propertyIsShowInSearch;
    @SerializedName("PropertyIsShowInOff")
    @Expose
    private Boolean propertyIsShowInOff;
    @SerializedName("PropertyIsShowInProduct")
    @Expose
    private Boolean propertyIsShowInProduct;
    @SerializedName("PropertyShowInTop")
    @Expose
    private Boolean propertyShowInTop;
    @SerializedName("PropertyShowInTop2")
    @Expose
    private Boolean propertyShowInTop2;
    /**
     * PropertyOrder is only stored; this class does no sorting by it.
     */
    @SerializedName("PropertyOrder")
    @Expose
    private Integer propertyOrder;
    @SerializedName("PropertyItemLatinTitle")
    @Expose
    private String propertyItemLatinTitle;
    @SerializedName("PropertyItemPersianTitle")
    @Expose
    private String propertyItemPersianTitle;
    /**
     * PropertyItemValue is a String, while Value is Object and takes whatever JSON type arrives,
     * for example a Double for a number.
     */
    @SerializedName("PropertyItemValue")
    @Expose
    private String propertyItemValue;
    @SerializedName("PropertyItemImage")
    @Expose
    private String propertyItemImage;
    @SerializedName("Value")
    @Expose
    private Object value;
    /**
     * Additions and Deductions are Double, so fractional amounts such as 2.5 survive, unlike the
     * Integer amounts in OrderModel.
     */
    @SerializedName("Additions")
    @Expose
    private Double Additions;
    @SerializedName("Deductions")
    @Expose
    private Double Deductions;
    /**
     * Count is Integer and is null when the key is missing, so unboxing it into an int needs a
     * null check.
     */
    @SerializedName("Count")
    @Expose
    private Integer count;
    /**
     * Starts as null, not an empty list. The getter and setter pass the same list reference, so
     * edits made through the getter change this object's list.
     */
    @SerializedName("Images")
    @Expose
    private List<String> images = null;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public Integer getPropertyItemId() {
        return propertyItemId;
    }

    public void setPropertyItemId(Integer propertyItemId) {
        this.propertyItemId = propertyItemId;
    }

    public String getPropertyPersianTitle() {
        return propertyPersianTitle;
    }

    public void setPropertyPersianTitle(String propertyPersianTitle) {
        this.propertyPersianTitle = propertyPersianTitle;
    }

    public String getPropertyLatinTitle() {
        return propertyLatinTitle;
    }

    public void setPropertyLatinTitle(String propertyLatinTitle) {
        this.propertyLatinTitle = propertyLatinTitle;
    }

    public Integer getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Integer propertyType) {
        this.propertyType = propertyType;
    }

    public Object getPropertyImage() {
        return propertyImage;
    }

    public void setPropertyImage(Object propertyImage) {
        this.propertyImage = propertyImage;
    }

    public Boolean getPropertyIsShowInSearch() {
        return propertyIsShowInSearch;
    }

    public void setPropertyIsShowInSearch(Boolean propertyIsShowInSearch) {
        this.propertyIsShowInSearch = propertyIsShowInSearch;
    }

    public Boolean getPropertyIsShowInOff() {
        return propertyIsShowInOff;
    }

    public void setPropertyIsShowInOff(Boolean propertyIsShowInOff) {
        this.propertyIsShowInOff = propertyIsShowInOff;
    }

    public Boolean getPropertyIsShowInProduct() {
        return propertyIsShowInProduct;
    }

    public void setPropertyIsShowInProduct(Boolean propertyIsShowInProduct) {
        this.propertyIsShowInProduct = propertyIsShowInProduct;
    }

    public Boolean getPropertyShowInTop() {
        return propertyShowInTop;
    }

    public void setPropertyShowInTop(Boolean propertyShowInTop) {
        this.propertyShowInTop = propertyShowInTop;
    }

    public Boolean getPropertyShowInTop2() {
        return propertyShowInTop2;
    }

    public void setPropertyShowInTop2(Boolean propertyShowInTop2) {
        this.propertyShowInTop2 = propertyShowInTop2;
    }

    public Integer getPropertyOrder() {
        return propertyOrder;
    }

    public void setPropertyOrder(Integer propertyOrder) {
        this.propertyOrder = propertyOrder;
    }

    public String getPropertyItemLatinTitle() {
        return propertyItemLatinTitle;
    }

    public void setPropertyItemLatinTitle(String propertyItemLatinTitle) {
        this.propertyItemLatinTitle = propertyItemLatinTitle;
    }

    public String getPropertyItemPersianTitle() {
        return propertyItemPersianTitle;
    }

    public void setPropertyItemPersianTitle(String propertyItemPersianTitle) {
        this.propertyItemPersianTitle = propertyItemPersianTitle;
    }

    public String getPropertyItemValue() {
        return propertyItemValue;
    }

    public void setPropertyItemValue(String propertyItemValue) {
        this.propertyItemValue = propertyItemValue;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getPropertyItemImage() {
        return propertyItemImage;
    }

    public void setPropertyItemImage(String propertyItemImage) {
        this.propertyItemImage = propertyItemImage;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Double getAdditions() {
        return Additions;
    }

    /**
     * The parameter differs from the field only by case, so the bare assignment reaches the field.
     * Renaming the parameter to Additions would turn this into a self-assignment that leaves the
     * field unchanged; the same applies to setDeductions.
     */
    public void setAdditions(Double additions) {
        Additions = additions;
    }

    public Double getDeductions() {
        return Deductions;
    }

    public void setDeductions(Double deductions) {
        Deductions = deductions;
    }
}
