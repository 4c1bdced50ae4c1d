/*
 * Plain holder for one order line, kept entirely as strings: totals and payment, product details,
 * customer name, phone and address with coordinates, and a delivery acceptance status. Prices,
 * quantities, pincode and latitude/longitude are stored as unparsed text, so callers must convert
 * and validate them. The class has only getters and setters, with no validation or derived values.
 */
package com.lanrania.deliverychefsspot.global;

public class OrderDetails {

    /**
     * Fields are package-private, so code in the same package can read and write them without the
     * accessors; none is initialized, so each getter returns null until its setter runs.
     */
    String totalOrderAmount;
    /**
     * orderpay and order_pay are two separate fields with their own accessor pairs, getOrderpay
     * and getOrder_pay; setting one leaves the other unchanged.
     */
    String orderpay;
    String order_pay;
    String od_quantity;
    /**
     * od_price and pr_price are stored independently, and od_sub_total is not computed from
     * od_price and od_quantity here; each getter returns exactly what its setter received.
     */
    String od_price;
    String od_sub_total;
    String user_mobile;
    String username;
    String order_unique;
    String pr_id;
    String pr_unique;
    String pr_name;
    String pr_price;
    String pr_net_wt;

    String usr_address;
    String primage;
    String usr_locality;
    String usr_city;
    String usr_pincode;
    String state_name;
    /**
     * Coordinates stay text, so they must be parsed before use on a map, and a null or non-numeric
     * value fails at that parse, not here.
     */
    String usr_latitude;
    String usr_longitude;


    /**
     * Free-form status string; this class enforces no set of allowed values.
     */
    String deliveryaccept_status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getOrder_unique() {
        return order_unique;
    }

    public void setOrder_unique(String order_unique) {
        this.order_unique = order_unique;
    }

    public String getOrder_pay() {
        return order_pay;
    }

    public void setOrder_pay(String order_pay) {
        this.order_pay = order_pay;
    }

    public String getUsr_address() {
        return usr_address;
    }

    public void setUsr_address(String usr_address) {
        this.usr_address = usr_address;
    }

    public String getUsr_locality() {
        return usr_locality;
    }

    public void setUsr_locality(String usr_locality) {
        this.usr_locality = usr_locality;
    }

    public String getUsr_city() {
        return usr_city;
    }

    public void setUsr_city(String usr_city) {
        this.usr_city = usr_city;
    }

    public String getUsr_pincode() {
        return usr_pincode;
    }

    public void setUsr_pincode(String usr_pincode) {
        this.usr_pincode = usr_pincode;
    }

    public String getUsr_latitude() {
        return usr_latitude;
    }

    public void setUsr_latitude(String usr_latitude) {
        this.usr_latitude = usr_latitude;
    }

    public String getUsr_longitude() {
        return usr_longitude;
    }

    public void setUsr_longitude(String usr_longitude) {
        this.usr_longitude = usr_longitude;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    /**
     * Returns the orderpay field, not order_pay; getOrder_pay reads the other one.
     */
    public String getOrderpay() {
        return orderpay;
    }

    public void setOrderpay(String orderpay) {
        this.orderpay = orderpay;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getPr_unique() {
        return pr_unique;
    }

    public void setPr_unique(String pr_unique) {
        this.pr_unique = pr_unique;
    }

    public String getPr_name() {
        return pr_name;
    }

    public void setPr_name(String pr_name) {
        this.pr_name = pr_name;
    }

    public String getOd_quantity() {
        return od_quantity;
    }

    public void setOd_quantity(String od_quantity) {
        this.od_quantity = od_quantity;
    }

    public String getOd_price() {
        return od_price;
    }

    public void setOd_price(String od_price) {
        this.od_price = od_price;
    }

    public String getOd_sub_total() {
        return od_sub_total;
    }

    public void setOd_sub_total(String od_sub_total) {
        this.od_sub_total = od_sub_total;
    }

    public String getPrimage() {
        return primage;
    }

    public void setPrimage(String primage) {
        this.primage = primage;
    }

    public String getPr_price() {
        return pr_price;
    }

    public void setPr_price(String pr_price) {
        this.pr_price = pr_price;
    }

    public String getPr_net_wt() {
        return pr_net_wt;
    }

    public void setPr_net_wt(String pr_net_wt) {
        this.pr_net_wt = pr_net_wt;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getDeliveryaccept_status() {
        return deliveryaccept_status;
    }

    public void setDeliveryaccept_status(String deliveryaccept_status) {
        this.deliveryaccept_status = deliveryaccept_status;
    }
}
