/*
 * Registers a new account after a simple arithmetic check. randomCaptcha picks two digits, keeps
 * their sum in totalCaptcha and shows the two terms as a hint. onClick handles the three clickable
 * views: on submit it checks that all five fields are filled, compares the parsed answer with
 * totalCaptcha, and only then calls newUser. A successful reply closes the screen; a refused or
 * failed one shows a warning and leaves the form as it is.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.models.UserModel;
import com.solvilin.app.utilities.IranSansTextView;

import es.dmoral.toasty.Toasty;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Register";
    EditText register_fname, register_lname, register_mobil, register_password, register_email, register_value_captcha, register_captcha;
    View register_new_cpatcha;
    IranSansTextView register_login;
    RelativeLayout register_submit;
    /**
     * The sum the user must type. randomCaptcha sets it in onCreate, before any submit is
     * possible.
     */
    int totalCaptcha = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_register);

        register_fname = findViewById(R.id.register_fname);
        register_lname = findViewById(R.id.register_lname);
        register_mobil = findViewById(R.id.register_mobil);
        register_password = findViewById(R.id.register_password);
        register_email = findViewById(R.id.register_email);
        register_value_captcha = findViewById(R.id.register_value_captcha);
        register_captcha = findViewById(R.id.register_captcha);
        register_new_cpatcha = findViewById(R.id.register_new_cpatcha);
        register_login = findViewById(R.id.register_login);
        register_submit = findViewById(R.id.register_submit);

        register_new_cpatcha.setOnClickListener(this);
        register_login.setOnClickListener(this);
        register_submit.setOnClickListener(this);

        randomCaptcha();
    }

    private void randomCaptcha()
    {
        Random r = new Random();
        // nextInt(10) gives 0 to 9, so the sum ranges from 0 to 18. For 3 and 4 the hint reads "3
        // + 4" and totalCaptcha is 7.
        int num1=r.nextInt(10-0) + 0;
        int num2=r.nextInt(10-0) + 0;
        totalCaptcha = num1 + num2;
        // The question is shown as a hint on register_captcha, while the answer is read from
        // register_value_captcha.
        register_captcha.setHint(num1 + " + " + num2);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.register_new_cpatcha:

                randomCaptcha();

                break;
            case R.id.register_login:

                // Login is started on top of this screen, which stays in the back stack.
                startActivity(new Intent(this, Login.class));

                break;
            case R.id.register_submit:

                // All five values are trimmed, so input made only of spaces counts as empty.
                String password = register_password.getText().toString().trim();
                String lName = register_lname.getText().toString().trim();
                String FName = register_fname.getText().toString().trim();
                String Mobil = register_mobil.getText().toString().trim();
                String Email = register_email.getText().toString().trim();

                if (password.length() > 0 && lName.length() > 0 && FName.length() > 0 && Mobil.length() > 0 && Email.length() > 0)
                {

                    String value_captcha = register_value_captcha.getText().toString().trim();
                    // An empty answer is read as 0, so it passes when both digits came out as 0.
                    if (value_captcha.length() <= 0)
                    {
                        value_captcha = "0";
                    }

                    // non-numeric input such as "abc" never matches
                    int enteredCaptcha;
                    try {
                        enteredCaptcha = Integer.parseInt(value_captcha);
                    } catch (NumberFormatException e) {
                        // -1 is below the smallest possible sum of 0, so this value can never
                        // match.
                        enteredCaptcha = -1;
                    }
                    if (totalCaptcha == enteredCaptcha)
                    {

                        ((App)getApplication()).getApiService().newUser(password, lName, FName, Mobil, Email).enqueue(new Callback<UserModel>() {
                            @Override
                            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                                Log.e("succ", response.toString());
                                // A registered user goes back to log in; a refused one (for
                                // example a mobile already registered) is told.
                                if (response.isSuccessful()) {
                                    Toast.makeText(Register.this, R.string.register_success_toast, Toast.LENGTH_LONG).show();
                                    // finish() returns to whichever screen started registration.
                                    finish();
                                } else {
                                    Toasty.warning(Register.this, R.string.register_fail_toast, Toast.LENGTH_SHORT, true).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserModel> call, Throwable t) {
                                Log.e("error", "" + t.getMessage());
                                Toasty.warning(Register.this, R.string.request_fail_toast, Toast.LENGTH_SHORT, true).show();
                            }
                        });

                    }
                    else
                    {

                        // A wrong answer keeps the same sum; the refresh view gives a new one.
                        Toasty.warning(this, R.string.login_fail_captcha, Toast.LENGTH_SHORT, true).show();

                    }

                }
                else
                {

                    Toasty.warning(this, R.string.login_empty_fields_toast, Toast.LENGTH_SHORT, true).show();

                }

                break;
        }

    }
}
