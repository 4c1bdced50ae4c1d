/*
 * Shows the terms page from the bundled asset term.html in a WebView. Both the back arrow and the
 * system Back button open the dashboard as the only activity in a fresh task.
 */
package com.lanrania.deliverychefsspot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TermsConditions extends AppCompatActivity {
    WebView webView;
    TextView txv;
    ImageView back;
    ImageView mngEdit2;

    String terms_conditionsURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privecy_policy);
        txv = findViewById(R.id.txView);
        back = findViewById(R.id.back);
        webView = findViewById(R.id.web_view);

        if (getIntent().getExtras() != null) {
            // Reads the "terms_conditions" extra only when extras exist, so the field keeps its
            // empty string when the screen is opened without extras.
            terms_conditionsURL = getIntent().getExtras().getString("terms_conditions");
        }

        // The android_asset path points into the app's packaged assets folder, so the page loads
        // without any network access.
        webView.loadUrl("file:///android_asset/term.html");

        webView.getSettings();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TASK with NEW_TASK empties the current task before the dashboard starts,
                // so the user cannot go back to this screen.
                Intent go = new Intent(TermsConditions.this, DashboardActivity.class);
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(go);
            }
        });

    }


    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // The call to super finishes this activity first, and the flagged intent then makes a new
        // dashboard the root of a cleared task.
        super.onBackPressed();
        Intent go = new Intent(TermsConditions.this, DashboardActivity.class);
        go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(go);
    }
}
