package com.solvilin.app.utilities;

/**
 * Keys under which the session values are stored through Helpers.
 */
public class Constants {
    /**
     * Changing a value orphans what is already stored under the old key.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
}
