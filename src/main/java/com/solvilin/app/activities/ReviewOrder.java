/*
 * Shows the saved cart's item count and price total, lets the user enter a discount code, and
 * submits the order. onCreate loads the cart from Helpers storage and binds the views, then
 * reCalculateCartPrices fills in the totals. Tapping the discount button only stores the code in
 * the discount field. Tapping the bank button builds a BasketModel from that code, the address
 * held in Cart.factorAddressModel and listProducts, and buyProduct posts it and opens the URL that
 * comes back.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.apis.BaseCallback;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.BasketDetailModel;
import com.solvilin.app.models.BasketMasterModel;
import com.solvilin.app.models.BasketModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.ResponseBuy;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReviewOrder extends AppCompatActivity implements View.OnClickListener
{
  private static final String TAG = "ReviewOrder";
    IranSansTextView carts_total_products,carts_total_products_price,carts_total_payment;
    RelativeLayout rel_do_discount,review_go_to_bank;
    EditText carts_do_discount_code;
    Helpers helpers;
    List<ProductModel> listProducts;
    /**
     * Discount code sent with the order; "0" stands for no code, and it is reset to "0" whenever
     * the field is applied empty.
     */
    String discount="0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_review_order);
        helpers = new Helpers();
        listProducts = new ArrayList<>();
        listProducts.addAll(helpers.getCart(this));

        carts_total_products = findViewById(R.id.carts_total_products);
        carts_total_products_price = findViewById(R.id.carts_total_products_price);
        carts_total_payment = findViewById(R.id.carts_total_payment);
        rel_do_discount = findViewById(R.id.rel_do_discount);
        review_go_to_bank = findViewById(R.id.review_go_to_bank);
        carts_do_discount_code = findViewById(R.id.carts_do_discount_code);

        review_go_to_bank.setOnClickListener(this);
        rel_do_discount.setOnClickListener(this);

        reCalculateCartPrices();
    }

    /**
     * Reloads the cart from storage rather than trusting listProducts, then sums the counts and
     * count times unit price. For example, counts 2 and 1 at prices 1000 and 500 give 3 items and
     * 2500, and an empty cart shows zero for both. The payment total shows the same figure as the
     * product total, since no discount is subtracted here.
     */
    public void reCalculateCartPrices()
    {
        listProducts.clear();
        listProducts.addAll(helpers.getCart(ReviewOrder.this));
        int totalCount = 0;
        int totalPrice = 0;
        for (int i = 0; i < listProducts.size(); i++) {
            ProductModel product = listProducts.get(i);
            totalCount += product.getCartCount();
            totalPrice += product.getCartCount() * product.getCartPrice();
        }

        carts_total_products.setText(helpers.getFaNumber(totalCount+"") + " کالا");
        carts_total_products_price.setText(helpers.priceFa(String.valueOf(totalPrice)) + " تومان");
        carts_total_payment.setText(helpers.priceFa(String.valueOf(totalPrice)) + " تومان");
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rel_do_discount:
                // Only a tapped apply stores the code, so text typed but never applied is not sent
                // and discount keeps its previous value.
                discount = carts_do_discount_code.getText().toString().trim();
                if (discount.length() > 0){
                    Toast.makeText(this, "کد تخفیف به سبد خرید شما اضافه گردید.", Toast.LENGTH_LONG).show();
                }else
                    discount = "0";
                break;
            case R.id.review_go_to_bank:
                BasketModel basketModel = new BasketModel();
                // The delivery address comes from a static field on Cart, so whatever it holds at
                // tap time is what gets sent.
                basketModel.setFactorAdd(Cart.factorAddressModel);
                BasketMasterModel masterModel = new BasketMasterModel();
                masterModel.setDiscountCode(discount);
                List<BasketDetailModel> listDetailModel = new ArrayList<>();

                for (int i = 0; i < listProducts.size(); i++)
                {
                    BasketDetailModel detailModel = new BasketDetailModel();
                    ProductModel product = listProducts.get(i);
                    detailModel.setCount(product.getCartCount());
                    detailModel.setId(product.getId());

                    // Option ids go in a fixed order, size then color, each only when set; a size
                    // id of 4 with no color gives [4], and neither gives an empty list.
                    List<Integer> itemList = new ArrayList<>();
                    if(product.getCartSizeId() !=null){
                        itemList.add(product.getCartSizeId());
                    }
                    if(product.getCartColorId() !=null) {
                        itemList.add(product.getCartColorId());
                    }
                    detailModel.setItem(itemList);

                    listDetailModel.add(detailModel);
                }

                masterModel.setBasketDetail(listDetailModel);
                basketModel.setBasketMaster(masterModel);
                buyProduct(basketModel);
                break;
        }
    }

    private void buyProduct(BasketModel basketModel)
    {
        Log.e("json",new Gson().toJson(basketModel));
        // enqueue runs the request asynchronously, so the activity does not wait; the callbacks
        // below run once the response or error arrives.
        Call<ResponseBuy> buyRequest = ((App) getApplication()).getApiService().BuyProduct(basketModel);
        buyRequest.enqueue(new BaseCallback<ResponseBuy>(this)
        {

            @Override
            public void onFailure(Call<ResponseBuy> call, Throwable t) {
                // Prefixing with "" keeps the log call working when the throwable has no message.
                Log.e("error sliders", "" + t.getMessage());
            }

            @Override
            protected void onSuccess(ResponseBuy body) {
                // the second message entry holds the payment gateway URL
                String url = (String) body.getMsg().get(1);
                // ACTION_VIEW with the parsed URL hands the payment page to whichever app handles
                // the link, typically the browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }

}
