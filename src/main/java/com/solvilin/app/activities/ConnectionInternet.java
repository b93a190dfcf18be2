/*
 * Screen for a missing connection with a retry button that checks the network through Helpers.
 * With no connection it shows a toast and stays; otherwise it opens SplashScreen again.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;
import com.solvilin.app.utilities.Helpers;

public class ConnectionInternet extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ConnectionInternet";
    RelativeLayout not_connection_try_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_not_connection);
        not_connection_try_again = findViewById(R.id.not_connection_try_again);
        not_connection_try_again.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.not_connection_try_again:
                Helpers helpers = new Helpers();
                // A failed check leaves this screen in place, so the user can tap retry again.
                if (helpers.isNetworkConnected(this) == false) {
                    Toast.makeText(this, "هنوز پاشو برنداشته...", Toast.LENGTH_LONG).show();
                } else {
                    Intent openNewActivity = new Intent(getApplicationContext(), SplashScreen.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SplashScreen
                    // in this task, so a new one is not stacked on top of them.
                    openNewActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(openNewActivity);
                }
                break;
            default:
                break;
        }
    }
}
