/*
 * Signs a user in with a mobile number, a password and a small addition captcha, and starts a
 * one-time-code request as soon as a valid number is typed. The phone field's watcher checks each
 * edit with isValidMobile; on a match it shows the password, validation and captcha rows and calls
 * loginWithOTP. The enter button checks that both fields are filled and that the captcha sum
 * matches totalCaptcha, then requests a token. On success the token is saved, and getUserInfo
 * fetches and stores the user before opening MainPage. The other buttons draw a new captcha or
 * open the register or terms screens.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.apis.RetrofitClientInstance;
import com.solvilin.app.models.RegisterOrLoginModel;
import com.solvilin.app.models.TokenModel;
import com.solvilin.app.models.UserModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import es.dmoral.toasty.Toasty;

import java.util.Random;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "Login";
    RelativeLayout login_enter;
    RelativeLayout rel_validation_layout;
    RelativeLayout rel_pass_layout;
    RelativeLayout rel_capture_layout;
    View login_new_cpatcha;
    EditText login_phone_edittext;
    EditText login_phone_password;
    EditText login_captcha;
    EditText login_value_captcha;
    IranSansTextView login_register;
    LinearLayout login_terms;
    Helpers helpers;
    /**
     * The expected captcha answer, which is the sum of the two digits shown in the hint; each
     * randomCaptcha call replaces it.
     */
    int totalCaptcha = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_login);
        login_enter = findViewById(R.id.login_enter);
        login_phone_edittext = findViewById(R.id.login_phone_edittext);
        login_phone_password = findViewById(R.id.login_phone_password);
        rel_validation_layout = findViewById(R.id.rel_validation_layout);
        rel_pass_layout = findViewById(R.id.rel_pass_layout);
        rel_capture_layout = findViewById(R.id.rel_capture_layout);
        login_captcha = findViewById(R.id.login_captcha);
        login_value_captcha = findViewById(R.id.login_value_captcha);
        login_new_cpatcha = findViewById(R.id.login_new_cpatcha);
        login_register = findViewById(R.id.login_register);
        login_terms = findViewById(R.id.login_terms);

        login_phone_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // final validating here
                String text = s.toString();
                // Runs on every edit that leaves a valid number, so replacing one digit with
                // another sends a new request.
                if (isValidMobile(text)) {
                    rel_pass_layout.setVisibility(View.VISIBLE);
                    rel_validation_layout.setVisibility(View.VISIBLE);
                    rel_capture_layout.setVisibility(View.VISIBLE);

                    loginWithOTP(text);
                }
            }
        });


        login_terms.setOnClickListener(this);
        login_enter.setOnClickListener(this);
        login_new_cpatcha.setOnClickListener(this);
        login_register.setOnClickListener(this);

        helpers = new Helpers();

        // The first captcha is drawn here, so the hint and totalCaptcha are set before enter can
        // be pressed.
        randomCaptcha();
    }

    /**
     * True only for exactly 11 characters with no Latin letter: "09121234567" passes, while
     * "0912abc4567" and a 10-digit number fail. Other symbols, spaces included, are not rejected.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if(!Pattern.matches(".*[a-zA-Z].*", phone)) {
            if(phone.length() > 6 && phone.length() == 11) {
                check = true;
            } else {
                check = false;
            }
        } else {
            check=false;
        }
        return check;
    }

    private void randomCaptcha() {
        Random r = new Random();
        // Each digit is 0 to 9, so the answer is 0 to 18; for a hint of "3 + 5", totalCaptcha is
        // 8.
        int first = r.nextInt(10 - 0) + 0;
        int second = r.nextInt(10 - 0) + 0;
        totalCaptcha = first + second;
        login_captcha.setHint(first + " + " + second);
    }

    /**
     * Fetches the signed-in user; it is called only from the token callback, after the token is
     * saved.
     */
    private void getUserInfo() {
        ((App) getApplication()).getApiService().getUser().enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse (Call < UserModel > call, Response< UserModel > response) {
                // An error answer has no user: nothing is stored and the user is told.
                if (response.body() == null) {
                    Toasty.warning(Login.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
                    return;
                }
                Log.e("res", response.body().toString());
                // The user is stored through helpers before MainPage starts with
                // FLAG_ACTIVITY_CLEAR_TOP.
                helpers.setUser(response.body(), Login.this);

                Intent i = new Intent(getApplicationContext(), MainPage.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

            @Override
            public void onFailure(Call < UserModel > call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                Toasty.warning(Login.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * Sends the number with RegisterOrLogin; the answer is only logged, and a failure shows a
     * toast.
     */
    private void loginWithOTP(String phone) {
        ((App) getApplication()).getApiService().RegisterOrLogin(phone).enqueue(new Callback<RegisterOrLoginModel>() {
            @Override
            public void onResponse(Call<RegisterOrLoginModel> call, Response<RegisterOrLoginModel> response) {
                Log.e("mobile", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<RegisterOrLoginModel> call, Throwable t) {
                Toasty.warning(Login.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; all four listeners set in onCreate arrive here.
        switch (v.getId()) {
            case R.id.login_enter:
                final String phone = login_phone_edittext.getText().toString().trim();
                final String pass = login_phone_password.getText().toString().trim();
                // Both fields are checked after trimming, so input of only spaces counts as empty.
                if (phone.length() > 0 && pass.length() > 0) {
                    // validating captcha; non-numeric input never matches
                    int enteredCaptcha;
                    try {
                        enteredCaptcha = Integer.parseInt(login_value_captcha.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        enteredCaptcha = -1;
                    }
                    // Only a matching sum sends the token request, with grant type "password".
                    // Otherwise a captcha toast is shown, nothing is sent, and the same captcha
                    // stays.
                    if (totalCaptcha == enteredCaptcha) {
                        ((App) getApplication()).getApiService().getToken(phone, pass, "password").enqueue(new Callback<TokenModel>() {
                            @Override
                            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                                // A wrong mobile or password gets an error answer, with no token.
                                if (response.body() == null) {
                                    Toasty.warning(Login.this, R.string.login_fail_toast, Toasty.LENGTH_SHORT, true).show();
                                    return;
                                }
                                Log.e("succ", "token received");
                                // The token goes into the static RetrofitClientInstance.TOKEN and
                                // the session, the phone through saveEmail and the password
                                // through savePassword, all before getUserInfo is called.
                                RetrofitClientInstance.TOKEN = response.body().getAccessToken();
                                ((App) getApplication()).getSession().saveEmail(phone);
                                ((App) getApplication()).getSession().savePassword(pass);
                                ((App) getApplication()).getSession().saveToken(response.body().getAccessToken());
                                getUserInfo();
                            }

                            @Override
                            public void onFailure(Call<TokenModel> call, Throwable t) {
                                Log.e("error", "" + t.getMessage());
                                Toasty.warning(Login.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
                            }
                        });
                    } else {
                        Toasty.warning(this, R.string.login_fail_captcha, Toasty.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.warning(this, R.string.login_empty_fields_toast, Toasty.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.login_new_cpatcha:
                randomCaptcha();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, Register.class));
                break;
            case R.id.login_terms:
                startActivity(new Intent(this, Terms.class));
                break;
        }
    }
}
