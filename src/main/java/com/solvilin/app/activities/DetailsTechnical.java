/*
 * Lists technical details in a vertical RecyclerView. It reads the static Details.onlyTechnicals
 * when the screen is created, so it shows whatever that field holds at that moment.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilin.app.R;
import com.solvilin.app.adapters.DetailsTechnicalAdapter;

public class DetailsTechnical extends AppCompatActivity{
    private static final String TAG = "DetailsTechnical";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_details_technical);

        RecyclerView recyclerView = findViewById(R.id.details_technical_grid);

        // The adapter receives the reference Details.onlyTechnicals holds now, so later
        // assignments to that field do not reach this adapter.
        DetailsTechnicalAdapter adapter = new DetailsTechnicalAdapter(Details.onlyTechnicals);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
    }
}
