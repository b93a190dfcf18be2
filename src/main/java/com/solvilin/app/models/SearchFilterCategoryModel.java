package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product search request sent as the JSON body of Products: title, category, paging, sort order
 * (0 newest, 1 best-selling, 2 most visited) and the selected filter items. Unset fields are left
 * out of the JSON.
 */
public class SearchFilterCategoryModel {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("CatId")
    @Expose
    private Integer catId;
    /**
     * The setters take int, so once set, a numeric field cannot be reset to null; a new model is
     * needed.
     */
    @SerializedName("Page")
    @Expose
    private Integer page;
    @SerializedName("Count")
    @Expose
    private Integer count;
    /**
     * Only 0, 1 and 2 have a meaning listed above.
     */
    @SerializedName("Sort")
    @Expose
    private Integer sort;
    @SerializedName("FilterCat")
    @Expose
    private SearchFilterCategoryDetailModel filterCat;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setFilterCat(SearchFilterCategoryDetailModel filterCat) {
        this.filterCat = filterCat;
    }

}
