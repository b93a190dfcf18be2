/*
 * Shows one product, fetched by the id in the launching intent, and lets the user pick a color and
 * size, add it to a locally stored cart and change its count; it also carries the drawer menu and
 * toolbar search. onCreate binds views, starts the product request and wires listeners, and when
 * the reply arrives initDetails sorts the product's detail items into colors, sizes, technical
 * rows and two property lists and builds views for them. Each color or size choice updates
 * colorId/sizeId and the model, then calculatePrice asks the server for that combination's price.
 * Cart changes read and write the whole list through Helpers.getCart/setCart.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilin.app.App;
import com.solvilin.app.MainActivity;
import com.solvilin.app.R;
import com.solvilin.app.adapters.DetailsSliderAdapter;
import com.solvilin.app.adapters.ProductColorHorizontalAdapter;
import com.solvilin.app.adapters.RightMenuCategoryAdapter;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductDetailModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.SearchFilterCategoryModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick switch handles the drawer, toolbar and cart-counter taps, and onItemClick handles
 * taps in the drawer's category list.
 */
public class Details extends AppCompatActivity implements View.OnClickListener, RightMenuCategoryAdapter.ItemClickListener {
    private static final String TAG = "Details";

    IranSansTextView details_title;
    IranSansTextView details_title_color;
    RecyclerView details_colors_recyclerview;
    IranSansTextView details_price_discount;
    IranSansTextView details_percent_discount;
    IranSansTextView details_price;
    IranSansTextView details_size;
    IranSansTextView details_content;
    RelativeLayout details_parent_colors;
    RelativeLayout details_technical;
    RelativeLayout details_add_to_cart;
    LinearLayout details_holder_sizes;
    RelativeLayout details_ar;
    LinearLayout details_parent_one_property;
    LinearLayout details_parent_two_property;
    RelativeLayout detail_count_cart;
    RelativeLayout adapter_cart_count_down;
    RelativeLayout adapter_cart_count_up;
    IranSansTextView adapter_cart_product_count;

    private String productId = "";
    /**
     * Static, so every Details instance shares these three lists, and each call to initDetails
     * replaces them with the newly loaded product's items.
     */
    public static List<ProductDetailModel> onlySizes;
    public static List<ProductDetailModel> onlyColors;
    public static List<ProductDetailModel> onlyTechnicals;
    /**
     * This screen's own lists, which onResume puts back in the shared ones above after another
     * Details screen has replaced them.
     */
    private List<ProductDetailModel> ownSizes, ownColors, ownTechnicals;
    /**
     * Detail items flagged getPropertyShowInTop and getPropertyShowInTop2; each becomes a
     * label/value row in details_parent_one_property or details_parent_two_property.
     */
    private List<ProductDetailModel> oneProperty;
    private List<ProductDetailModel> twoProperty;

    DetailsSliderAdapter sliderAdapter;
    ProductColorHorizontalAdapter productColorHorizontalAdapter;
    /**
     * The generated size chips, kept so a tap can reset every chip's background before
     * highlighting the tapped one.
     */
    List<View> listTextSizes;
    /**
     * Ids of the chosen size and color detail items, where 0 means none chosen. They go into the
     * price request and the cart entry, and cart entries match on them.
     */
    int sizeId = 0;
    int colorId = 0;
    /**
     * Property item id of the tapped color, sent only with the AR file request; it stays 0 until a
     * color is tapped.
     */
    int colorPropertyItemId = 0;
    Helpers helpers;

    RelativeLayout rightmenu_main_page;
    RelativeLayout rightmenu_orders;
    RelativeLayout rightmenu_news;
    RelativeLayout rightmenu_about_us;
    View right_menu_exit;
    RelativeLayout toolbar_hamburger;
    DrawerLayout drawer_layout;
    EditText toolbar_edittext_search;
    IranSansTextView toolbar_result_found;
    RelativeLayout toolbar_parent_search;
    IranSansTextView rightmenu_category_title;
    IranSansTextView rigthmenu_name;
    RightMenuCategoryAdapter rightMenuCategoryAdapter;
    ArrayList<String> categories;
    RecyclerView rightmenu_category_recyclerview;
    List<CategoryModel> categoryItems;

    List<ProductModel> carts;
    MainPage.OnPlayerSelectionSetListener mOnPlayerSelectionSetListener;
    private ProductModel productModel;
    /**
     * Toggled by tapping the category title in the drawer to show or hide the category list.
     */
    Boolean isVisibleCategory = false;
    /**
     * Number of products in the last search reply that was kept. A tap on the search area opens
     * the category screen only when this is above 0.
     */
    int sizeSearch = 0;
    /**
     * Quantity shown in the counter. calculatePrice and each add-to-cart tap reset it to 1 before
     * it is used.
     */
    int cartCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_details);
        helpers = new Helpers();


        details_title = findViewById(R.id.details_title);
        details_title_color = findViewById(R.id.details_title_color);
        details_colors_recyclerview = findViewById(R.id.details_colors_recyclerview);
        details_price_discount = findViewById(R.id.details_price_discount);
        details_percent_discount = findViewById(R.id.details_percent_discount);
        details_price = findViewById(R.id.details_price);
        details_size = findViewById(R.id.details_size);
        details_content = findViewById(R.id.details_content);
        details_parent_colors = findViewById(R.id.details_parent_colors);
        details_technical = findViewById(R.id.details_technical);
        details_add_to_cart = findViewById(R.id.details_add_to_cart);
        details_holder_sizes = findViewById(R.id.details_holder_sizes);
        details_ar = findViewById(R.id.details_ar);
        details_parent_one_property = findViewById(R.id.details_parent_one_property);
        details_parent_two_property = findViewById(R.id.details_parent_two_property);
        detail_count_cart = findViewById(R.id.detail_count_cart);
        adapter_cart_count_up = findViewById(R.id.adapter_cart_count_up);
        adapter_cart_count_down = findViewById(R.id.adapter_cart_count_down);

        adapter_cart_product_count = findViewById(R.id.adapter_cart_product_count);


        // Horizontal, so the color swatches scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        details_colors_recyclerview.setLayoutManager(layoutManager);



        SliderView sliderView = findViewById(R.id.details_slider);
        sliderAdapter = new DetailsSliderAdapter(this);
        sliderView.setSliderAdapter(sliderAdapter);

        // The id arrives as an int extra, defaulting to 0 when absent, and is kept as a string for
        // ProductWithId; CalcPrice and setId parse it back, so an extra of 42 becomes "42" and
        // then 42 again.
        productId = String.valueOf(getIntent().getIntExtra("ID", 0));
        ((App) getApplication()).getApiService().ProductWithId(productId).enqueue(new Callback<ProductModel>() {
            @Override
            public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {
                // Everything else on the screen waits for this response, so the technical and
                // add-to-cart handlers below do nothing while productModel is still null. An error
                // answer has no body and leaves the screen empty.
                productModel = response.body();
                if (productModel == null) {
                    Toast.makeText(Details.this, R.string.request_fail_toast, Toast.LENGTH_LONG).show();
                    return;
                }
                // Sets the model's id from the intent value, so cart matching by getId compares
                // against the id this screen was opened with.
                productModel.setId(Integer.valueOf(productId));
                initDetails();
            }

            @Override
            public void onFailure(Call<ProductModel> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
                Toast.makeText(Details.this, R.string.request_fail_toast, Toast.LENGTH_LONG).show();
            }
        });

        details_technical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the product has loaded there is nothing to show, so the tap is ignored.
                if (productModel == null)
                    return;
                Intent intent = new Intent(Details.this, DetailsTechnical.class);
                startActivity(intent);
            }
        });
        details_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productModel == null)
                    return;
                // Adding data to cart
                carts = new ArrayList<>();
                // The stored cart is reread on each tap, so entries saved by other screens since
                // the last tap are kept.
                carts.addAll(helpers.getCart(Details.this));

                // Stamps the current selection onto the model, so the match below and a newly
                // added entry both use it.
                productModel.setCartColorId(colorId);
                productModel.setCartSizeId(sizeId);
                Boolean productExists = false;
                // A new entry starts at 1; a matching entry instead gets its stored count plus
                // one, e.g. a stored 2 becomes 3.
                cartCount = 1;
                // Same product with the same size and color only gets its count raised
                for (int i = 0; i < carts.size(); i++) {
                    ProductModel cartTemp = carts.get(i);
                    if (cartTemp.getId().equals(productModel.getId())) {
                        if (cartTemp.getCartSizeId().equals(productModel.getCartSizeId()) && cartTemp.getCartColorId().equals(productModel.getCartColorId())) {
                            cartCount = carts.get(i).getCartCount() + 1;
                            carts.get(i).setCartCount(cartCount);
                            // setCount writes the cart once here, and helpers.setCart below writes
                            // this loop's list again, in which the matching entry already holds
                            // the new count.
                            setCount();
                            productExists = true;
                        }
                    }
                }
                // With no entry of the same id, size and color, the model itself is appended with
                // count 1.
                if (!productExists) {
                    productModel.setCartCount(cartCount);
                    carts.add(productModel);
                }
                helpers.setCart(carts, Details.this);
                Toast.makeText(Details.this, "به سبد خرید شما اضافه گردید.", Toast.LENGTH_LONG).show();
                // Swaps the add button for the counter; calculatePrice swaps them back when the
                // size or color changes.
                details_add_to_cart.setVisibility(View.GONE);
                detail_count_cart.setVisibility(View.VISIBLE);
            }
        });


        details_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getArFileUrl();
            }
        });
        //RightMenu
        rightmenu_main_page = findViewById(R.id.rightmenu_main_page);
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
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence w, int i, int i1, int i2) {
                // A request starts only from the third character on, with digits converted by
                // getEnNumber. Shorter text leaves the earlier result count in sizeSearch.
                if (w.length() > 2)
                {
                    toolbar_result_found.setText("جستجو...");
                    getNewestProduct("0", helpers.getEnNumber(w.toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        rightmenu_category_title = findViewById(R.id.rightmenu_category_title);

        //on click
        rightmenu_main_page.setOnClickListener(this);
        rightmenu_orders.setOnClickListener(this);
        rightmenu_news.setOnClickListener(this);
        rightmenu_category_title.setOnClickListener(this);
        toolbar_hamburger.setOnClickListener(this);
        toolbar_parent_search.setOnClickListener(this);
        rightmenu_about_us.setOnClickListener(this);
        right_menu_exit.setOnClickListener(this);
        toolbar_result_found.setOnClickListener(this);
        adapter_cart_count_up.setOnClickListener(this);
        adapter_cart_count_down.setOnClickListener(this);
        rigthmenu_name = findViewById(R.id.rigthmenu_name);
        rigthmenu_name.setOnClickListener(this);
        // With no stored user the drawer name keeps its layout text, and tapping it opens Login
        // instead of Profile.
        if (helpers.getUser(getApplicationContext()) != null){
            rigthmenu_name.setText("سلام " + helpers.getUser(Details.this).getFName() + " " + helpers.getUser(Details.this).getLName());
        }

        // The adapter is given this names list, which initCategory fills in the same order as
        // categoryItems, so an adapter position also indexes categoryItems.
        categories = new ArrayList<String>();
        rightmenu_category_recyclerview = findViewById(R.id.rightmenu_category_recyclerview);
        rightmenu_category_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        rightMenuCategoryAdapter = new RightMenuCategoryAdapter(this, categories);
        rightMenuCategoryAdapter.setClickListener(this);
        rightmenu_category_recyclerview.setAdapter(rightMenuCategoryAdapter);
        initCategory();

    }

    private void getArFileUrl() {
        Log.e("" + productId, "" + colorId);

        ((App) getApplication()).getApiService().ProductSfbFile(productId, colorPropertyItemId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String url = response.body();
                Log.e("url", "" + url);
                // The url returned by the server, for the chosen color, is the viewer's path; an
                // error answer has none and opens nothing.
                if (url != null)
                    toCheckDownloadARFile(url);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void toCheckDownloadARFile(String pathUrl) {
        // Opens MainActivity with the server's path in the PATH extra; FILE_NAME_AR is always the
        // same fixed value.
        Intent intent = new Intent(Details.this, MainActivity.class);
        intent.putExtra("FILE_NAME_AR", "salam");
        intent.putExtra("PATH", pathUrl);
        startActivity(intent);
    }

    private void initDetails() {

        helpers = new Helpers();
        details_title.setText(productModel.getTitle());
        Log.e("sfb", "==>" + productModel.getSfb());

        String type = "sfb";
        // The AR button shows only when the sfb string contains "sfb".
        if (productModel.getSfb() == null || !productModel.getSfb().contains(type)) {
            details_ar.setVisibility(View.GONE);
        } else {
            details_ar.setVisibility(View.VISIBLE);
        }

        if (productModel.getContent() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details_content.setText(Html.fromHtml(productModel.getContent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                details_content.setText(Html.fromHtml("<h2>Title</h2><br><p>Description here</p>"));
            }
        }
        // The discount views are only made visible here; when off is 0 they keep whatever
        // visibility the layout gives them.
        if (productModel.getOff() > 0) {
            details_price_discount.setVisibility(View.VISIBLE);
            details_percent_discount.setVisibility(View.VISIBLE);
            details_percent_discount.setText(productModel.getOff() + "%");
        }
        // New lists on each call, so the static fields now point at this product's items.
        onlyColors = new ArrayList<>();
        onlySizes = new ArrayList<>();
        onlyTechnicals = new ArrayList<>();
        oneProperty = new ArrayList<>();
        twoProperty = new ArrayList<>();

        // One item can land in several lists; a Color item with count 1 and the top flag goes into
        // oneProperty, onlyColors and onlyTechnicals. The Color and Size tests ignore case.
        for (int i = 0; i < productModel.getItemDetailView().size(); i++) {
            ProductDetailModel productDetailModel = productModel.getItemDetailView().get(i);
            if (productDetailModel.getPropertyShowInTop()) {
                oneProperty.add(productDetailModel);
            }
            if (productDetailModel.getPropertyShowInTop2()) {
                twoProperty.add(productDetailModel);
            }
            if (productDetailModel.getPropertyLatinTitle().equalsIgnoreCase("Color")) {
                Log.e("productDetailModel", "=>" + productDetailModel.getId());
                onlyColors.add(productDetailModel);
            }
            if (productDetailModel.getPropertyLatinTitle().equalsIgnoreCase("Size")) {
                onlySizes.add(productDetailModel);
            }

            if (productDetailModel.getCount() == 1) {
                onlyTechnicals.add(productDetailModel);
            }
        }
        // Keeps this screen's lists so onResume can restore them into the static fields.
        ownSizes = onlySizes;
        ownColors = onlyColors;
        ownTechnicals = onlyTechnicals;
        // The color row appears only with two or more colors. With one or none, colorId stays 0
        // and prices are requested without a color. The first image title is shown until a swatch
        // is tapped.
        if (onlyColors.size() > 1) {
            details_parent_colors.setVisibility(View.VISIBLE);
            productColorHorizontalAdapter = new ProductColorHorizontalAdapter(this, onlyColors);
            details_colors_recyclerview.setAdapter(productColorHorizontalAdapter);
            details_title_color.setText(productModel.getImagesTitleList().get(0));
            productColorHorizontalAdapter.setClickListener(new ProductColorHorizontalAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    details_title_color.setText(onlyColors.get(position).getPropertyItemPersianTitle());
                    // The tapped color's id feeds the price request and cart matching, and the
                    // slider switches to that color's images.
                    colorId = onlyColors.get(position).getId();
                    colorPropertyItemId = onlyColors.get(position).getPropertyItemId();
                    Log.e("colorPropertyId", "" + colorPropertyItemId);

                    productModel.setCartColorId(colorId);
                    productModel.setCartColorTitle(onlyColors.get(position).getPropertyItemPersianTitle());
                    sliderAdapter.renewItems(onlyColors.get(position).getImages());
                    calculatePrice();
                }
            });
        } else {
            details_parent_colors.setVisibility(View.GONE);

        }

        // Size chips are built only for two or more sizes; with exactly one size, sizeId stays 0.
        if (onlySizes.size() > 1) {
            listTextSizes = new ArrayList<>();
            for (int i = 0; i < onlySizes.size(); i++) {
                IranSansTextView textView = new IranSansTextView(this);
                textView.setText(helpers.getFaNumber(onlySizes.get(i).getPropertyItemPersianTitle()));
                textView.setTextColor(Color.parseColor("#898a89"));
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sizes));
                // The view id is the index into onlySizes
                textView.setId(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setPadding(20, 12, 20, 10);
                // Height is 70 raw pixels, not dp, so chip height differs between screen
                // densities.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        70

                );
                param.gravity = Gravity.CENTER;
                param.setMargins(2, 0, 2, 0);
                textView.setLayoutParams(param);

                listTextSizes.add(textView);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (View view1 : listTextSizes) {
                            view1.setBackground(ContextCompat.getDrawable(Details.this, R.drawable.bg_sizes));
                        }

                        // view.getId() is the chip's index in onlySizes, set when the chip was
                        // built.
                        sizeId = onlySizes.get(view.getId()).getId();
                        productModel.setCartSizeId(sizeId);
                        productModel.setCartSizeTitle(onlySizes.get(view.getId()).getPropertyItemPersianTitle());
                        details_size.setText(helpers.getFaNumber(onlySizes.get(view.getId()).getPropertyItemPersianTitle()));
                        view.setBackground(ContextCompat.getDrawable(Details.this, R.drawable.bg_sizes_selected));
                        calculatePrice();

                    }
                });
                // Preselects the first size, so sizeId is already set when the first price request
                // at the end of this method goes out.
                if (i == 0) {
                    sizeId = onlySizes.get(i).getId();
                    details_size.setText(helpers.getFaNumber(onlySizes.get(i).getPropertyItemPersianTitle()));
                    textView.setBackground(ContextCompat.getDrawable(Details.this, R.drawable.bg_sizes_selected));

                    productModel.setCartSizeId(sizeId);
                    productModel.setCartSizeTitle(onlySizes.get(i).getPropertyItemPersianTitle());
                }

                details_holder_sizes.addView(textView);
            }
        }
        // Shows the raw money value until the CalcPrice reply replaces it with the formatted
        // price.
        details_price.setText(productModel.getMoney().toString());
        // The slider shows the product's general images until a color is tapped.
        sliderAdapter.renewItems(productModel.getImagesList());
        calculatePrice();

        if (onlySizes.size() > 0) {

        }
        // Each row is a horizontal LinearLayout with right gravity. The value view is added before
        // the label view, and the on-screen order follows the layout direction.
        if (oneProperty.size() > 0) {
            for (int i = 0; i < oneProperty.size(); i++) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout rl = new LinearLayout(this);
                rl.setLayoutParams(param);
                rl.setOrientation(LinearLayout.HORIZONTAL);
                rl.setGravity(Gravity.RIGHT);

                IranSansTextView textViewItems = new IranSansTextView(this);
                textViewItems.setText("• " + helpers.getFaNumber(oneProperty.get(i).getPropertyPersianTitle()) + ":");
                textViewItems.setTextColor(Color.parseColor("#898a89"));
                textViewItems.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textViewItems.setPadding(0, 0, 10, 0);
                LinearLayout.LayoutParams paramsItems = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        70

                );
                paramsItems.gravity = Gravity.RIGHT;
                paramsItems.setMargins(2, 0, 2, 0);

                textViewItems.setLayoutParams(paramsItems);

                IranSansTextView textViewItemsValue = new IranSansTextView(this);
                textViewItemsValue.setText(helpers.getFaNumber(oneProperty.get(i).getPropertyItemPersianTitle()));
                textViewItemsValue.setTextColor(Color.parseColor("#000000"));
                textViewItemsValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textViewItemsValue.setPadding(0, 0, 4, 0);
                LinearLayout.LayoutParams paramsValue = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        70

                );
                paramsValue.gravity = Gravity.RIGHT;
                paramsValue.setMargins(2, 0, 2, 0);
                textViewItemsValue.setLayoutParams(paramsValue);
                rl.addView(textViewItemsValue);
                rl.addView(textViewItems);
                details_parent_one_property.addView(rl);
            }
        }
        // Built the same way as the rows above, from twoProperty into the second container.
        if (twoProperty.size() > 0) {
            for (int i = 0; i < twoProperty.size(); i++) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout rl = new LinearLayout(this);
                rl.setLayoutParams(param);
                rl.setOrientation(LinearLayout.HORIZONTAL);
                rl.setGravity(Gravity.RIGHT);

                IranSansTextView textViewItems = new IranSansTextView(this);
                textViewItems.setText("• " + helpers.getFaNumber(twoProperty.get(i).getPropertyPersianTitle()) + ":");
                textViewItems.setTextColor(Color.parseColor("#898a89"));
                textViewItems.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textViewItems.setPadding(0, 0, 10, 0);
                LinearLayout.LayoutParams paramsItems = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        70

                );
                paramsItems.gravity = Gravity.RIGHT;
                paramsItems.setMargins(2, 0, 2, 0);

                textViewItems.setLayoutParams(paramsItems);

                IranSansTextView textViewItemsValue = new IranSansTextView(this);
                textViewItemsValue.setText(helpers.getFaNumber(twoProperty.get(i).getPropertyItemPersianTitle()));
                textViewItemsValue.setTextColor(Color.parseColor("#000000"));
                textViewItemsValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textViewItemsValue.setPadding(0, 0, 4, 0);
                LinearLayout.LayoutParams paramsValue = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        70
                );
                paramsValue.gravity = Gravity.RIGHT;
                paramsValue.setMargins(2, 0, 2, 0);
                textViewItemsValue.setLayoutParams(paramsValue);
                rl.addView(textViewItemsValue);
                rl.addView(textViewItems);
                details_parent_two_property.addView(rl);
            }
        }

    }

    private void calculatePrice() {

        // Any change of size or color makes a different cart entry, so the counter is hidden,
        // reset to 1, and the add button is shown again.
        detail_count_cart.setVisibility(View.GONE);
        details_add_to_cart.setVisibility(View.VISIBLE);
        cartCount = 1;
        adapter_cart_product_count.setText(String.valueOf(cartCount));

        // Only chosen ids are sent, with quantity 1; with size 12 and no color the list is [12],
        // and with neither it is empty.
        List<Integer> itemId = new ArrayList<>();
        if (sizeId != 0) {
            itemId.add(sizeId);
        }
        if (colorId != 0) {
            itemId.add(colorId);
        }
        ((App) getApplication()).getApiService().CalcPrice(Integer.parseInt(productId), itemId, 1).enqueue(new Callback<ProductModel>() {
            @Override
            public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {
                // The per-unit price is stored on the model and is later saved with the cart
                // entry. An error answer has no body and leaves the price as it was.
                if (response.body() == null)
                    return;
                productModel.setCartPrice(response.body().getPrice());
                details_price.setText(helpers.priceFa(response.body().getPrice().toString()));
            }

            @Override
            public void onFailure(Call<ProductModel> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the tapped view's resource id; the drawer, toolbar and counter views
        // registered in onCreate each have a case.
        switch (view.getId()) {
            case R.id.rightmenu_main_page: {
                startActivity(new Intent(this, MainPage.class));
                break;
            }
            case R.id.rightmenu_orders: {
                startActivity(new Intent(this, Orders.class));
                break;
            }
            case R.id.rightmenu_news: {
                startActivity(new Intent(this, News.class));
                break;
            }
            case R.id.rightmenu_category_title: {
                if (isVisibleCategory) {
                    isVisibleCategory = false;
                    rightmenu_category_recyclerview.setVisibility(View.GONE);

                } else {
                    isVisibleCategory = true;
                    rightmenu_category_recyclerview.setVisibility(View.VISIBLE);
                }

                break;
            }
            // Opens Login when no user is stored, otherwise Profile.
            case R.id.rigthmenu_name: {
                if (helpers.getUser(getApplicationContext()) == null) {
                    startActivity(new Intent(this, Login.class));
                } else {
                    startActivity(new Intent(this, Profile.class));
                }
                break;
            }
            case R.id.rightmenu_about_us: {
                startActivity(new Intent(this, AboutUs.class));
                break;
            }
            case R.id.toolbar_hamburger: {
                // The drawer opens from the end side, which is the right side in a left-to-right
                // layout.
                drawer_layout.openDrawer(GravityCompat.END);
                break;
            }
            // Tapping the search area or the result label shows both views. It opens the category
            // screen with CatId 0 and the trimmed text as title and name only when the last kept
            // result count was above 0.
            case R.id.toolbar_parent_search:
            case R.id.toolbar_result_found: {
                toolbar_edittext_search.setVisibility(View.VISIBLE);
                toolbar_result_found.setVisibility(View.VISIBLE);

                if (sizeSearch > 0) {
                    Intent intent = new Intent(this, Category.class);
                    intent.putExtra("CatId", 0);
                    intent.putExtra("Title", toolbar_edittext_search.getText().toString().trim());
                    intent.putExtra("CatName", toolbar_edittext_search.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            }
            case R.id.right_menu_exit:
                // Clears every key in the default shared preferences and empties the static token
                // before opening the main page.
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().clear().apply();
                RetrofitClientInstance.TOKEN = "";
                // Log out and return to the main page
                Intent intent = new Intent(this, MainPage.class);
                startActivity(intent);
                break;
            case R.id.adapter_cart_count_up: {
                // Each counter change is stored at once by setCount; the down button stops at 1,
                // so 1 stays 1.
                cartCount = cartCount + 1;
                setCount();
                break;
            }
            case R.id.adapter_cart_count_down: {
                if (cartCount > 1) {
                    cartCount = cartCount - 1;
                }
                setCount();
                break;
            }

        }
    }

    // Replaces this product's cart entry with one holding the current count
    private void setCount() {
        // Rereads the stored cart, drops entries with the same id, size id and color id, and
        // appends the model with the current count.
        adapter_cart_product_count.setText(String.valueOf(cartCount));

        List<ProductModel> cartTemp = new ArrayList<>();
        helpers = new Helpers();
        cartTemp.addAll(helpers.getCart(Details.this));
        for (int i = 0; i < cartTemp.size(); i++) {
            ProductModel cartT = cartTemp.get(i);
            if (cartT.getId().equals(productModel.getId())) {
                if (cartT.getCartSizeId().equals(productModel.getCartSizeId()) && cartT.getCartColorId().equals(productModel.getCartColorId())) {
                    cartTemp.remove(i);
                }
            }
        }
        // The model's own cart count is set, so the appended entry carries the counter value.
        productModel.setCartCount(cartCount);
        cartTemp.add(productModel);
        helpers.setCart(cartTemp, Details.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ownColors stays null until the product has loaded, so nothing is restored before then.
        if (ownColors != null) {
            onlySizes = ownSizes;
            onlyColors = ownColors;
            onlyTechnicals = ownTechnicals;
        }
    }

    private void initCategory() {
        // Fills the drawer list from categories kept by Helpers; no network request is made here.
        categoryItems = new ArrayList<CategoryModel>();
        categoryItems.addAll(helpers.getCategory(this));
        for (int i = 0; i < categoryItems.size(); i++) {
            categories.add(categoryItems.get(i).getName());
        }
        rightMenuCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes categoryItems because initCategory added the names in the same
        // order.
        int categoryId = categoryItems.get(position).getId();
        String categoryName = categoryItems.get(position).getName();
        Intent intent = new Intent(this, Category.class);
        intent.putExtra("CatId", categoryId);
        intent.putExtra("CatName", categoryName);
        startActivity(intent);


    }
    private void getNewestProduct(String isExclusive, String title) {
        // Searches by title only, asking for page 1 with up to 100 items, so the number shown is
        // the size of that one page.
        SearchFilterCategoryModel model = new SearchFilterCategoryModel();
        model.setTitle(title);
        model.setPage(1);
        model.setCount(100);

        ((App) getApplication()).getApiService().Products(model).enqueue(new Callback<List<ProductModel>>() {
            @Override
            public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                // The result count is kept in sizeSearch, which decides whether tapping the search
                // opens the category screen. An error answer (no body) and a reply for text since
                // changed are dropped.
                if (response.body() == null || !title.equals(helpers.getEnNumber(toolbar_edittext_search.getText().toString())))
                    return;
                // The count is shown in Persian digits, and the label turns blue when there are
                // results and black when there are none.
                sizeSearch = response.body().size();
                toolbar_result_found.setText(helpers.getFaNumber(String.valueOf(sizeSearch)) + " محصول یافت شد.");
                if (sizeSearch > 0) {
                    toolbar_result_found.setTextColor(Color.parseColor("#00529C"));
                } else {
                    toolbar_result_found.setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }
}
