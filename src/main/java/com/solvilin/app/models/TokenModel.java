package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token endpoint; the key follows the OAuth password grant.
 */
public class TokenModel {

    /**
     * Only access_token is mapped; Gson ignores the other keys of the answer.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

}
