/*
 * Sends user feedback to a server and reports its answer. Submit checks that the text is not
 * empty, copies it into feedbackMessage, shows a progress dialog and starts CustomarSupport. That
 * task posts the delivery login id and the message as multipart form fields in the background,
 * then reads "status" and "status_messsage" from the JSON reply on the UI thread. Status "3" goes
 * to DashboardActivity on a cleared task; the other listed statuses show the message in a dialog.
 * The back arrow and the back key both open DashboardActivity on a cleared task.
 */
package com.lanrania.deliverychefsspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends Activity {

    /**
     * Created on each submit and dismissed in onPostExecute or onCancelled.
     */
    ProgressDialog progressDialog;
    private CustomarSupport mAuthTask = null;

    TextView btn_submit;
    ImageView back;
    EditText sub_message,edt_support;
    PreferenceUtils pref;
    String respRegData;
    /**
     * Written on the UI thread before execute() and read by doInBackground, so each task sends the
     * text from the tap that started it.
     */
    String feedbackMessage="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback);
        pref=new PreferenceUtils(Feedback.this);

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK together with CLEAR_TASK leaves DashboardActivity as the only activity
                // in the task, so back from there does not return here.
                Intent it = new Intent(getApplicationContext(),
                        DashboardActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);


            }
        });


        sub_message=findViewById(R.id.sub_message);
        edt_support=findViewById(R.id.noti_message);
        btn_submit=findViewById(R.id.register);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty only rejects text of length zero; text made of spaces is still sent.
                if(edt_support.getText().toString().isEmpty())
                {
                    toastDialog("Please Enter Feedback");
                }else {
                    feedbackMessage=edt_support.getText().toString();

                    progressDialog = GlobalDeclaration.createProgressDialog(Feedback.this);
                    progressDialog.show();

                    new CustomarSupport().execute();
                }

            }
        });

    }




    /**
     * Posts the feedback. Returns the raw response body, or null when the request fails or an
     * HttpException or IOException escapes.
     */
    public class CustomarSupport extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            HttpClient client = new HttpClient();
            try {
                String url=GlobalDeclaration.commonLink + GlobalDeclaration.customer_feedback;
                System.out.println("req----- : "+ url);
                PostMethod post = new PostMethod(url);

                // The server receives exactly two form fields, the stored delivery id and the
                // message text.
                Part[] parts = {
                        new StringPart("delivery_loginid",pref.getDeliveryId()),
                        new StringPart("message",feedbackMessage),

                };

                post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
                int status = 0;
                try {
                    // The HTTP status is only printed. The body is returned for any status, so
                    // error pages reach the JSON parsing.
                    status = client.executeMethod(post);
                } catch (IOException e) {
                    // no connection: there is no body to read, and onPostExecute reports it
                    e.printStackTrace();
                    return null;
                }
                System.out.println("Response : "+status);

                respRegData=post.getResponseBodyAsString();

                System.out.println("response data after otp "+ post.getResponseBodyAsString());

                return respRegData;
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after an HttpException or an IOException from reading the body.
            return null;

        }

        @Override
        protected void onPostExecute(final String response) {
            mAuthTask = null;

            progressDialog.dismiss();

            // no response body, e.g. when the request failed
            if (response == null) {
                // The progress dialog is already gone, so the screen stays usable after the
                // message.
                toastDialog("No internet");
                return;
            }

            try{
                JSONObject js=new JSONObject(response);




                // optString returns an empty string when the key is missing. A reply with no
                // "status" therefore matches no case and shows nothing beyond the dismissed
                // progress dialog.
                String status=js.optString("status");
                String statusMessage=js.optString("status_messsage");





                // Only "3" leaves this screen. Statuses 0, 1, 2, 4 and 5 show the server message
                // in a dialog, and any other value shows nothing.
                switch (status)
                    {
                    case "1":
                        progressDialog.dismiss();
                        toastDialog(statusMessage);
                        break;
                    case "2":
                        progressDialog.dismiss();
                        toastDialog(statusMessage);
                        break;
                    case "3":

                        progressDialog.dismiss();
                        GlobalDeclaration.globalToast(Feedback.this, statusMessage);

                        Intent it = new Intent(getApplicationContext(),
                                DashboardActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(it);
                        break;
                    case "4":

                        progressDialog.dismiss();
                        toastDialog(statusMessage);
                        break;
                    case "0":

                        progressDialog.dismiss();
                        toastDialog(statusMessage);
                        break;
                    case "5":
                        progressDialog.dismiss();
                        toastDialog(statusMessage);
                        break;
                }




            } catch (JSONException e)
            {
                e.printStackTrace();
                // A body that is not a JSON object, such as an HTML error page, ends here.
                toastDialog("Server Error");
            }

        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled, so the dialog still gets
            // dismissed.
            mAuthTask = null;
            progressDialog.dismiss();
        }
    }

    private void toastDialog(String message) {
        new AlertDialog.Builder(Feedback.this).setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setCancelable(false).setPositiveButton("OK", null).show();
    }

    @Override
    public void onBackPressed() {
        // super finishes Feedback, then DashboardActivity opens on a cleared task, as with the
        // back arrow.
        super.onBackPressed();
        Intent it = new Intent(getApplicationContext(),
                DashboardActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);

    }
}
