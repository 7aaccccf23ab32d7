// Backend stand-in for tests and the start command: its in-memory records, seeded from /backend/seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public final List<JsonObject> users = new ArrayList<>(), goods = new ArrayList<>(), ads = new ArrayList<>(),
            coupons = new ArrayList<>(), addresses = new ArrayList<>(), orders = new ArrayList<>(), comments = new ArrayList<>();
    /** mobile → last code the app sent to decUser/send_msg */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** path → bytes of an uploaded file, served by common/show_icon */
    public final Map<String, byte[]> files = new HashMap<>();
    /** login answers "4" when the request's verCode is below this */
    public int minVerCode = 1;

    public Store() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String[] names = {"users", "goods", "ads", "coupons", "addresses", "orders", "comments"};
        List<List<JsonObject>> lists = Arrays.asList(users, goods, ads, coupons, addresses, orders, comments);
        for (int i = 0; i < names.length; i++) {
            for (JsonElement e : seed.getAsJsonArray(names[i])) lists.get(i).add(e.getAsJsonObject());
        }
        for (JsonObject u : users) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("userDefaults").entrySet()) {
                if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue());
            }
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    public JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    public JsonObject user(String id) {
        return find(users, "id", id);
    }

    public JsonObject userByName(String loginNm) {
        return find(users, "loginNm", loginNm);
    }

    public JsonObject order(String orderId) {
        return find(orders, "orderId", orderId);
    }

    long nextId(List<JsonObject> list, String key) {
        long max = 0;
        for (JsonObject o : list) max = Math.max(max, (long) d(o, key));
        return max + 1;
    }
}
