/*
 * Category record with two roles: Gson fills the JSON-keyed fields such as id, name, sort and
 * image, and the asymmetric grid reads column and row spans from it. Spans and position are set
 * only by constructors, because they have no setters. They are the only state that crosses a
 * Parcel, so writeToParcel and readFromParcel must keep the same int order. As a result, a
 * category rebuilt from a Parcel has a null id, name and image.
 */
package com.solvilin.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryModel implements AsymmetricItem {

    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a number arrives as a Double,
     * and a JSON null leaves the field null.
     */
    @SerializedName("ParentId")
    @Expose
    private Object parentId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Sort")
    @Expose
    private Integer sort;
    @SerializedName("IsNewsCat")
    @Expose
    private Boolean isNewsCat;
    @SerializedName("IsProductCat")
    @Expose
    private Boolean isProductCat;
    @SerializedName("Image")
    @Expose
    private String image;

    private int columnSpan;
    private int rowSpan;
    private int position;
    private String text;

    /**
     * The text argument is stored in name. Image is kept as given. Neither one is parceled.
     */
    public CategoryModel(int colSpan, int rowSpan, int position, String text, String image) {
        this.columnSpan = colSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.name = text;
        this.image = image;
    }

    /**
     * Defaults to a 1 by 1 cell at position 0 with an empty name and image. Gson calls a
     * no-argument constructor when one exists, so a deserialized category keeps these defaults for
     * any key the JSON lacks; for example, image stays "" instead of null.
     */
    public CategoryModel() {
        this(1, 1, 0, "", "");
    }

    /**
     * Reached through CREATOR. Only the three layout ints are restored, and all JSON-mapped fields
     * stay null.
     */
    public CategoryModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the exact order writeToParcel writes: columnSpan, rowSpan, position. Swapping two
     * reads would silently swap their values, because all three are plain ints.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readInt();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getIsNewsCat() {
        return isNewsCat;
    }

    public void setIsNewsCat(Boolean isNewsCat) {
        this.isNewsCat = isNewsCat;
    }

    public Boolean getIsProductCat() {
        return isProductCat;
    }

    public void setIsProductCat(Boolean isProductCat) {
        this.isProductCat = isProductCat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    /**
     * Returns 0 because no file descriptors are written; only ints go into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(position);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CategoryModel> CREATOR =
            new Parcelable.Creator<CategoryModel>() {

                @Override
                public CategoryModel createFromParcel(@NonNull Parcel source) {
                    return new CategoryModel(source);
                }

                @NonNull
                @Override
                public CategoryModel[] newArray(int size) {
                    return new CategoryModel[size];
                }
            };
}
