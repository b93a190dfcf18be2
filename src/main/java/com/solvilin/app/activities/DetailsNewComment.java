/*
 * Sets the new-comment layout as this screen's content; the activity adds no handling beyond that.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

public class DetailsNewComment extends AppCompatActivity{
    private static final String TAG = "DetailsNewComment";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_details_new_comment);

    }
}
