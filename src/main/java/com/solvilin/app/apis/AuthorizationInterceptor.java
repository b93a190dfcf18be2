/*
 * OkHttp interceptor that, while Session reports a login, sends each outgoing request with an
 * Authorization header carrying the session token; logged-out requests pass through unchanged.
 */
package com.solvilin.app.apis;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session's bearer token to every request while logged in.
 */
public class AuthorizationInterceptor implements Interceptor {

    private ApiService apiService;
    private Session session;

    public AuthorizationInterceptor(ApiService apiService, Session session) {
        this.apiService = apiService;
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (session.isLoggedIn()) {
            // Requests are immutable, so a copy is built. The token is read for each request, so a
            // newly saved token applies from the next call on.
            request = request.newBuilder()
                    .addHeader("Authorization", "bearer " + session.getToken())
                    .build();
        }
        return chain.proceed(request);
    }
}
