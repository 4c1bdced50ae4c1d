/*
 * Appends a ("data", value) pair to the instance's own list and returns that list; both methods do
 * the same, and repeated calls accumulate pairs because the list is never cleared.
 */
package com.lanrania.deliverychefsspot.global;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Params {

    List<NameValuePair> params = new ArrayList<NameValuePair>();

    public List<NameValuePair> serviceData(String data) {
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    public List<NameValuePair> backServiceData(String data) {
        params.add(new BasicNameValuePair("data", data));
        return params;
    }
}
