/*
 * Holds one delivery order as the server's raw strings, with a setter for every field, getters for
 * some, and no checks or conversion; the order fragments fill it from JSON and the list adapters
 * read from it.
 */
package com.lanrania.deliverychefsspot.global;

/**
 * One order row of the delivery lists, filled by the order fragments from the server's JSON and
 * shown by the list adapters.
 */
public class OrderPojo {
    /**
     * Amounts, coordinates, date and time stay text exactly as received, so a total of 250.00
     * comes back as that same string and any arithmetic needs parsing first; a field never set
     * stays null.
     */
    private String order_unique, order_latitude, order_longitude, order_sub_total, order_discount,
            order_total, order_time, order_date, order_payment_mode, customeraddress_address,
            customeraddress_locality, customeraddress_pincode, assign_acde, custamarName;

    /**
     * Returned as set; nothing here checks that the code is unique.
     */
    public String getOrder_unique() {
        return order_unique;
    }

    public void setOrder_unique(String order_unique) {
        this.order_unique = order_unique;
    }

    public void setOrder_latitude(String order_latitude) {
        this.order_latitude = order_latitude;
    }

    public void setOrder_longitude(String order_longitude) {
        this.order_longitude = order_longitude;
    }

    public void setOrder_sub_total(String order_sub_total) {
        this.order_sub_total = order_sub_total;
    }

    public void setOrder_discount(String order_discount) {
        this.order_discount = order_discount;
    }

    /**
     * Returned as the string set, not worked out from the sub total and discount.
     */
    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_payment_mode() {
        return order_payment_mode;
    }

    public void setOrder_payment_mode(String order_payment_mode) {
        this.order_payment_mode = order_payment_mode;
    }

    public String getCustomeraddress_address() {
        return customeraddress_address;
    }

    public void setCustomeraddress_address(String customeraddress_address) {
        this.customeraddress_address = customeraddress_address;
    }

    public void setCustomeraddress_locality(String customeraddress_locality) {
        this.customeraddress_locality = customeraddress_locality;
    }

    public void setCustomeraddress_pincode(String customeraddress_pincode) {
        this.customeraddress_pincode = customeraddress_pincode;
    }

    public void setAssign_acde(String assign_acde) {
        this.assign_acde = assign_acde;
    }

    /**
     * Null until setCustamarName is called.
     */
    public String getCustamarName() {
        return custamarName;
    }

    public void setCustamarName(String custamarName) {
        this.custamarName = custamarName;
    }
}
