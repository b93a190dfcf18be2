/*
 * Drives the shop's catalogue screens under Robolectric against the HTTP API reached through
 * RetrofitClientInstance. Each test checks what a screen shows and which screen and extras a tap
 * opens. Screens load asynchronously, so tests poll with waitFor and mostly end with quiet(),
 * which waits until the Retrofit OkHttp dispatcher has no running or queued call. Some state
 * crosses screens through Helpers: MainPage stores states and categories that Category's drawer
 * later lists, and favourites and the cart are read back from it. FilterCategory's choices reach
 * Category through an activity result that filtered() delivers by hand.
 */
package com.solvilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilin.app.activities.AboutUs;
import com.solvilin.app.activities.Category;
import com.solvilin.app.activities.Details;
import com.solvilin.app.activities.DetailsTechnical;
import com.solvilin.app.activities.FilterCategory;
import com.solvilin.app.activities.MainPage;
import com.solvilin.app.activities.News;
import com.solvilin.app.activities.NewsDetail;
import com.solvilin.app.activities.PictureZoom;
import com.solvilin.app.adapters.CategoryAdapter;
import com.solvilin.app.adapters.MainCategoryAdapter;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.utilities.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The catalogue screens (Home, drawer categories, toolbar search, Category, Details, News, AboutUs) against the shop API replacement. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * JUnit creates a new test object for each test method, so every test gets its own Host.
     */
    private final Host host = new Host();
    /**
     * The application is used to build intents and to read what Helpers stored (states,
     * favourites, cart).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsSlidersCategoriesAndStripsThatOpenTheirScreensAndStoresStates() {
        Activity main = main();
        ViewGroup sliders = main.findViewById(R.id.imageSlider);
        ViewGroup categories = main.findViewById(R.id.home_parent_category);
        RecyclerView popular = main.findViewById(R.id.home_popular_recyclerview);
        RecyclerView newest = main.findViewById(R.id.home_newest_recyclerview);
        // All these counts must hold in the same poll. Popular needs more than one row because its
        // second row is tapped below, and three states show that Helpers has stored the server's
        // list.
        host.waitFor(() -> sliders.getChildCount() == 3 && categories.getChildCount() == 3
                && popular.getChildCount() > 1 && newest.getChildCount() > 0 && new Helpers().getStates(app).size() == 3);
        assertEquals("حراج زمستانه فرش ماشینی", text(sliders.getChildAt(0), R.id.tv_auto_image_slider));
        assertEquals("تهران", new Helpers().getStates(app).get(0).getName());
        assertEquals("فرش ماشینی پرنیان 1200 شانه", text(popular.getChildAt(0), R.id.adapters_home_name_product));
        assertEquals("گلیم دستباف قشقایی", text(newest.getChildAt(0), R.id.adapters_home_name_product));

        // tap returns the activity left on top; here the second chip opens Category with CatId 2
        // and its name.
        Activity category = tap(categories.getChildAt(1));
        assertEquals(Category.class, category.getClass());
        assertEquals(2, category.getIntent().getIntExtra("CatId", 0));
        assertEquals("فرش دستباف", category.getIntent().getStringExtra("CatName"));
        // The second popular row opens product 1, and the first newest row opens Details for
        // product 8.
        assertEquals(1, tap(popular.getChildAt(1)).getIntent().getIntExtra("ID", 0));
        Activity details = tap(newest.getChildAt(0));
        assertEquals(Details.class, details.getClass());
        assertEquals(8, details.getIntent().getIntExtra("ID", 0));
        // Waiting for quiet keeps any late response from landing after the assertions or in the
        // next test.
        quiet();
    }

    @Test
    public void drawerCategoryListTogglesAndOpensTheTappedCategory() {
        Activity main = main();
        View title = main.findViewById(R.id.rightmenu_category_title);
        RecyclerView list = main.findViewById(R.id.rightmenu_category_recyclerview);
        // The hamburger opens the drawer, and the title click expands the category list; run(100)
        // gives the list time to lay out its rows.
        main.findViewById(R.id.toolbar_hamburger).performClick();
        title.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        host.run(100);
        host.waitFor(() -> list.getChildCount() == 3);
        // The third row opens category 3, whose title is shown from the extras.
        Activity category = tap(list.getChildAt(2));
        assertEquals(3, category.getIntent().getIntExtra("CatId", 0));
        assertEquals("گلیم و گبه", text(category, R.id.category_title));
        // A second title click collapses the list again.
        title.performClick();
        assertEquals(View.GONE, list.getVisibility());

        // Category's own drawer lists the categories MainPage stored
        RecyclerView own = category.findViewById(R.id.rightmenu_category_recyclerview);
        category.findViewById(R.id.rightmenu_category_title).performClick();
        host.run(100);
        assertEquals("فرش ماشینی", text(own.getChildAt(0), R.id.txt_title));
        // Category's drawer reads the categories MainPage stored, so its first row opens category
        // 1.
        assertEquals(1, tap(own.getChildAt(0)).getIntent().getIntExtra("CatId", 0));
        quiet();
    }

    @Test
    public void toolbarSearchShowsTheCountAndOpensTheResults() {
        Activity main = main();
        // The search field is shown only after the search toggle is clicked.
        main.findViewById(R.id.toolbar_parent_search).performClick();
        EditText search = main.findViewById(R.id.toolbar_edittext_search);
        TextView found = main.findViewById(R.id.toolbar_result_found);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("۱۲۰۰"); // Persian digits are sent as Latin ones
        host.waitFor(() -> found.getText().toString().equals("۱ محصول یافت شد."));
        search.setText("فرش");
        // The count is rendered in Persian digits: the query matches 11 products.
        host.waitFor(() -> found.getText().toString().equals("۱۱ محصول یافت شد."));

        // Tapping the count opens Category in search mode: CatId 0, with the query as Title.
        Activity results = tap(found);
        assertEquals(Category.class, results.getClass());
        assertEquals(0, results.getIntent().getIntExtra("CatId", -1));
        assertEquals("فرش", results.getIntent().getStringExtra("Title"));
        AbsListView grid = results.findViewById(R.id.category_grid_products);
        host.waitFor(() -> grid.getCount() == 10); // the first page
        // All ten loaded titles contain the query; the eleventh match is left for the next page.
        assertTrue(titles(grid).stream().allMatch(t -> t.contains("فرش")));

        // search results name no category: the filter screen opens with no groups
        Activity filter = tap(results.findViewById(R.id.category_parent_filters));
        assertEquals(FilterCategory.class, filter.getClass());
        quiet();
        // quiet runs first, so the empty group list is checked only after any request has been
        // answered.
        assertEquals(0, ((ViewGroup) filter.findViewById(R.id.category_filter_parent)).getChildCount());
    }

    @Test
    public void searchBelowThreeCharactersSendsNothing() {
        Activity main = main();
        main.findViewById(R.id.toolbar_parent_search).performClick();
        TextView found = main.findViewById(R.id.toolbar_result_found);
        ((EditText) main.findViewById(R.id.toolbar_edittext_search)).setText("فر");
        // A two-character query sends no request, so the count stays empty and tapping it leaves
        // MainPage on top.
        quiet();
        assertEquals("", found.getText().toString());
        assertSame(main, tap(found));
    }

    @Test
    public void categoryListsItsProductsAndResortsFromThePopup() {
        Activity category = category(1, "فرش ماشینی");
        AbsListView grid = category.findViewById(R.id.category_grid_products);
        assertEquals("فرش ماشینی", text(category, R.id.category_title));
        // Category 1 holds four products. The default order equals the newest sort, so choosing
        // newest later restores 3, 2, 1, 4.
        host.waitFor(() -> ids(grid).equals(Arrays.asList(3, 2, 1, 4)));
        // Each sort choice reloads the grid in its own order: best selling gives 4, 1, 3, 2 and
        // most visited gives 2, 1, 3, 4.
        sort(category, R.id.category_sort_best_selling);
        host.waitFor(() -> ids(grid).equals(Arrays.asList(4, 1, 3, 2)));
        sort(category, R.id.category_sort_most_visited);
        host.waitFor(() -> ids(grid).equals(Arrays.asList(2, 1, 3, 4)));
        sort(category, R.id.category_sort_newest);
        host.waitFor(() -> ids(grid).equals(Arrays.asList(3, 2, 1, 4)));
        quiet();
    }

    @Test
    public void categoryLoadsTheNextPageInTheChosenSortWhenScrollingStopsAtTheEnd() {
        // The search for "فرش" matches 11 products, and pages hold 10, so exactly one product
        // remains for page 2.
        Activity results = host.start(new Intent(app, Category.class).putExtra("CatId", 0).putExtra("Title", "فرش").putExtra("CatName", "فرش"));
        AbsListView grid = results.findViewById(R.id.category_grid_products);
        host.waitFor(() -> grid.getCount() == 10 && grid.getChildCount() > 0);
        sort(results, R.id.category_sort_best_selling);
        // Waiting for product 4 to come first ensures the best-selling reload has replaced the
        // first page before scrolling.
        host.waitFor(() -> grid.getCount() == 10 && ids(grid).get(0) == 4);
        scroll(grid); // stops short of the end
        quiet();
        assertEquals(10, grid.getCount());
        // Selecting position 9, the last loaded row, makes the next drag stop at the end, which
        // asks for page 2 in best-selling order.
        grid.setSelection(9);
        host.run(100);
        scroll(grid);
        host.waitFor(() -> grid.getCount() == 11);
        assertEquals("فرش دستباف کرمان", titles(grid).get(10)); // the least sold, not the oldest
        quiet();
    }

    @Test
    public void filterScreenChoicesNarrowTheCategory() {
        AbsListView grid = filtered(102, 302); // navy and acrylic
        // Of category 1's four products, only 3 and 1 are both navy and acrylic, listed in that
        // order.
        host.waitFor(() -> ids(grid).equals(Arrays.asList(3, 1)));
        quiet();
    }

    @Test
    public void filterWithNoMatchGivesAnEmptyGrid() {
        AbsListView grid = filtered(303); // silk: no machine-made carpet
        quiet();
        // The grid is emptied rather than left holding the unfiltered products.
        assertEquals(0, grid.getCount());
    }

    @Test
    public void detailsShowsTheProductAndRepricesOnSizeAndColour() {
        Activity d = details(1, "۲,۱۶۰,۰۰۰"); // 2 400 000 - 10 %, first size chosen
        assertEquals("فرش ماشینی طرح کاشان", text(d, R.id.details_title));
        assertTrue(text(d, R.id.details_content).startsWith("فرش ماشینی با نقشه کلاسیک کاشان"));
        // The discounted price view is shown with the 10% label.
        assertEquals(View.VISIBLE, d.findViewById(R.id.details_price_discount).getVisibility());
        assertEquals("10%", text(d, R.id.details_percent_discount));
        assertEquals("قرمز لاکی", text(d, R.id.details_title_color));
        RecyclerView colours = d.findViewById(R.id.details_colors_recyclerview);
        assertEquals("سرمه\u200cای", text(colours.getChildAt(1), R.id.adapters_home_name_product));
        ViewGroup sizes = d.findViewById(R.id.details_holder_sizes);
        // Size chips are shown in Persian digits in this order, and the first one is chosen on
        // load.
        assertEquals(Arrays.asList("۱۰۰×۱۵۰", "۲۰۰×۳۰۰", "۲۵۰×۳۵۰"), Arrays.asList(text(sizes.getChildAt(0)), text(sizes.getChildAt(1)), text(sizes.getChildAt(2))));
        assertEquals("۱۰۰×۱۵۰", text(d, R.id.details_size));
        ViewGroup top = d.findViewById(R.id.details_parent_one_property), top2 = d.findViewById(R.id.details_parent_two_property);
        // Each property row holds the value, then its label, and they are joined here with a
        // space.
        assertEquals("اکریلیک • جنس:", text(((ViewGroup) top.getChildAt(0)).getChildAt(0)) + " " + text(((ViewGroup) top.getChildAt(0)).getChildAt(1)));
        assertEquals("۱۰۰۰ • شانه:", text(((ViewGroup) top2.getChildAt(0)).getChildAt(0)) + " " + text(((ViewGroup) top2.getChildAt(0)).getChildAt(1)));

        TextView price = d.findViewById(R.id.details_price);
        sizes.getChildAt(1).performClick(); // +900 000
        // The new price is (2,400,000 + 900,000) × 0.9 = 2,970,000.
        host.waitFor(() -> price.getText().toString().equals("۲,۹۷۰,۰۰۰"));
        assertEquals("۲۰۰×۳۰۰", text(d, R.id.details_size));
        colours.getChildAt(1).performClick(); // +150 000
        // The colour surcharge adds to the chosen size: (2,400,000 + 900,000 + 150,000) × 0.9 =
        // 3,105,000.
        host.waitFor(() -> price.getText().toString().equals("۳,۱۰۵,۰۰۰"));
        assertEquals("سرمه\u200cای", text(d, R.id.details_title_color));
        quiet();
    }

    @Test
    public void detailsOpensTheTechnicalListAndZoomsASliderImage() {
        Activity d = details(1, "۲,۱۶۰,۰۰۰");
        // The technical button opens DetailsTechnical, and run(100) lets its two rows lay out.
        Activity technical = tap(d.findViewById(R.id.details_technical));
        assertEquals(DetailsTechnical.class, technical.getClass());
        host.run(100);
        RecyclerView rows = technical.findViewById(R.id.details_technical_grid);
        assertEquals(2, rows.getChildCount());
        assertEquals("جنس: اکریلیک", text(rows.getChildAt(0), R.id.adapters_details_technical_title) + ": " + text(rows.getChildAt(0), R.id.adapters_details_technical_value));
        assertEquals("شانه: ۱۰۰۰", text(rows.getChildAt(1), R.id.adapters_details_technical_title) + ": " + text(rows.getChildAt(1), R.id.adapters_details_technical_value));
        // Going back returns to d before the zoom step.
        host.back();

        // The second slider image opens PictureZoom with that image's URL in IMG; the wait checks
        // that the image reached photo_view.
        Activity zoom = tap(((ViewGroup) d.findViewById(R.id.details_slider)).getChildAt(1));
        assertEquals(PictureZoom.class, zoom.getClass());
        assertTrue(zoom.getIntent().getStringExtra("IMG").endsWith("/images/cream.png"));
        host.waitFor(() -> ((ImageView) zoom.findViewById(R.id.photo_view)).getDrawable() != null);
        quiet();
    }

    @Test
    public void detailsKeepsItsOwnColoursAndTechnicalListAfterAnotherProductWasOpenedOnTop() {
        Activity d = details(1, "۲,۱۶۰,۰۰۰");
        // Product 3 is opened on top, and back must return d itself rather than a new Details.
        details(3, "۱,۷۸۵,۰۰۰");
        assertSame(d, host.back());
        ((RecyclerView) d.findViewById(R.id.details_colors_recyclerview)).getChildAt(1).performClick();
        assertEquals("سرمه\u200cای", text(d, R.id.details_title_color));
        Activity technical = tap(d.findViewById(R.id.details_technical));
        host.run(100);
        assertEquals(2, ((RecyclerView) technical.findViewById(R.id.details_technical_grid)).getChildCount());
        quiet();
    }

    @Test
    public void detailsOfAProductTheShopDoesNotHaveWarnsAndIgnoresItsButtons() {
        // Product 99 is unknown, so the failure toast appears after quiet.
        Activity d = host.start(new Intent(app, Details.class).putExtra("ID", 99));
        quiet();
        assertEquals(app.getString(R.string.request_fail_toast), ShadowToast.getTextOfLatestToast());
        // Since no product loaded, add to cart adds nothing, and the technical tap opens nothing
        // and leaves d on top.
        d.findViewById(R.id.details_add_to_cart).performClick();
        assertSame(d, tap(d.findViewById(R.id.details_technical)));
        assertTrue(new Helpers().getCart(app).isEmpty());
    }

    @Test
    public void calcPriceWithNothingChosenPricesTheBaseProduct() {
        Activity d = details(6, "۴۵,۰۰۰,۰۰۰"); // one colour, one size: no choice is sent
        // With one colour and one size, the colour group is hidden, no size chips are added and
        // the percent label is GONE.
        assertEquals(View.GONE, d.findViewById(R.id.details_parent_colors).getVisibility());
        assertEquals(0, ((ViewGroup) d.findViewById(R.id.details_holder_sizes)).getChildCount());
        assertEquals(View.GONE, d.findViewById(R.id.details_percent_discount).getVisibility());
        quiet();
    }

    @Test
    public void newsListsWithPersianDatesAndOpensTheTappedOne() throws Exception {
        Activity news = host.start(new Intent(app, News.class));
        AbsListView list = news.findViewById(R.id.activities_orders_list);
        host.waitFor(() -> list.getChildCount() == 4);
        assertEquals("نمایشگاه فرش دستباف تهران", text(list.getChildAt(0), R.id.detail_order_row_title));
        // Dates appear in the Persian calendar as yyyy/MM/dd.
        assertEquals("1402/12/15", text(list.getChildAt(0), R.id.detail_order_row_date));
        assertEquals("1402/11/29", text(list.getChildAt(1), R.id.detail_order_row_date));
        // The item click at position 1 opens NewsDetail with NEWSID 2.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity detail = host.settle();
        assertEquals(NewsDetail.class, detail.getClass());
        assertEquals(2, detail.getIntent().getIntExtra("NEWSID", 0));
        // NewsDetail loads the article by URL into its WebView. Robolectric's WebView shadow only
        // records the URL, so the page is fetched here with a separate OkHttpClient.
        String url = shadowOf((WebView) detail.findViewById(R.id.news_details_content)).getLastLoadedUrl();
        assertTrue(url.endsWith("/news/2"));
        Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(200, page.code());
        assertTrue(page.body().string().contains("راهنمای شستشوی فرش ماشینی"));
    }

    @Test
    public void aboutUsShowsThePageHtml() {
        WebView page = host.start(new Intent(app, AboutUs.class)).findViewById(R.id.page_content);
        // AboutUs loads the HTML through loadDataWithBaseURL after its request answers, so the
        // test waits until such a call is recorded.
        host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>درباره ما</h3><p>فروشگاه ما فرش ماشینی"));
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void gridAdaptersMadeWithTheirOtherConstructorsShowTheirItemsAndToggleAFavourite() {
        Activity category = category(3, "گلیم و گبه");
        AbsListView grid = category.findViewById(R.id.category_grid_products);
        // Category 3 lists two products.
        host.waitFor(() -> grid.getCount() == 2);
        ProductModel product = (ProductModel) grid.getItemAtPosition(0);
        // A CategoryAdapter built straight from a list still renders the row, and its favourite
        // click stores the product in Helpers' favourites.
        View row = new CategoryAdapter(category, new ArrayList<>(Arrays.asList(product))).getView(0, null, (ViewGroup) grid);
        row.findViewById(R.id.category_favorite).performClick();
        assertTrue(new Helpers().isExistFavorite(product.getId(), app));

        MainCategoryAdapter categories = new MainCategoryAdapter(category);
        // Gson's fromJson reads leniently, so it accepts the unquoted keys and single quotes; the
        // model reuses the product's image path.
        categories.addItems(Arrays.asList(new Gson().fromJson("{Id:3,Name:'گلیم و گبه',Image:'" + product.getFirstImage() + "'}", CategoryModel.class)));
        assertEquals("گلیم و گبه", text(categories.getView(0, null, (ViewGroup) grid), R.id.category_grid_main_title));
        quiet();
    }

    // ---- helpers

    private Activity main() {
        // The launch and the following run must end on MainPage, and the assertion fails on any
        // other screen.
        host.launch(4010);
        Activity main = host.run(2000);
        assertEquals(MainPage.class, main.getClass());
        return main;
    }

    private Activity category(int id, String name) {
        return host.start(new Intent(app, Category.class).putExtra("CatId", id).putExtra("CatName", name));
    }

    private Activity details(int id, String price) {
        Activity d = host.start(new Intent(app, Details.class).putExtra("ID", id));
        // The expected price text, in Persian digits, shows the product is loaded and priced;
        // run(100) then lets the size and colour rows lay out.
        host.waitFor(() -> text(d, R.id.details_price).equals(price));
        host.run(100);
        return d;
    }

    /**
     * Category 1, scrolled (which asks for page 2), then filtered on FilterCategory's checkboxes of
     * these item ids, the result handed back as the phone does.
     */
    private AbsListView filtered(int... items) {
        Activity category = category(1, "فرش ماشینی");
        AbsListView grid = category.findViewById(R.id.category_grid_products);
        host.waitFor(() -> grid.getCount() == 4);
        // quiet waits for the page-2 request that this scroll sends, so its answer cannot land
        // after the filtered one.
        scroll(grid);
        quiet();
        Activity filter = tap(category.findViewById(R.id.category_parent_filters));
        assertEquals(FilterCategory.class, filter.getClass());
        ViewGroup groups = filter.findViewById(R.id.category_filter_parent);
        host.waitFor(() -> groups.getChildCount() == 4 + 13); // colour, size, material, density and their items
        for (int item : items) {
            // Every row is scanned for each wanted id; a row whose last child is a checkbox with
            // that id is clicked, and other rows are skipped.
            for (int i = 0; i < groups.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) groups.getChildAt(i);
                View box = row.getChildAt(row.getChildCount() - 1);
                if (box instanceof CheckBox && box.getId() == item)
                    box.performClick();
            }
        }
        // Finishing closes FilterCategory and leaves category on top.
        tap(filter.findViewById(R.id.category_filter_finish));
        assertSame(category, host.top());
        // Robolectric does not deliver the finished activity's result by itself, so receiveResult
        // hands filter's result intent to category with RESULT_OK.
        shadowOf(category).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        return grid;
    }

    /** A finger drags the grid up and stops. */
    private void scroll(AbsListView grid) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre, 80% of the way down the grid.
        float x = grid.getWidth() / 2f, y = grid.getHeight() * 0.8f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving 150 px up scrolls the grid. The second move stays at the same point until t+3000,
        // leaving no velocity, so the UP starts no fling and the scroll stops where it is;
        // run(1000) lets the scroll-state callbacks run.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 150, 0));
        host.run(1000);
    }

    private void sort(Activity category, int item) {
        category.findViewById(R.id.category_parent_sorting).performClick();
        // This is the latest popup the app showed, which is the sort menu just opened.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        // Choosing an item must also dismiss the popup.
        assertFalse(popup.isShowing());
    }

    private Activity tap(View view) {
        view.performClick();
        // settle returns the activity on top once the click is handled, which is the same activity
        // when nothing opened.
        return host.settle();
    }

    /** Waits until no request of the app is under way and its answers are handled. */
    private void quiet() {
        Dispatcher d = ((OkHttpClient) RetrofitClientInstance.getRetrofitInstance().callFactory()).dispatcher();
        // Both counts at zero mean no call is in flight or waiting; run(0) then handles responses
        // already posted to the main thread.
        host.waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        host.run(0);
    }

    private static List<String> titles(AbsListView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++)
            out.add(((ProductModel) grid.getItemAtPosition(i)).getTitle());
        return out;
    }

    private static List<Integer> ids(AbsListView grid) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++)
            out.add(((ProductModel) grid.getItemAtPosition(i)).getId());
        return out;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
