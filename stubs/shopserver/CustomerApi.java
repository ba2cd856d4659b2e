/*
 * Stand-in for the shop's customer services: integration and customer tokens, sign-up with a phone
 * and its verification code, forgotten and reset passwords, the profile with its addresses,
 * password change, and the reward point accounts (Mageplaza reward module).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.ShopServer.V1;
import static shopserver.ShopServer.ok;
import static shopserver.Store.arr;
import static shopserver.Store.array;
import static shopserver.Store.child;
import static shopserver.Store.d;
import static shopserver.Store.i;
import static shopserver.Store.obj;
import static shopserver.Store.s;
import static shopserver.Store.str;

final class CustomerApi {

    static final String SIGN_IN_FAILED = "The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.";

    private CustomerApi() {
    }

    static void register(ShopServer server, Store st) {
        server.route("POST", V1 + "/integration/customer/token/?", r -> {
            JsonObject b = r.json();
            Store.Customer c = st.customerByLogin(s(b, "username"));
            // Passwords are held and compared as plain text here, and failed sign-ins are neither
            // counted nor lead to a lock. The shop's customer token service checks a stored
            // password hash instead. It also locks the account after a configured number of failed
            // attempts.
            if (c == null || c.password == null || !c.password.equals(s(b, "password"))) {
                throw ShopServer.refuse(401, SIGN_IN_FAILED);
            }
            return ok(st.issueCustomerToken(c));
        });
        server.route("POST", V1 + "/integration/admin/token/?", r -> {
            JsonObject b = r.json();
            if (!str(st.admin, "username").equals(s(b, "username")) || !str(st.admin, "password").equals(s(b, "password"))) {
                throw ShopServer.refuse(401, SIGN_IN_FAILED);
            }
            return ok(st.issueAdminToken());
        });
        server.route("POST", V1 + "/integration/customer/social_token/?", r -> {
            Store.Customer c = st.customerByEmail(s(r.json(), "email"));
            if (c == null) {
                throw ShopServer.refuse(401, SIGN_IN_FAILED);
            }
            return ok(st.issueCustomerToken(c));
        });
        server.route("POST", V1 + "/ac/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            JsonObject customer = child(b, "customer");
            String password = s(b, "password");
            if (password == null || password.length() < 6) {
                throw ShopServer.refuse(400, "The password needs at least 6 characters. Create a new password and try again.");
            }
            Store.Customer c = create(st, str(customer, "email"), str(customer, "firstname"), str(customer, "lastname"), "", "JO");
            c.password = password;
            return ok(obj("id", c.id, "email", c.email, "phone", c.phone));
        });
        server.route("POST", V1 + "/ac/userregister/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            if (b.has("phone")) {
                return ok(signUp(st, b));
            }
            Store.Customer c = st.customerByLogin(Store.digits(r.query.get("phone")));
            if (c == null || c.signupCode == null) {
                throw ShopServer.refuse(404, "No sign-up is waiting for this phone number.");
            }
            return ok(array(obj("status", "1", "phone", c.phone, "message", "The verification code was sent again.")));
        });
        server.route("POST", V1 + "/ac/forgotpassword/?", r -> {
            st.requireToken(r);
            Store.Customer c = st.customerByLogin(s(r.json(), "email"));
            if (c == null) {
                return ok(obj("status", 0, "email", "", "password", "", "reset_token", ""));
            }
            c.resetCode = st.code(6);
            c.resetToken = st.hex(16);
            return ok(obj("status", 1, "email", c.email, "password", c.resetCode, "reset_token", c.resetToken));
        });
        server.route("POST", V1 + "/customers/resetPassword/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            reset(st, s(b, "email"), s(b, "resetToken"), s(b, "newPassword"));
            return ok(true);
        });
        server.route("PUT", V1 + "/ac/password/?", r -> {
            st.requireToken(r);
            JsonObject b = r.json();
            String login = s(b, "email") != null ? s(b, "email") : s(b, "phone");
            String token = s(b, "resetToken") != null ? s(b, "resetToken") : s(b, "reset_token");
            String password = s(b, "newPassword") != null ? s(b, "newPassword") : s(b, "password");
            reset(st, login, token, password);
            return ok(obj("status", true));
        });
        server.route("GET", V1 + "/customers/me/?", r -> ok(profile(st, st.requireCustomer(r), r.lang())));
        server.route("PUT", V1 + "/customers/me/password/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            JsonObject b = r.json();
            if (!c.password.equals(s(b, "currentPassword"))) {
                throw ShopServer.refuse(401, "The password doesn't match this account. Verify the password and try again.");
            }
            if (str(b, "newPassword").length() < 6) {
                throw ShopServer.refuse(400, "The password needs at least 6 characters. Create a new password and try again.");
            }
            c.password = s(b, "newPassword");
            return ok(true);
        });
        server.route("PUT", V1 + "/customers/me/?", r -> {
            Store.Customer c = st.requireCustomer(r);
            update(st, c, child(r.json(), "customer"));
            return ok(profile(st, c, r.lang()));
        });
        server.route("DELETE", V1 + "/addresses/([0-9]+)", r -> {
            st.requireToken(r);
            int id = Integer.parseInt(r.group(1));
            for (Store.Customer c : st.customers.values()) {
                for (JsonObject a : c.addresses) {
                    if (i(a, "id") == id) {
                        st.requireOwner(r, c.id);
                        c.addresses.remove(a);
                        return ok(true);
                    }
                }
            }
            throw ShopServer.refuse(404, "No such entity with addressId = " + id);
        });
        server.route("GET", V1 + "/mpReward/accounts/([^/]+)", r -> {
            st.requireToken(r);
            Store.Customer c = st.customerByRewardId(r.group(1));
            if (c == null) {
                throw ShopServer.refuse(404, "The reward account doesn't exist.");
            }
            st.requireOwner(r, c.id);
            return ok(rewardAccount(st, c));
        });
        server.route("POST", V1 + "/mpReward/transactions/account/([^/]+)", r -> {
            st.requireToken(r);
            Store.Customer c = st.customerByRewardId(r.group(1));
            if (c == null) {
                throw ShopServer.refuse(404, "The reward account doesn't exist.");
            }
            st.requireOwner(r, c.id);
            return ok(true);
        });
    }

    /** Registers a customer by phone; the reply's password is the verification code, and the first password. */
    static JsonObject signUp(Store st, JsonObject b) {
        String phone = Store.digits(s(b, "phone"));
        if (phone.length() < 6) {
            throw ShopServer.refuse(400, "Please enter a valid phone number.");
        }
        if (st.customerByLogin(phone) != null) {
            throw ShopServer.refuse(400, "A customer with the same phone number already exists.");
        }
        String name = str(b, "name").trim();
        int space = name.indexOf(' ');
        String first = space < 0 ? name : name.substring(0, space);
        String last = space < 0 ? "" : name.substring(space + 1).trim();
        Store.Customer c = create(st, str(b, "email"), first, last, phone, str(b, "country").isEmpty() ? "JO" : s(b, "country"));
        c.signupCode = st.code(6);
        c.password = c.signupCode;
        return obj("id", String.valueOf(c.id), "password", c.signupCode);
    }

    static Store.Customer create(Store st, String email, String first, String last, String phone, String country) {
        if (email.isEmpty() || !email.contains("@")) {
            throw ShopServer.refuse(400, "\"Email\" is not a valid email address.");
        }
        if (st.customerByEmail(email) != null) {
            throw ShopServer.refuse(400, "A customer with the same email address already exists in an associated website.");
        }
        Store.Customer c = st.newCustomer();
        c.email = email.trim();
        c.firstname = first;
        c.lastname = last;
        c.phone = phone;
        c.country = country.toUpperCase(Locale.ROOT);
        return c;
    }

    static void reset(Store st, String login, String token, String password) {
        Store.Customer c = st.customerByLogin(login);
        if (c == null || c.resetToken == null || !c.resetToken.equals(token)) {
            throw ShopServer.refuse(400, "The password token is mismatched. Reset and try again.");
        }
        if (password == null || password.length() < 6) {
            throw ShopServer.refuse(400, "The password needs at least 6 characters. Create a new password and try again.");
        }
        c.password = password;
        c.resetToken = null;
        c.resetCode = null;
    }

    /** Applies a customer body of PUT customers/me; addresses are kept unless sent. */
    static void update(Store st, Store.Customer c, JsonObject b) {
        String email = s(b, "email");
        if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(c.email)) {
            if (st.customerByEmail(email) != null) {
                throw ShopServer.refuse(400, "A customer with the same email address already exists in an associated website.");
            }
            c.email = email.trim();
        }
        if (s(b, "firstname") != null) {
            c.firstname = s(b, "firstname");
        }
        if (s(b, "lastname") != null) {
            c.lastname = s(b, "lastname");
        }
        if (s(b, "dob") != null) {
            c.dob = s(b, "dob");
        }
        if (b.has("gender") && !b.get("gender").isJsonNull()) {
            c.gender = i(b, "gender");
        }
        for (JsonElement e : arr(b, "custom_attributes")) {
            String code = s(e.getAsJsonObject(), "attribute_code");
            String value = s(e.getAsJsonObject(), "value");
            if ("customer_country".equals(code)) {
                c.country = value;
            } else if ("customer_number".equals(code)) {
                c.phone = Store.digits(value);
            } else if (code != null && !"customer_reward_id".equals(code)) {
                c.attributes.put(code, value);
            }
        }
        if (b.has("addresses") && b.get("addresses").isJsonArray()) {
            List<JsonObject> addresses = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("addresses")) {
                addresses.add(address(st, c, e.getAsJsonObject()));
            }
            c.addresses.clear();
            c.addresses.addAll(addresses);
        }
    }

    /** An address as sent (ReqAddress) with its id, customer and region filled in. */
    static JsonObject address(Store st, Store.Customer c, JsonObject a) {
        JsonObject out = a.deepCopy();
        int id = i(a, "id");
        boolean known = false;
        for (JsonObject old : c.addresses) {
            known |= i(old, "id") == id;
        }
        if (!known) {
            id = st.nextAddressId++;
        }
        out.addProperty("id", id);
        out.addProperty("customer_id", c.id);
        JsonObject region = child(a, "region");
        String regionId = s(a, "region_id") != null ? s(a, "region_id") : s(region, "region_id");
        JsonObject known2 = regionId == null ? null : st.regions.get(regionId);
        if (regionId != null) {
            out.addProperty("region_id", regionId);
        }
        out.add("region", obj("region_id", regionId,
                "region_code", s(region, "region_code") != null ? s(region, "region_code") : s(known2, "code"),
                "region", s(region, "region") != null ? s(region, "region") : s(known2, "name")));
        if (!out.has("street") || !out.get("street").isJsonArray()) {
            out.add("street", new JsonArray());
        }
        if (!out.has("custom_attributes") || !out.get("custom_attributes").isJsonArray()) {
            out.add("custom_attributes", new JsonArray());
        }
        return out;
    }

    /** The customer profile (ProfileInfo); like the shop, it lists only the custom attributes that hold a value. */
    static JsonObject profile(Store st, Store.Customer c, String lang) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("customer_country", c.country);
        values.put("customer_number", c.phone);
        values.put("customer_reward_id", String.valueOf(c.rewardId));
        values.putAll(c.attributes);
        JsonArray attributes = new JsonArray();
        values.forEach((k, v) -> {
            if (v != null) {
                attributes.add(obj("attribute_code", k, "value", v));
            }
        });
        JsonArray addresses = new JsonArray();
        for (JsonObject a : c.addresses) {
            addresses.add(a.deepCopy());
        }
        return obj("id", c.id, "group_id", 1, "email", c.email, "firstname", c.firstname, "lastname", c.lastname,
                "dob", c.dob, "gender", c.gender, "store_id", CatalogApi.parseInt(CatalogApi.storeId(st, lang), 1),
                "website_id", CatalogApi.parseInt(str(st.config, "website_id"), 1),
                "addresses", addresses, "disable_auto_group_change", 0, "custom_attributes", attributes);
    }

    /** The reward account (RewardResponse). */
    static JsonObject rewardAccount(Store st, Store.Customer c) {
        double rate = d(child(st.config, "reward"), "amount_per_point");
        return obj("reward_id", String.valueOf(c.rewardId), "customer_id", String.valueOf(c.id),
                "point_balance", String.valueOf(c.points), "point_spent", String.valueOf(c.pointsSpent),
                "total_earned_points", String.valueOf(c.pointsEarned), "total_spent_points", String.valueOf(c.pointsSpent),
                "equivalent_cash", Store.price(c.points * rate), "amount_per_point", String.valueOf(rate));
    }
}
