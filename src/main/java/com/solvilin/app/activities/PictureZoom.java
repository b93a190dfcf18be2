/*
 * Shows one image full screen in a zoomable PhotoView. The image location arrives as the "IMG"
 * intent extra, is parsed into a Uri and is loaded by Glide, scaled to fit the view.
 */
package com.solvilin.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.solvilin.app.R;

public class PictureZoom extends AppCompatActivity {

    private static final String TAG = "PictureZoom";
    GridView gridView;
    int pageCount = 10;
    int page = 1;
    int CatId = 0;
    private int currentFirstVisibleItem;
    private int currentVisibleItemCount;
    private int currentScrollState;
    RelativeLayout sorting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_picture_zoom);

        PhotoView photoView = findViewById(R.id.photo_view);

        // The launching Intent must carry this extra, because the code has no fallback for a
        // missing value.
        String IMG = getIntent().getStringExtra("IMG");

        // The long toast is shown before the load starts, because Glide loads asynchronously and
        // the image may appear a moment later.
        Toast.makeText(this, "در حال بارگزاری تصویر...", Toast.LENGTH_LONG).show();
        Uri uri = Uri.parse(IMG);
        Glide.with(this).load(uri).fitCenter().into(photoView);
    }

}
