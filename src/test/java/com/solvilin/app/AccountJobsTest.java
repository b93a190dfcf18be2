/*
 * Robolectric tests that drive the real Login, Register, Profile and MainPage screens through a
 * Host helper while an HTTP replacement of the shop API answers. Each test types into views,
 * clicks, and waits for toasts, stored preferences or server state. It then checks both the
 * screens and the server, reaching the server through the plain http helper, which uses the
 * shop.api.url system property and bypasses the app's Retrofit stack. Mobile numbers from
 * uniqueMobile keep registrations from clashing across runs, and the static Retrofit token is
 * cleared after every test.
 */
package com.solvilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvilin.app.activities.Login;
import com.solvilin.app.activities.MainPage;
import com.solvilin.app.activities.Profile;
import com.solvilin.app.activities.Register;
import com.solvilin.app.activities.Terms;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.models.CityModel;
import com.solvilin.app.utilities.Helpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Login, Register, Profile, the session and logout (the drawer's exit) against the shop API replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Host host = new Host();
    /**
     * The Robolectric application. The app's Session hangs off it, and its preferences are the
     * ones helpers reads.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final Helpers helpers = new Helpers();

    @After
    public void resetToken() {
        // TOKEN is a static field and outlives each test in the same JVM, so without this reset a
        // login in one test would leak into the next.
        RetrofitClientInstance.TOKEN = "";
    }

    @Test
    public void loginSavesTheSessionStoresTheUserAndGreetsThem() {
        // Relies on the replacement server already holding this mobile and password with a fixed
        // first and last name, which the drawer greeting shows.
        MainPage main = loginAs("09120000000", "123456");
        assertEquals("سلام علی رضایی", text(main, R.id.rigthmenu_name));
        assertEquals("09120000000", helpers.getUser(app).getMobil());
        assertEquals("09120000000", app.getSession().getEmail());
        assertEquals("123456", app.getSession().getPassword());
        assertTrue(app.getSession().isLoggedIn());
        // The session token must also be mirrored into the static Retrofit token.
        assertEquals(app.getSession().getToken(), RetrofitClientInstance.TOKEN);
    }

    @Test
    public void loginWarnsOnEmptyFieldsAndWrongOrNonNumericCaptchaAndSendsNothing() throws Exception {
        Activity login = host.start(new Intent(app, Login.class));
        type(login, R.id.login_phone_edittext, "09120000000");
        // Clicked with the password and captcha still empty, so the empty-field toast is expected.
        click(login, R.id.login_enter);
        assertEquals(app.getString(R.string.login_empty_fields_toast), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_password, "123456");
        // The right sum plus one is always wrong, and "abc" checks that a non-numeric answer gets
        // the same captcha toast instead of crashing.
        for (String wrong : new String[] {String.valueOf(captcha(login, R.id.login_captcha) + 1), "abc"}) {
            ShadowToast.reset();
            type(login, R.id.login_value_captcha, wrong);
            click(login, R.id.login_enter);
            assertEquals(app.getString(R.string.login_fail_captcha), ShadowToast.getTextOfLatestToast());
        }
        // The pause gives any request sent in the background time to finish, so the null token and
        // empty static token show that nothing was sent.
        Thread.sleep(300);
        assertTrue(host.run(0) instanceof Login);
        assertNull(app.getSession().getToken());
        assertEquals("", RetrofitClientInstance.TOKEN);
    }

    @Test
    public void loginWithAWrongPasswordWarnsAndStaysLoggedOut() {
        Activity login = host.start(new Intent(app, Login.class));
        type(login, R.id.login_phone_edittext, "09120000000");
        type(login, R.id.login_phone_password, "wrong");
        type(login, R.id.login_value_captcha, String.valueOf(captcha(login, R.id.login_captcha)));
        click(login, R.id.login_enter);
        // The server refuses the wrong password, so the test polls until the failure toast
        // appears.
        host.waitFor(() -> app.getString(R.string.login_fail_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof Login);
        assertNull(app.getSession().getToken());
    }

    @Test
    public void loginLinksToRegisterAndTermsAndRegisterLinksToLogin() {
        Activity login = host.start(new Intent(app, Login.class));
        click(login, R.id.login_terms);
        assertTrue(host.top() instanceof Terms);
        host.back();
        click(login, R.id.login_register);
        Activity register = host.top();
        assertTrue(register instanceof Register);
        click(register, R.id.register_login);
        // Register's login link opens a new Login instead of returning to the first one.
        assertTrue(host.top() instanceof Login && host.top() != login);
    }

    @Test
    public void registerSendsTheTypedValuesAndTheUserCanGetAToken() throws Exception {
        // A fresh mobile keeps this run out of the already-registered case.
        String mobile = uniqueMobile();
        Activity register = host.start(new Intent(app, Register.class));
        fillRegister(register, "Sara", "Karimi", mobile, "pw" + mobile, "sara@mail.example");
        type(register, R.id.register_value_captcha, String.valueOf(captcha(register, R.id.register_captcha)));
        click(register, R.id.register_submit);
        host.waitFor(() -> register.isFinishing());
        assertEquals(app.getString(R.string.register_success_toast), ShadowToast.getTextOfLatestToast());
        // The server side is checked with a token obtained from the new credentials, not through
        // the app.
        JsonObject user = http("GET", "Users", null, token(mobile, "pw" + mobile));
        assertEquals("Sara Karimi sara@mail.example " + mobile, user.get("FName").getAsString() + " "
                + user.get("LName").getAsString() + " " + user.get("Email").getAsString() + " " + user.get("Mobil").getAsString());

        // the same mobile again is refused, and the screen says so
        Activity again = host.start(new Intent(app, Register.class));
        fillRegister(again, "Sara", "Karimi", mobile, "pw", "sara@mail.example");
        type(again, R.id.register_value_captcha, String.valueOf(captcha(again, R.id.register_captcha)));
        click(again, R.id.register_submit);
        host.waitFor(() -> app.getString(R.string.register_fail_toast).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the Register screen stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerWarnsOnAnEmptyFieldOrWrongCaptchaAndSendsNothing() throws Exception {
        String mobile = uniqueMobile();
        Activity register = host.start(new Intent(app, Register.class));
        // Email is the only empty field here.
        fillRegister(register, "Sara", "Karimi", mobile, "pw", "");
        type(register, R.id.register_value_captcha, String.valueOf(captcha(register, R.id.register_captcha)));
        click(register, R.id.register_submit);
        assertEquals(app.getString(R.string.login_empty_fields_toast), ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_email, "sara@mail.example");
        for (String wrong : new String[] {String.valueOf(captcha(register, R.id.register_captcha) + 1), "abc"}) {
            ShadowToast.reset();
            type(register, R.id.register_value_captcha, wrong);
            click(register, R.id.register_submit);
            assertEquals(app.getString(R.string.login_fail_captcha), ShadowToast.getTextOfLatestToast());
        }
        Thread.sleep(300);
        host.run(0);
        // The server still reports the mobile as unregistered, which shows no registration reached
        // it.
        assertFalse(registered(mobile));
    }

    @Test
    public void profileEditsStateCitySexBirthdayAndUpdatesTheServer() throws Exception {
        String mobile = uniqueMobile();
        // Creates the user directly on the server as a form POST; %40 is the encoded @.
        http("POST", "Users", "FName=Reza&LName=Ahmadi&Password=pw&Email=r%40mail.example&Mobil=" + mobile, null);
        loginAs(mobile, "pw");
        // The profile is opened only after the states list has been cached in preferences.
        host.waitFor(() -> !helpers.getStates(app).isEmpty());
        ((ViewGroup) host.top().findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        Activity profile = host.settle();
        assertTrue(profile instanceof Profile);
        assertEquals("Reza", text(profile, R.id.profile_fname));
        assertEquals(mobile, text(profile, R.id.profile_mobile));

        Spinner states = profile.findViewById(R.id.activities_profile_states);
        Spinner cities = profile.findViewById(R.id.activities_profile_cities);
        states.setSelection(1);
        // Choosing the second state loads its cities. The wait ends when the list holds that
        // state's cities, whose first id is 3, so index 1 is city 4, as checked below.
        host.waitFor(() -> cities.getCount() > 0 && ((CityModel) cities.getItemAtPosition(0)).getId() == 3);
        cities.setSelection(1);
        ((Spinner) profile.findViewById(R.id.profile_sex)).setSelection(1);
        host.run(0);
        // Sex index 1 changes this title and is stored on the server as 1.
        assertEquals("جنسیت (زن):", text(profile, R.id.profile_title_sex));

        click(profile, R.id.activities_profile_bd);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> ymd = new ArrayList<>();
        // The test assumes the dialog lays out its pickers in year, month, day order.
        collectPickers(picker.getWindow().getDecorView(), ymd);
        ymd.get(0).setValue(1370);
        ymd.get(1).setValue(5);
        ymd.get(2).setValue(12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(0);
        // The picked Persian date 1370/5/12 is the Gregorian 3 August 1991, which the server's
        // BirthDay holds below.
        assertEquals("1370/5/12", text(profile, R.id.activities_profile_bd));

        type(profile, R.id.profile_address, "Isfahan, Chaharbagh 5");
        click(profile, R.id.profile_update);
        String token = app.getSession().getToken();
        // Polls the server until Address appears, since the update does not arrive at once.
        host.waitFor(() -> http("GET", "Users", null, token).has("Address"));
        JsonObject user = http("GET", "Users", null, token);
        assertEquals("Isfahan, Chaharbagh 5", user.get("Address").getAsString());
        assertEquals("4", user.get("CityId").getAsString());
        assertEquals(1, user.get("Sex").getAsInt());
        String birthday = user.get("BirthDay").getAsString();
        assertTrue(birthday, birthday.contains("Aug 03") && birthday.endsWith("1991"));
    }

    @Test
    public void profileSavedAsItOpensKeepsAWomansSexIgnoresATypedBirthdayAndStoresTheUser() {
        String mobile = uniqueMobile();
        http("POST", "Users", "FName=Mina&LName=Ahmadi&Password=pw&Email=m%40mail.example&Mobil=" + mobile, null);
        String token = token(mobile, "pw");
        // Sets Sex to 1 on the server before login, so the profile must show it as soon as it
        // opens.
        http("PUT", "Users", "{\"Sex\":1}", token);
        ((ViewGroup) loginAs(mobile, "pw").findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        Activity profile = host.settle();
        // Gives the profile 100 ms to load before the title is read.
        host.run(100);
        assertEquals("جنسیت (زن):", text(profile, R.id.profile_title_sex));
        type(profile, R.id.activities_profile_bd, "1370/5/12"); // typed, not picked
        type(profile, R.id.profile_address, "Shiraz, Zand 7");
        click(profile, R.id.profile_update);
        // The new address in the locally stored user shows that the update finished.
        host.waitFor(() -> "Shiraz, Zand 7".equals(helpers.getUser(app).getAddress()));
        assertEquals(app.getString(R.string.profile_saved_toast), ShadowToast.getTextOfLatestToast());
        JsonObject user = http("GET", "Users", null, token);
        assertEquals(1, user.get("Sex").getAsInt());
        // A birthday typed into the field rather than picked is not sent, so the server still has
        // no BirthDay.
        assertFalse(user.has("BirthDay"));
    }

    @Test
    public void logoutClearsTheUserAndTokenSoTheProfileTabLeadsToLogin() {
        click(loginAs("09120000000", "123456"), R.id.right_menu_exit);
        Activity main = host.run(2000);
        assertTrue(main instanceof MainPage);
        // Logout clears the stored user, the session token and the static Retrofit token.
        assertNull(helpers.getUser(app));
        assertNull(app.getSession().getToken());
        assertEquals("", RetrofitClientInstance.TOKEN);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        // With no user, the profile tab now leads to Login.
        assertTrue(host.settle() instanceof Login);
    }

    /** From the launcher: profile tab -> Login, mobile, password and the captcha's sum -> MainPage. */
    private MainPage loginAs(String mobile, String password) {
        host.launch(4010);
        ((ViewGroup) host.run(2000).findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        Activity login = host.settle();
        assertTrue(login instanceof Login);
        type(login, R.id.login_phone_edittext, mobile);
        // These three rows must be visible once a mobile is typed.
        for (int row : new int[] {R.id.rel_pass_layout, R.id.rel_capture_layout, R.id.rel_validation_layout})
            assertEquals(View.VISIBLE, login.findViewById(row).getVisibility());
        type(login, R.id.login_phone_password, password);
        type(login, R.id.login_value_captcha, String.valueOf(captcha(login, R.id.login_captcha)));
        click(login, R.id.login_enter);
        // A stored user is the sign that login finished.
        host.waitFor(() -> helpers.getUser(app) != null);
        return (MainPage) host.run(2000);
    }

    private void fillRegister(Activity register, String fName, String lName, String mobile, String password, String email) {
        type(register, R.id.register_fname, fName);
        type(register, R.id.register_lname, lName);
        type(register, R.id.register_mobil, mobile);
        type(register, R.id.register_password, password);
        type(register, R.id.register_email, email);
    }

    private static int captcha(Activity a, int id) {
        // The hint reads "a + b", and the split regex escapes the +; a hint of "4 + 7" gives 11. A
        // hint in any other form throws.
        String[] sum = ((EditText) a.findViewById(id)).getHint().toString().split(" \\+ ");
        return Integer.parseInt(sum[0]) + Integer.parseInt(sum[1]);
    }

    private static void collectPickers(View v, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so it is tested first and its inner views are not
        // searched. The walk is depth-first in child order.
        if (v instanceof NumberPicker)
            out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectPickers(((ViewGroup) v).getChildAt(i), out);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Every click is followed by host.settle, which the tests rely on to reach the screen the
        // click opens.
        host.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String uniqueMobile() {
        // Takes the last seven digits of nanoTime, zero-padded, so 123456789 gives 3456789 and the
        // mobile 09353456789.
        return "0935" + String.format("%07d", System.nanoTime() % 10000000);
    }

    private static boolean registered(String mobile) {
        // Asks the RegisterOrLogin endpoint whether the mobile has an account.
        return http("GET", "RegisterOrLogin?mobile=" + mobile, null, null).get("IsRegistered").getAsBoolean();
    }

    private static String token(String mobile, String password) {
        // Uses the OAuth password grant. The values are not URL-encoded, so they must not contain
        // &, = or other reserved characters.
        return http("POST", "token", "grant_type=password&username=" + mobile + "&password=" + password, null)
                .get("access_token").getAsString();
    }

    /** A plain request to the shop API replacement; the answer's JSON object (an error's too). */
    private static JsonObject http(String method, String path, String form, String token) {
        try {
            // The path is appended directly to the property's value, so that value must end with a
            // slash.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.api.url") + path).openConnection();
            c.setRequestMethod(method);
            if (token != null)
                c.setRequestProperty("Authorization", "bearer " + token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Statuses of 400 and above come through the error stream, so error bodies are parsed
            // too.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            // The body must be a JSON object; an array or an empty body throws.
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            // I/O errors become unchecked, so the lambdas passed to waitFor can call http.
            throw new IllegalStateException(e);
        }
    }
}
