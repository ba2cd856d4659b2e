/*
 * Stand-in for the shop's checkout and order services: shipping methods and shipping information
 * (table rates per region, pickup at a branch), payment methods and payment information, placing
 * the order, order history, a single order, reorder into the cart and cancelling.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.V1;
import static shopserver.ShopServer.ok;
import static shopserver.Store.arr;
import static shopserver.Store.child;
import static shopserver.Store.d;
import static shopserver.Store.i;
import static shopserver.Store.obj;
import static shopserver.Store.s;
import static shopserver.Store.str;
import static shopserver.Store.text;

/**
 * Checkout and order routes read and change the Store's carts, orders, products and customers in
 * place. Shipping information must be saved before an order for physical goods can be placed,
 * because placing the order needs the cart's carrier. Placing an order takes the ordered
 * quantities out of product stock, moves the reward points and removes the cart. Cancelling a
 * pending order puts the stock and the points back.
 */
final class OrderApi {

    static final String NO_SHIPPING = "The shipping method is missing. Select the shipping method and try again.";

    private OrderApi() {
    }

    static void register(ShopServer server, Store st) {
        server.route("POST", V1 + "/carts/mine/estimate-shipping-methods/?", r -> {
            Store.Cart cart = st.cartOf(st.requireCustomer(r));
            JsonObject address = child(r.json(), "address");
            double subtotal = CartApi.subtotal(st, cart);
            JsonArray methods = new JsonArray();
            JsonObject rate = st.tablerates.get(str(address, "region_id"));
            if (rate != null && subtotal >= d(rate, "totals_above")) {
                String region = str(address, "region_id");
                Store.Cart probe = new Store.Cart(0, cart.customerId);
                probe.lines.addAll(cart.lines);
                probe.coupon = cart.coupon;
                probe.carrier = "tablerate";
                probe.shippingAddress = obj("region_id", region);
                double fee = CartApi.shipping(st, probe, subtotal);
                methods.add(method("tablerate", "bestway", "Delivery", "Delivery", fee, null));
            }
            // Free pickup is always offered here at a cost of 0, whereas Magento's free-shipping
            // carrier can require a configured minimum order subtotal.
            methods.add(method("freeshipping", "freeshipping", "Free", "PickUp", 0, null));
            return ok(methods);
        });
        server.route("POST", V1 + "/carts/mine/shipping-information/?", r -> {
            Store.Cart cart = st.cartOf(st.requireCustomer(r));
            JsonObject info = child(r.json(), "addressInformation");
            setShipping(st, cart, info);
            return ok(paymentInformation(st, cart));
        });
        server.route("GET", V1 + "/carts/mine/payment-information/?", r -> ok(paymentInformation(st, st.cartOf(st.requireCustomer(r)))));
        server.route("GET", V1 + "/carts/mine/payment-methods/?", r -> ok(methods(st, st.cartOf(st.requireCustomer(r)))));
        server.route("POST", V1 + "/carts/mine/payment-information/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            return ok(String.valueOf(placeOrder(st, c, st.cartOf(c), r)));
        });
        server.route("GET", V1 + "/ac/orders_history/me/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (i(o, "customer_id") == c.id) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> {
                int byDate = str(b, "created_at").compareTo(str(a, "created_at"));
                return byDate != 0 ? byDate : Integer.compare(i(b, "entity_id"), i(a, "entity_id"));
            });
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return ok(list);
        });
        server.route("GET", V1 + "/ac/orders/?", r -> {
            st.requireToken(r);
            JsonObject o = order(st, r.query.get("id"));
            st.requireOwner(r, i(o, "customer_id"));
            return ok(o);
        });
        server.route("POST", V1 + "/reorder/([^/]+)", r -> {
            Store.Customer c = st.requireCustomer(r);
            JsonObject o = order(st, r.group(1));
            st.requireOwner(r, i(o, "customer_id"));
            Store.Cart cart = st.cartOf(c);
            cart.lines.clear();
            cart.coupon = null;
            cart.rewardPoints = 0;
            JsonArray added = new JsonArray();
            JsonArray notAdded = new JsonArray();
            for (JsonElement e : arr(o, "items")) {
                JsonObject item = e.getAsJsonObject();
                try {
                    if (item.has("booking") && item.get("booking").isJsonObject()) {
                        throw ShopServer.refuse(400, "Bookings are not reordered.");
                    }
                    JsonObject[] found = CartApi.bySku(st, s(item, "sku"));
                    JsonArray config = found[1] != null ? CartApi.childChoice(found[0], found[1]) : new JsonArray();
                    CartApi.addLine(st, cart, found[0], i(item, "qty_ordered"), arr(item, "custom_options"), config, null);
                    added.add(s(item, "sku"));
                } catch (ShopServer.Refusal refusal) {
                    notAdded.add(obj("sku", s(item, "sku"), "message", refusal.getMessage()));
                }
            }
            return ok(obj("success", true, "quote_id", String.valueOf(cart.id), "added", added, "not_added", notAdded));
        });
        server.route("POST", V1 + "/ac/cancle/me/([^/]+)", r -> {
            st.requireToken(r);
            JsonObject o = order(st, r.group(1));
            st.requireOwner(r, i(o, "customer_id"));
            if (!"pending".equals(s(o, "status"))) {
                throw ShopServer.refuse(400, "This order can't be canceled.");
            }
            o.addProperty("status", "canceled");
            o.addProperty("updated_at", Store.now());
            for (JsonElement e : arr(o, "items")) {
                JsonObject holder = stockHolder(st, e.getAsJsonObject());
                if (holder != null) {
                    holder.addProperty("stock", i(holder, "stock") + i(e.getAsJsonObject(), "qty_ordered"));
                }
            }
            Store.Customer c = st.customers.get(i(o, "customer_id"));
            if (c != null) {
                c.points += i(o, "mp_reward_spent") - i(o, "mp_reward_earn");
                c.pointsSpent -= i(o, "mp_reward_spent");
                c.pointsEarned -= i(o, "mp_reward_earn");
            }
            return ok(true);
        });
    }

    static JsonObject method(String carrier, String code, String carrierTitle, String title, double amount, String error) {
        return obj("carrier_code", carrier, "method_code", code, "carrier_title", carrierTitle, "method_title", title,
                "amount", amount, "base_amount", amount, "available", error == null, "error_message", error == null ? "" : error,
                "price_excl_tax", amount, "price_incl_tax", amount, "extension_attributes", obj());
    }

    /** Saves the shipping choice of shipping-information after checking it against the rates. */
    static void setShipping(Store st, Store.Cart cart, JsonObject info) {
        if (cart.lines.isEmpty()) {
            throw ShopServer.refuse(400, "The shipping method can't be set for an empty cart. Add an item to cart and try again.");
        }
        String carrier = s(info, "shipping_carrier_code");
        String code = s(info, "shipping_method_code");
        JsonObject address = child(info, "shipping_address");
        if ("tablerate".equals(carrier)) {
            JsonObject rate = st.tablerates.get(str(address, "region_id"));
            if (rate == null || CartApi.subtotal(st, cart) < d(rate, "totals_above")) {
                throw ShopServer.refuse(400, "Carrier with such method not found: " + carrier + ", " + code);
            }
        } else if ("freeshipping".equals(carrier)) {
            String pickup = s(child(info, "extension_attributes"), "pickup_store");
            if (pickup != null && !pickup.isEmpty() && pickupLocation(st, pickup) == null) {
                throw ShopServer.refuse(400, "The pickup store " + pickup + " doesn't exist.");
            }
            cart.pickupStore = pickup;
        } else {
            throw ShopServer.refuse(400, "Carrier with such method not found: " + carrier + ", " + code);
        }
        cart.carrier = carrier;
        cart.method = code;
        // A shipping address with no fields is accepted here, while Magento refuses shipping
        // information whose address has no country.
        cart.shippingAddress = address.deepCopy();
        cart.billingAddress = child(info, "billing_address").deepCopy();
        if (!"freeshipping".equals(carrier)) {
            cart.pickupStore = s(child(info, "extension_attributes"), "pickup_store");
        }
    }

    static JsonObject pickupLocation(Store st, String id) {
        for (JsonElement e : arr(st.config, "pickup_locations")) {
            if (str(e.getAsJsonObject(), "store_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The payment methods the cart can use; "free" only for a zero total. */
    static JsonArray methods(Store st, Store.Cart cart) {
        JsonArray list = new JsonArray();
        if (d(CartApi.totals(st, cart), "base_grand_total") == 0 && !cart.lines.isEmpty()) {
            list.add(obj("code", "free", "title", "No Payment Information Required"));
        }
        for (JsonElement m : arr(st.config, "payment_methods")) {
            list.add(obj("code", s(m.getAsJsonObject(), "code"), "title", s(m.getAsJsonObject(), "title")));
        }
        return list;
    }

    static JsonObject paymentInformation(Store st, Store.Cart cart) {
        return obj("payment_methods", methods(st, cart), "totals", CartApi.totals(st, cart));
    }

    /** Turns the cart into an order and gives the customer a new, empty cart. Returns the order id. */
    static int placeOrder(Store st, Store.Customer c, Store.Cart cart, ShopServer.Request r) {
        JsonObject b = r.json();
        JsonObject payment = child(b, "paymentMethod");
        String method = s(payment, "method");
        if (cart.lines.isEmpty()) {
            throw ShopServer.refuse(400, "The cart is empty.");
        }
        boolean virtual = CartApi.isVirtual(cart);
        if (!virtual && cart.carrier == null) {
            throw ShopServer.refuse(400, NO_SHIPPING);
        }
        boolean known = false;
        for (JsonElement m : methods(st, cart)) {
            known |= str(m.getAsJsonObject(), "code").equals(method);
        }
        if (!known) {
            throw ShopServer.refuse(400, "The requested Payment Method is not available.");
        }
        for (Store.Line l : cart.lines) {
            if (l.booking == null) {
                CartApi.checkStock(st, cart, l.product, l.child, l.qty, l);
            }
        }
        JsonObject totals = CartApi.totals(st, cart);
        String now = Store.now();
        JsonArray items = new JsonArray();
        for (Store.Line l : cart.lines) {
            JsonObject holder = l.child != null ? l.child : l.product;
            if (l.booking == null) {
                holder.addProperty("stock", i(holder, "stock") - l.qty);
            }
            items.add(obj("item_id", l.itemId, "name", text(l.product, "name", r.lang()),
                    "sku", l.child != null ? s(l.child, "sku") : s(l.product, "sku"), "product_id", i(l.product, "id"),
                    "product_type", s(l.product, "type"), "qty_ordered", l.qty, "price", CartApi.unitPrice(l),
                    "base_row_total", CartApi.rowTotal(l), "tax_amount", CartApi.rowTax(st, l), "updated_at", now,
                    "product_options", CartApi.shownOptions(l, r.lang()), "custom_options", l.customOptions.deepCopy(),
                    "booking", l.booking == null ? null : l.booking.deepCopy()));
        }
        JsonObject ext = child(payment, "extension_attributes");
        int id = st.nextOrderId++;
        boolean pickup = "freeshipping".equals(cart.carrier);
        JsonObject pickupPlace = pickup && cart.pickupStore != null ? pickupLocation(st, cart.pickupStore) : null;
        JsonObject order = obj("entity_id", String.valueOf(id), "increment_id", String.format("%09d", id),
                "customer_id", c.id, "customer_email", c.email, "customer_firstname", c.firstname, "customer_lastname", c.lastname,
                "quote_id", String.valueOf(cart.id), "status", "pending", "state", "new", "created_at", now, "updated_at", now,
                "subtotal", totals.get("subtotal"), "base_tax_amount", totals.get("base_tax_amount"),
                "discount_amount", totals.get("discount_amount"), "shipping_amount", totals.get("shipping_amount"),
                "base_grand_total", totals.get("base_grand_total"), "grand_total", totals.get("grand_total"),
                "shipping_description", virtual ? "" : pickup ? "Free - PickUp" : "ar".equals(r.lang()) ? "التوصيل - التوصيل" : "Delivery - Delivery",
                "shipping_method", virtual ? null : cart.carrier + "_" + cart.method,
                "payment_method", method, "coupon_code", cart.coupon,
                "mp_reward_discount", totals.get("mp_reward_discount"), "mp_reward_earn", totals.get("mp_reward_earn"),
                "mp_reward_spent", totals.get("mp_reward_spent"),
                "comment", s(ext, "comment"), "map_latitude", s(ext, "map_latitude"), "map_longitude", s(ext, "map_longitude"),
                "device_type", s(ext, "device_type"), "hyperpayid", s(ext, "hyperpayid"),
                "stripe_transaction_no", s(ext, "stripe_transaction_no"), "agreement_ids", arr(ext, "agreement_ids").deepCopy(),
                "shipping_address", virtual || cart.shippingAddress == null ? null : cart.shippingAddress.deepCopy(),
                "billing_address", b.has("billingAddress") ? b.get("billingAddress") : b.has("billing_address") ? b.get("billing_address") : cart.billingAddress,
                "pickup_store", pickup ? cart.pickupStore : null, "pickup_location", pickupPlace,
                "items", items);
        st.orders.add(order);
        int spent = i(totals, "mp_reward_spent");
        int earned = i(totals, "mp_reward_earn");
        c.points += earned - spent;
        c.pointsSpent += spent;
        c.pointsEarned += earned;
        st.carts.remove(cart.id);
        c.quoteId = 0;
        return id;
    }

    static JsonObject order(Store st, String id) {
        for (JsonObject o : st.orders) {
            if (str(o, "entity_id").equals(id) || str(o, "increment_id").equals(id)) {
                return o;
            }
        }
        throw ShopServer.refuse(404, "The entity that was requested doesn't exist. Verify the entity and try again.");
    }

    private static JsonObject stockHolder(Store st, JsonObject item) {
        if (item.has("booking") && item.get("booking").isJsonObject()) {
            return null;
        }
        try {
            JsonObject[] found = CartApi.bySku(st, s(item, "sku"));
            return found[1] != null ? found[1] : found[0];
        } catch (ShopServer.Refusal e) {
            return null;
        }
    }
}
