/*
 * Edits the user profile kept on the device and sends it to the server. onCreate loads the stored
 * user and the state list from Helpers, fills the text fields and spinners from that user, and
 * wires the listeners. Picking a state fetches its cities into the city spinner, picking a city or
 * a sex writes straight into userModel, and the date picker records both the Persian text and a
 * Gregorian Date. The update button runs update(), which copies the non-empty fields into the same
 * userModel; updateUser() then sends it and, on success, stores it back through Helpers. userModel
 * is the shared state that all these steps change before anything is saved.
 */
package com.solvilin.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.adapters.CityAdapter;
import com.solvilin.app.adapters.StateAdapter;
import com.solvilin.app.models.CityModel;
import com.solvilin.app.models.StateModel;
import com.solvilin.app.models.UserModel;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import es.dmoral.toasty.Toasty;
import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends AppCompatActivity {

    private static final String TAG = "Profile";
    Spinner activities_profile_states, activities_profile_cities;
    /**
     * Backs the state spinner; it is filled once in onCreate and read by position in the spinner's
     * selection listener.
     */
    List<StateModel> listStateModel;
    StateAdapter stateAdapter;
    EditText activities_profile_bd, profile_fname, profile_lname, profile_mobile, profile_nc, profile_postcode, profile_tel, profile_address,
    profile_email, profile_dad, profile_tel_number, profile_card_bank;
    CityAdapter cityAdapter;
    /**
     * Backs the city spinner. getCity clears and refills this same instance, so cityAdapter keeps
     * pointing at it.
     */
    List<CityModel> listCityModel;
    /**
     * Only the date picker sets this, and it stays null until a date is chosen; update() uses that
     * to tell a picked birthday from other text in the field.
     */
    Date date_gregorian_date;
    Helpers helpers;
    UserModel userModel;
    Spinner profile_sex;
    IranSansTextView profile_title_sex;
    RelativeLayout profile_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_profile);

        helpers = new Helpers();
        listStateModel = new ArrayList<>();
        listCityModel = new ArrayList<>();
        // userModel is the working copy that every listener and update() edits; nothing is stored
        // back until the server accepts it.
        userModel = helpers.getUser(this);

        listStateModel.addAll(helpers.getStates(this));
        activities_profile_states = findViewById(R.id.activities_profile_states);
        activities_profile_cities = findViewById(R.id.activities_profile_cities);
        activities_profile_bd = findViewById(R.id.activities_profile_bd);

        stateAdapter = new StateAdapter(this, listStateModel);
        activities_profile_states.setAdapter(stateAdapter);

        cityAdapter = new CityAdapter(this, listCityModel);
        activities_profile_cities.setAdapter(cityAdapter);

        activities_profile_states.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A state whose id is 0 loads no cities, so the city list keeps whatever it held
                // before.
                int StateId = listStateModel.get(position).getId();
                if (StateId != 0)
                {
                    getCity(StateId);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        activities_profile_cities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int cityId = listCityModel.get(position).getId();
                // The city id is kept as a string in the model. The change takes effect in memory
                // at once but is only sent when update is pressed.
                userModel.setCityId(String.valueOf(cityId));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        profile_fname = findViewById(R.id.profile_fname);
        profile_lname = findViewById(R.id.profile_lname);
        profile_mobile = findViewById(R.id.profile_mobile);
        profile_nc = findViewById(R.id.profile_nc);
        profile_postcode = findViewById(R.id.profile_postcode);
        profile_tel = findViewById(R.id.profile_tel);
        profile_address = findViewById(R.id.profile_address);
        profile_email = findViewById(R.id.profile_email);
        profile_dad = findViewById(R.id.profile_dad);
        profile_tel_number = findViewById(R.id.profile_tel_number);
        profile_card_bank = findViewById(R.id.profile_card_bank);

        profile_title_sex = findViewById(R.id.profile_title_sex);

        // Any sex value other than 0 gets the second label, which matches the spinner position
        // chosen further down.
        if (userModel.getSex() == 0)
        {
            profile_title_sex.setText("جنسیت (مرد):");
        }
        else
        {
            profile_title_sex.setText("جنسیت (زن):");
        }

        profile_update = findViewById(R.id.profile_update);

        profile_fname.setText(userModel.getFName());
        profile_lname.setText(userModel.getLName());
        profile_mobile.setText(userModel.getMobil());
        profile_nc.setText(userModel.getNCode());
        profile_postcode.setText(userModel.getPostalCode());
        profile_tel.setText(userModel.getTel());
        profile_address.setText(userModel.getAddress());
        profile_email.setText(userModel.getEmail());
        profile_dad.setText(userModel.getDadName());
        profile_tel_number.setText(userModel.getTelegramNumber());
        profile_card_bank.setText(userModel.getCardBank());

        profile_sex = findViewById(R.id.profile_sex);
        String[] items = this.getResources().getStringArray(R.array.arr_sex);
        List<String> listItems = new ArrayList<String>(Arrays.asList(items));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listItems);
        // The spinner starts at the stored sex's position, so its first selection callback keeps
        // the stored value.
        profile_sex.setAdapter(spinnerAdapter);
        profile_sex.setSelection(userModel.getSex() == 0 ? 0 : 1);

        profile_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to sex 0 and every other position maps to 1. For example, a
                // stored value of 2 opens at position 1, and that position's selection rewrites it
                // as 1.
                if (position == 0)
                {
                    userModel.setSex(0);
                    profile_title_sex.setText("جنسیت (مرد):");
                }
                else
                {
                    userModel.setSex(1);
                    profile_title_sex.setText("جنسیت (زن):");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        profile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });

        activities_profile_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens as a bottom sheet and offers years starting from 1300.
                new PersianDatePickerDialog(Profile.this)
                        .setPositiveButtonString("باشه")
                        .setNegativeButton("بیخیال")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1300)
                        .setMaxYear(-1)
                        .setActionTextColor(Color.GRAY)
                        .setBackgroundColor(Color.parseColor("#dddddd"))
                        .setPickerBackgroundColor(Color.parseColor("#000000"))
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new Listener() {
                            @Override
                            public void onDateSelected(PersianCalendar persianCalendar) {
                                // The parts are joined without zero padding, so picking year 1370,
                                // month 5, day 3 shows "1370/5/3". This text is for display only.
                                String persianStr = persianCalendar.getPersianYear()+"/"+persianCalendar.getPersianMonth()+"/"+persianCalendar.getPersianDay();
                                activities_profile_bd.setText(persianStr);
                                // getTime() gives the same day as a java.util.Date, and that Date
                                // is what update() later saves.
                                date_gregorian_date = persianCalendar.getTime();
                            }

                            @Override
                            public void onDismissed() {
                            }
                        }).show();
            }
        });

    }

    private void getCity(int StateId)
    {
        ((App)getApplication()).getApiService().GetCities(StateId).enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                // A non-2xx response gives a null body, which leaves the old list in place.
                if (response.body() == null)
                    return;
                // The list is cleared and refilled in place rather than replaced, because
                // cityAdapter was built over this exact instance.
                listCityModel.clear();
                listCityModel.addAll(response.body());
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {
                // A failure is only logged; the city spinner keeps its previous entries.
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void update()
    {
        // Every field except the birthday is read untrimmed, so a field holding only spaces still
        // counts as non-empty and overwrites the stored value.
        String FName = profile_fname.getText().toString();
        String LName = profile_lname.getText().toString();
        String Mobil = profile_mobile.getText().toString();
        String NCode = profile_nc.getText().toString();
        String PostalCode = profile_postcode.getText().toString();
        String Tel = profile_tel.getText().toString();
        String Address = profile_address.getText().toString();
        String Email = profile_email.getText().toString();
        String DadName = profile_dad.getText().toString();
        String TelegramNumber = profile_tel_number.getText().toString();
        String CardBank = profile_card_bank.getText().toString();
        String Birthdate = activities_profile_bd.getText().toString().trim();

        // Each field overwrites only when it is non-empty, so clearing a field in the form keeps
        // the stored value instead of erasing it.
        if (FName.length() > 0)
        {
            userModel.setFName(FName);
        }

        if (LName.length() > 0)
        {
            userModel.setLName(LName);
        }

        if (Mobil.length() > 0)
        {
            userModel.setMobil(Mobil);
        }

        if (NCode.length() > 0)
        {
            userModel.setNCode(NCode);
        }

        if (Birthdate.length() > 0 && date_gregorian_date != null)
        {
            // The stored birthday is Date.toString() of the Gregorian date, not the Persian text
            // in the field; text not set by the picker leaves the birthday as it was.
            userModel.setBirthDay(date_gregorian_date.toString());
        }

        if (PostalCode.length() > 0)
        {
            userModel.setPostalCode(PostalCode);
        }

        if (Tel.length() > 0)
        {
            userModel.setTel(Tel);
        }

        if (Address.length() > 0)
        {
            userModel.setAddress(Address);
        }

        if (Email.length() > 0)
        {
            userModel.setEmail(Email);
        }

        if (DadName.length() > 0)
        {
            userModel.setDadName(DadName);
        }

        if (TelegramNumber.length() > 0)
        {
            userModel.setTelegramNumber(TelegramNumber);
        }

        if (CardBank.length() > 0)
        {
            userModel.setCardBank(CardBank);
        }

        // updateUser sends the whole userModel, including the city and sex that the spinners set
        // earlier.
        updateUser();
    }

    private void updateUser()
    {
        // The JSON string is built only for the log line; the API call below is given the model
        // object itself.
        String user = new Gson().toJson(userModel);
        Log.e("json", user);

        ((App)getApplication()).getApiService().Users(userModel).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // The saved user is stored here too; an error answer is reported.
                if (response.isSuccessful()) {
                    // On success the edited model replaces the stored user. On any failure the
                    // stored copy stays as it was, while userModel keeps the edits until the
                    // activity closes.
                    helpers.setUser(userModel, Profile.this);
                    Toast.makeText(Profile.this, R.string.profile_saved_toast, Toast.LENGTH_SHORT).show();
                } else {
                    Toasty.warning(Profile.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                Toasty.warning(Profile.this, R.string.request_fail_toast, Toasty.LENGTH_SHORT, true).show();
            }
        });

    }

}
