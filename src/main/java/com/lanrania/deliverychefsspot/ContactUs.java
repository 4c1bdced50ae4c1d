/*
 * Shows the support contact screen from its layout, and its back view only finishes the activity,
 * returning to whichever screen started it, with no request or state kept.
 */
package com.lanrania.deliverychefsspot;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The support team's contact details, opened from an order's Help.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
