/*
 * Stand-in for the shop's quote services: one cart per customer with its items (custom options,
 * configurable choices, bookings), quantity updates and removal, cart totals with tax, shipping,
 * coupon discount and reward points, coupons, spending reward points, and the wishlist module.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static shopserver.ShopServer.V1;
import static shopserver.ShopServer.ok;
import static shopserver.Store.arr;
import static shopserver.Store.array;
import static shopserver.Store.child;
import static shopserver.Store.d;
import static shopserver.Store.i;
import static shopserver.Store.money;
import static shopserver.Store.obj;
import static shopserver.Store.price;
import static shopserver.Store.s;
import static shopserver.Store.str;
import static shopserver.Store.text;

final class CartApi {

    static final String QTY_NOT_AVAILABLE = "The requested qty is not available";

    private CartApi() {
    }

    static void register(ShopServer server, Store st) {
        server.route("GET", V1 + "/carts/mine/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            Store.Cart cart = st.cartOf(c);
            JsonObject t = totals(st, cart);
            // Magento's cart reply also lists the cart's items and many other quote fields. This
            // stub sends only these fields, and the quote currency is always the same as the base
            // currency.
            return ok(obj("id", cart.id, "is_active", true, "items_count", cart.lines.size(), "items_qty", t.get("items_qty"),
                    "customer", obj("id", c.id, "email", c.email, "firstname", c.firstname, "lastname", c.lastname),
                    "currency", obj("base_currency_code", t.get("base_currency_code"), "quote_currency_code", t.get("base_currency_code")),
                    "customer_is_guest", false));
        });
        server.route("POST", V1 + "/carts/mine/?", r -> ok(st.cartOf(st.requireCustomer(r)).id));
        server.route("GET", V1 + "/carts/mine/items/?", r -> {
            Store.Cart cart = st.cartOf(st.requireCustomer(r));
            JsonArray items = new JsonArray();
            for (Store.Line l : cart.lines) {
                items.add(itemJson(st, cart, l, r));
            }
            return ok(items);
        });
        server.route("POST", V1 + "/carts/mine/items/?", r -> {
            JsonObject item = child(r.json(), "cartItem");
            Store.Cart cart = mineCart(st, r, s(item, "quote_id"), 0);
            JsonObject[] found = bySku(st, s(item, "sku"));
            JsonObject ext = child(child(item, "product_option"), "extension_attributes");
            JsonArray config = found[1] != null ? childChoice(found[0], found[1]) : arr(ext, "configurable_item_options");
            Store.Line line = addLine(st, cart, found[0], i(item, "qty"), arr(ext, "custom_options"), config, null);
            return ok(itemJson(st, cart, line, r));
        });
        server.route("GET", V1 + "/ac/cart_items/me/?", r -> {
            Store.Cart cart = st.cartOf(st.requireCustomer(r));
            return ok(cartRows(st, cart, r));
        });
        server.route("PUT", V1 + "/ac/carts/mine/items/([^/]+)", r -> {
            int itemId = CatalogApi.parseInt(r.group(1), 0);
            JsonObject item = child(r.json(), "cartItem");
            Store.Cart cart = mineCart(st, r, s(item, "quote_id"), itemId);
            Store.Line line = lineOf(cart, itemId);
            int qty = i(item, "qty");
            if (qty <= 0) {
                throw ShopServer.refuse(400, "The quantity must be greater than zero.");
            }
            if (item.has("product_option") && item.get("product_option").isJsonObject()) {
                JsonObject ext = child(child(item, "product_option"), "extension_attributes");
                JsonObject[] found = bySku(st, s(item, "sku") == null ? s(line.product, "sku") : s(item, "sku"));
                if (i(found[0], "id") != i(line.product, "id")) {
                    throw ShopServer.refuse(400, "The product doesn't match the cart item.");
                }
                JsonArray config = found[1] != null ? childChoice(found[0], found[1]) : arr(ext, "configurable_item_options");
                JsonObject chosen = line.product.has("attributes") ? childFor(line.product, config) : null;
                JsonArray options = checkOptions(line.product, arr(ext, "custom_options"));
                checkStock(st, cart, line.product, chosen, qty, line);
                line.child = chosen;
                line.configOptions = chosen == null ? new JsonArray() : childChoice(line.product, chosen);
                line.customOptions = options;
                if (chosen != null && line.childItemId == 0) {
                    line.childItemId = st.nextItemId++;
                }
            } else {
                checkStock(st, cart, line.product, line.child, qty, line);
            }
            line.qty = qty;
            return ok(obj("success", true, "qty", qty, "totals", totals(st, cart)));
        });
        server.route("DELETE", V1 + "/ac/carts/mine/items/([^/]+)", r -> {
            int itemId = CatalogApi.parseInt(r.group(1), 0);
            Store.Cart cart = mineCart(st, r, null, itemId);
            cart.lines.remove(lineOf(cart, itemId));
            return ok(obj("success", true, "totals", totals(st, cart)));
        });
        server.route("GET", V1 + "/ac/removecartitem/?", r -> {
            st.requireToken(r);
            int itemId = CatalogApi.parseInt(r.query.get("itemId"), 0);
            Store.Cart cart = st.cartWithItem(itemId);
            if (cart == null) {
                throw ShopServer.refuse(404, "The cart doesn't contain the item.");
            }
            String customerId = r.query.get("customerId");
            if (customerId != null && !customerId.isEmpty() && !"0".equals(customerId) && !customerId.equals(String.valueOf(cart.customerId))) {
                throw ShopServer.refuse(404, "The cart doesn't contain the item.");
            }
            st.requireOwner(r, cart.customerId);
            cart.lines.remove(lineOf(cart, itemId));
            return ok(obj("success", true, "totals", totals(st, cart)));
        });
        // Magento's totals reply also carries an items array with each item's own totals. The
        // totals built here have no such array, only the cart-wide sums and the total segments.
        server.route("GET", V1 + "/(?:ac/)?carts/([^/]+)/totals", r -> ok(totals(st, cartById(st, r, r.group(1)))));
        server.route("PUT", V1 + "/carts/([^/]+)/coupons/([^/]+)", r -> {
            Store.Cart cart = cartById(st, r, r.group(1));
            JsonObject coupon = st.coupons.get(r.group(2).trim().toUpperCase(Locale.ROOT));
            // Magento checks a coupon against the conditions of its cart price rule. This stub
            // refuses a coupon only when the code is unknown, the cart is empty, or the subtotal
            // is below the coupon's min_subtotal.
            if (coupon == null || subtotal(st, cart) < d(coupon, "min_subtotal") || cart.lines.isEmpty()) {
                throw ShopServer.refuse(404, "The coupon code isn't valid. Verify the code and try again.");
            }
            cart.coupon = s(coupon, "code");
            return ok(true);
        });
        server.route("DELETE", V1 + "/carts/([^/]+)/coupons/?", r -> {
            cartById(st, r, r.group(1)).coupon = null;
            return ok(true);
        });
        server.route("POST", V1 + "/carts/mine/mprewardmobile/?", r -> {
            JsonObject b = r.json();
            Store.Cart cart = mineCart(st, r, s(b, "cartId"), 0);
            int points = Math.max(0, i(b, "points"));
            int max = CatalogApi.parseInt(str(child(totals(st, cart), "extension_attributes"), "max_reward_points"), 0);
            cart.rewardPoints = Math.min(points, max);
            return ok(true);
        });

        // Wishlist
        server.route("POST", V1 + "/ipwishlist/add/([^/]+)", r -> {
            Store.Customer c = st.requireCustomer(r);
            JsonObject p = st.productById(r.group(1));
            if (p == null) {
                throw ShopServer.refuse(404, "The product that was requested doesn't exist. Verify the product and try again.");
            }
            List<int[]> list = st.wishlists.computeIfAbsent(c.id, k -> new ArrayList<>());
            for (int[] w : list) {
                if (w[1] == i(p, "id")) {
                    return ok(obj("status", "false", "msg", "The product is already in your wishlist."));
                }
            }
            list.add(new int[]{st.nextWishId++, i(p, "id")});
            return ok(obj("status", "true", "msg", text(p, "name", r.lang()) + " has been added to your wishlist."));
        });
        server.route("GET", V1 + "/ipwishlist/items/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            JsonArray items = new JsonArray();
            for (int[] w : st.wishlists.getOrDefault(c.id, new ArrayList<>())) {
                items.add(obj("wishlist_item_id", String.valueOf(w[0]), "product",
                        CatalogApi.productJson(st, st.products.get(w[1]), r)));
            }
            return ok(items);
        });
        server.route("DELETE", V1 + "/ipwishlist/delete/([^/]+)", r -> {
            Store.Customer c = st.requireCustomer(r);
            int id = CatalogApi.parseInt(r.group(1), -1);
            List<int[]> list = st.wishlists.getOrDefault(c.id, new ArrayList<>());
            if (!list.removeIf(w -> w[0] == id)) {
                throw ShopServer.refuse(404, "The wishlist item with ID \"" + id + "\" doesn't exist.");
            }
            return ok(true);
        });
        server.route("POST", V1 + "/ac/movealltocart/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            JsonObject item = child(r.json(), "cartItem");
            Store.Cart cart = st.cartOf(c);
            int qty = Math.max(1, i(item, "qty"));
            JsonArray added = new JsonArray();
            List<String> refused = new ArrayList<>();
            List<String> reasons = new ArrayList<>();
            for (String sku : str(item, "sku").split(",")) {
                if (sku.trim().isEmpty()) {
                    continue;
                }
                try {
                    JsonObject[] found = bySku(st, sku.trim());
                    addLine(st, cart, found[0], qty, new JsonArray(), found[1] != null ? childChoice(found[0], found[1]) : new JsonArray(), null);
                    added.add(sku.trim());
                    st.wishlists.getOrDefault(c.id, new ArrayList<>()).removeIf(w -> w[1] == i(found[0], "id"));
                } catch (ShopServer.Refusal e) {
                    JsonObject p = st.productBySku(sku.trim());
                    refused.add(sku.trim());
                    reasons.add((p == null ? sku.trim() : text(p, "name", r.lang())) + ": " + e.getMessage());
                }
            }
            JsonObject notAdded = obj("0", String.join(",", refused),
                    "msg", refused.isEmpty() ? "" : "These products were not added to the cart:\n" + String.join("\n", reasons));
            return ok(obj("result", obj("addedProduct", added, "notAddedProduct", notAdded)));
        });
    }

    // ---- cart lookup ----

    /**
     * The cart a "mine" call works on: the customer's own with a customer token; with an
     * integration token the cart named by the quote id or holding the item.
     */
    static Store.Cart mineCart(Store st, ShopServer.Request r, String quoteId, int itemId) {
        Store.Customer c = st.customerOf(r);
        if (c != null) {
            return st.cartOf(c);
        }
        if (!st.isAdmin(r)) {
            throw ShopServer.refuse(401, Store.NOT_AUTHORIZED);
        }
        Store.Cart cart = quoteId == null ? null : st.cartById(quoteId);
        if (cart == null && itemId > 0) {
            cart = st.cartWithItem(itemId);
        }
        if (cart == null) {
            throw ShopServer.refuse(404, "No such entity with cartId = " + quoteId);
        }
        return cart;
    }

    /** A cart by its quote id, for an integration token or the cart's customer. */
    static Store.Cart cartById(Store st, ShopServer.Request r, String quoteId) {
        st.requireToken(r);
        Store.Cart cart = st.cartById(quoteId);
        if (cart == null) {
            throw ShopServer.refuse(404, "No such entity with cartId = " + quoteId);
        }
        st.requireOwner(r, cart.customerId);
        return cart;
    }

    static Store.Line lineOf(Store.Cart cart, int itemId) {
        for (Store.Line l : cart.lines) {
            if (l.itemId == itemId || l.childItemId == itemId) {
                return l;
            }
        }
        throw ShopServer.refuse(404, "The " + itemId + " Cart doesn't contain the item.");
    }

    /** {product, child}: a product sku gives the product, a child sku its parent and the child. */
    static JsonObject[] bySku(Store st, String sku) {
        JsonObject p = st.productBySku(sku);
        if (p != null) {
            return new JsonObject[]{p, null};
        }
        for (JsonObject parent : st.products.values()) {
            for (JsonElement c : arr(parent, "children")) {
                if (s(c.getAsJsonObject(), "sku").equalsIgnoreCase(sku == null ? "" : sku.trim())) {
                    return new JsonObject[]{parent, c.getAsJsonObject()};
                }
            }
        }
        throw ShopServer.refuse(404, "The product that was requested doesn't exist. Verify the product and try again.");
    }

    // ---- adding and checking items ----

    /** Adds a product (merging with an equal line) after checking its options and stock. */
    static Store.Line addLine(Store st, Store.Cart cart, JsonObject p, int qty, JsonArray custom, JsonArray config, JsonObject booking) {
        if (qty <= 0) {
            throw ShopServer.refuse(400, "The quantity must be greater than zero.");
        }
        if ("booking".equals(s(p, "type")) && booking == null) {
            throw ShopServer.refuse(400, "Please choose a booking date and slot for this product.");
        }
        JsonObject chosen = p.has("attributes") ? childFor(p, config) : null;
        JsonArray options = checkOptions(p, custom);
        Store.Line same = null;
        for (Store.Line l : cart.lines) {
            if (booking == null && l.booking == null && l.product == p && l.child == chosen && l.customOptions.equals(options)) {
                same = l;
            }
        }
        if (booking == null) {
            checkStock(st, cart, p, chosen, (same == null ? 0 : same.qty) + qty, same);
        }
        if (same != null) {
            same.qty += qty;
            return same;
        }
        Store.Line l = new Store.Line();
        l.itemId = st.nextItemId++;
        l.product = p;
        l.child = chosen;
        l.qty = qty;
        l.customOptions = options;
        l.booking = booking;
        if (chosen != null) {
            l.childItemId = st.nextItemId++;
            l.configOptions = childChoice(p, chosen);
        }
        cart.lines.add(l);
        return l;
    }

    /** The child of a configurable product picked by [{option_id, option_value}]. */
    static JsonObject childFor(JsonObject p, JsonArray config) {
        for (JsonElement e : arr(p, "children")) {
            JsonObject c = e.getAsJsonObject();
            boolean all = true;
            for (JsonElement a : arr(p, "attributes")) {
                String attribute = s(a.getAsJsonObject(), "id");
                String want = s(Store.child(c, "values"), attribute);
                boolean found = false;
                for (JsonElement o : config) {
                    JsonObject choice = o.getAsJsonObject();
                    found |= attribute.equals(s(choice, "option_id")) && want.equals(clean(s(choice, "option_value")));
                }
                all &= found;
            }
            if (all) {
                return c;
            }
        }
        throw ShopServer.refuse(400, "You need to choose options for your item.");
    }

    /** The [{option_id, option_value}] that picks a child. */
    static JsonArray childChoice(JsonObject p, JsonObject c) {
        JsonArray choice = new JsonArray();
        for (JsonElement a : arr(p, "attributes")) {
            String attribute = s(a.getAsJsonObject(), "id");
            choice.add(obj("option_id", attribute, "option_value", s(Store.child(c, "values"), attribute)));
        }
        return choice;
    }

    /** Validates custom options against the product and returns them in the product's order. */
    static JsonArray checkOptions(JsonObject p, JsonArray custom) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "options")) {
            JsonObject def = e.getAsJsonObject();
            String value = null;
            for (JsonElement ce : custom) {
                if (ce.isJsonObject() && s(def, "id").equals(s(ce.getAsJsonObject(), "option_id"))) {
                    value = s(ce.getAsJsonObject(), "option_value");
                }
            }
            value = value == null ? "" : value.trim();
            if (value.isEmpty()) {
                if (def.has("required") && def.get("required").getAsBoolean()) {
                    throw ShopServer.refuse(400, "The product's required option(s) weren't entered. Make sure the options are entered and try again.");
                }
                continue;
            }
            String type = s(def, "type");
            if ("checkbox".equals(type) || "radio".equals(type) || "drop_down".equals(type)) {
                String[] ids = value.split(",");
                if (!"checkbox".equals(type) && ids.length > 1) {
                    throw ShopServer.refuse(400, "The product's option \"" + s(def, "title") + "\" takes one value.");
                }
                for (String id : ids) {
                    if (valueOf(def, id.trim()) == null) {
                        throw ShopServer.refuse(400, "The option value \"" + id.trim() + "\" isn't valid for \"" + s(def, "title") + "\".");
                    }
                }
            } else if (def.has("max_characters") && i(def, "max_characters") > 0 && value.length() > i(def, "max_characters")) {
                throw ShopServer.refuse(400, "The text is too long. Shorten the text and try again.");
            }
            out.add(obj("option_id", s(def, "id"), "option_value", value));
        }
        return out;
    }

    static JsonObject valueOf(JsonObject def, String id) {
        for (JsonElement v : arr(def, "values")) {
            if (s(v.getAsJsonObject(), "id").equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** Refuses a quantity of a product (or child) above its stock, counting the cart's other lines. */
    static void checkStock(Store st, Store.Cart cart, JsonObject p, JsonObject chosen, int qty, Store.Line except) {
        if ("booking".equals(s(p, "type"))) {
            return;
        }
        JsonObject holder = chosen != null ? chosen : p;
        int total = qty;
        for (Store.Line l : cart.lines) {
            if (l != except && (chosen != null ? l.child == chosen : l.product == p && l.child == null)) {
                total += l.qty;
            }
        }
        if (total > st.stock(holder)) {
            throw ShopServer.refuse(400, QTY_NOT_AVAILABLE);
        }
    }

    private static String clean(String v) {
        if (v == null) {
            return "";
        }
        v = v.trim();
        return v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
    }

    // ---- prices and totals ----

    /** The unit price of a line: product (or child) price plus the prices of the chosen options. */
    static double unitPrice(Store.Line l) {
        double unit = l.child != null ? d(l.child, "price") : CatalogApi.finalPrice(l.product);
        for (JsonElement e : l.customOptions) {
            JsonObject choice = e.getAsJsonObject();
            for (JsonElement de : arr(l.product, "options")) {
                JsonObject def = de.getAsJsonObject();
                if (!s(def, "id").equals(s(choice, "option_id"))) {
                    continue;
                }
                if (def.has("values")) {
                    for (String id : str(choice, "option_value").split(",")) {
                        JsonObject v = valueOf(def, id.trim());
                        unit += v == null ? 0 : d(v, "price");
                    }
                } else {
                    unit += d(def, "price");
                }
            }
        }
        return money(unit);
    }

    static double rowTotal(Store.Line l) {
        return money(unitPrice(l) * l.qty);
    }

    /**
     * Magento works out tax from tax classes, tax rules and the address. This stub applies one
     * config tax_rate to each row total, so neither shipping nor a discount ever changes the tax.
     */
    static double rowTax(Store st, Store.Line l) {
        return money(rowTotal(l) * d(st.config, "tax_rate"));
    }

    static double subtotal(Store st, Store.Cart cart) {
        double sum = 0;
        for (Store.Line l : cart.lines) {
            sum += rowTotal(l);
        }
        return money(sum);
    }

    /** A cart of bookings only needs no shipping. */
    static boolean isVirtual(Store.Cart cart) {
        for (Store.Line l : cart.lines) {
            if (l.booking == null) {
                return false;
            }
        }
        return true;
    }

    /** The coupon's discount on a subtotal (0 while its minimum is not reached). */
    static double couponDiscount(Store st, Store.Cart cart, double subtotal) {
        JsonObject c = cart.coupon == null ? null : st.coupons.get(cart.coupon.toUpperCase(Locale.ROOT));
        if (c == null || subtotal < d(c, "min_subtotal")) {
            return 0;
        }
        // Only percent and fixed coupons reduce the subtotal here, free_shipping acts only in
        // shipping, and any other type gives 0. Magento's cart price rules offer many more actions
        // and conditions.
        if ("percent".equals(s(c, "type"))) {
            return money(subtotal * d(c, "amount") / 100);
        }
        return "fixed".equals(s(c, "type")) ? money(Math.min(subtotal, d(c, "amount"))) : 0;
    }

    /** The shipping of the cart's chosen method: the region's table rate unless shipping is free. */
    static double shipping(Store st, Store.Cart cart, double subtotal) {
        // Any carrier other than tablerate costs 0 here, whereas Magento's other carriers, such as
        // flatrate, charge their own fees.
        if (!"tablerate".equals(cart.carrier) || isVirtual(cart)) {
            return 0;
        }
        JsonObject coupon = cart.coupon == null ? null : st.coupons.get(cart.coupon.toUpperCase(Locale.ROOT));
        if (coupon != null && "free_shipping".equals(s(coupon, "type"))) {
            return 0;
        }
        if (st.config.has("free_shipping_over") && subtotal >= d(st.config, "free_shipping_over")) {
            return 0;
        }
        // Magento's table rates choose a fee by destination country, region and postcode, and by a
        // condition such as weight or subtotal. This stub keeps a single shipping_fee per
        // region_id, and an unknown region ships for 0.
        JsonObject rate = st.tablerates.get(str(cart.shippingAddress, "region_id"));
        return rate == null ? 0 : d(rate, "shipping_fee");
    }

    /** The cart totals (GetTotalsResponse) with the reward points the cart may spend and earns. */
    static JsonObject totals(Store st, Store.Cart cart) {
        double subtotal = subtotal(st, cart);
        double tax = 0;
        int qty = 0;
        for (Store.Line l : cart.lines) {
            tax += rowTax(st, l);
            qty += l.qty;
        }
        tax = money(tax);
        double discount = couponDiscount(st, cart, subtotal);
        double withDiscount = money(subtotal - discount);
        double ship = shipping(st, cart, subtotal);
        JsonObject reward = child(st.config, "reward");
        boolean rewards = "1".equals(s(reward, "enabled"));
        double rate = d(reward, "amount_per_point");
        double payable = withDiscount + ("1".equals(s(reward, "spend_points_on_tax")) ? tax : 0)
                + ("1".equals(s(reward, "spend_on_ship")) ? ship : 0);
        Store.Customer customer = st.customers.get(cart.customerId);
        int balance = customer == null ? 0 : customer.points;
        int max = rewards && rate > 0 ? (int) Math.min(balance, Math.ceil(payable / rate - 1e-9)) : 0;
        int spent = Math.min(cart.rewardPoints, max);
        double rewardDiscount = money(Math.min(spent * rate, payable));
        double grand = money(Math.max(0, withDiscount + tax + ship - rewardDiscount));
        int earn = CatalogApi.earnPoints(st, withDiscount + ("1".equals(s(reward, "earn_points_on_tax")) ? tax : 0)
                + ("1".equals(s(reward, "earn_on_ship")) ? ship : 0));
        String currency = str(child(st.config, "currency"), "base");
        JsonArray segments = array(obj("code", "subtotal", "title", "Subtotal", "value", subtotal));
        if (discount > 0) {
            segments.add(obj("code", "discount", "title", "Discount (" + cart.coupon + ")", "value", negative(discount)));
        }
        segments.add(obj("code", "shipping", "title", "Shipping & Handling", "value", ship));
        segments.add(obj("code", "tax", "title", "Tax", "value", tax));
        if (rewards) {
            segments.add(obj("code", "mp_reward_discount", "title", "Reward points discount", "value", negative(rewardDiscount)));
            segments.add(obj("code", "mp_reward_earn", "title", "Earn points", "value", earn));
        }
        segments.add(obj("code", "grand_total", "title", "Grand Total", "value", grand));
        return obj("grand_total", grand, "base_grand_total", grand, "subtotal", subtotal, "base_subtotal", subtotal,
                "discount_amount", negative(discount), "base_discount_amount", negative(discount),
                "subtotal_with_discount", withDiscount, "base_subtotal_with_discount", withDiscount,
                "shipping_amount", ship, "base_shipping_amount", ship, "tax_amount", tax, "base_tax_amount", tax,
                "base_currency_code", currency, "quote_currency_code", currency, "items_qty", qty,
                "coupon_code", cart.coupon, "total_segments", segments,
                "extension_attributes", obj("reward_points", String.valueOf(spent), "max_reward_points", String.valueOf(max)),
                "mp_reward_discount", rewardDiscount, "mp_reward_earn", earn, "mp_reward_spent", spent);
    }

    /** -v without a negative zero. */
    static double negative(double v) {
        return v == 0 ? 0.0 : -v;
    }

    // ---- replies ----

    /** What a line shows of its choices: [{label, value, option_type}]. */
    static JsonArray shownOptions(Store.Line l, String lang) {
        JsonArray shown = new JsonArray();
        if (l.booking != null) {
            shown.add(obj("label", "Booking Date", "value", s(l.booking, "date"), "option_type", "date"));
            shown.add(obj("label", "Booking Slot", "value", s(l.booking, "time"), "option_type", "time"));
        }
        if (l.child != null) {
            for (JsonElement a : arr(l.product, "attributes")) {
                JsonObject attribute = a.getAsJsonObject();
                shown.add(obj("label", s(attribute, "label"), "option_type", s(attribute, "type"),
                        "value", CatalogApi.valueLabel(attribute, s(Store.child(l.child, "values"), s(attribute, "id")))));
            }
        }
        for (JsonElement e : l.customOptions) {
            JsonObject choice = e.getAsJsonObject();
            for (JsonElement de : arr(l.product, "options")) {
                JsonObject def = de.getAsJsonObject();
                if (!s(def, "id").equals(s(choice, "option_id"))) {
                    continue;
                }
                String value = str(choice, "option_value");
                if (def.has("values")) {
                    List<String> titles = new ArrayList<>();
                    for (String id : value.split(",")) {
                        JsonObject v = valueOf(def, id.trim());
                        if (v != null) {
                            titles.add(text(v, "title", lang));
                        }
                    }
                    value = String.join(", ", titles);
                }
                shown.add(obj("label", text(def, "title", lang), "value", value, "option_type", s(def, "type")));
            }
        }
        return shown;
    }

    /** A quote item as Magento returns it (also itemdataModel). */
    static JsonObject itemJson(Store st, Store.Cart cart, Store.Line l, ShopServer.Request r) {
        JsonArray config = new JsonArray();
        for (JsonElement e : l.configOptions) {
            config.add(obj("option_id", s(e.getAsJsonObject(), "option_id"),
                    "option_value", CatalogApi.parseInt(s(e.getAsJsonObject(), "option_value"), 0)));
        }
        return obj("item_id", l.itemId, "sku", l.child != null ? s(l.child, "sku") : s(l.product, "sku"), "qty", l.qty,
                "name", text(l.product, "name", r.lang()), "price", unitPrice(l), "product_type", s(l.product, "type"),
                "quote_id", String.valueOf(cart.id),
                "product_option", obj("extension_attributes", obj("custom_options", l.customOptions.deepCopy(),
                        "configurable_item_options", config)));
    }

    /** The cart rows of ac/cart_items/me: one per line, plus the chosen child of a configurable line. */
    static JsonArray cartRows(Store st, Store.Cart cart, ShopServer.Request r) {
        JsonObject totals = totals(st, cart);
        JsonArray rows = new JsonArray();
        if (cart.lines.isEmpty()) {
            rows.add(obj("quote_id", String.valueOf(cart.id), "items_count", 0, "totals", totals));
            return rows;
        }
        JsonObject reward = obj("max_reward_points", CatalogApi.parseInt(str(child(totals, "extension_attributes"), "max_reward_points"), 0),
                "mp_reward_earn", i(totals, "mp_reward_earn"));
        for (Store.Line l : cart.lines) {
            JsonObject p = l.product;
            List<String> names = new ArrayList<>();
            for (JsonElement c : arr(p, "categories")) {
                JsonObject category = st.categories.get(c.getAsString());
                if (category != null) {
                    names.add(text(category, "name", r.lang()));
                }
            }
            String sku = l.child != null ? s(l.child, "sku") : s(p, "sku");
            JsonObject row = obj("item_id", l.itemId, "quote_id", String.valueOf(cart.id), "product_id", s(p, "id"),
                    "parent_item_id", null, "sku", sku, "name", text(p, "name", r.lang()), "qty", l.qty,
                    "price", price(unitPrice(l)), "tax_amount", price(rowTax(st, l)), "product_type", s(p, "type"),
                    "earn_point", CatalogApi.earnPoints(st, rowTotal(l)), "product_options", shownOptions(l, r.lang()),
                    "category_names", String.join(", ", names), "weight_unit", s(p, "weight_unit"),
                    "description", str(p, "description"), "visibility", "4",
                    "image", CatalogApi.image(r, sku), "thumb_image", CatalogApi.image(r, sku),
                    "available_quantity", String.valueOf(st.stock(l.child != null ? l.child : p)), "reward_data", reward);
            if (rows.size() == 0) {
                row.add("totals", totals);
            }
            rows.add(row);
            if (l.child != null) {
                rows.add(obj("item_id", l.childItemId, "quote_id", String.valueOf(cart.id), "product_id", s(l.child, "id"),
                        "parent_item_id", String.valueOf(l.itemId), "sku", sku, "name", s(l.child, "name"), "qty", l.qty,
                        "price", price(unitPrice(l)), "tax_amount", "0.00", "product_type", "simple", "earn_point", 0,
                        "product_options", new JsonArray(), "category_names", String.join(", ", names),
                        "weight_unit", s(p, "weight_unit"), "description", str(p, "description"), "visibility", "1",
                        "image", CatalogApi.image(r, sku), "thumb_image", CatalogApi.image(r, sku),
                        "available_quantity", String.valueOf(i(l.child, "stock")), "reward_data", reward));
            }
        }
        return rows;
    }
}
