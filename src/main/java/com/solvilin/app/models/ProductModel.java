package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product as the shop API returns it (list form from Products, full form from ProductWithId,
 * only Price from CalcPrice), plus the cart fields the app fills in and stores with the product
 * in its locally saved cart and favourites.
 */
public class ProductModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("FirstImage")
    @Expose
    private String firstImage;
    /**
     * Name of the product's AR model file, or empty when it has none.
     */
    @SerializedName("Sfb")
    @Expose
    private String sfb;
    @SerializedName("Content")
    @Expose
    private String content;
    /**
     * Discount in percent; 0 when there is none.
     */
    @SerializedName("Off")
    @Expose
    private Integer off;
    @SerializedName("Money")
    @Expose
    private Integer money;
    @SerializedName("Price")
    @Expose
    private Integer price;
    @SerializedName("ImagesList")
    @Expose
    private List<String> imagesList = null;
    @SerializedName("ImagesTitleList")
    @Expose
    private List<String> imagesTitleList = null;
    @SerializedName("ItemDetailView")
    @Expose
    private List<ProductDetailModel> itemDetailView = null;
    /**
     * The cart fields are never sent by the server; they are set by the app and saved with the
     * cart. A product added to the cart counts once until its count is changed.
     */
    @SerializedName("CartCount")
    @Expose
    private int cartCount = 1;
    @SerializedName("CartPrice")
    @Expose
    private Integer cartPrice;
    @SerializedName("CartSizeId")
    @Expose
    private Integer cartSizeId;
    @SerializedName("CartColorId")
    @Expose
    private Integer cartColorId;
    @SerializedName("CartSizeTitle")
    @Expose
    private String cartSizeTitle;
    @SerializedName("CartColorTitle")
    @Expose
    private String cartColorTitle;

    public Integer getId() {
        return id;
    }

    /**
     * The only setter among the server fields.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getSfb() {
        return sfb;
    }

    public String getContent() {
        return content;
    }

    public Integer getOff() {
        return off;
    }

    public Integer getMoney() {
        return money;
    }

    public Integer getPrice() {
        return price;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public List<String> getImagesTitleList() {
        return imagesTitleList;
    }

    public List<ProductDetailModel> getItemDetailView() {
        return itemDetailView;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public Integer getCartPrice() {
        return cartPrice;
    }

    public void setCartPrice(Integer cartPrice) {
        this.cartPrice = cartPrice;
    }

    public Integer getCartSizeId() {
        return cartSizeId;
    }

    public void setCartSizeId(Integer cartSizeId) {
        this.cartSizeId = cartSizeId;
    }

    public Integer getCartColorId() {
        return cartColorId;
    }

    public void setCartColorId(Integer cartColorId) {
        this.cartColorId = cartColorId;
    }

    public String getCartSizeTitle() {
        return cartSizeTitle;
    }

    public void setCartSizeTitle(String cartSizeTitle) {
        this.cartSizeTitle = cartSizeTitle;
    }

    public String getCartColorTitle() {
        return cartColorTitle;
    }

    public void setCartColorTitle(String cartColorTitle) {
        this.cartColorTitle = cartColorTitle;
    }

}
