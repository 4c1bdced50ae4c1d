/*
 * Sends one or more POST requests off the UI thread and turns the server's reply into UI actions
 * for the delivery screens. A caller builds the task with a context and a service-type string,
 * then calls execute with URLs. onPreExecute shows a progress dialog, and doInBackground posts
 * each URL through DownloadData with that service type. onPostExecute turns fixed transport
 * strings into toasts and parses anything else as JSON for its status_messsage and status fields.
 * The service type and the status then pick a toast, a call into a static method of a screen, or
 * the start of a new activity, and most branches close the dialog.
 */
package com.lanrania.deliverychefsspot.global;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanrania.deliverychefsspot.DashboardActivity;
import com.lanrania.deliverychefsspot.LoginActivity;
import com.lanrania.deliverychefsspot.Notifcation;
import com.lanrania.deliverychefsspot.PicUpDetails;
import com.lanrania.deliverychefsspot.Profile;
import com.lanrania.deliverychefsspot.adapters.DashboardAdapter;
import com.lanrania.deliverychefsspot.fragments.AssignOrders;
import com.lanrania.deliverychefsspot.fragments.DeliveredOrders;
import com.lanrania.deliverychefsspot.fragments.NewOrders;
import com.lanrania.deliverychefsspot.fragments.RejectedOrders;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each String passed to execute is a URL, no progress is published, and the String result is the
 * raw reply that onPostExecute dispatches on. An AsyncTask instance can be executed only once, so
 * each request needs a new Synchronize.
 */
public class Synchronize extends AsyncTask<String, Void, String> {

    private static final String TAG = Synchronize.class.getSimpleName();
    final String messageError = "Record Not Found";
    boolean connect;
    /**
     * Holds the object last built by parsingResult, and each parse overwrites it; onPostExecute
     * reads only the returned array, not this field.
     */
    JSONObject jObject;
    Context mContext;
    /**
     * Created and shown in onPreExecute; every later cancel call on it depends on that having run
     * first.
     */
    ProgressDialog progressDialog;
    private String Gender = "";
    private SharedPreferences sharedPreferences;
    /**
     * returnData keeps the reply of the latest URL handled in doInBackground. mServiceType is
     * matched exactly and case-sensitively against the names in onPostExecute, so
     * "updateOrderStatus" must keep its capital letters.
     */
    private String returnData, mServiceType;

    /**
     * The same context is used for the dialog, toasts, SharedPreferences and startActivity calls;
     * most branches that start an activity add FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * the context is not an Activity.
     */
    public Synchronize(Context context, String serviceType) {
        super();
        this.mContext = context;
        this.mServiceType = serviceType;
    }

    public static String transactionMode = "";

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
        // request; GlobalDeclaration builds it from mContext.
        progressDialog = GlobalDeclaration.createProgressDialog(mContext);
        progressDialog.show();
    }

    /**
     * Runs on a worker thread and touches no views; its return value is handed to onPostExecute on
     * the UI thread.
     */
    @Override
    protected String doInBackground(String... uri) {
        // Each URL gets its own DownloadData and overwrites returnData, so only the last
        // successful reply reaches onPostExecute. For execute(a, b), b's reply wins; if b's post
        // throws, a's reply is returned instead, and if every post throws, returnData stays null.
        for (String url : uri) {
            DownloadData downloadData = new DownloadData(mContext);
            try {
                // The service type is passed with every URL of this call, so all URLs in one
                // execute share one service type.
                returnData = downloadData.commonPostMethod(url, mServiceType);
            } catch (Exception e) {
                // A failed post is only printed, and the loop goes on with the next URL.
                e.printStackTrace();
            }
        }
        return returnData;
    }

    /**
     * Runs on the UI thread with the value from doInBackground. A null result makes the first
     * equals call throw, and the outer catch then cancels the dialog without showing a toast.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        String message = "";
        MyLog.log(TAG, result);
        try {
            // The first five checks compare against fixed strings exactly and case-sensitively.
            // Each one shows its own toast and cancels the dialog, and no JSON parsing is tried.
            // Any other text, including a non-JSON error page, goes to the JSON branch below.
            if (result.equals("No Internet")) {
                MyLog.log(TAG, "No Internet");
                Toast.makeText(mContext, "No internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            } else if (result.equals("server error")) {
                MyLog.log(TAG, "Server Error");
                Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            } else if (result.equals("offline")) {
                MyLog.log(TAG, "Offline");
                Toast.makeText(mContext, "Offline", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            } else if (result.equals("time out")) {
                MyLog.log(TAG, "Time out");
                Toast.makeText(mContext, "Time out", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            } else if (result.equals("show toast")) {
                MyLog.log(TAG, "please try again");
                Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            } else {
                // Defaults to "0" so that a body without a usable status lands in the status-0
                // branch of the chosen service, which toasts the message and cancels the dialog.
                String statusMsg = "0";
                try {
                    MyLog.log("check...", result);
                    // parsingResult returns null for a body it cannot parse, so indexing it throws
                    // here. The catch below then sets message to "Server Error" and statusMsg to
                    // "0", and the status-0 branch of the chosen service shows that toast and
                    // closes the dialog.
                    String[] partResult = parsingResult(result);
                    // Index 0 is the server's status_messsage text and index 1 its status value as
                    // a string; for example {"status":1,"status_messsage":"Done"} gives message
                    // "Done" and statusMsg "1".
                    message = partResult[0];
                    statusMsg = partResult[1];

                } catch (Exception e) {
                    message = "Server Error";
                    statusMsg = "0";
                }
                MyLog.log(TAG, "......serviestype........." + mServiceType);
                // Each service block below checks status "1" first and needs a non-empty message
                // for it. A status of "1" with an empty message matches no branch, so nothing is
                // shown and the dialog is not cancelled here. A status code not listed in a block
                // is handled the same way.
                if (mServiceType.equals("login")) {

                    // On login success the dashboard replaces the whole back stack, so Back cannot
                    // return to the login screen; statuses 0 and 2 to 5 only toast the server
                    // text.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        // CLEAR_TASK only takes effect together with NEW_TASK, and the pair
                        // finishes every activity in the existing task before DashboardActivity
                        // starts.
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                        // The toast uses mContext after startActivity; toasts are not tied to an
                        // activity, so it still shows while the dashboard opens.
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("5")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }

                } else if (mServiceType.equals("myprofile")) {

                    // A successful profile reply hands the message string, not the whole body, to
                    // Profile.myProfileView. Status 3 toasts and then sends the user to a fresh
                    // dashboard task.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);

                        // Called statically; this task holds no reference to the Profile screen
                        // and passes only the status_messsage value.
                        Profile.myProfileView(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                } else if (mServiceType.equals("dashboardprofile")) {

                    // Follows the same pattern as myprofile. A success goes to
                    // DashboardActivity.profileInfoResult, and status 3 restarts the dashboard in
                    // a cleared task.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        DashboardActivity.profileInfoResult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                } else if (mServiceType.equals("neworders")) {
                    // A success passes the message to NewOrders.getNewOrdersresult, and status 3
                    // empties the list shown by that fragment.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        NewOrders.getNewOrdersresult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        // Replaces the static list with a new empty one and gives
                        // NewOrders.recyclerView a new DashboardAdapter over it, so earlier orders
                        // disappear from the screen. recyclerView must be set for this; otherwise
                        // the exception lands in the outer catch.
                        NewOrders.oderItemList= new ArrayList<>();
                        NewOrders.recyclerView.setAdapter(new DashboardAdapter(mContext, NewOrders.oderItemList));
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("assignorders")) {
                    // For assigned orders only a success reaches the fragment, through
                    // AssignOrders.getAssignOrdersresult; every other listed status only toasts.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        AssignOrders.getAssignOrdersresult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("deliveryupdatestatus")) {
                    // A successful delivery status update feeds its message to the same
                    // NewOrders.getNewOrdersresult handler that the neworders service uses.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        NewOrders.getNewOrdersresult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("assigndeliveryupdatestatus")) {
                    // For this service every listed status, success included, ends in a toast and
                    // a cancelled dialog; no screen is updated.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("deliveredorders")) {
                    // For delivered orders a success hands the message to
                    // DeliveredOrders.getDeliveredOrdersresult, and the other listed statuses
                    // toast.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        DeliveredOrders.getDeliveredOrdersresult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("rejectedorders")) {
                    // Rejected orders follow the same shape, with
                    // RejectedOrders.getRejectedOrdersresult taking the success message.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        RejectedOrders.getRejectedOrdersresult(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("orderdetails")) {
                    // A success passes the message to PicUpDetails.orderDetails. Status 3 toasts
                    // and reopens the dashboard in a cleared task.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        PicUpDetails.orderDetails(message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("updateOrderStatus")) {
                    // After a successful status change, PicUpDetails is restarted as the only
                    // activity in a new task, and then the server message is toasted.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Intent Home = new Intent(mContext, PicUpDetails.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        // Status 2 starts PicUpDetails without any flags, so it is pushed on top
                        // of the current stack rather than replacing it. Without
                        // FLAG_ACTIVITY_NEW_TASK this call needs mContext to be an Activity.
                        Intent Home = new Intent(mContext, PicUpDetails.class);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("orderdelivery")) {
                    // A completed delivery returns the user to a fresh dashboard task; statuses 0,
                    // 2, 3 and 4 only toast.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                    else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                    else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("logout")) {
                    // A successful logout clears the "delivery" preferences and
                    // PreferenceUtils.pref before opening the login screen.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        // getSharedPreferences selects the file by name, so only a file named
                        // "delivery" is cleared here.
                        SharedPreferences deliveryPrefs = mContext.getSharedPreferences("delivery", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit=deliveryPrefs.edit();
                        edit.clear();
                        // apply queues an asynchronous write, and commit then writes
                        // synchronously, so the cleared state is on disk before the login screen
                        // starts.
                        edit.apply();
                        edit.commit();

                        // PreferenceUtils.pref is a static field and must be initialised before
                        // logout runs. Each edit() returns a new editor, so each of these two
                        // lines clears and writes on its own.
                        PreferenceUtils.pref.edit().clear().apply();
                        PreferenceUtils.pref.edit().clear().commit();

                        // The login screen starts in a cleared task, so Back cannot reach the
                        // screens of the logged-out session.
                        Intent Home = new Intent(mContext, LoginActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("delivery_update_password")) {
                    // A successful password change toasts first and then restarts the dashboard in
                    // a cleared task.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        Intent Home = new Intent(mContext, DashboardActivity.class);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(Home);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);

                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);

                    }
                }
                else if (mServiceType.equals("customer_notifications")) {
                    // Here the notification list comes on status 3, not 1. Success only toasts,
                    // while status 3 passes the message to Notifcation.notificationListResult.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Notifcation.notificationListResult(message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else if (mServiceType.equals("customer_readnotifications")) {
                    // Marking notifications read passes the message to
                    // Notifcation.notificationListResult on status 2 or 3. Success and statuses 0
                    // and 4 toast.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);

                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Notifcation.notificationListResult(message);
                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        Notifcation.notificationListResult(message);
                    } else if (statusMsg.equals("4")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                    }
                }
                else  if (mServiceType.equals("delivery_forgot_password")) {
                    // The forgot-password block has no status 4 branch, and its success branch
                    // toasts without logging.
                    if (!message.equals("") && statusMsg.equals("1")) {
                        progressDialog.cancel();
                        GlobalDeclaration.globalToast(mContext, message);

                    } else if (statusMsg.equals("0")) {
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);
                        progressDialog.cancel();
                    } else if (statusMsg.equals("2")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);

                    } else if (statusMsg.equals("3")) {
                        progressDialog.cancel();
                        MyLog.log(TAG, message);
                        GlobalDeclaration.globalToast(mContext, message);

                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the dispatch above, such as a null result or a failing screen
            // handler, is printed and the dialog is cancelled so it does not stay up after the
            // error.
            e.printStackTrace();
            progressDialog.cancel();
        }
    }

    private String getJsonData(String result) {
        try {
            jObject = new JSONObject(result);
            jObject.getString("data");
            result = result + jObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs the message under this class's TAG.
     */
    private void print(String message) {
        MyLog.log(TAG, message);
    }

    // Returns {status message, status code}, or null if the response can't be parsed
    private String[] parsingResult(String result) throws ClientProtocolException, IOException {

        // Stays null unless both fields are read, so callers get either a full pair or null.
        String[] messageresult = null;
        try {
            jObject = new JSONObject(result);
            // The key is spelled status_messsage with three s and is looked up exactly. A reply
            // that lacks this key throws here, and the method returns null.
            String message = jObject.getString("status_messsage");
            MyLog.log(TAG, message);
            // Android's org.json getString coerces a numeric status such as 1 to "1", so numeric
            // and string statuses both match the codes in onPostExecute.
            String statusValue = jObject.getString("status");
            MyLog.log(TAG, statusValue);
            messageresult = new String[]{message, statusValue};
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageresult;
    }

    private void getProductINFOresult(String results) {
        if (!results.isEmpty()) {
            try {
                JSONObject jsonOBJ = new JSONObject(results);
                // commit() writes synchronously, so the values are stored once this method returns.
                SharedPreferences sp = mContext.getSharedPreferences("saveorder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("primage", jsonOBJ.optString("primage"));

                editor.putString("pr_name", jsonOBJ.optString("pr_name"));
                editor.putString("pr_description", jsonOBJ.optString("pr_description"));
                editor.putString("pr_open", jsonOBJ.optString("pr_open"));
                editor.putString("pr_price", jsonOBJ.optString("pr_price"));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
