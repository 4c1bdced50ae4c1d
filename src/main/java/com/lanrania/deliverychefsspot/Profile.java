/*
 * Shows the delivery person's profile. onCreate binds the views into static fields and, when a
 * network is active, posts the login id under tag "myprofile" through Synchronize. The static
 * myProfileView(String) fills the picture, name, mobile and email from the JSON "profile" object,
 * and both back paths return to the dashboard as a new task.
 */
package com.lanrania.deliverychefsspot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {
    /**
     * Static so the static myProfileView can reach them. They are set in onCreate, so the handler
     * works only after onCreate has run on the current instance.
     */
    public static ImageView profilePic,back;
    public static TextView titlename,name,dob,place,emailid,mobile;
    public static Context context;
    String delivery_id="";
    PreferenceUtils pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context=this;
        pref=new PreferenceUtils(this);
        // This local pref hides the PreferenceUtils field. delivery_id comes from the "delivery"
        // file, while the request sends the field's getDeliveryId().
        SharedPreferences pref=getSharedPreferences("delivery",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        delivery_id=pref.getString("delivery_id","");
        profilePic=findViewById(R.id.profilePic);
        back=findViewById(R.id.back);
        titlename=findViewById(R.id.txt_lname);
        name=findViewById(R.id.txt_Nickname);
        dob=findViewById(R.id.txt_Dob);
        place=findViewById(R.id.txt_Loc);
        emailid=findViewById(R.id.txt_Eid);
        mobile=findViewById(R.id.txt_Mno);
        // With no active network only a notice is shown and no request is made, so every field
        // keeps its layout text.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Profile.this);
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage("Please Check Internet Connection");
            alertDialog.setPositiveButton("OK", null);
            alertDialog.show();
        }
        else
        {
            myProfile();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(Profile.this, DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }
    /**
     * Clears the shared static parameter list first, so only the login id is sent with this
     * request.
     */
    private void myProfile() {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        try {
            MyLog.log("here login data", String.valueOf(GlobalDeclaration.params));
            Synchronize sync = new Synchronize(this, "myprofile");
            sync.execute(GlobalDeclaration.commonLink + GlobalDeclaration.myprofile);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An empty response shows a toast and returns to the dashboard. A JSON error is caught, printed
     * and told in a toast, and fields set before it stay filled. dob and place are never set here.
     */
    public static void myProfileView(String response) {
        if(!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject profileData=jsonObject.getJSONObject("profile");
                // Loads the URL in "delivery_profile" with a half-size thumbnail first, crops it
                // to a circle, and caches it on disk. On a load failure the person_details
                // drawable is shown instead.
                Glide.with(context).load(profileData.getString("delivery_profile")).thumbnail(0.5f).bitmapTransform(new GlobalDeclaration.GlideCircleTransformation(context))
                        .error(R.drawable.person_details)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(profilePic);
                // The same name fills both the title and the name field.
                titlename.setText(profileData.getString("delivery_name"));
                name.setText(profileData.getString("delivery_name"));
                mobile.setText( profileData.getString("delivery_mobile"));
                emailid.setText( profileData.getString("delivery_emailid"));
            }
            catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context,"No data found",Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(context,"No data found",Toast.LENGTH_SHORT).show();
            Intent update=new Intent(context,DashboardActivity.class);
            update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            update.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(update);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens the dashboard as a new task that clears the old one, just as the back button does.
        Intent i= new Intent(Profile.this, DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
