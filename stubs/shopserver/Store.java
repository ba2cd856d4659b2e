/*
 * Stand-in for the shop's database behind all its backends: store configuration, catalogue,
 * customers and their tokens, carts, orders, wishlists, reward accounts and the billing records of
 * the payment services. Everything lives in memory and is seeded from shop-data.json at start.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds all backend state in plain maps that load fills once from the data file. Regions gain
 * their country id, categories are indexed depth-first with a child-to-parent map, and coupons are
 * keyed by upper-case code. Seeded customers get their addresses and past orders rebuilt, with tax
 * and totals worked out from config's tax_rate. The id counters start past the highest seeded id,
 * so later records never reuse one. Nothing here locks; ShopServer calls into it only under its
 * own lock. The API classes read and change these maps through the lookup, token and cart helpers,
 * and the static helpers turn JSON members into text and numbers leniently.
 */
public class Store {

    /** Magento's reply to a missing or unknown token. */
    static final String NOT_AUTHORIZED = "The consumer isn't authorized to access %resources.";

    /** A shop customer with the account data the profile does not show. */
    public static class Customer {
        public int id;
        public String email, firstname, lastname, phone, password, dob, country;
        public int gender = 1;
        public int rewardId, points, pointsEarned, pointsSpent;
        public final List<JsonObject> addresses = new ArrayList<>();
        /** Custom attributes sent by the app beyond the three the shop keeps itself. */
        public final Map<String, String> attributes = new LinkedHashMap<>();
        /** The sign-up code (also the first password), the reset code and its token. */
        public String signupCode, resetCode, resetToken;
        public int quoteId;
    }

    /** An active quote. */
    public static class Cart {
        public final int id;
        public final int customerId;
        public final List<Line> lines = new ArrayList<>();
        public String coupon;
        public int rewardPoints;
        public JsonObject shippingAddress, billingAddress;
        public String carrier, method, pickupStore;

        Cart(int id, int customerId) {
            this.id = id;
            this.customerId = customerId;
        }
    }

    /** A quote item: a product (and the chosen child of a configurable one) with its options. */
    public static class Line {
        public int itemId, childItemId, qty;
        public JsonObject product, child;
        /** [{option_id, option_value}] as the app sends them. */
        public JsonArray customOptions = new JsonArray();
        /** [{option_id, option_value}] of a configurable product. */
        public JsonArray configOptions = new JsonArray();
        /** {date (yyyy-MM-dd), time, slot_id, parent_slot_id} of a booking. */
        public JsonObject booking;
    }

    public final JsonObject data;
    public final JsonObject config;
    final JsonObject admin;
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, String> categoryParent = new HashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> regions = new LinkedHashMap<>();
    final Map<String, JsonObject> tablerates = new LinkedHashMap<>();

    final Set<String> adminTokens = new LinkedHashSet<>();
    final Map<String, Integer> customerTokens = new HashMap<>();
    public final Map<Integer, Customer> customers = new LinkedHashMap<>();
    public final Map<Integer, Cart> carts = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** Customer id to its wishlist: [wishlist item id, product id]. */
    final Map<Integer, List<int[]>> wishlists = new HashMap<>();

    /** Billing records of the payment services, by their ids. */
    public final Map<String, JsonObject> checkouts = new LinkedHashMap<>();
    final Map<String, JsonObject> bills = new LinkedHashMap<>();
    public final Map<String, JsonObject> stripeObjects = new LinkedHashMap<>();
    /** Notification server: device serial to {notification id: "0" unread / "1" read / "deleted"}. */
    final Map<String, Map<Integer, String>> notificationState = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> shopDevices = new ArrayList<>();

    int nextCustomerId = 1, nextQuoteId = 1, nextItemId = 1, nextOrderId = 1, nextAddressId = 1, nextWishId = 1, nextRewardId = 1;
    final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
        this.config = data.getAsJsonObject("config");
        this.admin = data.getAsJsonObject("admin");
    }

    /** Builds the state from the data file. */
    static Store load(JsonObject data) {
        Store st = new Store(data);
        for (JsonElement t : arr(st.admin, "tokens")) {
            st.adminTokens.add(t.getAsString());
        }
        for (JsonElement c : arr(data, "countries")) {
            for (JsonElement r : arr(c.getAsJsonObject(), "regions")) {
                JsonObject region = r.getAsJsonObject().deepCopy();
                region.addProperty("country_id", s(c.getAsJsonObject(), "id"));
                st.regions.put(s(region, "id"), region);
            }
        }
        for (JsonElement t : arr(data, "tablerates")) {
            st.tablerates.put(s(t.getAsJsonObject(), "region_id"), t.getAsJsonObject());
        }
        for (JsonElement c : arr(data, "categories")) {
            st.indexCategory(c.getAsJsonObject(), null);
        }
        for (JsonElement p : arr(data, "products")) {
            st.products.put(i(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
        for (JsonElement c : arr(data, "coupons")) {
            st.coupons.put(s(c.getAsJsonObject(), "code").toUpperCase(Locale.ROOT), c.getAsJsonObject());
        }
        for (JsonElement e : arr(data, "customers")) {
            st.seedCustomer(e.getAsJsonObject());
        }
        return st;
    }

    private void indexCategory(JsonObject c, String parent) {
        categories.put(s(c, "id"), c);
        if (parent != null) {
            categoryParent.put(s(c, "id"), parent);
        }
        for (JsonElement child : arr(c, "children")) {
            indexCategory(child.getAsJsonObject(), s(c, "id"));
        }
    }

    private void seedCustomer(JsonObject d) {
        Customer c = new Customer();
        c.id = i(d, "id");
        nextCustomerId = Math.max(nextCustomerId, c.id + 1);
        c.email = s(d, "email");
        c.firstname = s(d, "firstname");
        c.lastname = s(d, "lastname");
        c.phone = digits(s(d, "phone"));
        c.password = s(d, "password");
        c.dob = s(d, "dob");
        c.country = s(d, "country");
        c.gender = d.has("gender") ? i(d, "gender") : 1;
        c.rewardId = nextRewardId++;
        c.points = i(d, "reward_points");
        c.pointsEarned = c.points;
        customers.put(c.id, c);
        for (JsonElement e : arr(d, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject region = regions.get(s(a, "region_id"));
            JsonObject address = obj("id", i(a, "id"), "customer_id", c.id,
                    "region", obj("region_id", s(a, "region_id"), "region_code", s(region, "code"), "region", s(region, "name")),
                    "region_id", s(a, "region_id"), "country_id", s(a, "country_id"), "street", a.get("street"),
                    "telephone", s(a, "telephone"), "postcode", s(a, "postcode"), "city", s(a, "city"),
                    "firstname", s(a, "firstname"), "lastname", s(a, "lastname"), "prefix", s(a, "prefix"), "suffix", "",
                    "default_shipping", true, "default_billing", true,
                    "custom_attributes", array(obj("attribute_code", "location_lat", "value", s(a, "lat")),
                            obj("attribute_code", "location_long", "value", s(a, "lng")),
                            obj("attribute_code", "pin_location", "value", s(a, "pin")),
                            obj("attribute_code", "additional_instructions", "value", "")));
            nextAddressId = Math.max(nextAddressId, i(a, "id") + 1);
            c.addresses.add(address);
        }
        double taxRate = d(config, "tax_rate");
        for (JsonElement e : arr(d, "orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            double subtotal = 0, tax = 0;
            for (JsonElement ie : arr(o, "items")) {
                JsonObject it = ie.getAsJsonObject();
                double row = money(d(it, "price") * i(it, "qty"));
                subtotal += row;
                tax += money(row * taxRate);
                JsonObject product = productBySku(s(it, "sku"));
                items.add(obj("item_id", nextItemId++, "name", s(it, "name"), "sku", s(it, "sku"),
                        "product_id", product == null ? null : i(product, "id"), "product_type", "simple",
                        "qty_ordered", i(it, "qty"), "price", d(it, "price"), "base_row_total", row,
                        "updated_at", s(o, "created_at"), "product_options", new JsonArray()));
            }
            double shipping = d(o, "shipping_amount");
            int orderId = i(o, "id");
            nextOrderId = Math.max(nextOrderId, orderId + 1);
            orders.add(obj("entity_id", String.valueOf(orderId), "increment_id", s(o, "increment_id"), "customer_id", c.id,
                    "status", s(o, "status"), "created_at", s(o, "created_at"), "updated_at", s(o, "created_at"),
                    "subtotal", money(subtotal), "base_tax_amount", money(tax), "discount_amount", 0.0,
                    "shipping_amount", shipping, "base_grand_total", money(subtotal + tax + shipping),
                    "shipping_description", s(o, "shipping_description"), "payment_method", s(o, "payment_method"),
                    "coupon_code", null, "mp_reward_discount", 0.0, "mp_reward_earn", i(o, "earned"), "mp_reward_spent", 0,
                    "comment", "", "pickup_store", "", "items", items));
        }
    }

    // ---- tokens ----

    /** The bearer token of a request without the quotes a JSON string reply leaves on it. */
    static String bearer(ShopServer.Request r) {
        String t = r.token();
        if (t == null) {
            return null;
        }
        t = t.replace("\"", "").trim();
        return t.isEmpty() ? null : t;
    }

    boolean isAdmin(ShopServer.Request r) {
        String t = bearer(r);
        return t != null && adminTokens.contains(t);
    }

    /** The customer of the request's token, or null. */
    Customer customerOf(ShopServer.Request r) {
        String t = bearer(r);
        Integer id = t == null ? null : customerTokens.get(t);
        return id == null ? null : customers.get(id);
    }

    /** Refuses a request without a known token (integration or customer). */
    void requireToken(ShopServer.Request r) {
        // Any integration token passes every check in this class, while Magento also limits an
        // integration to the API resources it was granted.
        if (!isAdmin(r) && customerOf(r) == null) {
            // Magento's reply to this error also carries a parameters object that fills in
            // %resources; here only the message is sent, with the placeholder left as it is.
            throw ShopServer.refuse(401, NOT_AUTHORIZED);
        }
    }

    /** The customer of the request's token; refuses any other caller. */
    Customer requireCustomer(ShopServer.Request r) {
        Customer c = customerOf(r);
        if (c == null) {
            throw ShopServer.refuse(401, NOT_AUTHORIZED);
        }
        return c;
    }

    /** Lets an integration token or the owning customer's token through. */
    void requireOwner(ShopServer.Request r, int customerId) {
        if (isAdmin(r)) {
            return;
        }
        Customer c = requireCustomer(r);
        if (c.id != customerId) {
            throw ShopServer.refuse(401, NOT_AUTHORIZED);
        }
    }

    /**
     * Tokens are 32 hex characters from SecureRandom and stay valid until the server stops, while
     * Magento's customer tokens expire after a configured lifetime.
     */
    String issueCustomerToken(Customer c) {
        String token = hex(16);
        customerTokens.put(token, c.id);
        return token;
    }

    String issueAdminToken() {
        String token = hex(16);
        adminTokens.add(token);
        return token;
    }

    // ---- customers ----

    Customer customerByLogin(String login) {
        if (login == null) {
            return null;
        }
        String digits = digits(login);
        for (Customer c : customers.values()) {
            if (c.email != null && c.email.equalsIgnoreCase(login.trim())) {
                return c;
            }
            if (!digits.isEmpty() && digits.equals(c.phone) && !login.contains("@")) {
                return c;
            }
        }
        return null;
    }

    Customer customerByEmail(String email) {
        for (Customer c : customers.values()) {
            if (c.email != null && email != null && c.email.equalsIgnoreCase(email.trim())) {
                return c;
            }
        }
        return null;
    }

    Customer customerByRewardId(String rewardId) {
        for (Customer c : customers.values()) {
            if (String.valueOf(c.rewardId).equals(rewardId)) {
                return c;
            }
        }
        return null;
    }

    Customer newCustomer() {
        Customer c = new Customer();
        c.id = nextCustomerId++;
        c.rewardId = nextRewardId++;
        customers.put(c.id, c);
        return c;
    }

    // ---- catalogue ----

    JsonObject productById(String id) {
        try {
            return products.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Adds a product (shop-data.json shape) to the catalogue, as the shop's admin would. */
    public void addProduct(JsonObject p) {
        products.put(i(p, "id"), p);
    }

    /** A product by its own sku (not a child's). */
    JsonObject productBySku(String sku) {
        for (JsonObject p : products.values()) {
            if (s(p, "sku").equalsIgnoreCase(sku == null ? "" : sku.trim())) {
                return p;
            }
        }
        return null;
    }

    /** The stock of a simple product or child; a configurable product has its children's sum. */
    int stock(JsonObject p) {
        if (p.has("children")) {
            int sum = 0;
            for (JsonElement c : arr(p, "children")) {
                sum += i(c.getAsJsonObject(), "stock");
            }
            return sum;
        }
        return i(p, "stock");
    }

    /** The ids of a category and all categories below it. */
    Set<String> categoryAndBelow(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map.Entry<String, String> e : categoryParent.entrySet()) {
                if (ids.contains(e.getValue()) && ids.add(e.getKey())) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    // ---- carts ----

    /** The customer's active cart, created when there is none. */
    Cart cartOf(Customer c) {
        Cart cart = carts.get(c.quoteId);
        if (cart == null) {
            cart = new Cart(nextQuoteId++, c.id);
            carts.put(cart.id, cart);
            c.quoteId = cart.id;
        }
        return cart;
    }

    /**
     * Test hook: puts a product (sku of the product or of a configurable child) into the
     * customer's cart as the app's add-to-cart does; booking is {date, time, slot_id} or null.
     */
    public Line addToCart(int customerId, String sku, int qty, JsonObject booking) {
        JsonObject[] found = CartApi.bySku(this, sku);
        JsonArray config = found[1] != null ? CartApi.childChoice(found[0], found[1]) : new JsonArray();
        return CartApi.addLine(this, cartOf(customers.get(customerId)), found[0], qty, new JsonArray(), config, booking);
    }

    Cart cartById(String id) {
        try {
            return carts.get(Integer.parseInt(id.replace("\"", "").trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    Cart cartWithItem(int itemId) {
        for (Cart c : carts.values()) {
            for (Line l : c.lines) {
                if (l.itemId == itemId || l.childItemId == itemId) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Places taken in a booking slot on a date, by carts and orders that are not canceled. */
    int booked(int productId, String date, int slotId) {
        int n = 0;
        for (Cart c : carts.values()) {
            for (Line l : c.lines) {
                if (l.booking != null && i(l.product, "id") == productId && date.equals(s(l.booking, "date")) && i(l.booking, "slot_id") == slotId) {
                    n += l.qty;
                }
            }
        }
        for (JsonObject o : orders) {
            if ("canceled".equals(s(o, "status"))) {
                continue;
            }
            for (JsonElement e : arr(o, "items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject b = it.has("booking") && it.get("booking").isJsonObject() ? it.getAsJsonObject("booking") : null;
                if (b != null && Integer.valueOf(productId).equals(it.get("product_id").getAsInt()) && date.equals(s(b, "date")) && i(b, "slot_id") == slotId) {
                    n += i(it, "qty_ordered");
                }
            }
        }
        return n;
    }

    // ---- helpers ----

    /** A JSON object from key/value pairs; values may be JSON elements, strings, numbers, booleans or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    public static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A member as text, or null when absent or null. */
    public static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member as text, or "" when absent. */
    static String str(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? "" : v;
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) Math.round(d(o, k));
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject child(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** A text member in the request's language: "name_ar" for "ar" when present. */
    static String text(JsonObject o, String k, String lang) {
        String local = s(o, k + "_" + lang);
        return local != null ? local : s(o, k);
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A price as the catalogue sends it, e.g. "20.00". */
    static String price(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A numeric code of the given length, e.g. a verification code. */
    String code(int length) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < length) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
