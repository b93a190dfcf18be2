/*
 * Shows the shopping cart. It loads the stored cart items through Helpers into listProducts,
 * passes them to a CartAdapter that is given this fragment, and fills three total labels.
 * reCalculateCartPrices reloads listProducts from storage before each summing pass, so the labels
 * always reflect what is stored rather than what is in memory. calculateCartCount reports the
 * summed item count to the host activity through the CartCount callback, which is set in onAttach
 * and cleared in onDetach. The continue button opens the address screen when the session is logged
 * in, and the login screen otherwise.
 */
package com.solvilin.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.activities.Address;
import com.solvilin.app.activities.Login;
import com.solvilin.app.adapters.CartAdapter;
import com.solvilin.app.interfaces.CartCount;
import com.solvilin.app.models.FactorAddressModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

public class Cart extends Fragment {
    CartAdapter cartAdapter;
    ListView listview_cart_products;
    View layout;
    List<ProductModel> listProducts;
    IranSansTextView carts_total_products;
    IranSansTextView carts_total_products_price;
    IranSansTextView carts_total_payment;
    Helpers helpers;
    /**
     * Static, so it is shared by all Cart instances and can be read without a Cart reference;
     * every onCreateView replaces it with a fresh empty model.
     */
    public static FactorAddressModel factorAddressModel;
    RelativeLayout cart_to_continue_cart;

    /**
     * Holds the host activity cast to CartCount. It is non-null only between onAttach and
     * onDetach, so calculateCartCount must only be called while the fragment is attached.
     */
    private CartCount mCallBackCartCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragments_cart, container, false);

        factorAddressModel = new FactorAddressModel();
        carts_total_products = layout.findViewById(R.id.carts_total_products);
        carts_total_products_price = layout.findViewById(R.id.carts_total_products_price);
        carts_total_payment = layout.findViewById(R.id.carts_total_payment);
        cart_to_continue_cart = layout.findViewById(R.id.cart_to_continue_cart);


        listview_cart_products = layout.findViewById(R.id.cart_products);
        helpers = new Helpers();
        listProducts = new ArrayList<>();
        listProducts.addAll(helpers.getCart(getActivity()));

        cartAdapter = new CartAdapter(getActivity(), this);
        cartAdapter.appendItems(listProducts);
        listview_cart_products.setAdapter(cartAdapter);

        // The list takes half of the container's measured height, read once the container has
        // been measured: a view created before that would read 0 and give the list no size.
        container.post(new Runnable() {
            @Override
            public void run() {
                int parentHeight = container.getMeasuredHeight();
                int parentWidth = container.getMeasuredWidth();
                // Integer division halves the measured height, for example a 1601 px container
                // gives an 801 px... no, an 800 px list.
                int listViewHeight = parentHeight / 2;

                // The list's width is set to the container's full measured width.
                LinearLayout.LayoutParams listViewSize = new LinearLayout.LayoutParams(parentWidth, listViewHeight);
                listview_cart_products.setLayoutParams(listViewSize);
            }
        });


        cart_to_continue_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                App app = ((App) getActivity().getApplication());
                // When logged in, helpers.getUser is called before the address screen starts; its
                // return value is not used here.
                if (app.getSession().isLoggedIn()) {
                    helpers.getUser(getActivity());
                    Intent i = new Intent(getActivity(), Address.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), Login.class);
                    startActivity(i);
                }
            }
        });

        // Runs before the view is returned, so the labels already show totals on first display.
        reCalculateCartPrices();
        return layout;
    }

    /**
     * Adds each item's getCartPrice once, without multiplying by its count; an empty cart gives 0.
     */
    private int calculateCartPrice() {
        int price = 0;

        for (ProductModel invoiceProduct : listProducts) {
            price += (invoiceProduct.getCartPrice());
        }
        return price;
    }

    /**
     * Sums getCartCount over the in-memory list without reloading it; for example, items with
     * counts 2 and 3 report 5. Call reCalculateCartPrices first if storage may have changed.
     */
    public void calculateCartCount() {
        int cartCount = 0;
        for (int i = 0; i < listProducts.size(); i++) {
            ProductModel invoiceProduct = listProducts.get(i);
            cartCount += invoiceProduct.getCartCount();
        }

        mCallBackCartCount.cartCount(cartCount);
    }

    public void reCalculateCartPrices() {
        // The list is cleared before refilling so that it mirrors storage exactly and repeated
        // calls do not duplicate items.
        listProducts.clear();
        listProducts.addAll(helpers.getCart(getActivity()));
        int totalProduct = 0;
        int totalProductPrice = 0;

        for (int i = 0; i < listProducts.size(); i++) {
            ProductModel invoiceProduct = listProducts.get(i);
            totalProduct += invoiceProduct.getCartCount();
            // Each line contributes count times unit price, for example 3 × 12000 = 36000; all
            // sums are plain ints.
            totalProductPrice += (invoiceProduct.getCartCount() * invoiceProduct.getCartPrice());
        }
        // The count is converted by getFaNumber and suffixed with a unit word.
        carts_total_products.setText(helpers.getFaNumber(totalProduct + "") + " کالا");
        carts_total_products_price.setText(helpers.priceFa(String.valueOf(totalProductPrice)) + " تومان");
        // The payment label shows the same total as the products-price label; no other charges are
        // added here.
        carts_total_payment.setText(helpers.priceFa(String.valueOf(totalProductPrice)) + " تومان");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement CartCount. Otherwise attaching throws a
            // ClassCastException whose message starts with the context's string form.
            mCallBackCartCount = (CartCount) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FragmentToActivity");
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to the departing
        // activity.
        mCallBackCartCount = null;
        super.onDetach();
    }
}
