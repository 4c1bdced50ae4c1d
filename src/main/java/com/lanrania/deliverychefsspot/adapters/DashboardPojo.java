/*
 * Holds one record of menu, cart, day and order-detail values as plain strings, with a getter and
 * setter per field that read or assign the field directly and check nothing. Prices and quantities
 * are kept as text too, so any arithmetic on them has to parse them first, and a field that was
 * never set is null. OrderDetailsAdapter reads the item name and the order-detail quantity from
 * these records to fill its rows.
 */
package com.lanrania.deliverychefsspot.adapters;

public class DashboardPojo {
    /**
     * The fields have package-private access, so classes in this adapters package can read or
     * write them without going through the accessors.
     */
    String menutime_id,menutime_name,menutime_upload,banner_image,onlinemenu_code,onlinemenu_item;
    String onlinemenu_type,onlinemenu_item_type,onlinemenu_image,onlinemenu_price,cart_quantity;
    String cart_id,day_name,menuitem_name,onlinemenumap_id,orderdetail_price,orderdetail_quantity;

    /**
     * Each getter returns the stored reference itself, or null if its setter was never called.
     */
    public String getMenutime_id() {
        return menutime_id;
    }

    public void setMenutime_id(String menutime_id) {
        this.menutime_id = menutime_id;
    }

    public String getMenutime_name() {
        return menutime_name;
    }

    public void setMenutime_name(String menutime_name) {
        this.menutime_name = menutime_name;
    }

    public String getMenutime_upload() {
        return menutime_upload;
    }

    public void setMenutime_upload(String menutime_upload) {
        this.menutime_upload = menutime_upload;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getOnlinemenu_code() {
        return onlinemenu_code;
    }

    public void setOnlinemenu_code(String onlinemenu_code) {
        this.onlinemenu_code = onlinemenu_code;
    }

    public String getOnlinemenu_item() {
        return onlinemenu_item;
    }

    public void setOnlinemenu_item(String onlinemenu_item) {
        this.onlinemenu_item = onlinemenu_item;
    }

    public String getOnlinemenu_type() {
        return onlinemenu_type;
    }

    public void setOnlinemenu_type(String onlinemenu_type) {
        this.onlinemenu_type = onlinemenu_type;
    }

    public String getOnlinemenu_item_type() {
        return onlinemenu_item_type;
    }

    public void setOnlinemenu_item_type(String onlinemenu_item_type) {
        this.onlinemenu_item_type = onlinemenu_item_type;
    }

    public String getOnlinemenu_image() {
        return onlinemenu_image;
    }

    public void setOnlinemenu_image(String onlinemenu_image) {
        this.onlinemenu_image = onlinemenu_image;
    }

    /**
     * Returned exactly as stored; no number format is checked, so "12.50" and a non-numeric string
     * are both accepted.
     */
    public String getOnlinemenu_price() {
        return onlinemenu_price;
    }

    public void setOnlinemenu_price(String onlinemenu_price) {
        this.onlinemenu_price = onlinemenu_price;
    }

    public String getCart_quantity() {
        return cart_quantity;
    }

    public void setCart_quantity(String cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getDay_name() {
        return day_name;
    }

    public void setDay_name(String day_name) {
        this.day_name = day_name;
    }

    public String getMenuitem_name() {
        return menuitem_name;
    }

    public void setMenuitem_name(String menuitem_name) {
        this.menuitem_name = menuitem_name;
    }

    public String getOnlinemenumap_id() {
        return onlinemenumap_id;
    }

    public void setOnlinemenumap_id(String onlinemenumap_id) {
        this.onlinemenumap_id = onlinemenumap_id;
    }

    public String getOrderdetail_price() {
        return orderdetail_price;
    }

    public void setOrderdetail_price(String orderdetail_price) {
        this.orderdetail_price = orderdetail_price;
    }

    /**
     * Kept as text; OrderDetailsAdapter shows it beside the item name with "  X " appended.
     */
    public String getOrderdetail_quantity() {
        return orderdetail_quantity;
    }

    public void setOrderdetail_quantity(String orderdetail_quantity) {
        this.orderdetail_quantity = orderdetail_quantity;
    }
}
