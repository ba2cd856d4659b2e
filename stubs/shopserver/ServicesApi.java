/*
 * Stand-in for the services around the shop: the push notification server (inbox, read state,
 * device registration) and the shop's notification data calls, Google reverse geocoding, the card
 * payment gateway (checkout id, payment status), Mobicash bills, the Stripe API calls stripe-java
 * makes, and the shop's media (placeholder images, a video, the terms and privacy pages).
 * Every payment answers unpaid until a test marks it paid (ShopServer.markPaid).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static shopserver.ShopServer.V1;
import static shopserver.ShopServer.json;
import static shopserver.ShopServer.ok;
import static shopserver.Store.arr;
import static shopserver.Store.array;
import static shopserver.Store.child;
import static shopserver.Store.d;
import static shopserver.Store.i;
import static shopserver.Store.obj;
import static shopserver.Store.s;
import static shopserver.Store.str;
import static shopserver.Store.text;

/**
 * Registers routes on the server that imitate outside services: a notification inbox, Google
 * reverse geocoding, card checkouts, bill payments, the Stripe customer and payment intent calls,
 * and generated media. Handlers share state through the Store. Checkouts, bills and Stripe objects
 * are kept in maps by id, and per-device read or deleted marks are kept per device serial. A later
 * status call reads back what an earlier create call stored. markPaid edits those same stored
 * objects in place, so a status call made after it reports the payment as paid or succeeded.
 */
final class ServicesApi {

    private ServicesApi() {
    }

    static void register(ShopServer server, Store st) {
        // Notification server
        server.route("GET", "/api/notifications/all_notification/page/?", r -> {
            Map<String, String> q = notificationCall(st, r);
            int size = Math.max(1, i(child(st.config, "notification_server"), "page_size"));
            int page = Math.max(1, CatalogApi.parseInt(q.get("page"), 1));
            List<JsonObject> visible = new ArrayList<>();
            for (JsonElement e : arr(st.data, "notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!"deleted".equals(state(st, q).get(i(n, "id")))) {
                    visible.add(n);
                }
            }
            visible.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(visible.size(), page * size); k++) {
                list.add(notification(st, visible.get(k), q, r));
            }
            return ok(list);
        });
        server.route("GET", "/api/notifications/details/?", r -> {
            Map<String, String> q = notificationCall(st, r);
            return ok(notification(st, findNotification(st, q.get("notification_id")), q, r));
        });
        server.route("POST", "/api/notifications/status/?", r -> setState(st, r, "1"));
        server.route("GET", "/api/notifications/mark_unread/?", r -> setState(st, r, "0"));
        server.route("GET", "/api/notifications/delete_notification/?", r -> setState(st, r, "deleted"));
        server.route("POST", "/api/device/register/?", r -> {
            Map<String, String> f = notificationCall(st, r);
            if (f.get("device_serial") == null || f.get("device_serial").isEmpty()) {
                return json(400, obj("status", "error", "message", "device_serial is required"));
            }
            JsonObject device = obj("device_serial", f.get("device_serial"), "register_key", f.get("register_key"),
                    "identity_key", f.get("identity_key"), "platform_id", f.get("platform_id"), "registered_at", Store.now());
            st.devices.put(f.get("device_serial"), device);
            return ok(obj("status", "success", "message", "Device registered.", "device", device));
        });

        // Notification data kept by the shop
        server.route("POST", V1 + "/ac/(installnotificationdata|senddeviceregister|sendnotificationdata|removenotificationdata)/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            b.addProperty("call", r.group(1));
            b.addProperty("at", Store.now());
            st.shopDevices.add(b);
            return ok(obj("status", "1", "message", "Saved."));
        });

        // Google reverse geocoding
        server.route("GET", "/maps/api/geocode/json", r -> ok(geocode(st, r)));

        // Card payments (checkout id and payment status, OPPWA result codes)
        server.route("POST", V1 + "/ac/getcheckoutid/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            if (d(b, "amount") <= 0) {
                return ok(obj("id", null, "code", "200.300.404", "description", "invalid or missing parameter"));
            }
            String id = st.hex(16).toUpperCase(Locale.ROOT) + ".uat01-vm-tx04";
            st.checkouts.put(id, obj("id", id, "amount", s(b, "amount"), "currency", s(b, "currency"), "payment", s(b, "payment"),
                    "quote_id", s(b, "quote_id"), "order_data", child(b, "order_data"), "paid", false, "payment_id", null,
                    "created_at", Store.now()));
            return ok(obj("id", id, "code", "000.200.100", "description", "successfully created checkout", "ndc", id));
        });
        server.route("POST", V1 + "/ac/getpaymentstatus/?", r -> {
            st.requireToken(r);
            String id = str(r.json(), "checkout_id").replaceAll("^.*/checkouts/([^/]+)/payment.*$", "$1");
            JsonObject checkout = st.checkouts.get(id);
            if (checkout == null) {
                return ok(obj("id", null, "code", "200.300.404", "status", "invalid or missing parameter"));
            }
            if (checkout.get("paid").getAsBoolean()) {
                return ok(obj("id", s(checkout, "payment_id"), "code", "000.000.000",
                        "status", "Request successfully processed in 'Merchant in Integrator Test Mode'"));
            }
            return ok(obj("id", id, "code", "000.200.000", "status", "transaction pending"));
        });

        // Mobicash bills
        server.route("POST", "/checkout/CreateBill/?", r -> {
            JsonObject b = r.json();
            mobicashLogin(st, b);
            if (d(b, "Amount") <= 0) {
                throw ShopServer.refuse(400, "Amount must be greater than zero.");
            }
            String id = String.valueOf(100000 + st.bills.size() + 1);
            String rid = st.hex(8);
            st.bills.put(id, obj("Id", id, "PaymentRid", rid, "Amount", d(b, "Amount"), "Currency", s(b, "CurrencyAlphaCode"),
                    "Description", s(b, "Description"), "SuccessUrl", s(b, "SuccessUrl"), "Status", "Created"));
            return ok(obj("CreateBill", obj("@attributes", obj("Id", id, "PaymentRid", rid))));
        });
        server.route("POST", "/checkout/GetBillStatus/?", r -> {
            JsonObject b = r.json();
            mobicashLogin(st, b);
            JsonObject bill = st.bills.get(str(b, "Id"));
            if (bill == null || !str(bill, "PaymentRid").equals(s(b, "PaymentRid"))) {
                throw ShopServer.refuse(404, "Bill not found.");
            }
            return ok(obj("GetBillStatus", obj("@attributes", obj("Status", s(bill, "Status")))));
        });

        // Stripe API (stripe-java: form-encoded requests, secret key as bearer token)
        server.route("POST", "/v1/customers/?", r -> {
            stripeKey(st, r);
            JsonObject f = stripeForm(r.form());
            JsonObject customer = obj("id", "cus_" + st.hex(7), "object", "customer", "created", System.currentTimeMillis() / 1000,
                    "email", s(f, "email"), "name", s(f, "name"), "phone", s(f, "phone"), "description", s(f, "description"),
                    "address", f.has("address") ? f.get("address") : null, "balance", 0, "livemode", false,
                    "metadata", child(f, "metadata"));
            st.stripeObjects.put(s(customer, "id"), customer);
            return ok(customer);
        });
        server.route("GET", "/v1/customers/([^/]+)", r -> {
            stripeKey(st, r);
            return stripeObject(st, r.group(1), "customer");
        });
        server.route("POST", "/v1/payment_intents/?", r -> {
            stripeKey(st, r);
            JsonObject f = stripeForm(r.form());
            if (s(f, "amount") == null) {
                return stripeError(400, "Missing required param: amount.", "amount", null);
            }
            // Only amounts below 1 are refused here. Real Stripe also refuses an amount under the
            // currency's minimum charge, such as 50 for usd, which this stub accepts.
            if (d(f, "amount") < 1) {
                return stripeError(400, "This value must be greater than or equal to 1.", "amount", null);
            }
            if (s(f, "currency") == null) {
                return stripeError(400, "Missing required param: currency.", "currency", null);
            }
            String customer = s(f, "customer");
            if (customer != null && !st.stripeObjects.containsKey(customer)) {
                return stripeError(400, "No such customer: '" + customer + "'", "customer", "resource_missing");
            }
            String id = "pi_" + st.hex(12);
            // Real Stripe rejects an amount that is not an integer in the smallest currency unit.
            // Here d reads it as a number and the long cast drops the fraction, so amount=12.9 is
            // stored as 12.
            JsonObject intent = obj("id", id, "object", "payment_intent", "amount", (long) d(f, "amount"), "amount_received", 0,
                    "currency", s(f, "currency").toLowerCase(Locale.ROOT), "customer", customer, "description", s(f, "description"),
                    "client_secret", id + "_secret_" + st.hex(12), "status", "requires_payment_method", "livemode", false,
                    "created", System.currentTimeMillis() / 1000, "payment_method_types", array("card"),
                    "capture_method", "automatic", "confirmation_method", "automatic", "metadata", child(f, "metadata"));
            st.stripeObjects.put(id, intent);
            return ok(intent);
        });
        server.route("GET", "/v1/payment_intents/([^/]+)", r -> {
            stripeKey(st, r);
            return stripeObject(st, r.group(1), "payment_intent");
        });
        server.route("GET", "/[^/]+/rest/[^/]+/V1/ac/connection_tokens/?", r -> {
            st.requireToken(r);
            return ok(obj("object", "terminal.connection_token", "secret", "pst_test_" + st.hex(12)));
        });

        // Zain Cash (not offered by this store)
        server.route("POST", V1 + "/ac/zauthentication2?/?", r -> {
            st.requireToken(r);
            return ok(obj("success", false, "status", "0", "message", "Zain Cash payments are not available."));
        });

        // Media
        server.route("GET", "/media/(.+)", r -> media(st, r.group(1)));
    }

    // ---- notifications ----

    /** The parameters of a notification server call after checking its API key and application. */
    private static Map<String, String> notificationCall(Store st, ShopServer.Request r) {
        Map<String, String> p = "POST".equals(r.method) ? r.form() : r.query;
        JsonObject keys = child(st.config, "notification_server");
        if (!str(keys, "api_key").equals(p.get("AX-API-KEY")) || !str(keys, "application_id").equals(p.get("application_id"))) {
            throw ShopServer.refuse(401, "Invalid API key or application.");
        }
        return p;
    }

    private static Map<Integer, String> state(Store st, Map<String, String> q) {
        return st.notificationState.computeIfAbsent(String.valueOf(q.get("device_serial")), k -> new HashMap<>());
    }

    private static JsonObject findNotification(Store st, String id) {
        for (JsonElement e : arr(st.data, "notifications")) {
            if (s(e.getAsJsonObject(), "id").equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw ShopServer.refuse(404, "Notification not found.");
    }

    private static JsonObject notification(Store st, JsonObject n, Map<String, String> q, ShopServer.Request r) {
        String status = state(st, q).getOrDefault(i(n, "id"), "0");
        return obj("id", i(n, "id"), "title", text(n, "title", "en"), "message", s(n, "message"), "date", s(n, "date"),
                "status", "deleted".equals(status) ? "1" : status, "type", s(n, "type"), "ref", s(n, "ref"),
                "image_url", ShopServer.media(r, "notifications/" + s(n, "id") + ".png"));
    }

    private static ShopServer.Reply setState(Store st, ShopServer.Request r, String value) {
        Map<String, String> q = notificationCall(st, r);
        JsonObject n = findNotification(st, q.get("notification_id"));
        if (q.get("device_serial") == null || q.get("device_serial").isEmpty()) {
            return json(400, obj("status", "error", "message", "device_serial is required"));
        }
        state(st, q).put(i(n, "id"), value);
        return ok(obj("status", "success", "notification_id", i(n, "id"), "state", value));
    }

    // ---- geocoding ----

    /** Reverse geocoding to the nearest named area (Google geocode JSON). */
    static JsonObject geocode(Store st, ShopServer.Request r) {
        String key = r.query.get("key");
        // Any non-empty key is accepted here. Google also checks that the key is valid and enabled
        // for the Geocoding API, and answers REQUEST_DENIED when it is not.
        if (key == null || key.isEmpty()) {
            return obj("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.",
                    "results", new JsonArray(), "status", "REQUEST_DENIED");
        }
        double lat, lng;
        try {
            String[] parts = r.query.getOrDefault("latlng", "").split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return obj("error_message", "Invalid request. Invalid 'latlng' parameter.", "results", new JsonArray(), "status", "INVALID_REQUEST");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : arr(st.data, "areas")) {
            JsonObject a = e.getAsJsonObject();
            double km = distanceKm(lat, lng, d(a, "lat"), d(a, "lng"));
            if (km < bestKm) {
                bestKm = km;
                best = a;
            }
        }
        if (best == null || bestKm > 25) {
            return obj("results", new JsonArray(), "status", "ZERO_RESULTS");
        }
        String lang = "ar".equalsIgnoreCase(r.query.get("language")) ? "ar" : "en";
        String area = text(best, "name", lang);
        String route = text(best, "route", lang);
        String city = best.has("city") ? text(best, "city", lang) : ("ar".equals(lang) ? "عمان" : "Amman");
        JsonObject country = null;
        String regionId = s(best, "region_id");
        for (JsonElement c : arr(st.data, "countries")) {
            for (JsonElement reg : arr(c.getAsJsonObject(), "regions")) {
                if (s(reg.getAsJsonObject(), "id").equals(regionId)) {
                    country = c.getAsJsonObject();
                }
            }
        }
        String countryName = country == null ? "" : text(country, "name", lang);
        String countryCode = country == null ? "" : s(country, "id");
        JsonObject number = component(s(best, "street_number"), "street_number");
        JsonObject routeC = component(route, "route");
        JsonObject neighborhood = component(area, "neighborhood", "political");
        JsonObject sublocality = component(area, "sublocality", "sublocality_level_1", "political");
        JsonObject locality = component(city, "locality", "political");
        JsonObject countryC = component(countryName, "country", "political");
        countryC.addProperty("short_name", countryCode);
        // Every result echoes the queried point with location_type ROOFTOP. Google instead gives
        // each result the location and location type of the address it matched.
        JsonObject location = obj("location", obj("lat", lat, "lng", lng), "location_type", "ROOFTOP");
        String placeId = "local-" + Integer.toHexString((area + route).hashCode());
        return obj("plus_code", obj("compound_code", area + ", " + city), "results", array(
                obj("address_components", array(number, routeC, neighborhood, sublocality, locality, countryC),
                        "formatted_address", s(best, "street_number") + " " + route + ", " + area + ", " + city + ", " + countryName,
                        "geometry", location, "place_id", placeId + "-1", "types", array("street_address")),
                obj("address_components", array(routeC, neighborhood, locality, countryC),
                        "formatted_address", route + ", " + area + ", " + city + ", " + countryName,
                        "geometry", location, "place_id", placeId + "-2", "types", array("route")),
                obj("address_components", array(neighborhood, locality, countryC),
                        "formatted_address", area + ", " + city + ", " + countryName,
                        "geometry", location, "place_id", placeId + "-3", "types", array("neighborhood", "political"))),
                "status", "OK");
    }

    private static JsonObject component(String name, String... types) {
        return obj("long_name", name, "short_name", name, "types", array((Object[]) types));
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- billing ----

    private static void mobicashLogin(Store st, JsonObject b) {
        JsonObject m = child(st.config, "mobicash");
        if (!str(m, "login").equals(s(b, "Login")) || !str(m, "pwd_hash_block").equals(s(b, "PwdHashBlock"))
                || !str(m, "salt").equals(s(b, "Salt"))) {
            throw ShopServer.refuse(401, "Authentication failed.");
        }
    }

    private static void stripeKey(Store st, ShopServer.Request r) {
        String key = Store.bearer(r);
        if (key == null || !key.equals(str(child(st.config, "stripe"), "secret_key"))) {
            String shown = key == null ? "" : key.length() <= 12 ? "****" : key.substring(0, 8) + "****" + key.substring(key.length() - 4);
            throw new ShopServer.Refusal(stripeError(401, "Invalid API Key provided: " + shown, null, null));
        }
    }

    private static ShopServer.Reply stripeError(int status, String message, String param, String code) {
        return json(status, obj("error", obj("message", message, "param", param, "code", code, "type", "invalid_request_error")));
    }

    private static ShopServer.Reply stripeObject(Store st, String id, String type) {
        JsonObject o = st.stripeObjects.get(id);
        if (o == null || !type.equals(s(o, "object"))) {
            return stripeError(404, "No such " + type + ": '" + id + "'", "id", "resource_missing");
        }
        return ok(o);
    }

    /** Stripe form fields with one level of nesting ("address[city]") as a JSON object. */
    private static JsonObject stripeForm(Map<String, String> form) {
        JsonObject o = new JsonObject();
        form.forEach((k, v) -> {
            int open = k.indexOf('[');
            if (open > 0 && k.endsWith("]")) {
                String outer = k.substring(0, open);
                if (!o.has(outer) || !o.get(outer).isJsonObject()) {
                    o.add(outer, new JsonObject());
                }
                // Only one bracket level is split here. A key like "metadata[a][b]" becomes the
                // field "a][b" under metadata, and "expand[]" becomes an empty-named field. Stripe
                // instead decodes these as a deeper nested object and as an array.
                o.getAsJsonObject(outer).addProperty(k.substring(open + 1, k.length() - 1), v);
            } else {
                o.addProperty(k, v);
            }
        });
        return o;
    }

    /** Test hook behind ShopServer.markPaid. */
    static boolean markPaid(Store st, String id) {
        if (id == null) {
            return false;
        }
        JsonObject checkout = st.checkouts.get(id);
        if (checkout != null) {
            checkout.addProperty("paid", true);
            checkout.addProperty("payment_id", "8ac7a4a1" + st.hex(12));
            return true;
        }
        for (JsonObject bill : st.bills.values()) {
            if (id.equals(s(bill, "Id")) || id.equals(s(bill, "PaymentRid"))) {
                bill.addProperty("Status", "Paid");
                return true;
            }
        }
        JsonObject intent = st.stripeObjects.get(id);
        if (intent != null && "payment_intent".equals(s(intent, "object"))) {
            intent.addProperty("status", "succeeded");
            intent.add("amount_received", intent.get("amount"));
            return true;
        }
        return false;
    }

    // ---- media ----

    static ShopServer.Reply media(Store st, String path) {
        if (path.endsWith(".mp4")) {
            byte[] video = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            return new ShopServer.Reply(200, "video/mp4", video);
        }
        if (path.endsWith(".html")) {
            String title = path.contains("privacy") ? "Privacy policy" : path.contains("terms") ? "Terms and conditions" : "Aghati Sweets";
            JsonObject product = path.startsWith("product/") ? st.productBySku(path.substring(8, path.length() - 5)) : null;
            if (product != null) {
                title = str(product, "name");
            }
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + str(child(st.config, "store"), "restaurant_name") + "</p></body></html>";
            return new ShopServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        int hash = path.hashCode();
        return new ShopServer.Reply(200, "image/png", png(8, 8, 0x80 | (hash & 0x7f), 0x80 | ((hash >> 8) & 0x7f), 0x80 | ((hash >> 16) & 0x7f)));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int red, int green, int blue) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(red);
                raw.write(green);
                raw.write(blue);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.writeBytes(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
