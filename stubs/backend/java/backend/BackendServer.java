// Backend stand-in for tests and the start command: answers the app's plain-HTTP calls, which reach it
// through the JVM's http.proxyHost/http.proxyPort, by the path after the context folder, from a Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.d;
import static backend.Store.s;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    public final Store store = new Store();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on port " + b.port() + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (type != null && type.startsWith("multipart/form-data")) file = multipart(body, type, p);
            else form(new String(body, UTF_8), p);
            out = route(path.substring(slash + 1), p, file);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", !(out instanceof byte[]) ? "application/json; charset=UTF-8"
                    : bytes.length > 1 && bytes[1] == 'P' ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Object route(String route, Map<String, String> p, byte[] file) {
        JsonObject u, o;
        switch (route) {
            case "common/show_icon":
                return icon(p.get("path"));
            case "mobile/decUser/login":
                return login(p);
            case "mobile/decUser/exist":
                return reply(store.userByName(p.get("loginNm")) != null ? "2" : "1", null);
            case "mobile/decUser/send_msg":
                store.smsCodes.put(p.get("mobile"), p.get("code"));
                return reply("1", null);
            case "mobile/decUser/regist":
                return regist(p);
            case "mobile/decUser/change":
                u = store.user(p.get("id"));
                if (u == null) return reply("0", null);
                if (!p.get("passwordO").equals(s(u, "password"))) return reply("2", null);
                u.addProperty("password", p.get("password"));
                return reply("1", null);
            case "mobile/decUser/change_by_mobile":
                u = store.userByName(p.get("loginNm"));
                if (u == null) return reply("0", null);
                u.addProperty("password", p.get("password"));
                return reply("1", null);
            case "mobile/decUser/change_user_nm":
                u = store.user(p.get("id"));
                if (u == null) return reply("0", null);
                u.addProperty("userNm", p.get("userNm"));
                return reply("1", null);
            case "mobile/decUser/image":
                u = store.user(p.get("id"));
                if (u == null || file == null) return reply("0", null);
                String name = p.get("file"), icon = "upload/" + s(u, "id") + "_" + System.currentTimeMillis()
                        + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
                store.files.put(icon, file);
                u.addProperty("images", icon);
                return reply("1", new JsonPrimitive(icon));
            case "mobile/decUser/list_data":
            case "mobile/decUser/list_data_ad":
                return sellers(route.endsWith("_ad"), p);
            case "mobile/decUser/load":
                return loadUser(p);
            case "mobile/decUser/search_data":
                return search(p);
            case "mobile/decAddress/list_data":
                return reply("1", array(page(filter(store.addresses, "userId", p.get("userId")), p)));
            case "mobile/decAddress/save":
                return saveAddress(p);
            case "mobile/decAddress/remove":
                o = store.find(store.addresses, "id", p.get("id"));
                if (o == null) return reply("0", null);
                store.addresses.remove(o);
                List<JsonObject> left = filter(store.addresses, "userId", s(o, "userId"));
                if ("0".equals(s(o, "isDefault")) && !left.isEmpty()) left.get(0).addProperty("isDefault", "0");
                return reply("1", null);
            case "mobile/decAddress/set_default":
                o = store.find(store.addresses, "id", p.get("id"));
                if (o == null) return reply("0", null);
                for (JsonObject a : filter(store.addresses, "userId", s(o, "userId"))) a.addProperty("isDefault", a == o ? "0" : "1");
                return reply("1", null);
            case "mobile/DecGoods/list_data":
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : store.goods) {
                    if (match(g, "typeId", p) && match(g, "businessId", p) && match(g, "typeIIId", p)) goods.add(goodsOut(g));
                }
                return reply("1", array(page(goods, p)));
            case "mobile/DecGoods/load":
                o = store.find(store.goods, "id", p.get("id"));
                return o == null ? reply("0", null) : reply("1", goodsOut(o));
            case "mobile/DecAd/list_data":
                List<JsonObject> ads = new ArrayList<>();
                for (JsonObject a : store.ads) if (match(a, "adType", p)) ads.add(a);
                return reply("1", array(page(ads, p)));
            case "mobile/DecOrder/list_data":
                return orders(p);
            case "mobile/DecOrder/load":
                o = store.order(p.get("orderId"));
                return o == null ? reply("0", null) : reply("1", o);
            case "mobile/DecOrder/user_confirm_order":
                return newOrder(p);
            case "mobile/DecOrder/user_confirm_order_change":
                o = store.order(p.get("orderId"));
                return o == null ? reply("0", null) : pay(o, p);
            case "mobile/DecOrder/change":
                o = store.order(p.get("orderId"));
                if (o == null) return reply("0", null);
                o.addProperty("state", p.get("state"));
                if ("18".equals(p.get("state"))) add(store.user(s(o, "userIdd")), "volume", 1);
                return reply("1", null);
            case "mobile/DecOrder/cancel":
                o = store.order(p.get("orderId"));
                if (o == null) return reply("0", null);
                String state = s(o, "state");
                if (Arrays.asList("3", "4", "5", "6").contains(state)) o.addProperty("state", "0");
                else if (state.equals("9") || state.equals("16")) o.addProperty("state", "15");
                else return reply("2", null);
                return reply("1", null);
            case "mobile/DecDiscountUser/list_valid_data":
                List<JsonObject> valid = new ArrayList<>();
                for (JsonObject c : filter(store.coupons, "userId", p.get("userId"))) {
                    if ("0".equals(s(c, "state")) && d(c, "endTimeL") > System.currentTimeMillis()
                            && d(c, "priceAll") <= number(p.get("priceAll"))) valid.add(c);
                }
                return reply("1", array(valid));
            case "mobile/airPay/air_pay_sign":
                o = store.order(p.get("orderId"));
                return o == null ? reply("0", null) : reply("1", new JsonPrimitive(aliPay(s(o, "orderId"), s(o, "userNmm"), s(o, "dsc"), due(o))));
            case "mobile/wxPay/wx_pay_sign":
                o = store.order(p.get("orderId"));
                return o == null ? reply("0", null) : reply("1", wxPay(s(o, "orderId")));
            case "mobile/DecEvalua/save":
                return saveComment(p);
            case "mobile/DecEvalua/list_data":
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : store.comments) {
                    if ("1".equals(s(c, "isVisible")) && match(c, "userId", p)
                            && (p.get("goodsId") == null || Arrays.asList(s(c, "goodsId").split(",")).contains(p.get("goodsId")))) list.add(c);
                }
                list.sort(Comparator.comparingDouble(c -> -d(c, "adTimeL")));
                return reply("1", array(page(list, p)));
            default:
                return null;
        }
    }

    private Object icon(String path) {
        if (path == null) return null;
        if (store.files.containsKey(path)) return store.files.get(path);
        if (!path.startsWith("img/") || path.contains("..")) return null;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object login(Map<String, String> p) {
        if (p.get("verCode") != null && Integer.parseInt(p.get("verCode")) < store.minVerCode) return reply("4", null);
        JsonObject u = store.userByName(p.get("loginNm"));
        if (u == null || !s(u, "password").equals(p.get("password"))) return reply("2", null);
        if (!"1".equals(s(u, "flag"))) return reply("3", null);
        JsonObject c = u.deepCopy();
        c.remove("balance");
        c.addProperty("token", p.get("token"));
        return reply("1", c);
    }

    private Object regist(Map<String, String> p) {
        if (store.userByName(p.get("loginNm")) != null) return reply("2", null);
        JsonObject u = new JsonObject();
        u.addProperty("id", store.nextId(store.users, "id"));
        for (String k : new String[]{"loginNm", "password", "entId", "typeId"}) u.addProperty(k, p.get(k));
        u.addProperty("mobile", p.get("loginNm"));
        u.addProperty("flag", "0".equals(p.get("typeId")) ? "1" : "0");
        u.addProperty("isConfirm", "0");
        u.addProperty("adTimeL", String.valueOf(System.currentTimeMillis()));
        store.users.add(u);
        return reply("1", null);
    }

    /** decUser/list_data (technicians or shops of one menu) and list_data_ad (shops of the menu the "market" ad names). */
    private Object sellers(boolean ad, Map<String, String> p) {
        Set<String> adMenus = new HashSet<>();
        for (JsonObject a : store.ads) if ("1".equals(s(a, "adType"))) adMenus.addAll(Arrays.asList(s(a, "typeIId").split(",")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.users) {
            boolean menu = ad ? "2".equals(s(u, "typeId")) && adMenus.contains(s(u, "typeIId")) : match(u, "typeIId", p);
            if (menu && "1".equals(s(u, "flag")) && !"0".equals(s(u, "typeId")) && inCity(u, p.get("region"))) list.add(pub(u, p));
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : page(sort(list, p.get("sign")), p)) {
            if (p.get("keys") == null) {
                out.add(u);
                continue;
            }
            JsonObject k = new JsonObject();
            for (String key : p.get("keys").split(",")) if (u.has(key)) k.add(key, u.get(key));
            out.add(k);
        }
        return reply("1", out);
    }

    private Object loadUser(Map<String, String> p) {
        JsonObject u = store.user(p.get("id"));
        if (u == null) return reply("0", null);
        JsonObject c = pub(u, p);
        c.addProperty("worksNum", u.has("works") ? u.getAsJsonArray("works").size() : 0);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : filter(store.goods, "businessId", s(u, "id"))) goods.add(goodsOut(g));
        c.add("goods", array(goods));
        return reply("1", c);
    }

    private Object search(Map<String, String> p) {
        String key = p.getOrDefault("dsc", "");
        List<String> types = Arrays.asList(p.getOrDefault("typeId", "1,2").split(","));
        List<JsonObject> users = new ArrayList<>(), goods = new ArrayList<>();
        for (JsonObject u : store.users) {
            if (types.contains(s(u, "typeId")) && "1".equals(s(u, "flag")) && inCity(u, p.get("region"))
                    && has(key, u, "userNm", "typeNm", "dsc")) users.add(pub(u, p));
        }
        for (JsonObject g : store.goods) {
            if ("2".equals(s(g, "typeId")) && inCity(store.user(s(g, "businessId")), p.get("region"))
                    && has(key, g, "title", "dsc")) goods.add(goodsOut(g));
        }
        JsonObject r = new JsonObject();
        r.add("dataUser", array(page(sort(users, p.get("sign")), p)));
        r.add("dataShangPin", array(page(goods, p)));
        return reply("1", r);
    }

    private Object saveAddress(Map<String, String> p) {
        JsonObject a = store.find(store.addresses, "id", p.get("id"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", store.nextId(store.addresses, "id"));
            a.addProperty("userId", p.get("userId"));
            a.addProperty("isDefault", filter(store.addresses, "userId", p.get("userId")).isEmpty() ? "0" : "1");
            store.addresses.add(a);
        }
        for (String k : new String[]{"name", "mobile", "region", "address", "longitude", "latitude", "postcode"}) a.addProperty(k, p.get(k));
        return reply("1", null);
    }

    private Object orders(Map<String, String> p) {
        List<String> states = p.get("state") == null ? null : Arrays.asList(p.get("state").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (match(o, "userId", p) && match(o, "userIdd", p) && (states == null || states.contains(s(o, "state")))) list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> -d(o, "adTimeL")));
        return reply("1", array(page(list, p)));
    }

    private Object newOrder(Map<String, String> p) {
        JsonObject seller = store.user(p.get("userIdd")), ads = store.find(store.addresses, "id", p.get("addressId"));
        if (seller == null || ads == null || store.user(p.get("userId")) == null) return reply("0", null);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(store.nextId(store.orders, "orderId")));
        for (String k : new String[]{"userId", "userIdd", "dsc", "appointTimeL", "homeType"}) o.addProperty(k, p.get(k));
        o.addProperty("orderType", s(seller, "typeId"));
        o.addProperty("state", "3");
        o.addProperty("images", s(seller, "images"));
        o.addProperty("adTimeL", p.get("appointTimeL"));
        o.addProperty("address", s(ads, "region") + s(ads, "address"));
        o.addProperty("name", s(ads, "name"));
        o.addProperty("mobile", s(ads, "mobile"));
        o.addProperty("userNmm", s(seller, "userNm"));
        o.addProperty("typeIIId", s(seller, "typeIIId"));
        o.addProperty("priceReduce", 0);
        o.add("listGongFei", new JsonArray());
        o.add("listShangPin", new JsonArray());
        store.orders.add(o);
        add(seller, "appointmentNum", 1);
        return p.get("goods") == null ? reply("1", payInfo("")) : pay(o, p);
    }

    /** Puts the chosen goods on the order, applies the coupon and answers with payInfo for the pay type. */
    private Object pay(JsonObject o, Map<String, String> p) {
        JsonArray gf = new JsonArray(), sp = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.get("goods")).getAsJsonArray()) {
            JsonObject g = store.find(store.goods, "id", s(e.getAsJsonObject(), "goodsId"));
            (g != null && "0".equals(s(g, "typeId")) ? gf : sp).add(e);
        }
        o.add("listGongFei", gf);
        o.add("listShangPin", sp);
        JsonObject coupon = store.find(store.coupons, "id", p.get("discountId"));
        if (coupon != null && "0".equals(s(coupon, "state"))) {
            o.addProperty("priceReduce", d(coupon, "priceReduce"));
            o.addProperty("discountId", p.get("discountId"));
            coupon.addProperty("state", "1");
        }
        String type = p.getOrDefault("payType", "");
        o.addProperty("payType", type);
        o.addProperty("state", "6");
        double due = due(o);
        String info;
        if (due <= 0) {
            info = "success";
        } else if (type.equals("airPay")) {
            info = aliPay(s(o, "orderId"), s(o, "userNmm"), s(o, "dsc"), due);
        } else if (type.equals("wxPay")) {
            info = wxPay(s(o, "orderId")).toString();
        } else {
            JsonObject buyer = store.user(s(o, "userId"));
            info = d(buyer, "balance") >= due ? "success" : "no_money";
            if (info.equals("success")) add(buyer, "balance", -due);
        }
        if (info.equals("success")) o.addProperty("state", "9");
        return reply("1", payInfo(info));
    }

    private Object saveComment(Map<String, String> p) {
        JsonObject o = store.order(p.get("orderId")), author = store.user(p.get("userId"));
        if (o == null || author == null) return reply("0", null);
        List<String> goodsIds = new ArrayList<>();
        for (String list : new String[]{"listGongFei", "listShangPin"}) {
            for (JsonElement e : o.getAsJsonArray(list)) goodsIds.add(s(e.getAsJsonObject(), "goodsId"));
        }
        double level = number(p.get("evLevel"));
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId(store.comments, "id"));
        c.addProperty("userId", s(o, "userIdd"));
        c.addProperty("goodsId", String.join(",", goodsIds));
        c.addProperty("orderId", s(o, "orderId"));
        c.addProperty("authorId", s(author, "id"));
        c.addProperty("userNm", s(author, s(author, "userNm") != null ? "userNm" : "loginNm"));
        c.addProperty("content", p.get("content"));
        c.addProperty("evLevel", level);
        c.addProperty("isVisible", p.getOrDefault("isVisible", "1"));
        c.addProperty("adTimeL", String.valueOf(System.currentTimeMillis()));
        store.comments.add(c);
        o.addProperty("state", "21");
        JsonObject seller = store.user(s(o, "userIdd"));
        double n = d(seller, "evLevelNum");
        seller.addProperty("evLevel", Math.round((d(seller, "evLevel") * n + level) / (n + 1) * 10) / 10.0);
        seller.addProperty("evLevelNum", (long) n + 1);
        return reply("1", null);
    }

    /** Total of the order's lines less its coupon. */
    private static double due(JsonObject o) {
        double total = 0;
        for (String list : new String[]{"listGongFei", "listShangPin"}) {
            for (JsonElement e : o.getAsJsonArray(list)) total += d(e.getAsJsonObject(), "price") * d(e.getAsJsonObject(), "quantity");
        }
        return Math.round((total - d(o, "priceReduce")) * 100) / 100.0;
    }

    /** An Alipay order-info string (signature made up) as the SDK's pay() takes it. */
    private static String aliPay(String tradeNo, String subject, String body, double price) {
        String info = "partner=\"2088000000000000\"&seller_id=\"pay@example.com\"&out_trade_no=\"" + tradeNo + "\"&subject=\""
                + subject + "\"&body=\"" + body + "\"&total_fee=\"" + String.format("%.2f", price)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        return info + "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\"";
    }

    /** WeChat pay parameters for PayReq (signature made up). */
    private static JsonObject wxPay(String tradeNo) {
        JsonObject w = new JsonObject();
        w.addProperty("appid", "YOUR_WX_APP_ID");
        w.addProperty("partnerid", "1900000109");
        w.addProperty("prepayid", "wx" + tradeNo);
        w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("sign", md5(w.toString()).toUpperCase());
        return w;
    }

    private static JsonObject payInfo(String info) {
        JsonObject r = new JsonObject();
        r.addProperty("payInfo", info);
        return r;
    }

    /** A user as lists and detail screens get it: no password or balance, distance in km from the request's point. */
    private static JsonObject pub(JsonObject u, Map<String, String> p) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.remove("balance");
        double lng = number(p.get("longitude")), lat = number(p.get("latitude")), distance = 0;
        if (u.has("latitude") && lng != 0 && lat != 0) {
            double la1 = Math.toRadians(lat), la2 = Math.toRadians(d(u, "latitude")), dl = Math.toRadians(d(u, "longitude") - lng);
            distance = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        }
        c.addProperty("distance", distance);
        return c;
    }

    /** A goods record with its shop's name, booking flag and menu. */
    private JsonObject goodsOut(JsonObject g) {
        JsonObject c = g.deepCopy(), shop = store.user(s(g, "businessId"));
        if (shop != null) {
            c.addProperty("businessNm", s(shop, "userNm"));
            c.addProperty("isConfirm", s(shop, "isConfirm"));
            c.addProperty("typeIid", s(shop, "typeIId"));
        }
        return c;
    }

    /** sign: 0 default, 1 most deals, 2 nearest, 3 best rated. */
    private static List<JsonObject> sort(List<JsonObject> list, String sign) {
        String key = "1".equals(sign) ? "volume" : "2".equals(sign) ? "distance" : "3".equals(sign) ? "evLevel" : "id";
        list.sort(Comparator.comparingDouble(u -> key.equals("volume") || key.equals("evLevel") ? -d(u, key) : d(u, key)));
        return list;
    }

    private static boolean inCity(JsonObject u, String city) {
        return city == null || city.isEmpty() || city.replaceAll("[市盟]$", "").equals(String.valueOf(s(u, "cityName")).replaceAll("[市盟]$", ""));
    }

    private static boolean has(String key, JsonObject o, String... fields) {
        for (String f : fields) if (s(o, f) != null && s(o, f).contains(key)) return true;
        return false;
    }

    /** True when the request does not name the key or the record has the same value. */
    private static boolean match(JsonObject o, String key, Map<String, String> p) {
        return p.get(key) == null || p.get(key).equals(s(o, key));
    }

    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list) if (value != null && value.equals(s(o, key))) r.add(o);
        return r;
    }

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> p) {
        int rows = p.get("rows") == null ? list.size() : Integer.parseInt(p.get("rows"));
        int from = Math.min(list.size(), (p.get("page") == null ? 0 : Integer.parseInt(p.get("page")) - 1) * rows);
        return list.subList(from, Math.min(list.size(), from + rows));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static void add(JsonObject o, String key, double n) {
        if (o != null) o.addProperty(key, d(o, key) + n);
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String reply(String code, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("respMsg", code);
        if (data != null) r.add("respData", data);
        return r.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Puts text parts in p and the file part's name under its field name; returns the file's bytes. */
    private static byte[] multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        byte[] file = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (fn.find()) {
                file = data;
                p.put(name.group(1), fn.group(1));
            } else {
                p.put(name.group(1), new String(data, UTF_8));
            }
        }
        return file;
    }
}
