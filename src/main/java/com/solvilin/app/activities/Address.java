/*
 * Collects a delivery address for the current order. onCreate binds the six text fields and the
 * submit button, then prefills them from the user that Helpers keeps in preferences, when one
 * exists. onClick copies the trimmed values into the static Cart.factorAddressModel, which other
 * screens share, adds the city id from the stored user and opens ReviewOrder. The address lives
 * only in that static model; nothing here writes it to preferences or the server.
 */
package com.solvilin.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;
import com.solvilin.app.fragments.Cart;
import com.solvilin.app.models.UserModel;
import com.solvilin.app.utilities.Helpers;

/**
 * Delivery address form, prefilled from the stored user; submit puts the address into
 * Cart.factorAddressModel and opens ReviewOrder.
 */
public class Address extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Address";
    EditText address_fname, address_lname, address_mobile, address_address, address_postcode, address_tel;
    RelativeLayout address_submit;
    Helpers helpers;
    UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_address);

        address_fname = findViewById(R.id.address_fname);
        address_lname = findViewById(R.id.address_lname);
        address_mobile = findViewById(R.id.address_mobile);
        address_address = findViewById(R.id.address_address);
        address_postcode = findViewById(R.id.address_postcode);
        address_tel = findViewById(R.id.address_tel);
        address_submit = findViewById(R.id.address_submit);

        address_submit.setOnClickListener(this);

        helpers = new Helpers();
        // getUser gives null when no user is stored, and the fields then start empty.
        userModel = helpers.getUser(this);
        if (userModel != null) {
            address_fname.setText(userModel.getFName());
            address_lname.setText(userModel.getLName());
            address_mobile.setText(userModel.getMobil());
            address_address.setText(userModel.getAddress());
            address_postcode.setText(userModel.getPostalCode());
            address_tel.setText(userModel.getTel());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this activity as its click listener.
        switch (view.getId()) {
            case R.id.address_submit:
                // trim strips surrounding spaces; an empty field becomes an empty string, and no
                // field is checked before ReviewOrder opens.
                Cart.factorAddressModel.setFName(address_fname.getText().toString().trim());
                Cart.factorAddressModel.setLName(address_lname.getText().toString().trim());
                Cart.factorAddressModel.setMobil(address_mobile.getText().toString().trim());
                Cart.factorAddressModel.setAddress(address_address.getText().toString().trim());
                Cart.factorAddressModel.setPostalCode(address_postcode.getText().toString().trim());
                Cart.factorAddressModel.setTel(address_tel.getText().toString().trim());
                // The form has no city field; with no stored user or city id, cityId keeps
                // whatever value the shared model already held.
                if (userModel != null && userModel.getCityId() != null) {
                    Cart.factorAddressModel.setCityId(Integer.valueOf(userModel.getCityId()));
                }

                // This activity is not finished, so Back from ReviewOrder returns to the filled
                // form.
                startActivity(new Intent(this, ReviewOrder.class));
                break;
        }
    }
}
