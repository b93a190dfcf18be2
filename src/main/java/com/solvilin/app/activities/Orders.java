/*
 * Fetches a list of orders from the API service and shows them in a ListView, and tapping a row
 * opens OrderDetail for that order. listOrders is handed to OrderAdapter when it is built and is
 * read back by position in the click handler. getOrder runs once from onCreate, after the adapter
 * is attached, so the results that arrive later have a view to fill.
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
import com.solvilin.app.adapters.OrderAdapter;
import com.solvilin.app.apis.BaseCallback;
import com.solvilin.app.models.OrderModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Orders extends AppCompatActivity {

    private static final String TAG = "Orders";
    ListView activities_orders_list;
    List<OrderModel> listOrders;
    OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_orders);

        listOrders = new ArrayList<>();
        activities_orders_list = findViewById(R.id.activities_orders_list);
        // The adapter is built over the same listOrders instance that the click handler reads by
        // position, so row positions and list indexes are expected to line up.
        adapter = new OrderAdapter(this, listOrders);
        activities_orders_list.setAdapter(adapter);

        activities_orders_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                int orderId = listOrders.get(i).getId();
                Intent intent = new Intent(Orders.this, OrderDetail.class);
                // The id goes in as an int extra under "ORDER_ID"; the receiving screen must read
                // it with the same key and type.
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);

            }
        });

        getOrder();

    }

    private void getOrder()
    {
        ((App)getApplication()).getApiService().Orders(1).enqueue(new BaseCallback<List<OrderModel>>(this) {
            @Override
            public void onFailure(Call<List<OrderModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }

            @Override
            protected void onSuccess(List<OrderModel> data) {

                // notifyDataSetChanged is what makes the ListView redraw after appendItems changes
                // the adapter's data.
                adapter.appendItems(data);
                adapter.notifyDataSetChanged();

            }
        });
    }
}
