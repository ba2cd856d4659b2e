/*
 * Stand-in for the shop's catalogue and configuration services: the one-shot store configuration
 * (oneshotnew and the single config calls), the category tree, products by category with paging,
 * product search and look-up, and the booking module (slots per date, booking added to the cart).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import static shopserver.ShopServer.V1;
import static shopserver.ShopServer.media;
import static shopserver.ShopServer.ok;
import static shopserver.Store.arr;
import static shopserver.Store.array;
import static shopserver.Store.child;
import static shopserver.Store.d;
import static shopserver.Store.i;
import static shopserver.Store.obj;
import static shopserver.Store.price;
import static shopserver.Store.s;
import static shopserver.Store.str;
import static shopserver.Store.text;

final class CatalogApi {

    private CatalogApi() {
    }

    static void register(ShopServer server, Store st) {
        server.route("GET", V1 + "/ac/oneshotnew/?", r -> {
            st.requireToken(r);
            return ok(oneShot(st, r, r.query.get("date")));
        });
        server.route("GET", V1 + "/ac/allcategoriestree/?", r -> {
            st.requireToken(r);
            JsonArray tree = new JsonArray();
            for (JsonElement c : arr(st.data, "categories")) {
                tree.add(categoryJson(c.getAsJsonObject(), r));
            }
            return ok(tree);
        });
        server.route("GET", V1 + "/categories/([^/]+)", r -> {
            st.requireToken(r);
            JsonObject c = st.categories.get(r.group(1));
            if (c == null) {
                throw ShopServer.refuse(404, "No such entity with id = " + r.group(1));
            }
            JsonObject reply = categoryJson(c, r);
            reply.addProperty("parent_id", st.categoryParent.getOrDefault(r.group(1), "2"));
            // Is_active is always true here, whatever the stored category holds, while Magento
            // reports each category's own active flag.
            reply.addProperty("is_active", true);
            reply.addProperty("product_count", productsIn(st, r.group(1)).size());
            return ok(reply);
        });
        server.route("GET", V1 + "/ac/products_by_cat_id/([^/]+)", r -> {
            st.requireToken(r);
            if (!st.categories.containsKey(r.group(1))) {
                throw ShopServer.refuse(404, "No such entity with id = " + r.group(1));
            }
            List<JsonObject> all = productsIn(st, r.group(1));
            int size = Math.max(1, parseInt(r.query.get("page_size"), 20));
            int page = Math.max(1, parseInt(r.query.get("page_number"), 1));
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
                list.add(productJson(st, all.get(k), r));
            }
            return ok(obj("product", list, "pagination_criteria",
                    obj("pagination_criteria", obj("total_count", all.size(), "page_number", page, "page_size", size))));
        });
        server.route("GET", V1 + "/ac/search_products/?", r -> {
            st.requireToken(r);
            JsonArray list = new JsonArray();
            for (JsonObject p : search(st, r.query.get("name"), false)) {
                list.add(productJson(st, p, r));
            }
            return ok(list);
        });
        server.route("GET", V1 + "/products/?", r -> {
            st.requireToken(r);
            // Only the first filter of the first filter group is read, and all other filters,
            // filter groups and any searchCriteria paging or sorting parameters are ignored, so
            // every match comes back in one reply; Magento's products search combines all given
            // filters and groups and pages the result.
            String field = r.query.getOrDefault("searchCriteria[filter_groups][0][filters][0][field]", "name");
            String condition = r.query.getOrDefault("searchCriteria[filter_groups][0][filters][0][condition_type]", "eq");
            String value = r.query.getOrDefault("searchCriteria[filter_groups][0][filters][0][value]", "");
            JsonArray items = new JsonArray();
            for (JsonObject p : st.products.values()) {
                String have = "entity_id".equals(field) || "id".equals(field) ? s(p, "id") : "sku".equals(field) ? s(p, "sku") : text(p, "name", r.lang());
                String want = value.replace("%", "").toLowerCase(Locale.ROOT);
                // Only "like" is handled specially, and every other condition_type, such as gt, in
                // or neq, falls back to a case-insensitive equality test, unlike Magento, which
                // applies each condition type. The like test also strips every % and checks for a
                // plain substring, so "abc%" matches any value containing abc, where Magento's SQL
                // LIKE would require a prefix.
                boolean match = "like".equalsIgnoreCase(condition) ? have.toLowerCase(Locale.ROOT).contains(want) : have.equalsIgnoreCase(value);
                if (match) {
                    items.add(productJson(st, p, r));
                }
            }
            return ok(obj("items", items, "search_criteria", obj("filter_groups", array(obj("filters",
                    array(obj("field", field, "value", value, "condition_type", condition))))), "total_count", items.size()));
        });
        server.route("POST", V1 + "/ac/getproducts/?", r -> {
            st.requireToken(r);
            JsonArray list = new JsonArray();
            for (JsonObject p : search(st, str(r.json(), "sku"), true)) {
                list.add(productJson(st, p, r));
            }
            return ok(list);
        });
        server.route("GET", V1 + "/productpagedata/?", r -> {
            st.requireToken(r);
            return ok(bookingData(st, r));
        });
        server.route("POST", V1 + "/addtocart/?", r -> ok(addBooking(st, r)));

        // Single configuration calls (the one-shot reply holds the same values)
        server.route("GET", V1 + "/ac/slider/sliderId", r -> {
            st.requireToken(r);
            return ok(obj("slider_id", str(child(st.config, "slider"), "id")));
        });
        server.route("GET", V1 + "/ac/slider/([^/]+)", r -> {
            st.requireToken(r);
            JsonArray slides = new JsonArray();
            if (r.group(1).equals(str(child(st.config, "slider"), "id"))) {
                for (JsonElement e : sliderInfo(st, r).getAsJsonArray("sliderDetails")) {
                    JsonObject slide = e.getAsJsonObject().deepCopy();
                    slide.add("product_details", new JsonArray());
                    slide.addProperty("category_name", slide.has("category_id") && st.categories.containsKey(str(slide, "category_id"))
                            ? text(st.categories.get(str(slide, "category_id")), "name", r.lang()) : "");
                    slides.add(slide);
                }
            }
            return ok(slides);
        });
        server.route("GET", V1 + "/ac/website_id/?", r -> {
            st.requireToken(r);
            return ok(obj("website_id", str(st.config, "website_id")));
        });
        server.route("GET", V1 + "/ac/store_phone/?", r -> {
            st.requireToken(r);
            return ok(array(obj("phone", str(st.config, "phone"), "privacy_url", media(r, str(st.config, "privacy_path")))));
        });
        server.route("GET", V1 + "/ac/terms/?", r -> {
            st.requireToken(r);
            return ok(terms(st, r));
        });
        server.route("GET", V1 + "/cmsPage/_(?:en|ar)", r -> {
            st.requireToken(r);
            JsonObject cms = child(st.config, "cms");
            return ok(obj("identifier", "about-us", "title", str(cms, "title"), "content", str(cms, "content"), "active", true));
        });
        server.route("GET", V1 + "/ac/minimumorderamount/?", r -> {
            st.requireToken(r);
            return ok(array(obj("min_order_amount", str(st.config, "min_order_amount"))));
        });
        server.route("GET", V1 + "/ac/datetimeconfigration/?", r -> {
            st.requireToken(r);
            return ok(array(obj("is_enable", str(st.config, "datetime_enabled"))));
        });
        server.route("POST", V1 + "/ac/latest_app_version/?", r -> {
            st.requireToken(r);
            return ok(array(obj("latest_version", str(st.config, "app_version_latest"))));
        });
        server.route("POST", V1 + "/ac/opining_hours/?", r -> {
            st.requireToken(r);
            return ok(array(openingHours(st, str(r.json(), "date"), r.lang())));
        });
        server.route("GET", V1 + "/ac/opining_hours/?", r -> {
            st.requireToken(r);
            JsonArray week = new JsonArray();
            JsonObject hours = child(st.config, "hours");
            for (String day : hours.keySet()) {
                JsonArray slots = hours.getAsJsonArray(day);
                JsonObject entry = obj("day", day);
                for (int k = 0; k < slots.size(); k++) {
                    entry.addProperty(k == 0 ? "from" : "from_slot" + k, slots.get(k).getAsJsonArray().get(0).getAsString());
                    entry.addProperty(k == 0 ? "to" : "to_slot" + k, slots.get(k).getAsJsonArray().get(1).getAsString());
                }
                week.add(entry);
            }
            return ok(week);
        });
        server.route("POST", V1 + "/ac/store_status/?", r -> {
            st.requireToken(r);
            JsonObject h = openingHours(st, str(r.json(), "date"), r.lang());
            return ok(array(obj("status", str(h, "state"), "make_store_busy", str(h, "make_store_busy"), "close_store", str(h, "close_store"))));
        });
        server.route("GET", V1 + "/directory/countries/?", r -> {
            st.requireToken(r);
            JsonArray list = new JsonArray();
            for (JsonElement c : arr(st.data, "countries")) {
                list.add(countryJson(st, c.getAsJsonObject(), r.lang()));
            }
            return ok(list);
        });
        server.route("GET", V1 + "/directory/countries/([^/]+)", r -> {
            st.requireToken(r);
            return ok(countryJson(st, country(st, r.group(1)), r.lang()));
        });
        server.route("GET", V1 + "/ac/countryphone/?", r -> {
            st.requireToken(r);
            JsonArray list = new JsonArray();
            for (JsonElement c : arr(st.data, "countries")) {
                list.add(countryJson(st, c.getAsJsonObject(), r.lang()));
            }
            return ok(list);
        });
        server.route("GET", V1 + "/ac/countryphone/([^/]+)", r -> {
            st.requireToken(r);
            return ok(countryJson(st, country(st, r.group(1)), r.lang()));
        });
    }

    // ---- configuration ----

    /** The whole store configuration the app caches at start (OneShotModel). */
    static JsonObject oneShot(Store st, ShopServer.Request r, String date) {
        JsonObject cfg = st.config;
        JsonObject reward = child(cfg, "reward");
        JsonObject stripe = child(cfg, "stripe");
        JsonObject currency = child(cfg, "currency");
        JsonArray methods = new JsonArray();
        for (JsonElement m : arr(cfg, "payment_methods")) {
            methods.add(obj("code", s(m.getAsJsonObject(), "code"), "title", s(m.getAsJsonObject(), "title")));
        }
        JsonArray pickups = new JsonArray();
        for (JsonElement p : arr(cfg, "pickup_locations")) {
            pickups.add(p.getAsJsonObject().deepCopy());
        }
        JsonArray rates = new JsonArray();
        for (JsonObject region : st.regions.values()) {
            JsonObject rate = st.tablerates.get(s(region, "id"));
            if (rate != null) {
                rates.add(obj("id", s(region, "id"), "code", s(region, "code"), "name", s(region, "name"),
                        "totals_above", s(rate, "totals_above"), "shipping_fee", s(rate, "shipping_fee")));
            }
        }
        JsonArray countries = new JsonArray();
        for (JsonElement c : arr(st.data, "countries")) {
            countries.add(countryJson(st, c.getAsJsonObject(), r.lang()));
        }
        JsonArray social = new JsonArray();
        for (JsonElement e : arr(cfg, "social_media")) {
            social.add(obj("image", media(r, str(e.getAsJsonObject(), "image")), "url", str(e.getAsJsonObject(), "url")));
        }
        String secret = Base64.getEncoder().encodeToString(str(stripe, "secret_key").getBytes(StandardCharsets.UTF_8));
        return obj("rewardpoint_enable", str(reward, "enabled"),
                "cart_price_rules", cartPriceRules(st),
                "earnPointsOnTax", str(reward, "earn_points_on_tax"), "earnOnShip", str(reward, "earn_on_ship"),
                "spendPointsOnTax", str(reward, "spend_points_on_tax"), "spendOnShip", str(reward, "spend_on_ship"),
                "payment_methods", methods,
                "pickup_details", obj("enable", 1, "pickup_locations", pickups),
                "tablerate_details", obj("enable", 1, "regions", rates),
                "stripe_info", obj("mode", str(stripe, "mode"), "publishable_key", str(stripe, "publishable_key"),
                        "secret_key", secret, "ephemeral_key", str(stripe, "ephemeral_key")),
                "currency_information", obj("base_currency_code", str(currency, "base"),
                        "default_display_currency_code", str(currency, "display"), "exchange_rates", arr(currency, "rates").deepCopy()),
                "countryphone_data", countries,
                "social_media", social,
                "is_pickup", str(cfg, "is_pickup"),
                "website_id", str(cfg, "website_id"),
                "sliderInfo", sliderInfo(st, r),
                "store_phone", obj("phone", str(cfg, "phone"), "google_map_api_key", str(cfg, "google_map_api_key"),
                        "privacy_url", media(r, str(cfg, "privacy_path"))),
                "app_version_latest", obj("android", str(cfg, "app_version_latest")),
                "store_id", storeId(st, r.lang()),
                "datetimeconfig", obj("is_enable", str(cfg, "datetime_enabled")),
                "minorderamount", obj("min_order_amount", str(cfg, "min_order_amount")),
                "openinghours", openingHours(st, date, r.lang()),
                "terms", terms(st, r),
                "popup_url", str(cfg, "popup_url"));
    }

    static String storeId(Store st, String lang) {
        String id = s(child(st.config, "store_ids"), lang);
        return id == null ? "1" : id;
    }

    static JsonObject terms(Store st, ShopServer.Request r) {
        JsonObject t = child(st.config, "terms");
        return obj("agreement_ids", str(t, "agreement_ids"), "checkbox_name", text(t, "checkbox_name", r.lang()),
                "terms_url", media(r, str(t, "path")));
    }

    /** Free-shipping rules the checkout tests itself: one per free-shipping coupon, one above a subtotal. */
    static JsonArray cartPriceRules(Store st) {
        JsonArray rules = new JsonArray();
        int id = 1;
        String over = s(st.config, "free_shipping_over");
        if (over != null) {
            rules.add(rule(st, id++, "Free shipping over " + over, null, ">=", over));
        }
        for (JsonObject c : st.coupons.values()) {
            if ("free_shipping".equals(s(c, "type"))) {
                rules.add(rule(st, id++, "Free shipping with " + s(c, "code"), s(c, "code"), ">=", "0"));
            }
        }
        return rules;
    }

    private static JsonObject rule(Store st, int id, String name, String code, String operator, String value) {
        return obj("rule_id", String.valueOf(id), "name", name, "description", name, "from_date", null, "to_date", null,
                "uses_per_customer", "0", "is_active", "1", "stop_rules_processing", "0", "is_advanced", "1",
                "product_ids", null, "sort_order", "0", "simple_action", "by_percent", "discount_amount", "0",
                "discount_qty", null, "discount_step", "0", "apply_to_shipping", "0", "times_used", "0", "is_rss", "1",
                "coupon_type", code == null ? "1" : "2", "use_auto_generation", "0", "uses_per_coupon", "0",
                "simple_free_shipping", "1", "coupon_device", null, "code", code, "website_id", str(st.config, "website_id"),
                "website_ids", array(str(st.config, "website_id")), "customer_group_ids", array("0", "1"),
                "condition", obj("conditions", array(obj("attribute_name", "base_subtotal", "operator_condition", operator,
                                "value", value, "code", code)), "condition_type", "Magento\\SalesRule\\Model\\Rule\\Condition\\Combine",
                        "attribute_name", null, "operator_condition", null, "value", "1", "aggregator_type", "all"),
                "action_condition", obj());
    }

    /** The slider of the home screen with its image, product, category and video slides. */
    static JsonObject sliderInfo(Store st, ShopServer.Request r) {
        JsonObject cfg = child(st.config, "slider");
        JsonArray details = new JsonArray();
        for (JsonElement e : arr(cfg, "slides")) {
            JsonObject slide = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            JsonObject product = slide.has("product_id") ? st.productById(s(slide, "product_id")) : null;
            if (product != null) {
                products.add(productJson(st, product, r));
            }
            JsonObject category = st.categories.get(str(slide, "category_id"));
            details.add(obj("slider_item_id", s(slide, "id"), "slider_id", s(cfg, "id"), "title", s(slide, "title"),
                    "content", null, "image_url", media(r, str(slide, "image")),
                    "category_id", s(slide, "category_id"),
                    "category_description", category == null ? "" : str(category, "description"),
                    "is_active", "1", "creation_time", "2024-01-01 00:00:00", "update_time", "2024-01-01 00:00:00",
                    "product_id", s(slide, "product_id"), "slider_type", s(slide, "type"),
                    "video_file", slide.has("video") ? media(r, s(slide, "video")) : "",
                    "link_type", s(slide, "link_type"), "product_details", products));
        }
        return obj("id", s(cfg, "id"), "main_title", s(cfg, "main_title"), "sub_title", s(cfg, "sub_title"),
                "main_title_color", s(cfg, "main_title_color"), "sub_title_color", s(cfg, "sub_title_color"),
                "category_image_title_color", s(cfg, "category_image_title_color"), "sliderDetails", details);
    }

    /** The store's opening hours and state for a date (dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd; default today). */
    static JsonObject openingHours(Store st, String date, String lang) {
        LocalDate day = parseDate(date);
        if (day == null) {
            day = LocalDate.now();
        }
        JsonObject store = child(st.config, "store");
        JsonObject o = new JsonObject();
        for (String k : store.keySet()) {
            if (!k.endsWith("_ar")) {
                o.add(k, store.get(k));
            }
        }
        o.addProperty("restaurant_name", text(store, "restaurant_name", lang));
        JsonArray slots = arr(child(st.config, "hours"), day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        o.addProperty("from", slots.size() > 0 ? slots.get(0).getAsJsonArray().get(0).getAsString() : "00:00");
        o.addProperty("to", slots.size() > 0 ? slots.get(0).getAsJsonArray().get(1).getAsString() : "00:00");
        o.addProperty("from_slot1", slots.size() > 1 ? slots.get(1).getAsJsonArray().get(0).getAsString() : "00:00");
        o.addProperty("to_slot1", slots.size() > 1 ? slots.get(1).getAsJsonArray().get(1).getAsString() : "00:00");
        String state = "open";
        if (slots.size() == 0) {
            state = "closed";
        } else if ("1".equals(s(store, "close_store")) && within(day, s(store, "close_store_duration_from"), s(store, "close_store_duration_to"))) {
            state = "closed";
        } else if ("1".equals(s(store, "make_store_busy"))) {
            state = "busy";
        }
        o.addProperty("state", state);
        return o;
    }

    private static boolean within(LocalDate day, String from, String to) {
        LocalDate a = parseDate(from);
        LocalDate b = parseDate(to);
        return a != null && b != null && !day.isBefore(a) && !day.isAfter(b);
    }

    static JsonObject country(Store st, String id) {
        for (JsonElement c : arr(st.data, "countries")) {
            if (s(c.getAsJsonObject(), "id").equalsIgnoreCase(id)) {
                return c.getAsJsonObject();
            }
        }
        throw ShopServer.refuse(404, "Requested country is not available.");
    }

    /** A country with phone code and regions (ClsCountry; also the Magento directory shape). */
    static JsonObject countryJson(Store st, JsonObject c, String lang) {
        JsonArray regions = new JsonArray();
        for (JsonElement e : arr(c, "regions")) {
            JsonObject region = st.regions.get(s(e.getAsJsonObject(), "id"));
            JsonObject rate = st.tablerates.get(s(region, "id"));
            JsonObject out = obj("id", s(region, "id"), "code", s(region, "code"), "name", s(region, "name"));
            if (rate != null) {
                out.addProperty("totals_above", s(rate, "totals_above"));
                out.addProperty("shipping_fee", s(rate, "shipping_fee"));
            }
            regions.add(out);
        }
        return obj("id", s(c, "id"), "two_letter_abbreviation", s(c, "id"), "three_letter_abbreviation", s(c, "iso3"),
                "full_name_locale", text(c, "name", lang), "full_name_english", s(c, "name"),
                "phone_code", s(c, "phone_code"), "available_regions", regions);
    }

    // ---- categories and products ----

    static JsonObject categoryJson(JsonObject c, ShopServer.Request r) {
        JsonArray children = new JsonArray();
        for (JsonElement e : arr(c, "children")) {
            children.add(categoryJson(e.getAsJsonObject(), r));
        }
        return obj("id", s(c, "id"), "name", text(c, "name", r.lang()),
                "resized_image", media(r, "catalog/category/" + s(c, "id") + ".png"),
                "category_description", str(c, "description"), "children_data", children);
    }

    /** The products of a category and the categories below it, by id. */
    static List<JsonObject> productsIn(Store st, String categoryId) {
        Set<String> ids = st.categoryAndBelow(categoryId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            for (JsonElement c : arr(p, "categories")) {
                if (ids.contains(c.getAsString())) {
                    list.add(p);
                    break;
                }
            }
        }
        return list;
    }

    /** Products whose name (either language) or sku holds the text; exact sku/id/child sku when exact. */
    static List<JsonObject> search(Store st, String q, boolean exact) {
        List<JsonObject> list = new ArrayList<>();
        String text = q == null ? "" : q.replace("%", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return list;
        }
        for (JsonObject p : st.products.values()) {
            boolean match;
            if (exact) {
                match = text.equalsIgnoreCase(s(p, "sku")) || text.equals(s(p, "id"));
                for (JsonElement c : arr(p, "children")) {
                    match |= text.equalsIgnoreCase(s(c.getAsJsonObject(), "sku"));
                }
            } else {
                match = str(p, "name").toLowerCase(Locale.ROOT).contains(text) || str(p, "name_ar").contains(text)
                        || str(p, "sku").toLowerCase(Locale.ROOT).contains(text);
            }
            if (match) {
                list.add(p);
            }
        }
        return list;
    }

    /** The price a product sells at now: its special price inside the special dates, else its price. */
    static double finalPrice(JsonObject p) {
        if (p.has("special_price") && specialActive(p)) {
            return d(p, "special_price");
        }
        return d(p, "price");
    }

    static boolean specialActive(JsonObject p) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        try {
            return (s(p, "special_from") == null || !now.isBefore(LocalDateTime.parse(s(p, "special_from"), f)))
                    && (s(p, "special_to") == null || !now.isAfter(LocalDateTime.parse(s(p, "special_to"), f)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Reward points earned on an amount. */
    static int earnPoints(Store st, double amount) {
        JsonObject reward = child(st.config, "reward");
        return "1".equals(s(reward, "enabled")) ? (int) Math.floor(amount * d(reward, "earn_per_unit") + 1e-9) : 0;
    }

    static String image(ShopServer.Request r, String sku) {
        return media(r, "catalog/product/" + sku.toLowerCase(Locale.ROOT) + ".png");
    }

    /** A product as the app reads it (pagination.Product). */
    static JsonObject productJson(Store st, JsonObject p, ShopServer.Request r) {
        String lang = r.lang();
        String sku = s(p, "sku");
        JsonArray gallery = new JsonArray();
        for (int k = 1; k <= Math.max(1, i(p, "images")); k++) {
            gallery.add(obj("img", media(r, "catalog/product/" + sku.toLowerCase(Locale.ROOT) + "_" + k + ".png")));
        }
        JsonArray video = new JsonArray();
        if (p.has("video") && p.get("video").getAsBoolean()) {
            video.add(obj("video_thumbnail_image", media(r, "catalog/product/" + sku.toLowerCase(Locale.ROOT) + "_video.png"),
                    "video_url", "https://www.youtube.com/watch?v=" + sku.toLowerCase(Locale.ROOT) + "-video"));
        }
        JsonObject o = obj("id", s(p, "id"), "sku", sku, "name", text(p, "name", lang), "type_id", s(p, "type"),
                "visibility", "4", "price", price(d(p, "price")),
                "special_price", p.has("special_price") ? price(d(p, "special_price")) : null,
                "special_from_date", s(p, "special_from"), "special_to_date", s(p, "special_to"),
                "weight", s(p, "weight"), "weight_unit", s(p, "weight_unit"),
                "available_quantity", String.valueOf(st.stock(p)),
                "earn_point", String.valueOf(earnPoints(st, finalPrice(p))),
                "short_description", str(p, "description"),
                "share_url", media(r, "product/" + sku.toLowerCase(Locale.ROOT) + ".html"),
                "image", image(r, sku), "thumb_image", image(r, sku), "thumbnail", image(r, sku),
                "image1", gallery, "video", video,
                "options", optionsJson(p, lang),
                "configurable_options", new JsonArray(), "child_data", new JsonArray());
        if (p.has("attributes")) {
            o.add("configurable_options", configurableJson(st, p));
            JsonArray children = new JsonArray();
            for (JsonElement e : arr(p, "children")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray values = new JsonArray();
                for (JsonElement a : arr(p, "attributes")) {
                    values.add(obj("value", valueLabel(a.getAsJsonObject(), s(child(c, "values"), s(a.getAsJsonObject(), "id")))));
                }
                children.add(obj("sku", s(c, "sku"), "image", image(r, s(c, "sku")), "price", price(d(c, "price")),
                        "options", values, "available_quantity", String.valueOf(i(c, "stock"))));
            }
            o.add("child_data", children);
        }
        return o;
    }

    /** The custom options of a product (response.Option with its Values). */
    static JsonArray optionsJson(JsonObject p, String lang) {
        JsonArray list = new JsonArray();
        int sort = 1;
        for (JsonElement e : arr(p, "options")) {
            JsonObject opt = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            int vs = 1;
            for (JsonElement ve : arr(opt, "values")) {
                JsonObject v = ve.getAsJsonObject();
                values.add(obj("option_type_id", s(v, "id"), "option_id", s(opt, "id"), "sku", null, "sort_order", String.valueOf(vs++),
                        "default_title", s(v, "title"), "store_title", text(v, "title", lang), "title", text(v, "title", lang),
                        "default_price", price(d(v, "price")), "default_price_type", "fixed", "store_price", null,
                        "store_price_type", null, "price", price(d(v, "price")), "price_type", v.has("price_type") ? s(v, "price_type") : "fixed", "special_price", null));
            }
            list.add(obj("option_id", s(opt, "id"), "product_id", s(p, "id"), "type", s(opt, "type"),
                    "is_require", opt.has("required") && opt.get("required").getAsBoolean() ? "1" : "0",
                    "sku", null, "max_characters", opt.has("max_characters") ? s(opt, "max_characters") : "0",
                    "file_extension", null, "image_size_x", "0", "image_size_y", "0", "sort_order", String.valueOf(sort++),
                    "default_title", s(opt, "title"), "store_title", text(opt, "title", lang), "title", text(opt, "title", lang),
                    "default_price", price(d(opt, "price")), "default_price_type", "fixed", "store_price", null,
                    "store_price_type", null, "price", price(d(opt, "price")), "price_type", "fixed", "values", values));
        }
        return list;
    }

    /**
     * The configurable attributes with their values. Each value lists the labels (configOptions) and
     * value ids (configIdOptions) of the other attributes it forms an in-stock child with.
     */
    static JsonArray configurableJson(Store st, JsonObject p) {
        JsonArray attributes = new JsonArray();
        for (JsonElement ae : arr(p, "attributes")) {
            JsonObject a = ae.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement ve : arr(a, "values")) {
                JsonObject v = ve.getAsJsonObject();
                JsonArray labels = new JsonArray();
                JsonArray ids = new JsonArray();
                for (JsonElement ce : arr(p, "children")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (i(c, "stock") <= 0 || !s(v, "id").equals(s(child(c, "values"), s(a, "id")))) {
                        continue;
                    }
                    for (JsonElement other : arr(p, "attributes")) {
                        String otherId = s(other.getAsJsonObject(), "id");
                        if (!otherId.equals(s(a, "id"))) {
                            String valueId = s(child(c, "values"), otherId);
                            labels.add(valueLabel(other.getAsJsonObject(), valueId));
                            ids.add(valueId);
                        }
                    }
                }
                values.add(obj("id", s(v, "id"), "label", s(v, "label"), "hash", v.has("hash") ? s(v, "hash") : s(v, "label"),
                        "configOptions", labels, "configIdOptions", ids, "configParentOptions", s(a, "id")));
            }
            attributes.add(obj("id", s(a, "id"), "label", s(a, "label"), "type", s(a, "type"), "options", values));
        }
        return attributes;
    }

    static String valueLabel(JsonObject attribute, String valueId) {
        for (JsonElement v : arr(attribute, "values")) {
            if (s(v.getAsJsonObject(), "id").equals(valueId)) {
                return s(v.getAsJsonObject(), "label");
            }
        }
        return null;
    }

    // ---- booking ----

    /** Slots of a booking product for a date (productpagedata). */
    static JsonArray bookingData(Store st, ShopServer.Request r) {
        JsonObject p = st.productById(r.query.getOrDefault("productId", ""));
        if (p == null) {
            throw ShopServer.refuse(404, "The product that was requested doesn't exist. Verify the product and try again.");
        }
        JsonObject booking = child(p, "booking");
        LocalDate date = parseDate(r.query.get("specificDate"));
        if (date == null) {
            date = LocalDate.now();
        }
        int productId = i(p, "id");
        JsonArray total = new JsonArray();
        JsonArray today = new JsonArray();
        for (JsonElement e : arr(booking, "slots")) {
            JsonObject slot = e.getAsJsonObject();
            total.add(obj("slotId", i(slot, "id"), "time", s(slot, "time"), "qty", i(slot, "qty"), "slotBooked", false));
            int left = i(slot, "qty") - st.booked(productId, date.toString(), i(slot, "id"));
            today.add(obj("slotId", i(slot, "id"), "time", s(slot, "time"), "qty", Math.max(0, left), "slotBooked", left <= 0));
        }
        JsonArray available = new JsonArray();
        if (bookable(booking, date)) {
            available.add(obj("parentSlotId", "1", "slotsInfo", today));
        }
        JsonArray bookedData = new JsonArray();
        for (String day : bookedDates(st, productId)) {
            JsonArray full = new JsonArray();
            for (JsonElement e : arr(booking, "slots")) {
                JsonObject slot = e.getAsJsonObject();
                int taken = st.booked(productId, day, i(slot, "id"));
                if (taken >= i(slot, "qty")) {
                    full.add(obj("slotId", i(slot, "id"), "slotBooked", true, "qty", taken, "time", s(slot, "time")));
                }
            }
            if (full.size() > 0) {
                bookedData.add(obj("date", day, "bookingSlots", full));
            }
        }
        JsonArray days = new JsonArray();
        JsonArray dayNames = arr(booking, "days");
        for (int k = 0; k < dayNames.size(); k++) {
            days.add(obj("slotDayIndex", k, "day", dayNames.get(k).getAsString()));
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : arr(p, "options")) {
            String title = s(e.getAsJsonObject(), "title");
            if ("Booking Date".equals(title) || "Booking Slot".equals(title)) {
                options.add(obj("optionsId", s(e.getAsJsonObject(), "id")));
            }
        }
        return array(obj("totalSlots", total, "availableTodaySlots", available, "bookedData", bookedData,
                "slotDay", days, "options", options, "shortDescription", str(p, "description")));
    }

    static boolean bookable(JsonObject booking, LocalDate date) {
        if (date.isBefore(LocalDate.now())) {
            return false;
        }
        String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        for (JsonElement d : arr(booking, "days")) {
            if (d.getAsString().equalsIgnoreCase(day)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> bookedDates(Store st, int productId) {
        TreeMap<String, Boolean> dates = new TreeMap<>();
        for (Store.Cart c : st.carts.values()) {
            for (Store.Line l : c.lines) {
                if (l.booking != null && i(l.product, "id") == productId) {
                    dates.put(s(l.booking, "date"), true);
                }
            }
        }
        for (JsonObject o : st.orders) {
            for (JsonElement e : arr(o, "items")) {
                JsonObject b = e.getAsJsonObject().has("booking") && e.getAsJsonObject().get("booking").isJsonObject()
                        ? e.getAsJsonObject().getAsJsonObject("booking") : null;
                if (b != null && i(e.getAsJsonObject(), "product_id") == productId) {
                    dates.put(s(b, "date"), true);
                }
            }
        }
        return dates.keySet();
    }

    /** Adds a booking to the customer's cart (addtocart). Failures come back as {success:false, message}. */
    static JsonArray addBooking(Store st, ShopServer.Request r) {
        if (!str(st.admin, "booking_authkey").equals(r.header("authkey"))) {
            throw ShopServer.refuse(401, "Invalid authkey.");
        }
        st.requireToken(r);
        JsonObject b = r.json();
        JsonObject p = st.productById(str(b, "productId"));
        if (p == null || !"booking".equals(s(p, "type"))) {
            return failed("The product is not available for booking.");
        }
        Store.Cart cart = st.cartById(str(b, "quoteId"));
        Store.Customer customer = st.customers.get(parseInt(str(b, "customerId"), 0));
        if (cart == null || (customer != null && cart.customerId != customer.id)) {
            cart = customer == null ? null : st.cartOf(customer);
        }
        if (cart == null) {
            return failed("Please log in to book this product.");
        }
        st.requireOwner(r, cart.customerId);
        LocalDate date;
        try {
            date = LocalDate.parse(str(b, "bookingDate"), DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        } catch (RuntimeException e) {
            return failed("Please choose a valid booking date.");
        }
        JsonObject booking = child(p, "booking");
        if (!bookable(booking, date)) {
            return failed("Bookings are not available on this date.");
        }
        JsonObject slot = null;
        for (JsonElement e : arr(booking, "slots")) {
            JsonObject candidate = e.getAsJsonObject();
            if (s(candidate, "id").equals(str(b, "slotId")) || s(candidate, "time").equalsIgnoreCase(str(b, "bookingTime"))) {
                slot = candidate;
                break;
            }
        }
        if (slot == null) {
            return failed("Please choose a booking slot.");
        }
        int qty = Math.max(1, parseInt(str(b, "qty"), 1));
        if (st.booked(i(p, "id"), date.toString(), i(slot, "id")) + qty > i(slot, "qty")) {
            return failed("This slot is fully booked.");
        }
        JsonArray custom = new JsonArray();
        JsonObject options = child(b, "options");
        for (JsonElement e : arr(p, "options")) {
            JsonObject opt = e.getAsJsonObject();
            String value = s(options, s(opt, "id"));
            String title = s(opt, "title");
            if (value != null && !value.isEmpty() && !"Booking Date".equals(title) && !"Booking Slot".equals(title)) {
                custom.add(obj("option_id", s(opt, "id"), "option_value", value));
            }
        }
        CartApi.addLine(st, cart, p, qty, custom, new JsonArray(),
                obj("date", date.toString(), "time", s(slot, "time"), "slot_id", i(slot, "id"), "parent_slot_id", str(b, "parentSlotId")));
        return array(obj("success", true, "message", "The booking was added to your cart."));
    }

    private static JsonArray failed(String message) {
        return array(obj("success", false, "message", message));
    }

    // ---- parsing ----

    static LocalDate parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return pattern.contains("HH") ? LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern(pattern)).toLocalDate()
                        : LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                // next pattern
            }
        }
        return null;
    }

    static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.replace("\"", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
