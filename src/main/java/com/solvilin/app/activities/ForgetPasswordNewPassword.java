/*
 * Only sets the activities_forget_password_new_password layout as its content view; no listeners,
 * requests or state are set up here.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

public class ForgetPasswordNewPassword extends AppCompatActivity {

    private static final String TAG = "ForgetPasswordNewPassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_forget_password_new_password);
    }
}
