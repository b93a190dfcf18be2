/*
 * Shows the line items of one order, whose id comes from the "ORDER_ID" extra (0 when absent).
 * onCreate binds the header views and an adapter over orderDetailList, creates helpers and then
 * requests the details. A successful reply is appended to that list, the header is filled from the
 * first row and the list is redrawn.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.adapters.OrderDetailsAdapter;
import com.solvilin.app.apis.BaseCallback;
import com.solvilin.app.models.OrderDetailModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderDetail extends AppCompatActivity {

    private static final String TAG = "OrderDetail";
    IranSansTextView code_sefaresh, tarikh, total_price, total_pay, deliver, phone;
    ListView activities_order_details_list;
    OrderDetailsAdapter adapter;
    /**
     * Shared with the adapter; onSuccess adds rows here before notifying it.
     */
    List<OrderDetailModel> orderDetailList;
    int orderId = 0;
    Helpers helpers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_order_details);


        code_sefaresh = findViewById(R.id.code_sefaresh);
        tarikh = findViewById(R.id.tarikh);
        total_price = findViewById(R.id.total_price);
        total_pay = findViewById(R.id.total_pay);

        activities_order_details_list = findViewById(R.id.activities_order_details_list);
        orderDetailList = new ArrayList<>();
        adapter = new OrderDetailsAdapter(this, orderDetailList);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("ORDER_ID", 0);

        activities_order_details_list.setAdapter(adapter);

        // Must be set before getOrder, because onSuccess uses helpers.priceFa to format the
        // totals.
        helpers = new Helpers();
        getOrder();
    }

    private void getOrder() {

        ((App) getApplication()).getApiService().OrderDetails(orderId)
                .enqueue(new BaseCallback<List<OrderDetailModel>>(this) {
                    @Override
                    public void onFailure(Call<List<OrderDetailModel>> call, Throwable t) {
                        Log.e("error sliders", "" + t.getMessage());
                    }

                    @Override
                    protected void onSuccess(List<OrderDetailModel> newList) {
                        // An empty reply adds nothing, leaves the header views as they are in the
                        // layout and skips notifying the adapter.
                        orderDetailList.addAll(newList);
                        if (orderDetailList.size() > 0) {
                            // The header takes the first row's id as the order code and shows a
                            // dash for the date; for example, a first row with id 42 displays
                            // "42".
                            code_sefaresh.setText(orderDetailList.get(0).getId() + "");
                            tarikh.setText("-");
                            // Both total fields show the first row's price passed through priceFa,
                            // followed by a fixed currency word.
                            total_price.setText(helpers.priceFa(orderDetailList.get(0).getPrice().toString()) + " تومان");
                            total_pay.setText(helpers.priceFa(orderDetailList.get(0).getPrice().toString()) + " تومان");
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
    }


}
