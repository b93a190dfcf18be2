/*
 * Declares storing and reading the email, password and token, plus isLoggedIn and invalidate.
 */
package com.solvilin.app.apis;

public interface Session {

    void saveEmail(String email);

    void savePassword(String password);

    void saveToken(String token);

    String getEmail();

    String getPassword();

    String getToken();

    boolean isLoggedIn();

    void invalidate();
}
