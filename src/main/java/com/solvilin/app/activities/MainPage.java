/*
 * Runs the app's main screen, which has a right-side drawer menu, a toolbar search box that shows
 * a live result count, and a bottom navigation bar that swaps the Home, Cart and Favorite
 * fragments into fragment_content or opens Login or Profile. onCreate first starts
 * ConnectionInternet or Loading on top, depending on the network check, and then wires every
 * drawer and toolbar view to this activity's onClick and loads categories into the drawer list.
 * Typing three or more characters sends a product query, and the size of the reply is kept in
 * sizeSearch. The search button or the Enter key opens Category with the typed text only when that
 * count is above zero. onResume rebuilds the cart badge from the stored cart, and cartCount lets a
 * caller set that badge directly.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.adapters.RightMenuCategoryAdapter;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.fragments.Favorite;
import com.solvilin.app.fragments.Home;
import com.solvilin.app.interfaces.CartCount;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.SearchFilterCategoryModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the single click listener for the drawer and toolbar views, as the row listener for
 * the category list, and as the CartCount target for the cart badge.
 */
public class MainPage extends AppCompatActivity implements CartCount, View.OnClickListener, RightMenuCategoryAdapter.ItemClickListener {
    private static final String TAG = "MainPage";
    DrawerLayout drawer_layout;
    RelativeLayout rightmenu_about_us, rightmenu_news, rightmenu_orders, toolbar_hamburger, toolbar_parent_search;
    View right_menu_exit;
    EditText toolbar_edittext_search;
    OnPlayerSelectionSetListener mOnPlayerSelectionSetListener;
    /**
     * Holds only category names and is the list given to the drawer adapter; getCategories appends
     * to it in the same order as categoryItems, so a row position indexes both lists.
     */
    ArrayList<String> categories;
    IranSansTextView rightmenu_category_title, rigthmenu_name, toolbar_result_found;
    RecyclerView rightmenu_category_recyclerview;
    RightMenuCategoryAdapter rightMenuCategoryAdapter;
    /**
     * Full category records behind the drawer rows; onItemClick reads the id and name from here by
     * row position.
     */
    List<CategoryModel> categoryItems;
    Helpers helpers;
    /**
     * Mirrors the drawer category list's visibility, which only the category-title click in
     * onClick changes; it starts false, so the first tap shows the list.
     */
    Boolean isVisibleCategory = false;

    /**
     * Result count from the latest search reply that still matches the box text; it stays 0 until
     * such a reply arrives, and it decides whether the search button and the Enter key open
     * Category.
     */
    int sizeSearch = 0;

    /**
     * Puts the count on item position 1, the Cart tab in the order the items are added in
     * onCreate; for example, 4 shows the text "4" on that tab.
     */
    public void cartCount(int cartCount) {
        bottomNavigation.setNotification(cartCount + "", 1);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; only the views registered with
        // setOnClickListener(this) in onCreate reach here.
        switch (v.getId()) {
            case R.id.rightmenu_about_us:
                Intent aboutUsIntent = new Intent(MainPage.this, AboutUs.class);
                startActivity(aboutUsIntent);
                break;

            case R.id.rightmenu_orders:
                Intent orderIntent = new Intent(MainPage.this, Orders.class);
                startActivity(orderIntent);
                break;

            case R.id.rightmenu_news:
                Intent newIntent = new Intent(MainPage.this, News.class);
                startActivity(newIntent);
                break;

            // Logout clears every default shared preference and the request token, then starts
            // this activity again so it opens as a signed-out user, in place of this one.
            case R.id.right_menu_exit:
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().clear().apply();
                RetrofitClientInstance.TOKEN = "";
                Intent exitIntent = new Intent(MainPage.this, MainPage.class);
                startActivity(exitIntent);
                finish();
                break;
            case R.id.toolbar_hamburger:

                // The drawer is anchored to the END edge, and onBackPressed checks and closes that
                // same edge.
                drawer_layout.openDrawer(Gravity.END);
                break;
            // Tapping the search container or the result label both act as "show results": they
            // make the box and label visible and, only if the last matching reply found products,
            // open Category with CatId 0 and the trimmed text as both Title and CatName; for
            // example, text " shoe " with sizeSearch 12 opens Category with "shoe".
            case R.id.toolbar_parent_search:
            case R.id.toolbar_result_found:
                toolbar_edittext_search.setVisibility(View.VISIBLE);
                toolbar_result_found.setVisibility(View.VISIBLE);

                if (sizeSearch > 0) {
                    Intent productsIntent = new Intent(MainPage.this, Category.class);
                    productsIntent.putExtra("CatId", 0);
                    productsIntent.putExtra("Title", toolbar_edittext_search.getText().toString().trim());
                    productsIntent.putExtra("CatName", toolbar_edittext_search.getText().toString().trim());
                    startActivity(productsIntent);
                }
                break;
            case R.id.rigthmenu_name:
                // A missing stored user sends the tap to Login and a present one to Profile, the
                // same rule bottom tab 0 follows.
                if (helpers.getUser(getApplicationContext()) == null) {
                    Intent panelIntent = new Intent(MainPage.this, Login.class);
                    startActivity(panelIntent);
                } else {
                    Intent panelIntent = new Intent(MainPage.this, Profile.class);
                    startActivity(panelIntent);
                }
                break;
            case R.id.rightmenu_category_title:
                if (isVisibleCategory) {
                    isVisibleCategory = false;
                    rightmenu_category_recyclerview.setVisibility(View.GONE);
                } else {
                    isVisibleCategory = true;
                    rightmenu_category_recyclerview.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the drawer adapter, and it lines up with categoryItems only
        // because getCategories fills the name list in the same order.
        int categoryId = categoryItems.get(position).getId();
        String categoryName = categoryItems.get(position).getName();
        Intent productsIntent = new Intent(MainPage.this, Category.class);
        productsIntent.putExtra("CatId", categoryId);
        productsIntent.putExtra("CatName", categoryName);
        startActivity(productsIntent);
    }

    /**
     * The Interface Listener.
     *
     * @see OnPlayerSelectionSetListener#onPlayerSelectionSet()
     */
    public interface OnPlayerSelectionSetListener {
        /**
         * On player selection set.
         */
        void onPlayerSelectionSet();
    }

    AHBottomNavigation bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_main_page);
        helpers = new Helpers();
        // The check only decides which screen is launched on top; setup below runs in both cases,
        // so this screen is ready once that screen is left.
        if (!helpers.isNetworkConnected(MainPage.this)) {
            Intent internetIntent = new Intent(MainPage.this, ConnectionInternet.class);
            startActivity(internetIntent);
        } else {
            Intent loadingIntent = new Intent(MainPage.this, Loading.class);
            startActivity(loadingIntent);


        }

        rightmenu_orders = findViewById(R.id.rightmenu_orders);
        rightmenu_news = findViewById(R.id.rightmenu_news);
        rightmenu_about_us = findViewById(R.id.rightmenu_about_us);
        right_menu_exit = findViewById(R.id.right_menu_exit);
        toolbar_hamburger = findViewById(R.id.toolbar_hamburger);

        drawer_layout = findViewById(R.id.drawer_layout);

        toolbar_edittext_search = findViewById(R.id.toolbar_edittext_search);
        toolbar_result_found = findViewById(R.id.toolbar_result_found);
        toolbar_parent_search = findViewById(R.id.toolbar_parent_search);

        toolbar_edittext_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Queries start at three characters (length greater than 2), and the text passes
            // through getEnNumber before it is sent; each keystroke past that point sends its own
            // request, and onResponse drops replies whose text no longer matches the box.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 2) {
                    // The label shows this fixed text until a matching reply replaces it with the
                    // count.
                    toolbar_result_found.setText("جستجو...");
                    getNewestProduct("0", helpers.getEnNumber(s.toString()));

                }
            }
        });
        toolbar_edittext_search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled, the same way as tapping search; returning
                // true consumes it, and any other key returns false so the EditText processes it
                // normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    toolbar_edittext_search.setVisibility(View.VISIBLE);
                    toolbar_result_found.setVisibility(View.VISIBLE);

                    if (sizeSearch > 0) {
                        Intent productsIntent = new Intent(MainPage.this, Category.class);
                        productsIntent.putExtra("CatId", 0);
                        productsIntent.putExtra("Title", toolbar_edittext_search.getText().toString().trim());
                        productsIntent.putExtra("CatName", toolbar_edittext_search.getText().toString().trim());
                        startActivity(productsIntent);
                    }
                    return true;
                }
                return false;
            }
        });

        rightmenu_category_title = findViewById(R.id.rightmenu_category_title);

        rightmenu_orders.setOnClickListener(this);
        rightmenu_news.setOnClickListener(this);
        rightmenu_category_title.setOnClickListener(this);
        toolbar_hamburger.setOnClickListener(this);
        toolbar_parent_search.setOnClickListener(this);
        rightmenu_about_us.setOnClickListener(this);
        right_menu_exit.setOnClickListener(this);
        toolbar_result_found.setOnClickListener(this);

        rigthmenu_name = findViewById(R.id.rigthmenu_name);
        rigthmenu_name.setOnClickListener(this);

        // The drawer name shows a greeting with the stored user's first and last names; with no
        // user, the layout's text is kept.
        if (helpers.getUser(getApplicationContext()) != null) {
            rigthmenu_name.setText("سلام " + helpers.getUser(MainPage.this).getFName() + " " + helpers.getUser(MainPage.this).getLName());

        }
        // getCategories later appends names to this list and then calls notifyDataSetChanged on
        // the adapter built from it.
        categories = new ArrayList<>();

        rightmenu_category_recyclerview = findViewById(R.id.rightmenu_category_recyclerview);
        // set up the RecyclerView
        rightmenu_category_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // data to populate the RecyclerView with
        rightMenuCategoryAdapter = new RightMenuCategoryAdapter(this, categories);
        rightMenuCategoryAdapter.setClickListener(this);
        rightmenu_category_recyclerview.setAdapter(rightMenuCategoryAdapter);

        // The request is asynchronous, so the drawer list stays empty until the reply arrives.
        getCategories();

        // Initialize and assign variable
        bottomNavigation = findViewById(R.id.bottom_navigation);


        // Create items

        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.main_page_title_profile, R.mipmap.ic_main_page_profile, R.color.colorPrimary);
        // The order of the addItem calls fixes the tab positions 0 to 3 (profile, cart, favorites,
        // home), which setNotification(..., 1), setCurrentItem(3) and onTabSelected all rely on.
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.main_page_title_cart, R.mipmap.ic_main_page_cart, R.color.greenMain);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.main_page_title_favorites, R.mipmap.ic_main_page_favorites, R.color.greenMain);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.main_page_title_home, R.mipmap.ic_main_page_home, R.color.greenMain);


// Add items
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);

// Set background color
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#f9f9f9"));

// Disable the translation inside the CoordinatorLayout
        bottomNavigation.setBehaviorTranslationEnabled(false);

// Change colors
        bottomNavigation.setAccentColor(getColor(R.color.colorPrimary));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

// Set current item programmatically
        bottomNavigation.setCurrentItem(3);

// Customize notification background
        bottomNavigation.setNotificationBackgroundColor(getColor(R.color.colorPrimary));

// Set the color of disabled items
        bottomNavigation.setItemDisableColor(Color.parseColor("#00529c"));

        // The first Home fragment is tagged "SOMETAG", while tapping the Home tab later uses the
        // tag "HOME".
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new Home(), "SOMETAG").commit();
        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tab 0 opens an activity rather than swapping a fragment. Tabs 1 to 3 each commit
                // a new fragment instance, even when the tab was already selected (wasSelected).
                // Returning true lets the bar mark the tapped tab as selected.
                switch (position) {
                    case 0:
                        if (helpers.getUser(getApplicationContext()) == null) {
                            Intent panelIntent = new Intent(MainPage.this, Login.class);
                            startActivity(panelIntent);
                        } else {
                            Intent panelIntent = new Intent(MainPage.this, Profile.class);
                            startActivity(panelIntent);
                        }
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new Cart(), "CART").commit();
                        break;
                    case 2:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new Favorite(), "FAVORITE").commit();
                        break;
                    case 3:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new Home(), "HOME").commit();
                        break;
                }
                return true;
            }
        });

        // Set listener for screen to update the current position

        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override public void onPositionChange(int y) {
            }
        });

    }

    /**
     * Builds a filter with the title, page 1 and a page size of 100, sends it through the app's
     * API service and, on a reply, updates sizeSearch and the result label; the filter argument is
     * not placed into the request.
     */
    private void getNewestProduct(String filter, String title) {
        // Use Api manager to fetch data
        SearchFilterCategoryModel searchFilterCategoryModel = new SearchFilterCategoryModel();

        searchFilterCategoryModel.setTitle(title);
        searchFilterCategoryModel.setPage(1);
        searchFilterCategoryModel.setCount(100);

        ((App) getApplication()).getApiService()
                .Products(searchFilterCategoryModel)
                .enqueue(new Callback<List<ProductModel>>() {
                    @Override
                    public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                        // sizeSearch is capped by the page size of 100. An error answer (no body)
                        // and a reply for text since changed are dropped.
                        if (response.body() == null || !title.equals(helpers.getEnNumber(toolbar_edittext_search.getText().toString())))
                            return;
                        sizeSearch = response.body().size();
                        // The count goes through getFaNumber before the fixed suffix; for example,
                        // 12 results set sizeSearch to 12 and show that number in the converted
                        // form.
                        toolbar_result_found.setText(helpers.getFaNumber(String.valueOf(sizeSearch)) + " محصول یافت شد.");
                        // Any hit shows the label in blue, and zero hits show it in black.
                        if (sizeSearch > 0) {
                            toolbar_result_found.setTextColor(Color.parseColor("#00529C"));
                        } else {
                            toolbar_result_found.setTextColor(Color.parseColor("#000000"));
                        }

                    }

                    @Override
                    public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                        // A network failure only logs, so sizeSearch and the label keep their
                        // previous values.
                        Log.e("error sliders", "" + t.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so bottomNavigation is already set; the badge is the sum
        // of each stored item's getCartCount, not the number of distinct items, so two products
        // with counts 2 and 3 show "5".
        helpers = new Helpers();
        List<ProductModel> cart = helpers.getCart(this);
        int totalCartCount = 0;
        for (int i = 0; i < cart.size(); i++) {
            totalCartCount += cart.get(i).getCartCount();
        }
        bottomNavigation.setNotification(totalCartCount + "", 1);

    }

    private void getCategories() {

        // categoryItems is empty until the reply arrives.
        categoryItems = new ArrayList<>();

        ((App) getApplication()).getApiService()
                .Categories(false, true)
                .enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        // An error answer has no body and leaves the drawer's list empty.
                        if (response.body() == null)
                            return;

                        // Replaces the empty list with the reply, hands the same list to
                        // helpers.setCategory, and then appends each name to the adapter's list in
                        // reply order so row positions match categoryItems.
                        categoryItems = response.body();

                        helpers.setCategory(response.body(), MainPage.this);
                        for (int a = 0; a < response.body().size(); a++) {
                            categories.add(response.body().get(a).getName());

                        }
                        rightMenuCategoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                        // A network failure only logs and leaves the drawer list empty.
                        Log.e("error sliders", "" + t.getMessage());
                    }
                });

    }

    @Override
    public void onBackPressed() {
        //if drawer opened, close it when back pressed
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }

    }


}
