/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers every endpoint the app posts to, as the app's callers read the replies. It keeps the
 * drivers, their orders and notifications in memory, seeded from stubs/backend/data.json, and
 * changes them as the app asks. See README.md.
 *
 * On its own: java ... backend.DeliveryBackend PORT (listens on 127.0.0.1:PORT).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryBackend {
    static final String[] ORDER_FIELDS = {"order_unique", "order_latitude", "order_longitude", "order_sub_total",
            "order_discount", "order_total", "order_time", "order_date", "order_payment_mode", "customeraddress_address",
            "customeraddress_locality", "customeraddress_pincode", "assign_acde", "customer_name"};
    static final String[] DETAIL_FIELDS = {"order_acde", "order_unique", "customer_name", "customeraddress_address",
            "order_payment_mode", "order_total", "order_latitude", "order_longitude", "user_mobile"};

    private final File home;
    private int port;
    private HttpServer server;
    private JSONObject data;
    private final Set<String> sessions = new HashSet<>();

    /**
     * Serves the data file and pictures under the folder home on 127.0.0.1:port (0: any free port).
     */
    public DeliveryBackend(File home, int port) throws IOException, JSONException {
        this.home = home;
        this.port = port;
        reset();
        start();
    }

    /**
     * Listens again, on the same port, after stop().
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        DeliveryBackend backend = new DeliveryBackend(new File("stubs/backend"), Integer.parseInt(args[0]));
        System.out.println("Backend replacement listening on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Back to the data file's drivers, orders and notifications, with no open session.
     */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(home, "data.json").toPath()), StandardCharsets.UTF_8));
        sessions.clear();
    }

    public synchronized JSONObject driver(String loginId) throws JSONException {
        return find("drivers", "delivery_loginid", loginId);
    }

    public synchronized JSONObject order(String orderUnique) throws JSONException {
        return find("orders", "order_unique", orderUnique);
    }

    public synchronized JSONObject notification(String id) throws JSONException {
        return find("notifications", "notification_id", id);
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray array = data.getJSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("pictures/")) {
                File picture = new File(home, path);
                send(exchange, picture.isFile() ? 200 : 404, picture.isFile() ? Files.readAllBytes(picture.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> fields = fields(exchange);
            String[] reply;
            synchronized (this) {
                reply = answer(path, fields, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            }
            if (reply == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            JSONObject body = new JSONObject().put("status", reply[0]);
            body.put("status_messsage", reply[1]);
            send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The reply to one endpoint as {status, status_messsage}, or null for an unknown endpoint.
     */
    public String[] answer(String endpoint, Map<String, String> fields, String baseUrl) throws JSONException {
        String loginId = fields.getOrDefault("delivery_loginid", "");
        JSONObject driver = driver(loginId);
        if (endpoint.equals("delivery_login")) {
            if (driver == null) {
                return reply(0, "Login id not found");
            }
            if (!driver.getString("password").equals(fields.get("delivery_password"))) {
                return reply(0, "Wrong password");
            }
            sessions.add(loginId);
            return reply(1, "Welcome " + driver.getString("delivery_name"));
        }
        if (endpoint.equals("delivery_forgot_password")) {
            if (driver == null) {
                return reply(0, "Login id not found");
            }
            return reply(1, "Password reset instructions were sent to " + driver.getString("delivery_emailid"));
        }
        if (!endpoint.startsWith("delivery_")) {
            return null;
        }
        if (driver == null) {
            return reply(0, "Login id not found");
        }
        if (!sessions.contains(loginId)) {
            return reply(2, "Your session has ended, please log in");
        }
        switch (endpoint) {
            case "delivery_profile":
                JSONObject profile = new JSONObject(driver, new String[]{"delivery_name", "delivery_mobile", "delivery_emailid"});
                profile.put("delivery_profile", baseUrl + "pictures/" + driver.getString("picture"));
                return new String[]{"1", new JSONObject().put("profile", profile).toString()};
            case "delivery_logout":
                sessions.remove(loginId);
                return reply(1, "You have logged out");
            case "delivery_update_password":
                if (!driver.getString("password").equals(fields.get("old_password"))) {
                    return reply(0, "The old password is wrong");
                }
                if (fields.getOrDefault("new_password", "").isEmpty()) {
                    return reply(0, "Please enter a new password");
                }
                driver.put("password", fields.get("new_password"));
                return reply(1, "Your password has been changed");
            case "delivery_orders":
                return orders(loginId, fields.getOrDefault("order_type", ""));
            case "delivery_updatestatus":
                return updateStatus(loginId, fields);
            case "delivery_order_details":
                return orderDetails(loginId, fields.get("order_unique"));
            case "delivery_pickstatus":
                return pickStatus(loginId, fields.get("order_unique"), fields.getOrDefault("order_status", ""));
            case "delivery_feedback":
                if (fields.getOrDefault("message", "").trim().isEmpty()) {
                    return reply(0, "Please enter your feedback");
                }
                driver.getJSONArray("feedback").put(fields.get("message"));
                return reply(3, "Thank you for your feedback");
            case "delivery_notifications":
                return new String[]{"3", notifications(loginId).toString()};
            case "delivery_readnotifications":
                JSONObject notification = notification(fields.getOrDefault("notification_id", ""));
                if (notification == null || !notification.getString("driver").equals(loginId)) {
                    return reply(0, "Notification not found");
                }
                notification.put("notification_acde", "Read");
                return new String[]{"3", notifications(loginId).toString()};
            default:
                return null;
        }
    }

    private static String[] reply(int status, String message) {
        return new String[]{String.valueOf(status), message};
    }

    /**
     * Which list an order of the driver's stands in.
     */
    private static String listOf(JSONObject order) throws JSONException {
        String assign = order.getString("assign_acde");
        if (assign.equals("New")) {
            return "neworders";
        }
        if (assign.equals("Rejected")) {
            return "rejectedorders";
        }
        return order.getString("order_acde").equals("Delivered") ? "deliveredorders" : "assignorders";
    }

    private JSONArray list(String loginId, String list) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject order : owned("orders", loginId)) {
            if (listOf(order).equals(list)) {
                result.put(new JSONObject(order, ORDER_FIELDS));
            }
        }
        return result;
    }

    /**
     * The records of the data file's list that belong to the driver.
     */
    private List<JSONObject> owned(String list, String loginId) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("driver").equals(loginId)) {
                result.add(all.getJSONObject(i));
            }
        }
        return result;
    }

    private String[] orders(String loginId, String list) throws JSONException {
        if (!list.matches("neworders|assignorders|deliveredorders|rejectedorders")) {
            return reply(0, "Unknown order list");
        }
        JSONArray orders = list(loginId, list);
        return orders.length() == 0 ? reply(3, "No orders here") : new String[]{"1", orders.toString()};
    }

    /**
     * The driver's own order, or null.
     */
    private JSONObject ownOrder(String loginId, String orderUnique) throws JSONException {
        JSONObject order = order(orderUnique == null ? "" : orderUnique);
        return order != null && order.getString("driver").equals(loginId) ? order : null;
    }

    /**
     * accept_status answers a new order and replies with the new orders left; assign_status answers
     * an assigned one.
     */
    private String[] updateStatus(String loginId, Map<String, String> fields) throws JSONException {
        JSONObject order = ownOrder(loginId, fields.get("order_unique"));
        boolean offer = fields.containsKey("accept_status");
        String answer = offer ? fields.get("accept_status") : fields.getOrDefault("assign_status", "");
        if (order == null) {
            return reply(0, "Order not found");
        }
        if (!answer.equals("Accepted") && !answer.equals("Rejected")) {
            return reply(0, "Unknown answer " + answer);
        }
        if (!listOf(order).equals(offer ? "neworders" : "assignorders")) {
            return reply(0, "Order " + order.getString("order_unique") + " can't be changed now");
        }
        if (offer) {
            order.put("assign_acde", answer.equals("Accepted") ? "Assigned" : "Rejected");
            JSONArray left = list(loginId, "neworders");
            return left.length() == 0 ? reply(3, "Order " + answer.toLowerCase() + ". No new orders")
                    : new String[]{"1", left.toString()};
        }
        order.put("assign_acde", answer);
        return reply(1, "Order " + order.getString("order_unique") + " " + answer.toLowerCase());
    }

    private String[] orderDetails(String loginId, String orderUnique) throws JSONException {
        JSONObject order = ownOrder(loginId, orderUnique);
        if (order == null) {
            return reply(3, "Order not found");
        }
        JSONObject details = new JSONObject().put("order", new JSONObject(order, DETAIL_FIELDS));
        details.put("orderdetails", order.getJSONArray("items"));
        return new String[]{"1", details.toString()};
    }

    /**
     * pickup takes an order from Ready to Pickup to Order on the Way, delivered from there to
     * Delivered.
     */
    private String[] pickStatus(String loginId, String orderUnique, String status) throws JSONException {
        JSONObject order = ownOrder(loginId, orderUnique);
        if (order == null || !listOf(order).equals("assignorders")) {
            return reply(0, "Order not found");
        }
        String from = status.equals("pickup") ? "Ready to Pickup" : status.equals("delivered") ? "Order on the Way" : null;
        if (from == null || !order.getString("order_acde").equals(from)) {
            return reply(0, "Order " + orderUnique + " can't be marked " + status + " now");
        }
        order.put("order_acde", status.equals("pickup") ? "Order on the Way" : "Delivered");
        order.put("assign_acde", "Accepted");
        return reply(1, status.equals("pickup") ? "Order picked up" : "Order delivered");
    }

    private JSONArray notifications(String loginId) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject notification : owned("notifications", loginId)) {
            result.put(new JSONObject(notification, new String[]{"notification_id", "notification_text", "notification_acde"}));
        }
        return result;
    }

    /**
     * The posted fields, form-encoded or multipart.
     */
    static Map<String, String> fields(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String value = part.substring(split + 4, part.lastIndexOf("\r\n"));
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
