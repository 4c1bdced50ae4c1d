/*
 * Signs the driver in: the login click checks that both fields are filled, saves the trimmed id,
 * fills the shared GlobalDeclaration.params with id and password and runs a Synchronize task of
 * type login. The forgot-password dialog, prefilled with the typed id, sends just the id under its
 * own service type. Both paths clear and refill params on the UI thread right before execute, so
 * nothing may touch that list in between.
 */
package com.lanrania.deliverychefsspot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;

import org.apache.http.message.BasicNameValuePair;

/**
 * Login with the driver's login id and password. Synchronize opens the dashboard when the server
 * accepts them and shows the server's message otherwise.
 */
public class LoginActivity extends AppCompatActivity {
    EditText login_id, password;
    TextView login, forgot_password;
    PreferenceUtils pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        pref = new PreferenceUtils(this);
        login_id = findViewById(R.id.login_id);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        forgot_password = findViewById(R.id.forgot_password);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is trimmed; the password is sent exactly as typed, spaces included.
                String id = login_id.getText().toString().trim();
                if (id.isEmpty() || password.getText().toString().isEmpty()) {
                    GlobalDeclaration.globalToast(LoginActivity.this, "Please enter your login id and password");
                } else {
                    login(id, password.getText().toString());
                }
            }
        });
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordDialog();
            }
        });
    }

    /**
     * The id is stored under both names the app reads it by: PreferenceUtils and the "delivery"
     * preferences key delivery_id.
     */
    private void login(String id, String passwordText) {
        // Both stores are written before the request, whether or not the server then accepts the
        // login.
        pref.setDeliveryId(id);
        // commit writes synchronously, so the id is stored before the task that may open the
        // dashboard starts.
        getSharedPreferences("delivery", MODE_PRIVATE).edit().putString("delivery_id", id).commit();
        // Clearing drops the fields of any earlier request, since the list is shared.
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", id));
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_password", passwordText));
        // Only the id goes to the log, not the password.
        MyLog.log("login", "delivery_loginid " + id);
        new Synchronize(this, "login").execute(GlobalDeclaration.commonLink + GlobalDeclaration.Login);
    }

    private void forgotPasswordDialog() {
        final EditText forgotId = new EditText(this);
        forgotId.setHint(R.string.login_id);
        // Prefills with whatever the login field holds, so a typed id need not be entered twice.
        forgotId.setText(login_id.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setView(forgotId)
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = forgotId.getText().toString().trim();
                        // A blank or all-space id shows a toast and sends nothing.
                        if (id.isEmpty()) {
                            GlobalDeclaration.globalToast(LoginActivity.this, "Please enter your login id");
                            return;
                        }
                        GlobalDeclaration.params.clear();
                        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", id));
                        new Synchronize(LoginActivity.this, "delivery_forgot_password")
                                .execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_forgot_password);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
