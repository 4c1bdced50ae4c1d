/*
 * Pairs a drawable resource id and a label string with three notification strings, each reached
 * through a getter and setter that assign the field directly. The image id is 0 and the strings
 * are null until they are set.
 */
package com.lanrania.deliverychefsspot.adapters;

public class DataModel {
    private int image;
    private String useritems;

    public String getUseritems() {
        return useritems;
    }

    public void setUseritems(String useritems) {
        this.useritems = useritems;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * These three fields are package-private, so code in this package can also reach them without
     * the accessors.
     */
    String notification_id,notification_text,notification_acde;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_text() {
        return notification_text;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }

    public String getNotification_acde() {
        return notification_acde;
    }

    public void setNotification_acde(String notification_acde) {
        this.notification_acde = notification_acde;
    }
}
