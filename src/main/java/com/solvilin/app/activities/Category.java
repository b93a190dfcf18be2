/*
 * Shows one category's products in a paged grid, with sorting, filtering, a toolbar search and a
 * side drawer for navigation. Loads go through the two getNewestProduct overloads. The int form
 * fills the grid from the shared page, sort, title, CatId and filterCat fields, while the String
 * form only counts search matches for the toolbar. The sort popup and the filter screen's result
 * clear the grid and restart at page 1, and a scroll stop at the bottom adds the next page. Drawer
 * categories and the found-count tap each open a new Category with their own extras.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.adapters.CategoryAdapter;
import com.solvilin.app.adapters.RightMenuCategoryAdapter;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.SearchFilterCategoryDetailModel;
import com.solvilin.app.models.SearchFilterCategoryModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Category extends AppCompatActivity implements AbsListView.OnScrollListener, View.OnClickListener, RightMenuCategoryAdapter.ItemClickListener{
    private static final String TAG = "Category";
    EditText toolbar_edittext_search;
    IranSansTextView toolbar_result_found;
    RelativeLayout toolbar_parent_search;
    /**
     * Filter ids chosen on the FilterCategory screen; they go with every grid load, so a filter
     * keeps applying across later pages and sort changes.
     */
    SearchFilterCategoryDetailModel filterCat;
    RightMenuCategoryAdapter rightMenuCategoryAdapter;
    RecyclerView rightmenu_category_recyclerview;
    /**
     * Drawer categories from helpers.getCategory. The categories list holds their names in the
     * same order, so a drawer row's position indexes this list in onItemClick.
     */
    List<CategoryModel> categoryItems;
    GridView gridView;
    CategoryAdapter adapter;
    DrawerLayout drawer_layout;
    ArrayList<String> categories;
    MainPage.OnPlayerSelectionSetListener mOnPlayerSelectionSetListener;
    /**
     * Page size sent as the request count; page starts at 1 and is reset to 1 whenever a new sort
     * or filter is chosen.
     */
    int pageCount = 10;
    int page = 1;
    /**
     * Sort of the grid's last load, which the next page and a filtered reload keep.
     */
    int sort = 0;
    /**
     * Category from the CatId extra; 0 leaves the category unset in grid requests, as for results
     * opened from the toolbar search.
     */
    int CatId = 0;
    /**
     * Search text from the Title extra, sent with every grid load; it is null when the starting
     * intent set no Title, as after a drawer category tap.
     */
    String title = "";
    Helpers helpers;
    IranSansTextView category_sorting_title ;
    RelativeLayout sorting;
    IranSansTextView rightmenu_category_title;
    RelativeLayout rightmenu_main_page,rightmenu_orders,rightmenu_news,rightmenu_about_us;
    IranSansTextView rigthmenu_name;
    View right_menu_exit;
    /**
     * Whether the drawer's category list was last shown; it starts false, so the first tap on its
     * title makes the list visible.
     */
    Boolean isVisibleCategory = false;
    RelativeLayout toolbar_hamburger;
    /**
     * Match count from the latest search reply that matched the box text; above 0, tapping the
     * search area opens those results.
     */
    int sizeSearch = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_category);
        gridView = findViewById(R.id.category_grid_products);
        // The grid starts empty and each grid reply is appended to this adapter, so clearing it is
        // what restarts the list.
        adapter = new CategoryAdapter(Category.this);
        gridView.setAdapter(adapter);
        helpers = new Helpers();
        IranSansTextView category_title = findViewById(R.id.category_title);
        category_sorting_title = findViewById(R.id.category_sorting_title);
        sorting = findViewById(R.id.category_parent_sorting);
        filterCat = new SearchFilterCategoryDetailModel();
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonShowPopupWindowClick(view);
            }
        });
        // Tapping the sort title forwards a click to the sort box, so the popup is always anchored
        // under the sort box.
        category_sorting_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorting.performClick();
            }
        });
        RelativeLayout filter = findViewById(R.id.category_parent_filters);

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Category.this,FilterCategory.class);
                // Request code 1 is the one onActivityResult checks, and CAT_ID passes the current
                // category along.
                intent.putExtra("CAT_ID",CatId);
                startActivityForResult(intent,1);
            }
        });
        Intent m = getIntent();
        // A missing CatId gives 0, which means no category in the request; Title and CatName give
        // null when absent.
        CatId = m.getIntExtra("CatId", 0);
        String CatName = m.getStringExtra("CatName");
        title = m.getStringExtra("Title");
        category_title.setText(CatName);
        // The scroll listener is attached before the first load, which asks for page 1 in sort 0,
        // the same code the newest option in the sort popup uses.
        gridView.setOnScrollListener(this);
        getNewestProduct(0,title, CatId);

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

            public void afterTextChanged(Editable ss) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Searches start only at three or more characters; each further keystroke sends
                // another request, and replies may come back in any order: only the reply for the
                // text now in the box is shown.
                if(s.length() > 2)
                {
                    toolbar_result_found.setText("جستجو...");
                    // The String overload only updates the found count, never the grid. The box
                    // text goes through helpers.getEnNumber here and again in the reply check, so
                    // both sides of that comparison match.
                    getNewestProduct("0",helpers.getEnNumber(s.toString()));
                }

            }

        });
        rightmenu_category_title = findViewById(R.id.rightmenu_category_title);
        rightmenu_orders.setOnClickListener(this);
        rightmenu_main_page.setOnClickListener(this);
        rightmenu_news.setOnClickListener(this);
        rightmenu_category_title.setOnClickListener(this);
        toolbar_hamburger.setOnClickListener(this);
        toolbar_parent_search.setOnClickListener(this);
        rightmenu_about_us.setOnClickListener(this);
        right_menu_exit.setOnClickListener(this);
        toolbar_result_found.setOnClickListener(this);
        rigthmenu_name = findViewById(R.id.rigthmenu_name);
        rigthmenu_name.setOnClickListener(this);
        // Greets a stored user by first and last name; with no stored user the name row keeps its
        // layout text.
        if(helpers.getUser(getApplicationContext()) != null)
            rigthmenu_name.setText("سلام " + helpers.getUser(Category.this).getFName() + " " + helpers.getUser(Category.this).getLName());
        categories = new ArrayList<>();
        rightmenu_category_recyclerview = findViewById(R.id.rightmenu_category_recyclerview);
        rightmenu_category_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // initCategory fills categories after this adapter is set, then notifies it so the rows
        // appear.
        rightMenuCategoryAdapter = new RightMenuCategoryAdapter(this, categories);
        rightMenuCategoryAdapter.setClickListener(this);
        rightmenu_category_recyclerview.setAdapter(rightMenuCategoryAdapter);
        initCategory();
    }

    /**
     * Counts search matches for the toolbar without touching the grid: one request for page 1 with
     * up to 100 items, carrying the title only, with no sort, category or filter.
     */
    private void getNewestProduct(String CatId, String title)
    {
        Log.e("title",title);
        SearchFilterCategoryModel model = new SearchFilterCategoryModel();
        model.setTitle(title);
        model.setPage(1);
        model.setCount(100);
        Call<List<ProductModel>> callAsync = ((App) this.getApplication()).getApiService().Products(model);
        callAsync.enqueue(new Callback<List<ProductModel>>() {
            @Override
            public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                // An unsuccessful HTTP response leaves body() null and changes nothing.
                if (response.body() == null || !title.equals(helpers.getEnNumber(toolbar_edittext_search.getText().toString())))
                    return;
                // sizeSearch drives both the shown count and whether a tap opens results. For
                // example, 7 items show 7 in the first color and make a tap open results, while 0
                // items show 0 in black and a tap does nothing.
                sizeSearch =  response.body().size();
                toolbar_result_found.setText(helpers.getFaNumber(String.valueOf(sizeSearch)) + " محصول یافت شد.");
                if(sizeSearch > 0)
                    toolbar_result_found.setTextColor(Color.parseColor("#00529C"));
                else
                    toolbar_result_found.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                // A failed search leaves the status text set at the keystroke and keeps the
                // previous sizeSearch.
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            if(resultCode == RESULT_OK){
                ArrayList<Integer> selectedItems=new ArrayList<Integer>();
                // The filter screen returns its chosen ids under result, and a new list of them is
                // handed to filterCat.
                selectedItems.addAll(data.getIntegerArrayListExtra("result"));
                filterCat.setItems(selectedItems);
                // The grid is emptied and the filtered reload starts again at page 1, in the sort
                // last chosen.
                adapter.clear();
                page =1;
                getNewestProduct(sort,title,CatId);
                // The notify runs right after clear, so the grid shows empty until the
                // asynchronous reply appends the filtered page.
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Loads one grid page numbered by the page field, so callers set page first: 1 after a clear,
     * or one higher for the next page. Every request carries the title, filterCat and pageCount
     * items.
     */
    private void getNewestProduct(int sort, String title,int catId)
    {
        this.sort = sort;
        SearchFilterCategoryModel model = new SearchFilterCategoryModel();
        model.setSort(sort);
        model.setTitle(title);
        // A catId of 0 leaves the category out of the request.
        if(catId != 0)
         model.setCatId(catId);
        model.setPage(page);
        model.setSort(sort);
        model.setCount(pageCount);
        model.setFilterCat(filterCat);
        Log.e("json",new Gson().toJson(model));
        Call<List<ProductModel>> callAsync = ((App) this.getApplication()).getApiService().Products(model);
        callAsync.enqueue(new Callback<List<ProductModel>>() {
            @Override
            public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                // Each reply with a body is appended, so pages add up in the order replies arrive;
                // an error response has no body and adds nothing.
                if (response.body() != null)
                    adapter.addItems(response.body());
            }

            @Override
            public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }
    public void onButtonShowPopupWindowClick(View view) {

        // We need to get the instance of the LayoutInflater, use the context of this activity
        LayoutInflater inflater = (LayoutInflater) Category.this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate the view from a predefined XML layout
        View layout = inflater.inflate(R.layout.activities_category_sorts,
                null);
        // The anchor's window position gives x as its left edge and y as its bottom, so the popup
        // opens just under it. An anchor at (40, 200) that is 60 tall puts the popup at (40, 260).
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        int popValueX = viewLocation[0];
        int popValueY = viewLocation[1] + view.getHeight();

        // Twice the sort box's width and content height; the true flag makes the popup focusable,
        // so it takes key events such as Back.
        final PopupWindow popupWindow = new PopupWindow(layout,
               sorting.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        IranSansTextView sort_newest,sort_best_selling,sort_most_visited;
        sort_newest = layout.findViewById(R.id.category_sort_newest);
        sort_best_selling = layout.findViewById(R.id.category_sort_best_selling);
        sort_most_visited = layout.findViewById(R.id.category_sort_most_visited);
        // Each option clears the grid, restarts at page 1 and loads with its own sort code, 0, 1
        // or 2, before closing the popup.
        sort_newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                page =1;
                getNewestProduct(0,title,CatId);
                popupWindow.dismiss();

            }
        });
        sort_best_selling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                page =1;
                getNewestProduct(1,title,CatId);
                popupWindow.dismiss();
            }
        });
        sort_most_visited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                page =1;
                getNewestProduct(2,title,CatId);
                popupWindow.dismiss();
            }
        });

        // Displaying the popup at the specified location, + offsets.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, popValueX, popValueY);

        // Close the popup when its content is touched.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

    }

    /**
     * Latest values from onScroll, read by isScrollCompleted when the scroll state changes.
     */
    private int currentFirstVisibleItem;

    private int currentVisibleItemCount;

    private int currentTotalItemCount;

    private int currentScrollState;
    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        this.currentFirstVisibleItem = first;
        this.currentVisibleItemCount = count;
        this.currentTotalItemCount = total;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.currentScrollState = scrollState;
        this.isScrollCompleted();

    }

    /**
     * A stop with the last row on screen loads the next page, in the sort last chosen.
     */
    private void isScrollCompleted() {
        // Once scrolling stops at the end, load the next page
        if (this.currentVisibleItemCount > 0
                && this.currentFirstVisibleItem + this.currentVisibleItemCount >= this.currentTotalItemCount
                && this.currentScrollState == SCROLL_STATE_IDLE  ) {
            // Example: first visible 8, 4 visible and 12 in total gives 12 >= 12, so an idle stop
            // there asks for page 2 after page 1. A visible count above 0 keeps an empty grid from
            // paging.
            page++;
            getNewestProduct(sort,title,CatId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_menu_exit:
                // Logout clears all default shared preferences and the API token, then returns to
                // MainPage.
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().clear().apply();
                RetrofitClientInstance.TOKEN = "";
                startActivity(new Intent(Category.this, MainPage.class));
                break;
            case R.id.rightmenu_about_us:
                startActivity(new Intent(Category.this, AboutUs.class));
                break;
            case R.id.rightmenu_category_title:
                // Toggles the drawer's category list between shown and gone, keeping
                // isVisibleCategory in step.
                if (isVisibleCategory) {
                    isVisibleCategory = false;
                    rightmenu_category_recyclerview.setVisibility(View.GONE);
                } else {
                    isVisibleCategory = true;
                    rightmenu_category_recyclerview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rightmenu_main_page:
                startActivity(new Intent(Category.this, MainPage.class));
                break;
            case R.id.rightmenu_news:
                startActivity(new Intent(Category.this,News.class));
                break;
            case R.id.rightmenu_orders:
                startActivity(new Intent(Category.this, Orders.class));
                break;
            case R.id.rigthmenu_name:
                // Without a stored user the name row leads to Login, otherwise to Profile.
                if(helpers.getUser(getApplicationContext()) == null)
                    startActivity(new Intent(Category.this,Login.class));
                else
                    startActivity(new Intent(Category.this,Profile.class));
                break;
            case R.id.toolbar_hamburger:
                // The drawer opens from the END edge, the same edge onBackPressed checks and
                // closes first.
                drawer_layout.openDrawer(Gravity.END);
                break;
            case R.id.toolbar_parent_search:
            case R.id.toolbar_result_found:
                toolbar_edittext_search.setVisibility(View.VISIBLE);
                toolbar_result_found.setVisibility(View.VISIBLE);
                // Both views are made visible. Only a last matching count above 0 opens a new
                // Category with CatId 0 and the trimmed box text as both title and name, so that
                // screen loads by title with no category.
                if(sizeSearch > 0)
                {
                    Intent intent = new Intent(Category.this,Category.class);
                    intent.putExtra("CatId",0);
                    intent.putExtra("Title",toolbar_edittext_search.getText().toString().trim());
                    intent.putExtra("CatName",toolbar_edittext_search.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Called once in onCreate after the drawer adapter is set; the notify makes the filled names
     * show.
     */
    private void initCategory() {
        categoryItems = new ArrayList<>();
        categoryItems.addAll(helpers.getCategory(this));
        for (int i = 0;i<categoryItems.size();i++){
            categories.add(categoryItems.get(i).getName());
        }
        rightMenuCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position indexes categoryItems directly. The new screen gets CatId and
        // CatName but no Title, so its title is null.
        int catId = categoryItems.get(position).getId();
        String catName = categoryItems.get(position).getName();
        Intent intent = new Intent(Category.this, Category.class);
        intent.putExtra("CatId",catId);
        intent.putExtra("CatName",catName);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first, and it leaves the screen only when the drawer is
        // closed.
        if(drawer_layout.isDrawerOpen(Gravity.END))
        {
            drawer_layout.closeDrawer(Gravity.END);
        }else {
           super.onBackPressed();
        }
    }
}
