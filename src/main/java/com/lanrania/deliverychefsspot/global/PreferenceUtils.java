/*
 * Reads and writes a delivery id and a notification string in the private "DChefsSpot" preference
 * file, and commit writes each change synchronously.
 */
package com.lanrania.deliverychefsspot.global;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils   {

    public static SharedPreferences pref;
    String deliveryId, pushNotification;

    public PreferenceUtils(Context context) {
        // pref is static and reassigned by each constructor call, so all instances share the
        // latest handle, and one instance must be created before any method is used.
        pref = context.getSharedPreferences("DChefsSpot", Context.MODE_PRIVATE);
    }

    public void setDeliveryId(String deliveryId) {
        pref.edit().putString("deliveryId", deliveryId).commit();
    }

    public String getDeliveryId() {
        return pref.getString("deliveryId", "");
    }

    /**
     * Stored under the "notification" key. Both getters return "" when nothing is stored.
     */
    public void setPushNotification(String pushNotification) {
        pref.edit().putString("notification", pushNotification).commit();
    }

    public String getPushNotification() {
        return pref.getString("notification", "");
    }



}
