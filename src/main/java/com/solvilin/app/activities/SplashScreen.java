/*
 * Plays a bundled raw video and, about four seconds later, opens MainPage. The Handler posts the
 * delayed Runnable on the main thread, so the switch happens after the fixed delay whether or not
 * the video has finished.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;

public class SplashScreen extends AppCompatActivity
{
    private static final String TAG = Register.class.getSimpleName();
    VideoView activities_splsh_video;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_spashscreen);

        activities_splsh_video = findViewById(R.id.activities_splsh_video);
        // An android.resource URI addresses a raw resource by package name and resource id, which
        // VideoView can play like a file.
        String videoPath = "android.resource://"+getPackageName()+"/"+R.raw.zeirance_mostaghil ;
        activities_splsh_video.setVideoURI(Uri.parse(videoPath));
        activities_splsh_video.start();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Intent intent = new Intent(SplashScreen.this, MainPage.class);
                startActivity(intent);
            }
        }, 4010);
    }
}
