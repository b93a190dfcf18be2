/*
 * Retrofit callback base that hands the body of a 2xx response with a non-null body to onSuccess.
 */
package com.solvilin.app.apis;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the body of a successful response to onSuccess; subclasses handle onFailure.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    protected Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Error statuses and empty bodies reach neither onSuccess nor onFailure; they are dropped
        // here.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        }
    }

    protected abstract void onSuccess(T body);
}
