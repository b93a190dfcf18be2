/*
 * Shows the static terms text in a text view that scrolls by itself.
 */
package com.solvilin.app.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilin.app.R;
import com.solvilin.app.utilities.IranSansTextView;

public class Terms extends AppCompatActivity
{
    private static final String TAG = "Terms";
    WebView page_content;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_terms);
        IranSansTextView terms_content = findViewById(R.id.terms_content);
        // ScrollingMovementMethod lets the text view scroll its own content when it is taller than
        // the view, without a surrounding ScrollView.
        terms_content.setMovementMethod(new ScrollingMovementMethod());
    }
}
