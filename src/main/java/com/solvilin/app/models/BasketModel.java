/*
 * Gson-mapped basket object that nests a FactorAddressModel under the key FactorAdd and a
 * BasketMasterModel under BasketMaster. Either one is null when its key is missing, and the
 * getters hand back the held instances.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasketModel {

    @SerializedName("FactorAdd")
    @Expose
    private FactorAddressModel factorAdd;
    @SerializedName("BasketMaster")
    @Expose
    private BasketMasterModel basketMaster;

    public FactorAddressModel getFactorAdd() {
        return factorAdd;
    }

    public void setFactorAdd(FactorAddressModel factorAdd) {
        this.factorAdd = factorAdd;
    }

    public BasketMasterModel getBasketMaster() {
        return basketMaster;
    }

    public void setBasketMaster(BasketMasterModel basketMaster) {
        this.basketMaster = basketMaster;
    }

}
