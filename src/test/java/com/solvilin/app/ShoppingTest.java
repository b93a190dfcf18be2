/*
 * Exercises the app's cart, favourites, checkout and order screens end to end under Robolectric,
 * with a Host that starts each requested activity, keeps the stack and points the app at a local
 * shop API server. Tests seed the stored cart, favourites or user through Helpers, then tap views
 * with click, which settles the host so any activity the tap asked for is on top before the next
 * assertion. Answers from the server arrive in real time, so waitFor and waitText poll the main
 * looper until a view shows the expected state. logOut clears the API client's static token after
 * each test so one test's login does not carry into the next.
 */
package com.solvilin.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Browser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilin.app.activities.*;
import com.solvilin.app.adapters.CartAdapter;
import com.solvilin.app.adapters.FavoriteAdapter;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.UserModel;
import com.solvilin.app.utilities.Helpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Cart, favourites, checkout and orders, through the app's screens and the shop API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // tall enough for every cart line in the half-height list
public class ShoppingTest {
    /**
     * Each test instance gets a fresh Host with an empty stack and no external intents, while the
     * server behind it is static and shared by every test in the JVM.
     */
    final Host host = new Host();
    final App app = (App) RuntimeEnvironment.getApplication();
    final Helpers helpers = new Helpers();

    @After
    public void logOut() {
        // TOKEN is static and logIn sets it, so it must be reset here or the next test would start
        // logged in.
        RetrofitClientInstance.TOKEN = "";
    }

    @Test
    public void detailsAddsChosenSizeColourAndPriceRaisesCountsAndBadgeSumsThem() {
        Activity main = main();
        Activity d = host.start(new Intent(app, Details.class).putExtra("ID", 1));
        // waitText polls for up to 10 seconds, running the main looper each 20 ms, and fails with
        // an AssertionError if the text never matches.
        waitText(d, R.id.details_price, "۲,۱۶۰,۰۰۰"); // first size 100×150, 2 400 000 less 10 %
        click(d, R.id.details_add_to_cart);
        // Raises the just-added line from 1 to 2, which is the count the first cart line is
        // expected to keep.
        click(d, R.id.adapter_cart_count_up);
        ((ViewGroup) d.findViewById(R.id.details_holder_sizes)).getChildAt(1).performClick();
        waitText(d, R.id.details_price, "۲,۹۷۰,۰۰۰"); // 200×300 adds 900 000
        ((RecyclerView) d.findViewById(R.id.details_colors_recyclerview)).getChildAt(1).performClick();
        waitText(d, R.id.details_price, "۳,۱۰۵,۰۰۰"); // navy adds 150 000
        click(d, R.id.details_add_to_cart);
        ((ViewGroup) d.findViewById(R.id.details_holder_sizes)).getChildAt(1).performClick();
        // After the second add, up then down moves the count 2, 3, 2, so the assertion below reads
        // 2.
        click(d, R.id.details_add_to_cart); // same choices again: count 2
        click(d, R.id.adapter_cart_count_up);
        click(d, R.id.adapter_cart_count_down);
        assertEquals("2", text(d, R.id.adapter_cart_product_count));

        List<ProductModel> cart = helpers.getCart(app);
        assertEquals(2, cart.size());
        // No colour was chosen for the first line, so its colour id stays 0 and its colour title
        // null.
        assertLine(cart.get(0), 1, 1003, "100×150", 0, null, 2160000, 2);
        assertLine(cart.get(1), 1, 1004, "200×300", 1002, "سرمه‌ای", 3105000, 2);
        host.back();
        assertSame(main, host.top());
        // The badge sums the counts of all lines: 2 + 2 = 4.
        assertEquals("4", badge(main));
    }

    @Test
    public void countsNeverDropBelowOneInDetailsOrCart() {
        Activity main = main();
        Activity d = host.start(new Intent(app, Details.class).putExtra("ID", 2));
        waitText(d, R.id.details_price, "۱,۸۰۰,۰۰۰");
        click(d, R.id.details_add_to_cart);
        // The count is already 1, so count-down must leave it at 1 both on screen and in the
        // stored cart.
        click(d, R.id.adapter_cart_count_down);
        assertEquals("1", text(d, R.id.adapter_cart_product_count));
        assertEquals(1, helpers.getCart(app).get(0).getCartCount());
        host.back();

        // Bottom bar item 1 is the cart tab.
        AbsListView cart = tab(main, 1);
        click(cart.getChildAt(0), R.id.adapter_cart_count_down);
        assertEquals(1, helpers.getCart(app).get(0).getCartCount());
        assertEquals("1", badge(main));
        // the line's image, a path on the shop site, loads from the site
        host.waitFor(() -> ((ImageView) cart.getChildAt(0).findViewById(R.id.adapter_cart_image)).getDrawable() != null);
    }

    @Test
    public void cartTabListsLinesAndUpDownDeleteChangeStoredCartTotalsAndBadge() {
        // Two seeded lines: 2 × 2,160,000 and 1 × 3,500,000, so 3 items totalling 7,820,000.
        helpers.setCart(Arrays.asList(line(1, 1003, "100×150", 2160000, 2), line(8, 8003, "100×150", 3500000, 1)), app);
        Activity main = main();
        AbsListView list = tab(main, 1);
        View row = list.getChildAt(0);
        assertEquals("اندازه: 100×150", text(row, R.id.adapter_cart_size));
        assertEquals("رنگ: -", text(row, R.id.adapter_cart_color));
        assertEquals("۲,۱۶۰,۰۰۰ تومان", text(row, R.id.adapter_cart_price));
        assertEquals("۲", text(row, R.id.adapter_cart_product_count));
        assertEquals("۳ کالا", text(main, R.id.carts_total_products));
        assertEquals("۷,۸۲۰,۰۰۰ تومان", text(main, R.id.carts_total_payment));

        // Count-up on the first line gives 3 × 2,160,000 + 3,500,000 = 9,980,000 and 4 items.
        click(row, R.id.adapter_cart_count_up);
        assertEquals("۴ کالا", text(main, R.id.carts_total_products));
        assertEquals("۹,۹۸۰,۰۰۰ تومان", text(main, R.id.carts_total_products_price));
        assertEquals("4", badge(main));
        // Running the looper lets the list rebind its rows before getChildAt is read again.
        host.run(100);
        click(list.getChildAt(0), R.id.adapter_cart_count_down);
        host.run(100);
        assertEquals("۲", text(list.getChildAt(0), R.id.adapter_cart_product_count));
        // Deleting the second line leaves only 2 × 2,160,000 = 4,320,000 and a badge of 2.
        click(list.getChildAt(1), R.id.adapter_cart_delete);
        host.run(100);

        assertEquals(1, list.getChildCount());
        List<ProductModel> cart = helpers.getCart(app);
        assertEquals(1, cart.size());
        assertLine(cart.get(0), 1, 1003, "100×150", 0, null, 2160000, 2);
        assertEquals("۴,۳۲۰,۰۰۰ تومان", text(main, R.id.carts_total_payment));
        assertEquals("2", badge(main));
    }

    @Test
    public void cartMadeBeforeItsContainerIsMeasuredStillShowsItsLines() {
        helpers.setCart(Arrays.asList(line(1, 1003, "100×150", 2160000, 2)), app);
        // Builds MainPage directly rather than through Host, and commits the Cart fragment before
        // start, resume and visible, so the cart list exists before its container has been laid
        // out.
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).create();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        fragments.executePendingTransactions();
        fragments.beginTransaction().replace(R.id.fragment_content, new Cart()).commitNow();
        controller.start().resume().visible();
        // Idling the main looper runs the pending layout that must still produce the list's row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AbsListView) controller.get().findViewById(R.id.cart_products)).getChildCount());
    }

    @Test
    public void cartAndFavouriteListsRefilledOrMadeFromAListSaveWhatIsLeftAfterADelete() {
        helpers.setCart(Arrays.asList(line(1, 1003, "100×150", 2160000, 2), line(8, 8003, "100×150", 3500000, 1)), app);
        Activity main = main();
        AbsListView cart = tab(main, 1);
        ((CartAdapter) cart.getAdapter()).setItems(helpers.getCart(app));
        host.run(100);
        click(cart.getChildAt(1), R.id.adapter_cart_delete);
        assertEquals(Arrays.asList(1), ids(helpers.getCart(app)));

        List<ProductModel> favourites = Arrays.asList(product(5, "فرش دستباف تبریز"), product(9, "گبه مدرن لری"));
        helpers.setFavorites(favourites, app);
        AbsListView list = tab(main, 2);
        ((FavoriteAdapter) list.getAdapter()).setItems(helpers.getFavorites(app));
        host.run(100);
        click(list.getChildAt(0), R.id.adapter_cart_delete);
        assertEquals(Arrays.asList(9), ids(helpers.getFavorites(app)));

        // A new adapter over a copy of both original favourites deletes position 1 (id 9); the
        // stored list then becomes [5], not the [9] stored before, so the adapter saves its own
        // remaining items.
        new FavoriteAdapter(main, new ArrayList<>(favourites)).getView(1, null, list).findViewById(R.id.adapter_cart_delete).performClick();
        assertEquals(Arrays.asList(5), ids(helpers.getFavorites(app)));
    }

    @Test
    public void cartContinueOpensLoginWhenLoggedOutAndAnEmptyAddressWithoutStoredUser() {
        helpers.setCart(Arrays.asList(line(1, 1003, "100×150", 2160000, 1)), app);
        Activity main = main();
        tab(main, 1);
        // With no saved token, continuing the cart opens Login.
        click(main, R.id.cart_to_continue_cart);
        assertTrue(host.top() instanceof Login);
        host.back();

        // A saved token with no stored user reaches Address with empty fields.
        app.getSession().saveToken("token-without-user");
        click(main, R.id.cart_to_continue_cart);
        assertTrue(host.top() instanceof Address);
        assertEquals("", text(host.top(), R.id.address_fname));
        click(host.top(), R.id.address_submit);
        assertTrue(host.top() instanceof ReviewOrder);
        // Gson omits null fields by default, so the missing CityId shows that no city was set.
        assertEquals("{\"FName\":\"\",\"LName\":\"\",\"Mobil\":\"\",\"Address\":\"\",\"PostalCode\":\"\",\"Tel\":\"\"}",
                new Gson().toJson(Cart.factorAddressModel));
    }

    @Test
    public void checkoutGoesThroughAddressAndReviewToThePaymentPageAndLeavesTheOrderUnpaid() throws Exception {
        // The mobile number is "0935" plus the current millis modulo 10,000,000, zero-padded to 7
        // digits (millis ending 0001234 gives 09350001234), so repeated runs against one server
        // register different users.
        String mobile = String.format("0935%07d", System.currentTimeMillis() % 10000000);
        app.getApiService().newUser("secret", "Karimi", "Sara", mobile, "sara@mail.example").execute();
        logIn(mobile, "secret");
        UserModel user = helpers.getUser(app);
        // The user stored by logIn is given an address, postal code, phone and city, and saved
        // back before the cart is seeded.
        user.setAddress("Tehran, Azadi 12");
        user.setPostalCode("1345678901");
        user.setTel("02144556677");
        user.setCityId("1");
        helpers.setUser(user, app);
        helpers.setCart(Arrays.asList(line(1, 1003, "100×150", 2160000, 2)), app);

        Activity main = main();
        tab(main, 1);
        click(main, R.id.cart_to_continue_cart);
        Activity address = host.top();
        assertTrue(address instanceof Address);
        assertEquals("Sara", text(address, R.id.address_fname));
        assertEquals(mobile, text(address, R.id.address_mobile));
        assertEquals("1345678901", text(address, R.id.address_postcode));
        click(address, R.id.address_submit);
        // CityId was set as the string "1" but serializes as the number 1.
        assertEquals("{\"FName\":\"Sara\",\"LName\":\"Karimi\",\"Mobil\":\"" + mobile + "\",\"CityId\":1,\"Address\":"
                + "\"Tehran, Azadi 12\",\"PostalCode\":\"1345678901\",\"Tel\":\"02144556677\"}", new Gson().toJson(Cart.factorAddressModel));

        Activity review = host.top();
        assertTrue(review instanceof ReviewOrder);
        assertEquals("۲ کالا", text(review, R.id.carts_total_products));
        assertEquals("۴,۳۲۰,۰۰۰ تومان", text(review, R.id.carts_total_payment));
        // Counting toasts before the blank-code tap proves that tap shows none.
        int toasts = ShadowToast.shownToastCount();
        click(review, R.id.rel_do_discount); // blank code: nothing to add
        assertEquals(toasts, ShadowToast.shownToastCount());
        ((EditText) review.findViewById(R.id.carts_do_discount_code)).setText("NOROUZ");
        click(review, R.id.rel_do_discount);
        assertEquals("کد تخفیف به سبد خرید شما اضافه گردید.", ShadowToast.getTextOfLatestToast());
        click(review, R.id.review_go_to_bank);
        // The payment page intent has no component, so settle puts it in host.external instead of
        // starting it.
        host.waitFor(() -> !host.external.isEmpty());
        Intent pay = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The payment URL is expected under the server's base URL with "api/" replaced by "pay/".
        assertTrue(pay.getDataString(), pay.getDataString().startsWith(Host.server().baseUrl().replace("api/", "pay/")));

        Activity orders = host.start(new Intent(app, Orders.class));
        AbsListView list = orders.findViewById(R.id.activities_orders_list);
        // Checkout leaves one new order, which is the single row this test's fresh user sees.
        host.waitFor(() -> list.getChildCount() == 1);
        assertEquals("پرداخت نشده", text(list.getChildAt(0), R.id.activities_order_row_type));
        assertEquals("۴,۳۲۰,۰۰۰تومان ", text(list.getChildAt(0), R.id.activities_order_row_pay));
    }

    @Test
    public void categoryHeartAddsAFavouriteAndASecondTapRemovesIt() {
        // Category 3 is expected to list exactly two products from the server.
        Activity category = host.start(new Intent(app, Category.class).putExtra("CatId", 3).putExtra("CatName", "گلیم و گبه"));
        AbsListView grid = category.findViewById(R.id.category_grid_products);
        host.waitFor(() -> grid.getChildCount() == 2);
        int id = ((ProductModel) grid.getItemAtPosition(0)).getId();
        click(grid.getChildAt(0), R.id.category_favorite);
        assertTrue(helpers.isExistFavorite(id, app));
        // Lets the grid rebind so the second tap hits the refreshed heart.
        host.run(100);
        click(grid.getChildAt(0), R.id.category_favorite);
        assertTrue(helpers.getFavorites(app).isEmpty());
    }

    @Test
    public void favouritesTabListsDeletesAndOpensDetailsOfTheTappedOne() {
        helpers.setFavorites(Arrays.asList(product(5, "فرش دستباف تبریز"), product(9, "گبه مدرن لری")), app);
        Activity main = main();
        AbsListView list = tab(main, 2);
        assertEquals(2, list.getChildCount());
        assertEquals("فرش دستباف تبریز", text(list.getChildAt(0), R.id.adapter_cart_name));
        click(list.getChildAt(0), R.id.adapter_cart_delete);
        host.run(100);
        assertEquals(1, list.getChildCount());
        assertEquals(1, helpers.getFavorites(app).size());
        assertEquals(9, (int) helpers.getFavorites(app).get(0).getId());

        // After the delete, row 0 is the favourite with id 9, whose Details the tap must open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.settle();
        assertTrue(host.top() instanceof Details);
        assertEquals(9, host.top().getIntent().getIntExtra("ID", 0));
    }

    @Test
    public void favouritesTabShowsNotFoundWhenEmpty() {
        Activity main = main();
        // With no favourites the list gets no adapter and the not-found text is shown.
        assertNull(tab(main, 2).getAdapter());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_not_found).getVisibility());
    }

    @Test
    public void ordersFromTheDrawerShowDatePriceStatusRepayWithBearerAndOpenTheDetail() throws Exception {
        // Logs in as a user the server already has, whose seeded order 1001 is checked below.
        String token = logIn("09120000000", "123456");
        Activity main = main();
        click(main, R.id.rightmenu_orders);
        Activity orders = host.top();
        AbsListView list = orders.findViewById(R.id.activities_orders_list);
        host.waitFor(() -> list.getChildCount() > 0);
        int at = list.getCount() - 1; // the seeded order 1001 is the oldest
        // Scrolls the oldest order into view; after the looper runs, its row sits at index at
        // minus the first visible position among the list's children.
        list.setSelection(at);
        host.run(100);
        View row = list.getChildAt(at - list.getFirstVisiblePosition());
        assertEquals("سفارش: 1001", text(row, R.id.activities_order_row_number));
        assertEquals("1402/12/22", text(row, R.id.activities_order_row_date));
        assertEquals("۹,۹۷۰,۰۰۰تومان ", text(row, R.id.activities_order_row_pay));
        assertEquals("ارسال شده", text(row, R.id.activities_order_row_status));
        // The status text colour is opaque ARGB green, 0xFF43A047.
        assertEquals(0xFF43A047, ((TextView) row.findViewById(R.id.activities_order_row_status)).getCurrentTextColor());
        assertEquals("پرداخت شده", text(row, R.id.activities_order_row_type));

        click(row, R.id.activities_order_repay);
        Intent repay = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, repay.getAction());
        assertTrue(repay.getDataString().endsWith("/api/Repay?factorId=1001"));
        // Fetching the repay URL from the server directly must answer HTTP 200.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(repay.getDataString()).build()).execute().code());
        // The browser intent carries the login token as a bearer Authorization header in the
        // Browser.EXTRA_HEADERS bundle.
        assertEquals("bearer " + token, repay.getBundleExtra(Browser.EXTRA_HEADERS).getString("Authorization"));

        // Tapping the order row starts OrderDetail, which settle puts on top.
        list.performItemClick(row, at, 0);
        Activity detail = host.settle();
        assertTrue(detail instanceof OrderDetail);
        AbsListView lines = detail.findViewById(R.id.activities_order_details_list);
        host.waitFor(() -> lines.getChildCount() == 2);
        assertEquals("1001", text(detail, R.id.code_sefaresh));
        assertEquals("۹,۹۷۰,۰۰۰ تومان", text(detail, R.id.total_price));
        assertEquals("فرش ماشینی طرح کاشان - قرمز لاکی - 200×300", text(lines.getChildAt(0), R.id.detail_order_row_title));
        assertEquals("۲,۹۷۰,۰۰۰ تومان", text(lines.getChildAt(0), R.id.detail_order_row_fee));
    }

    /** Launches the app past the splash; MainPage is on top once Loading has closed. */
    private Activity main() {
        // launch idles 4010 ms of looper time after starting the launcher activity; the further
        // 2000 ms must leave MainPage on top.
        host.launch(4010);
        Activity main = host.run(2000);
        assertTrue(main instanceof MainPage);
        return main;
    }

    /** Taps bottom bar item, then returns the Cart or Favorite fragment's list. */
    private AbsListView tab(Activity main, int item) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(item).performClick();
        // Running the looper lets the tab's fragment be created and laid out before its list is
        // looked up.
        host.run(100);
        // The cart and favourite fragments both use the cart_products id for their list.
        return main.findViewById(R.id.cart_products);
    }

    private static String badge(Activity main) {
        // The bottom bar's item 1 is the cart, and that item's second child is the badge text.
        ViewGroup cartItem = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1);
        return ((TextView) cartItem.getChildAt(1)).getText().toString();
    }

    /** Logs in as Login does: the server's token in the session and the API client, the user stored. */
    private String logIn(String mobile, String password) throws Exception {
        // Asks the server for a token with the password grant, then fetches the user with that
        // token once it is in the API client.
        String token = app.getApiService().getToken(mobile, password, "password").execute().body().getAccessToken();
        RetrofitClientInstance.TOKEN = token;
        app.getSession().saveToken(token);
        helpers.setUser(app.getApiService().getUser().execute().body(), app);
        return token;
    }

    private static ProductModel line(int id, int sizeId, String size, int price, int count) {
        // Gson's lenient parsing accepts the unquoted names and single quotes; CartColorId 0 and
        // no colour title give a line without colour.
        return new Gson().fromJson("{Id:" + id + ",Name:'P" + id + "',CartSizeId:" + sizeId + ",CartSizeTitle:'" + size
                + "',CartColorId:0,CartPrice:" + price + ",CartCount:" + count + "}", ProductModel.class);
    }

    private static ProductModel product(int id, String title) {
        // A favourite with an empty FirstImage and only an id and title.
        return new Gson().fromJson("{Id:" + id + ",Title:'" + title + "',FirstImage:''}", ProductModel.class);
    }

    private static List<Integer> ids(List<ProductModel> products) {
        List<Integer> ids = new ArrayList<>();
        for (ProductModel p : products)
            ids.add(p.getId());
        return ids;
    }

    private static void assertLine(ProductModel p, int id, int sizeId, String size, int colourId, String colour, int price, int count) {
        // Comparing lists reports every field of the line at once when one differs.
        assertEquals(Arrays.asList(id, sizeId, size, colourId, colour, price, count), Arrays.asList(p.getId(),
                p.getCartSizeId(), p.getCartSizeTitle(), p.getCartColorId(), p.getCartColorTitle(), p.getCartPrice(), p.getCartCount()));
    }

    private void waitText(Activity a, int id, String expected) {
        host.waitFor(() -> text(a, id).equals(expected));
    }

    private static String text(Activity a, int id) {
        // Searching from the window's decor view finds the id anywhere in the activity.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view, then lets the phone start or finish what the app asked for. */
    private void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Settling after the tap starts any activity the app asked for, records intents for other
        // apps and drops finished activities.
        host.settle();
    }
}
