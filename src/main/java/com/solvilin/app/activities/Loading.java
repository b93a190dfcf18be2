/*
 * Shows the loading layout and closes itself 2000 ms later, uncovering whatever activity lies
 * beneath it.
 */
package com.solvilin.app.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

/**
 * Shown above MainPage while it sets up; closes itself after a short delay.
 */
public class Loading extends AppCompatActivity
{
    private static final String TAG = "Loading";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_loading);

        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so finish runs on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                finish();
            }
        }, 2000);
    }
}
