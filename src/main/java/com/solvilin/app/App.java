/*
 * Sets up the file downloader at startup, copies any stored token into the static Retrofit token,
 * and lazily builds a session and an API service. The session keeps no values of its own; each
 * call reads or writes token, email or password through the Helpers key storage, so it always sees
 * the latest saved value. Ending the session only notifies the registered listener. All session
 * methods depend on helpers, which is assigned in onCreate.
 */
package com.solvilin.app;

import android.app.Application;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloader;
import com.solvilin.app.apis.ApiService;
import com.solvilin.app.apis.AuthorizationInterceptor;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.apis.Session;
import com.solvilin.app.apis.TokenRenewInterceptor;
import com.solvilin.app.utilities.Constants;
import com.solvilin.app.utilities.Helpers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class App extends Application {
    private ApiService apiService;
    private Session session;
    private AuthenticationListener authenticationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
        // Must be assigned before any session method runs, because every one of them goes through
        // helpers.
        helpers = new Helpers();
        String token = helpers.getData(Constants.KEY_TOKEN, getApplicationContext());
        // A null stored token leaves RetrofitClientInstance.TOKEN unchanged, so a launch with no
        // saved login keeps whatever default it holds.
        if (token != null)
            RetrofitClientInstance.TOKEN = token;
    }

    public Session getSession() {

        // Created once and cached, so later calls share the same instance and the listener it
        // notifies.
        if (session == null) {
            session = new Session() {
                @Override
                public boolean isLoggedIn() {
                    // The null check comes first because calling length() on a null value would
                    // throw; a stored empty string also counts as logged out.
                    if (helpers.getData(Constants.KEY_TOKEN,getApplicationContext())==null)
                        return false;
                    return helpers.getData(Constants.KEY_TOKEN,getApplicationContext()).length()>0;
                }

                @Override
                public void saveToken(String token) {
                    Log.e("TOKEN","token saved");
                    helpers.setData(Constants.KEY_TOKEN,token,getApplicationContext());
                }

                @Override
                public String getToken() {
                    return helpers.getData(Constants.KEY_TOKEN,getApplicationContext());
                }

                @Override
                public void saveEmail(String email) {
                    helpers.setData(Constants.KEY_EMAIL,email,getApplicationContext());

                }

                @Override
                public String getEmail() {
                    return helpers.getData(Constants.KEY_EMAIL,getApplicationContext());
                }

                @Override
                public void savePassword(String password) {
                    helpers.setData(Constants.KEY_PASSWORD,password,getApplicationContext());
                }

                @Override
                public String getPassword() {
                    return helpers.getData(Constants.KEY_PASSWORD,getApplicationContext());
                }

                // Only calls the listener; the stored token, email and password stay in storage.
                @Override
                public void invalidate() {
                    // Notify listener session was cleared/invalidated
                    if (authenticationListener != null) {
                        authenticationListener.onUserLoggedOut();
                    }
                }
            };
        }
        return session;
    }

    Helpers helpers;

    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            // Built once from the shared Retrofit instance; later calls return the cached service.
            apiService = provideRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    private Retrofit provideRetrofit() {
        return RetrofitClientInstance.getRetrofitInstance();
    }

    private OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new TokenRenewInterceptor(session));
        builder.addInterceptor(new AuthorizationInterceptor(getApiService(), getSession()));

        return builder.build();
    }


    /**
     * Receives the callback from the session's invalidate; only the last listener passed to
     * setAuthenticationListener is kept.
     */
    public interface AuthenticationListener {

        void onUserLoggedOut();
    }
}
