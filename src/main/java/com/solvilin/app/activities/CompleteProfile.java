/*
 * Sets the complete-profile layout as this screen's content and adds no behavior of its own beyond
 * that.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

public class CompleteProfile extends AppCompatActivity {
    private static final String TAG = "CompleteProfile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_complete_profile);
    }
}
