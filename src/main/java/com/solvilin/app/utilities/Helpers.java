/*
 * Every read and write goes through the app's default SharedPreferences. getData and setData
 * handle raw strings, and the typed getters and setters convert the cart, user, states, categories
 * and favourites to and from Gson JSON through read and write. Each getter parses the stored JSON
 * again on every call, so a returned list is a fresh object, and changes to it persist only when
 * passed back to the matching setter.
 */
package com.solvilin.app.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.StateModel;
import com.solvilin.app.models.UserModel;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stores strings and JSON (Gson) in the default shared preferences, checks the network and
 * converts digits between Latin and Persian.
 */
public class Helpers {

    /**
     * Keys for the JSON-stored values. They share one preferences file with the Constants keys, so
     * names must not collide.
     */
    private static final String KEY_CART = "cart";
    private static final String KEY_USER = "user";
    private static final String KEY_STATES = "states";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_FAVORITES = "favorites";

    // Returns null when nothing is stored under the key.
    public String getData(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public void setData(String key, String value, Context context) {
        // apply writes to disk asynchronously, but getData sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Latin digits to Persian ones, e.g. "12" -> "۱۲"; other characters stay.
    public String getFaNumber(String number) {
        StringBuilder sb = new StringBuilder();
        // Persian digits run in order from U+06F0 to U+06F9, so '7' maps to U+06F0 + 7 = U+06F7. A
        // null input throws NullPointerException.
        for (char c : number.toCharArray()) {
            if (c >= '0' && c <= '9')
                sb.append((char) ('\u06F0' + (c - '0')));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    // Persian and Arabic-Indic digits to Latin ones; other characters stay.
    public String getEnNumber(String number) {
        StringBuilder sb = new StringBuilder();
        for (char c : number.toCharArray()) {
            // Both digit blocks are contiguous, so subtracting the block start gives the digit
            // value: U+0663 - U+0660 = 3 becomes '3'.
            if (c >= '\u06F0' && c <= '\u06F9')
                sb.append((char) ('0' + (c - '\u06F0')));
            else if (c >= '\u0660' && c <= '\u0669')
                sb.append((char) ('0' + (c - '\u0660')));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    // Thousands separators, then Persian digits, e.g. "1250000" -> "۱,۲۵۰,۰۰۰".
    public String priceFa(String price) {
        // US symbols fix the comma separator and Latin digits before the conversion. The pattern
        // has no fraction digits, so "1234.5" rounds half-even to "1,234". A non-numeric string
        // throws NumberFormatException.
        DecimalFormat format = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
        return getFaNumber(format.format(Double.parseDouble(price)));
    }

    public List<ProductModel> getCart(Context context) {
        // The anonymous TypeToken keeps the element type, so Gson builds ProductModel objects
        // rather than generic maps. When no cart is stored, a new empty list is returned.
        return read(KEY_CART, new TypeToken<List<ProductModel>>() {}.getType(), new ArrayList<ProductModel>(), context);
    }

    public void setCart(List<ProductModel> cart, Context context) {
        write(KEY_CART, cart, context);
    }

    // Null when no user is stored.
    public UserModel getUser(Context context) {
        return read(KEY_USER, UserModel.class, null, context);
    }

    public void setUser(UserModel user, Context context) {
        write(KEY_USER, user, context);
    }

    public List<StateModel> getStates(Context context) {
        return read(KEY_STATES, new TypeToken<List<StateModel>>() {}.getType(), new ArrayList<StateModel>(), context);
    }

    public void setState(List<StateModel> states, Context context) {
        write(KEY_STATES, states, context);
    }

    public List<CategoryModel> getCategory(Context context) {
        return read(KEY_CATEGORY, new TypeToken<List<CategoryModel>>() {}.getType(), new ArrayList<CategoryModel>(), context);
    }

    public void setCategory(List<CategoryModel> categories, Context context) {
        write(KEY_CATEGORY, categories, context);
    }

    public List<ProductModel> getFavorites(Context context) {
        return read(KEY_FAVORITES, new TypeToken<List<ProductModel>>() {}.getType(), new ArrayList<ProductModel>(), context);
    }

    public void setFavorites(List<ProductModel> favorites, Context context) {
        write(KEY_FAVORITES, favorites, context);
    }

    /**
     * equals is called on productId, so it must not be null; a favourite with a null id never
     * matches.
     */
    public boolean isExistFavorite(Integer productId, Context context) {
        for (ProductModel product : getFavorites(context)) {
            if (productId.equals(product.getId()))
                return true;
        }
        return false;
    }

    // Stored JSON under the key, or absent when nothing (or a JSON null) is stored.
    private <T> T read(String key, Type type, T absent, Context context) {
        String json = getData(key, context);
        T value = json == null ? null : new Gson().<T>fromJson(json, type);
        return value != null ? value : absent;
    }

    private void write(String key, Object value, Context context) {
        // This Gson uses default settings, so @Expose is ignored and null fields are left out.
        // Writing a null value stores the text "null", which read maps back to the absent value.
        setData(key, new Gson().toJson(value), context);
    }
}
