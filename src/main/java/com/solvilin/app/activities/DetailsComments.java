/*
 * Lists comment entries in a vertical RecyclerView through DetailsCommentsAdapter. The entries are
 * built in onCreate rather than fetched, and are handed to the adapter as an array.
 */
package com.solvilin.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilin.app.R;
import com.solvilin.app.adapters.DetailsCommentsAdapter;
import com.solvilin.app.models.DetailsCommentsModel;

public class DetailsComments extends AppCompatActivity {

    private static final String TAG = "DetailsComments";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_details_comments);

        // Twelve fixed entries: the same six pairs of label and platform icon appear twice, in the
        // same order.
        DetailsCommentsModel[] details_comments = new DetailsCommentsModel[]{
                new DetailsCommentsModel("Email",android.R.drawable.ic_dialog_email),
                new DetailsCommentsModel("Info",android.R.drawable.ic_dialog_info),
                new DetailsCommentsModel("Delete",android.R.drawable.ic_delete),
                new DetailsCommentsModel("Dialer",android.R.drawable.ic_dialog_dialer),
                new DetailsCommentsModel("Alert",android.R.drawable.ic_dialog_alert),
                new DetailsCommentsModel("Map",android.R.drawable.ic_dialog_map),
                new DetailsCommentsModel("Email",android.R.drawable.ic_dialog_email),
                new DetailsCommentsModel("Info",android.R.drawable.ic_dialog_info),
                new DetailsCommentsModel("Delete",android.R.drawable.ic_delete),
                new DetailsCommentsModel("Dialer",android.R.drawable.ic_dialog_dialer),
                new DetailsCommentsModel("Alert",android.R.drawable.ic_dialog_alert),
                new DetailsCommentsModel("Map",android.R.drawable.ic_dialog_map)
        };
        RecyclerView recyclerView = findViewById(R.id.details_technical_grid);

        DetailsCommentsAdapter adapter = new DetailsCommentsAdapter(details_comments);

        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, which
        // lets it skip relaying itself out on such changes.
        recyclerView.setHasFixedSize(true);

        // A LinearLayoutManager with no orientation given lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
    }
}
