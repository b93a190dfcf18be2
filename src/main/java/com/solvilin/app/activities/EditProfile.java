/*
 * Sets the edit-profile layout as this screen's content, with no further behavior in the activity.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

public class EditProfile extends AppCompatActivity {
    private static final String TAG = "EditProfile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_edit_profile);
    }
}
