/*
 * Holds app-wide state and helpers shared across screens: static preference handles, the mutable
 * request parameter list that DownloadData.commonPostMethod reads, the server base address, a set
 * of string constants, and small UI helpers. remove_data clears two preference files.
 * createProgressDialog builds a transparent modal dialog with an animated logo, and globalToast
 * shows a centered long toast. GlideCircleTransformation crops a bitmap to its centered square and
 * paints it as a circle for Glide. All these fields are static, so whatever one caller puts into
 * params or arraylist is what the next caller sees.
 */
package com.lanrania.deliverychefsspot.global;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrania.deliverychefsspot.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GlobalDeclaration {

    public GlobalDeclaration(Context applicationContext) {

    }

    public static SharedPreferences viewAsssignJobsDb;
    public static SharedPreferences locationDb;
    public static ArrayList<String[]> arraylist = new ArrayList<>();
    public static SharedPreferences sf;
    public static String dataStr = "";
    public static SharedPreferences employeeData;
    /**
     * DownloadData.commonPostMethod serializes this exact list into every request body, so its
     * contents at the moment of the call decide what is sent.
     */
    public static List<NameValuePair> params = new ArrayList<>();

    /**
     * The server every request goes to. The system property "commonLink" points the app at another
     * one, such as the backend replacement on this machine.
     */
    public static final String commonLink = System.getProperty("commonLink", "https://deliveryapp.example/");

    /**
     * Fixed identifiers; for customer_feedback and order_details the field name differs from the
     * stored value, so search by both when tracing their use.
     */
    public static final String tokenGenerate = "delivery_token";
    public static final String myprofile = "delivery_profile";
    public static final String logout = "delivery_logout";

    public static final String data = "data";
    public static final String Login = "delivery_login";
    public static final String mapsmarking = "mapsmarking";
    public static final String delivery_forgot_password = "delivery_forgot_password";
    public static final String delivery_update_password = "delivery_update_password";
    //Jobs
    public static final String delivery_orders = "delivery_orders";
    public static final String delivery_updatestatus = "delivery_updatestatus";
    public static final String delivery_notifications = "delivery_notifications";
    public static final String delivery_readnotifications = "delivery_readnotifications";
    public static final String order_delivery = "order_delivery";

    public static final String delivery_pickstatus = "delivery_pickstatus";
    public static final String customer_feedback = "delivery_feedback";
    public static final String order_details = "delivery_order_details";

    /**
     * Clears the "viewAsssignJobsDb" and "location" preference files with commit, which writes
     * synchronously, so the data is gone when this returns; the "DChefsSpot" file used by
     * PreferenceUtils is left untouched.
     */
    public static void remove_data(Context context) {
        viewAsssignJobsDb = context.getSharedPreferences("viewAsssignJobsDb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = viewAsssignJobsDb.edit();
        editor.clear();
        editor.commit();

        locationDb = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = locationDb.edit();
        editor1.clear();
        editor1.commit();
    }

    /**
     * Shows the dialog before replacing its content, because a ProgressDialog installs its own
     * layout when first shown and would otherwise overwrite R.layout.progressdialog; a
     * BadTokenException from a context whose window is gone is swallowed, and the dialog is still
     * configured and returned.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        dialog.setCancelable(false);
        // The window itself is transparent, so only the custom layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progressdialog);
        dialog.setMessage("Please wait...");
        // The lookup only works once the custom layout is installed, and the layout must contain
        // R.id.logo or startAnimation throws NullPointerException.
        ImageView img_Logo = dialog.findViewById(R.id.logo);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.logo);
        img_Logo.startAnimation(myFadeInAnimation);
        return dialog;
    }

    public static void globalToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

   public static class GlideCircleTransformation implements Transformation<Bitmap> {

        /**
         * Supplies reusable bitmaps and receives the result through BitmapResource.obtain.
         */
        private BitmapPool mBitmapPool;

        public GlideCircleTransformation(Context context) {
            this(Glide.get(context).getBitmapPool());
        }

        public GlideCircleTransformation(BitmapPool pool) {
            this.mBitmapPool = pool;
        }

        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            // Side of the largest centered square, while width and height hold that square's
            // offsets; a 300x200 source gives size 200, width 50 and height 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int width = (source.getWidth() - size) / 2;
            int height = (source.getHeight() - size) / 2;

            // Reuses a pooled ARGB_8888 bitmap of size by size when one is available, otherwise
            // allocates a new one.
            Bitmap bitmap = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            if (width != 0 || height != 0) {
                // source isn't square, move viewport to center
                Matrix matrix = new Matrix();
                // Shifting the shader by the negative offsets puts the centered square at the
                // canvas origin: in the 300x200 example, source column 50 lands at x=0.
                matrix.setTranslate(-width, -height);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The circle's radius is size/2 and its center is the middle of the square, so it
            // touches all four edges; anti-aliasing smooths its rim.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            return BitmapResource.obtain(bitmap, mBitmapPool);
        }

        @Override
        public String getId() {
            // Glide uses this as part of the cache key; the value is constant, so all instances
            // count as the same transformation.
            return "GlideCircleTransformation()";
        }
    }
}
