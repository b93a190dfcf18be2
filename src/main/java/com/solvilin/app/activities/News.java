/*
 * Lists news items fetched once, on create, as page 1 with up to 100 items, through BaseCallback.
 * Tapping a row opens NewsDetail with that item's id under the extra "NEWSID". The list starts
 * empty, and the adapter is filled only when the reply succeeds.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.adapters.NewsAdapter;
import com.solvilin.app.apis.BaseCallback;
import com.solvilin.app.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class News extends AppCompatActivity {
    private static final String TAG = "News";
    /**
     * onItemClick reads ids from this list by row position, so its order has to match the rows the
     * adapter shows.
     */
    List<NewsModel> listNews;
    ListView activities_orders_list;
    NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_news);
        listNews = new ArrayList<>();
        activities_orders_list = findViewById(R.id.activities_orders_list);
        adapter = new NewsAdapter(this, listNews);
        activities_orders_list.setAdapter(adapter);

        activities_orders_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index i is used directly as the list index; for example, tapping the
                // third row sends the id of listNews.get(2).
                int newsId = listNews.get(i).getId();
                Intent intent = new Intent(News.this, NewsDetail.class);
                intent.putExtra("NEWSID", newsId);
                startActivity(intent);

            }
        });
        getNews();
    }

    /**
     * BaseCallback routes a successful reply to onSuccess; this class only overrides failure
     * handling, to log the message.
     */
    private void getNews() {
        ((App) getApplication()).getApiService().NewsList(1, 100)
                .enqueue(new BaseCallback<List<NewsModel>>(this) {
                    @Override
                    public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                        Log.e("error sliders", "" + t.getMessage());
                    }

                    @Override
                    protected void onSuccess(List<NewsModel> newList) {
                        // New items are appended to the adapter and then notifyDataSetChanged
                        // redraws the list.
                        adapter.appendItems(newList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
