package com.solvilin.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.models.PageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the "AboutUs" page from the API as right-aligned HTML in a WebView.
 */
public class AboutUs extends AppCompatActivity {

    private static final String TAG = "AboutUs";
    WebView page_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_page);

        page_content = findViewById(R.id.page_content);

        // Runs after page_content is bound, because the callback writes into it.
        getPage();
    }

    /**
     * Asynchronous; Retrofit on Android delivers callbacks on the main thread, so the WebView may
     * be touched there.
     */
    private void getPage()
    {

        ((App)getApplication()).getApiService().PageDetail("AboutUs").enqueue(new Callback<PageModel>() {
            @Override
            public void onResponse(Call<PageModel> call, Response<PageModel> response) {
                // body() is null on a non-2xx response, which leaves the page empty.
                final PageModel data = response.body();
                // Logs the status of every response, error statuses included.
                Log.e("stat", "+" + response.code());
                if (data == null)
                    return;
                // The server content is wrapped in a minimal HTML shell whose style centres the
                // body and right-aligns the text.
                String summary = "<html><head><style type=\"text/css\">body{margin:0 auto;text-align:right;}</style></head><body>"
                        + data.getContent()
                        + "</body></html>";

                // Loaded with a base URL, so characters such as '#' or '%' in the content are read
                // as they are, not as parts of a data URL.
                page_content.loadDataWithBaseURL(null, summary, "text/html", "utf8", null);
            }

            @Override
            public void onFailure(Call<PageModel> call, Throwable t) {
                // A failure such as no network or an unreadable body is only logged, and the page
                // stays blank; the "" prefix keeps a null message printable.
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }
}
