/*
 * Displays the string from the TEXT extra alone on screen, centered at 64 sp in a TextView built
 * in code; a missing extra leaves the view empty.
 */
package com.landelor.kurdish;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ZoomedText extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(64);
        textView.setText(getIntent().getStringExtra("TEXT"));
        setContentView(textView);
    }
}
