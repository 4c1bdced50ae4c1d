/*
 * Sends a form-encoded POST to a given URL and turns each outcome into a string the caller can
 * branch on. commonPostMethod serializes the shared list GlobalDeclaration.params through getQuery
 * and writes it as the request body. It returns the response body on HTTP 200. For other status
 * codes and network failures it returns a fixed marker ("server error", "No Internet", "time out"
 * or "offline"), and the getType tag chooses which. It also stores a main-thread Handler in the
 * static mainHandler, which handlerOnUiThread posts to, so a request must have run before
 * handlerOnUiThread is called.
 */
package com.lanrania.deliverychefsspot.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class DownloadData {
    private final String TAG = DownloadData.class.getSimpleName();
    SharedPreferences sharedPreference;
    Context context;
    String USER_AGENT = "Mozilla/5.0";
    Params paramsRequest = new Params();
    public static Handler mainHandler;

    public DownloadData(Context context) {
        this.context = context;
    }

    public String commonPostMethod(String url, String getType) throws ClientProtocolException, FileNotFoundException, IOException,
            JSONException {

        String result = "server error";
        String response = null;

        // Recreated on every call and kept in a static field, so handlerOnUiThread uses the
        // handler built from the latest request's context; it always targets the main looper.
        mainHandler = new Handler(context.getMainLooper());
        HttpURLConnection con = null;
        try {

            MyLog.log(TAG, url);

            URL obj = new URL(url);
            con = (HttpURLConnection) obj.openConnection();
            //add request header
            con.setRequestMethod("POST");
            con.setRequestProperty("User-Agent", USER_AGENT);
            con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

            // Enables the request body that getOutputStream needs; opening that stream starts the
            // request, so every header must be set before it.
            con.setDoOutput(true);

            OutputStream os = con.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            //write url parameters
            writer.write(getQuery(GlobalDeclaration.params));
            writer.flush();
            writer.close();
            os.close();

            // Sends the request and blocks until the status line arrives; failures raised here or
            // while writing land in the catch blocks below.
            int responseCode = con.getResponseCode();

            MyLog.log(TAG, "Response Code : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer responseBuffer = new StringBuffer();

                // Lines are concatenated without separators, so a body with the two lines "{" and
                // "}" comes back as "{}"; an empty body never enters the loop and null is
                // returned.
                while ((inputLine = in.readLine()) != null) {
                    responseBuffer.append(inputLine);

                    response = responseBuffer.toString();
                }

                in.close();
                return response;
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HttpURLConnection.HTTP_FORBIDDEN
                    || responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // 400, 403, 404 and 500 map to "server error"; any other non-200 status, such as
                // 503, is reported as "No Internet".
                return result;
            } else {
                return "No Internet";
            }

        } catch (ClientProtocolException e) {
            return response;
        } catch (FileNotFoundException e) {
            // Caught before IOException, its superclass, so it yields "server error" whatever
            // getType is.
            MyLog.log(TAG, "FileNotFoundException");
            return result;

        } catch (UnknownHostException e) {
            // "verify_transaction" and "cancel_transaction_id" return "offline", unlisted types
            // get "No Internet", and the two empty branches leave the catch and reach the final
            // return "offline".
            MyLog.log(TAG, "UnknownHostException");

            if (getType.equals("generate_transaction_id")) {

            } else if (getType.equals("verify_user_transaction_id")) {

            } else if (getType.equals("verify_transaction")) {

                MyLog.log(TAG, "--DownloadData-- offline----------");
                return "offline";
            } else if (getType.equals("cancel_transaction_id")) {

                return "offline";
            } else {
                return "No Internet";
            }

        } catch (SocketTimeoutException e) {
            // Must stay ahead of the IOException catch because it is a subclass; only unlisted
            // types get "time out", while the four listed transaction types fall through to the
            // final "offline".
            if (getType.equals("generate_transaction_id")) {

            } else if (getType.equals("verify_user_transaction_id")) {

            } else if (getType.equals("verify_transaction")) {

            } else if (getType.equals("cancel_transaction_id")) {

            } else {
                return "time out";
            }


        } catch (IOException e) {
            // Covers I/O failures not matched above: "verify_transaction" returns "offline",
            // unlisted types get "server error", and the rest fall through to "offline".
            MyLog.log(TAG, "IOException");
            if (getType.equals("generate_transaction_id")) {

            } else if (getType.equals("verify_user_transaction_id")) {

            } else if (getType.equals("verify_transaction")) {

                MyLog.log(TAG, "--DownloadData-- offline----------");
                return "offline";
            } else if (getType.equals("cancel_transaction_id")) {


            } else {
                return result;
            }


        } catch (NullPointerException e) {

            // A null name or value in GlobalDeclaration.params makes URLEncoder throw this;
            // unlisted types get "server error", and the four transaction types fall through to
            // "offline".
            if (getType.equals("generate_transaction_id")) {

            } else if (getType.equals("verify_user_transaction_id")) {

            } else if (getType.equals("verify_transaction")) {

            } else if (getType.equals("cancel_transaction_id")) {


            } else {
                return result;
            }



        } catch (Exception e) {

            if (getType.equals("generate_transaction_id")) {

            } else if (getType.equals("verify_user_transaction_id")) {

            } else if (getType.equals("verify_transaction")) {


            } else if (getType.equals("cancel_transaction_id")) {

            } else {
                return result;
            }

        } finally {
            // closes the connection and its streams on every path, failures included
            if (con != null) {
                con.disconnect();
            }
        }
        // Reached only when a catch block takes one of its empty getType branches, for example a
        // SocketTimeoutException during "generate_transaction_id".
        return "offline";
    }

    /**
     * Builds a form-urlencoded body: each pair becomes name=value with both parts UTF-8
     * URL-encoded, joined by "&" with none before the first, so pairs (data, x) and (id, 7) give
     * data=x&id=7 and an empty list gives "".
     */
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        boolean first = true;
        StringBuilder queryString = new StringBuilder();

        for (NameValuePair pair : params) {
            if (first) {
                first = false;
            } else {
                queryString.append("&");
            }
            queryString.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            queryString.append("=");
            queryString.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            // only the parameter name is logged, values may hold credentials
            MyLog.log(TAG, "----query  " + pair.getName());

        }
        return queryString.toString();
    }

    public static Runnable myRunnable;

    /**
     * mainHandler is assigned only inside commonPostMethod, so calling this before any request
     * throws NullPointerException; the runnable is also kept in the static myRunnable, replacing
     * any earlier one.
     */
    public void handlerOnUiThread(final String data, final String key) {
        myRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.post(myRunnable);
    }

}
