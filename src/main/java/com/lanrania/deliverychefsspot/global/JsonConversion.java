/*
 * Turns a list of string arrays into a flat JSONObject, reading the elements of each array
 * alternately as a key and a value.
 */
package com.lanrania.deliverychefsspot.global;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConversion {
    static JSONObject jObject;
    static String name = "";
    static String value = "";

    public static JSONObject stringToJObject(ArrayList<String[]> arraylist) {
        jObject = new JSONObject();

        for (int i = 0; i < arraylist.size(); i++) {
            String[] queryArr = arraylist.get(i);
            boolean nameTag = true;

            // Only the last pair in each array reaches put, so {"a","1","b","2"} adds just b=2;
            // name and value are static, so an odd-length or empty array reuses values left from
            // earlier rows or calls.
            for (String allValues : queryArr) {
                if (nameTag) {
                    name = allValues;
                    nameTag = false;
                } else {
                    value = allValues;
                    nameTag = true;
                }
            }

            try {
                jObject.put(name, value);
            } catch (JSONException e) {

            }
        }
        return jObject;
    }

}
