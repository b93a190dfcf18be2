/*
 * Shows one news item by loading its web page into a WebView. The item id comes from the "NEWSID"
 * extra and the base address from the system property "shop.site.url", with a built-in fallback
 * when the property is unset.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.models.NewsDetailModel;
import com.solvilin.app.utilities.IranSansTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetail extends AppCompatActivity {
    private static final String TAG = "NewsDetail";
    WebView news_details_content;
    ImageView news_details_image;
    IranSansTextView news_details_title;
    /**
     * Stays 0 when the intent has no "NEWSID" extra, and the page path then ends in /news/0.
     */
    int newsId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_news_details);

        news_details_content = findViewById(R.id.news_details_content);
        news_details_title = findViewById(R.id.news_details_title);
        news_details_image = findViewById(R.id.news_details_image);

        Intent intent = getIntent();
        newsId = intent.getIntExtra("NEWSID", 0);
        // A plain WebViewClient keeps page loads and followed links inside this WebView instead of
        // handing them to an outside browser.
        news_details_content.setWebViewClient(new WebViewClient());
        // The page path is the base address plus "/news/" plus the id; for example, id 7 gives a
        // path ending in /news/7.
        news_details_content.loadUrl(System.getProperty("shop.site.url", "https://shop.example") + "/news/" + newsId);
    }

    private void getNewsDetails() {

        ((App) getApplication()).getApiService().NewsWithId(newsId).enqueue(new Callback<NewsDetailModel>() {
            @Override
            public void onResponse(Call<NewsDetailModel> call, Response<NewsDetailModel> response) {

                Log.e("tt", "--" + response.code());
                NewsDetailModel newsDetailModel = response.body();

                Log.e("content", newsDetailModel.getFullContent());
                WebSettings webSettings = news_details_content.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setDomStorageEnabled(true);
                news_details_content.setWebChromeClient(new WebChromeClient());


                news_details_content.loadData(newsDetailModel.getFullContent(), "text/html", "utf8");
                news_details_title.setText(newsDetailModel.getTitle());
                Uri uri = Uri.parse(newsDetailModel.getImage());
                Glide.with(NewsDetail.this).load("https://shop.example" + uri).into(news_details_image);
            }

            @Override
            public void onFailure(Call<NewsDetailModel> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });

    }

}
