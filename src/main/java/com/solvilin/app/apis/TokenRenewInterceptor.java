package com.solvilin.app.apis;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Saves the token the server sends back in the Authorization header of a response.
 */
public class TokenRenewInterceptor implements Interceptor {

    private Session session;

    public TokenRenewInterceptor(Session session) {
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Taken from any response that carries the header, error responses included.
        String newToken = response.header("Authorization");
        if (newToken != null) {
            // Saved before the response reaches the caller, so the next request already uses it.
            session.saveToken(newToken);
        }
        return response;
    }
}
