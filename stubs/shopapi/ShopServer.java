/*
 * Stand-in for the shop's REST server, which can't be had here: a small HTTP server on 127.0.0.1
 * that serves every endpoint of the app's ApiService from its own data file
 * (classpath shopapi/shop-data.json), plus the images, AR model files, news pages and a stand-in
 * payment page it links to. Users, tokens, orders and visit counts live in memory while it runs;
 * each started server reads the data file afresh. Uses only the JDK's HTTP server (requests are
 * handled one at a time on its dispatcher thread) and Gson.
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    /** Bearer token -> user. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** Property item id -> the item, and -> the property it belongs to. */
    private final Map<Integer, JsonObject> items = new HashMap<>();
    private final Map<Integer, JsonObject> itemProperty = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private final HttpServer server;

    /** An error answer: HTTP status and message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A non-JSON answer (image, file, HTML page). */
    private static class Raw {
        final String type;
        final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private ShopServer(int port) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shopapi/shop-data.json");
        if (in == null) throw new IOException("shopapi/shop-data.json is not on the classpath");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonObject property : list(data, "Properties")) {
            for (JsonObject item : list(property, "Items")) {
                items.put(num(item, "PropertyItemId"), item);
                itemProperty.put(num(item, "PropertyItemId"), property);
            }
        }
        for (JsonObject order : list(data, "Orders")) {
            for (JsonObject line : list(order, "Lines")) {
                line.addProperty("Fie", unitPrice(find("Products", "Id", num(line, "ProductId")), ints(line.get("Items"))));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server, e.g. "http://127.0.0.1:8080/api/". */
    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(shop.baseUrl());
        Thread.currentThread().join();
    }

    private String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, List<String>> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.toLowerCase(Locale.ROOT).startsWith("bearer ") ? auth.substring(7).trim() : "";
            result = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), params, body, tokens.get(token));
        } catch (Fail f) {
            code = f.code;
            result = obj("Message", f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            result = obj("Message", "Bad request: " + e);
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw("application/json; charset=utf-8", GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Object route(String request, Map<String, List<String>> p, String body, JsonObject user) {
        if (request.startsWith("GET /images/")) return resource("images", request.substring(12), "image/png");
        if (request.startsWith("GET /files/")) return resource("files", request.substring(11), "application/octet-stream");
        if (request.startsWith("GET /pay/")) return payPage(find("Orders", "Id", Integer.parseInt(request.substring(9))));
        if (request.startsWith("GET /news/")) return newsPage(find("News", "Id", Integer.parseInt(request.substring(10))));
        switch (request) {
            case "POST /api/token": return token(p);
            case "GET /api/RegisterOrLogin": return obj("Mobile", one(p, "mobile"), "IsRegistered", userByMobile(one(p, "mobile")) != null);
            case "GET /api/Users": return publicUser(need(user));
            case "POST /api/Users": return newUser(p);
            case "PUT /api/Users": return updateUser(need(user), object(body));
            case "GET /api/Orders": return orders(need(user));
            case "GET /api/OrderDetails": return orderDetails(find("Orders", "Id", intParam(p, "id", 0)));
            case "POST /api/BuyProduct": return buy(need(user), object(body));
            case "GET /api/Repay": return payPage(find("Orders", "Id", intParam(p, "factorId", 0)));
            case "POST /api/Sliders": return sliders(p);
            case "POST /api/Categories": return categories(Boolean.parseBoolean(one(p, "IsCafeNews")), Boolean.parseBoolean(one(p, "IsProduct")));
            case "GET /api/CatItems": return catItems(intParam(p, "id", 0));
            case "GET /api/GetCities": return cities(find("States", "Id", intParam(p, "id", 0)));
            case "POST /api/GetStates": return states(intParam(p, "Id", 0));
            case "POST /api/NewsList": return newsList(intParam(p, "Page", 1), intParam(p, "Count", Integer.MAX_VALUE));
            case "GET /api/NewsWithId": return news(find("News", "Id", intParam(p, "id", 0)));
            case "GET /api/PageDetail": return page(one(p, "id"));
            case "POST /api/Products": return products(object(body.trim().isEmpty() ? "{}" : body));
            case "GET /api/ProductWithId": return productFull(find("Products", "Id", intParam(p, "id", 0)));
            case "POST /api/CalcPrice": return calcPrice(find("Products", "Id", intParam(p, "Id", 0)), p.get("Items[]"), intParam(p, "Count", 1));
            case "POST /api/ProductSfbFile": return sfbFile(find("Products", "Id", intParam(p, "ProductId", 0)), intParam(p, "ColorId", 0));
            default: throw new Fail(404, "No such endpoint: " + request);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Parses "a=1&b=x%20y&Items[]=3&Items[]=7" into lists of URL-decoded values. */
    private static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String one(Map<String, List<String>> p, String key) {
        List<String> values = p.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int intParam(Map<String, List<String>> p, String key, int fallback) {
        String value = one(p, key);
        return value == null || value.trim().isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static JsonObject need(JsonObject user) {
        if (user == null) throw new Fail(401, "Authorization has been denied for this request.");
        return user;
    }

    private Raw resource(String dir, String name, String type) {
        InputStream in = name.contains("/") || name.contains("..") ? null
                : ShopServer.class.getResourceAsStream("/shopapi/" + dir + "/" + name);
        if (in == null) throw new Fail(404, "No such file: " + name);
        try (InputStream stream = in) {
            return new Raw(type, readAll(stream));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- JSON and data helpers

    /** Builds a JSON object from key, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject object(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private static int num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static List<Integer> ints(JsonElement array) {
        List<Integer> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsInt());
        return list;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String table, String key, int id) {
        for (JsonObject o : list(data, table)) if (num(o, key) == id) return o;
        throw new Fail(404, table + " " + id + " not found");
    }

    /** Completes a data file's relative image path with this server's address. */
    private String url(String relative) {
        return path(relative).startsWith("/") ? root() + relative : relative;
    }

    /** A data file's relative image path as a path on this server's site, e.g. "/images/red.png". */
    private static String path(String relative) {
        return relative.isEmpty() || relative.startsWith("http") ? relative : "/" + relative;
    }

    /** An HTML page with this title as its heading, above the given body. */
    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Page of a list, 1-based. */
    private static JsonArray paged(List<JsonObject> all, int page, int count) {
        JsonArray out = new JsonArray();
        long from = (long) Math.max(page - 1, 0) * Math.max(count, 0);
        for (long i = from; i < all.size() && i < from + count; i++) out.add(all.get((int) i));
        return out;
    }

    private static int nextId(List<JsonObject> rows, String key, int floor) {
        int id = floor;
        for (JsonObject row : rows) id = Math.max(id, num(row, key));
        return id + 1;
    }

    // ---- accounts

    private JsonObject token(Map<String, List<String>> p) {
        JsonObject user = userByMobile(one(p, "username"));
        if (!"password".equals(one(p, "grant_type")) || user == null || !str(user, "Password").equals(one(p, "password"))) {
            throw new Fail(400, "invalid_grant: The user name or password is incorrect.");
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) token.append(Integer.toHexString(random.nextInt(16)));
        tokens.put(token.toString(), user);
        return obj("access_token", token.toString(), "token_type", "bearer", "expires_in", 86400);
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject user : list(data, "Users")) if (str(user, "Mobil").equals(mobile)) return user;
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        return copy;
    }

    private JsonObject newUser(Map<String, List<String>> p) {
        String mobile = one(p, "Mobil") == null ? "" : one(p, "Mobil").trim();
        if (mobile.isEmpty() || one(p, "Password") == null) throw new Fail(400, "Mobil and Password are required.");
        if (userByMobile(mobile) != null) throw new Fail(400, "This mobile number is already registered.");
        JsonObject user = obj("id", nextId(list(data, "Users"), "id", 0), "FName", one(p, "FName"), "LName", one(p, "LName"),
                "Mobil", mobile, "Email", one(p, "Email"), "Password", one(p, "Password"), "Sex", 0,
                "isActive", true, "insertDateTime", dateFormat.format(new Date()));
        data.getAsJsonArray("Users").add(user);
        return publicUser(user);
    }

    private JsonObject updateUser(JsonObject user, JsonObject edits) {
        for (Map.Entry<String, JsonElement> e : edits.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) user.add(e.getKey(), e.getValue());
        }
        user.addProperty("updateDateTime", dateFormat.format(new Date()));
        return publicUser(user);
    }

    // ---- orders (PaymentState 1 = unpaid, 2 = paid; FactorState picks the status text and colour)

    private static int orderPrice(JsonObject order) {
        int sum = 0;
        for (JsonObject line : list(order, "Lines")) sum += num(line, "Fie") * num(line, "Count");
        return sum;
    }

    private JsonArray orders(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : list(data, "Orders")) {
            if (num(order, "UserId") != num(user, "id")) continue;
            JsonObject state = data.getAsJsonObject("OrderStates").getAsJsonObject(str(order, "FactorState"));
            boolean unpaid = num(order, "PaymentState") == 1;
            mine.add(obj("Id", num(order, "Id"), "Date", str(order, "Date"), "Price", orderPrice(order), "TransferPrice", 0,
                    "OffPrice", 0, "PaymentState", num(order, "PaymentState"), "FactorState", num(order, "FactorState"),
                    "Status", str(state, "Title"), "StatusColor", str(state, "Color"), "Cancel", false,
                    "CanConvetOnline", unpaid, "TrackingUrl", unpaid ? root() + "pay/" + num(order, "Id") : ""));
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "Date")).reversed());
        return paged(mine, 1, Integer.MAX_VALUE);
    }

    /** Lines of an order; Id and Price are the order's (its id and total), Fie the line's unit price. */
    private JsonArray orderDetails(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonObject line : list(order, "Lines")) {
            JsonObject product = find("Products", "Id", num(line, "ProductId"));
            StringBuilder title = new StringBuilder(str(product, "Title"));
            for (JsonObject d : list(product, "ItemDetailView")) {
                if (ints(line.get("Items")).contains(num(d, "Id"))) {
                    title.append(" - ").append(str(items.get(num(d, "PropertyItemId")), "PropertyItemPersianTitle"));
                }
            }
            out.add(obj("Id", num(order, "Id"), "Price", orderPrice(order), "Title", title.toString(),
                    "Image", url(firstImage(product)), "Fie", num(line, "Fie"), "Count", num(line, "Count")));
        }
        return out;
    }

    private JsonObject buy(JsonObject user, JsonObject basket) {
        JsonObject master = basket.has("BasketMaster") ? basket.getAsJsonObject("BasketMaster") : new JsonObject();
        JsonArray lines = new JsonArray();
        for (JsonObject row : list(master, "BasketDetail")) {
            JsonObject product = find("Products", "Id", num(row, "Id"));
            Set<Integer> own = new HashSet<>();
            for (JsonObject d : list(product, "ItemDetailView")) own.add(num(d, "Id"));
            List<Integer> chosen = ints(row.get("Item"));
            chosen.retainAll(own);
            lines.add(obj("ProductId", num(product, "Id"), "Items", chosen, "Count", Math.max(num(row, "Count"), 1),
                    "Fie", unitPrice(product, chosen)));
        }
        if (lines.size() == 0) throw new Fail(400, "The basket is empty.");
        int id = nextId(list(data, "Orders"), "Id", 1000);
        data.getAsJsonArray("Orders").add(obj("Id", id, "UserId", num(user, "id"), "Date", dateFormat.format(new Date()),
                "FactorState", 1, "PaymentState", 1, "DiscountCode", str(master, "DiscountCode"),
                "FactorAdd", basket.get("FactorAdd"), "Lines", lines));
        JsonArray msg = new JsonArray();
        msg.add("سفارش شما ثبت شد.");
        msg.add(root() + "pay/" + id);
        return obj("Msg", msg);
    }

    private Raw payPage(JsonObject order) {
        return html("Stand-in payment gateway", "<p>Order " + num(order, "Id") + ", amount " + orderPrice(order)
                + " Toman.</p><p>This page belongs to the shop API stand-in: no payment is made here and the order "
                + (num(order, "PaymentState") == 1 ? "stays unpaid." : "is already paid.") + "</p>");
    }

    // ---- catalogue

    private JsonArray sliders(Map<String, List<String>> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list(data, "Sliders")) {
            if (intParam(p, "Cat", 0) != 0 && num(s, "Cat") != intParam(p, "Cat", 0)) continue;
            out.add(obj("Id", num(s, "Id"), "Title", str(s, "Title"), "Url", url(str(s, "Image"))));
        }
        return paged(out, intParam(p, "Page", 1), intParam(p, "Count", Integer.MAX_VALUE));
    }

    private JsonArray categories(boolean news, boolean products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(data, "Categories")) {
            if (c.get("IsNewsCat").getAsBoolean() != news || c.get("IsProductCat").getAsBoolean() != products) continue;
            out.add(obj("Id", num(c, "Id"), "ParentId", null, "Name", str(c, "Name"), "Sort", num(c, "Sort"),
                    "IsNewsCat", news, "IsProductCat", products, "Image", url(str(c, "Image"))));
        }
        out.sort(Comparator.comparingInt(c -> num(c, "Sort")));
        return paged(out, 1, Integer.MAX_VALUE);
    }

    /**
     * Filter groups of a category: its filter properties with their items (Value = colour, else
     * null); none for an id that names no category.
     */
    private JsonArray catItems(int id) {
        JsonElement filters = null;
        for (JsonObject c : list(data, "Categories")) if (num(c, "Id") == id) filters = c.get("Filters");
        JsonArray out = new JsonArray();
        for (int propertyId : ints(filters)) {
            JsonObject property = find("Properties", "PropertyId", propertyId);
            boolean colour = str(property, "PropertyLatinTitle").equalsIgnoreCase("Color");
            JsonArray values = new JsonArray();
            for (JsonObject item : list(property, "Items")) {
                values.add(obj("Id", num(item, "PropertyItemId"), "Name", str(item, "PropertyItemPersianTitle"),
                        "Value", colour ? str(item, "PropertyItemValue") : null));
            }
            out.add(obj("Id", propertyId, "Name", str(property, "PropertyPersianTitle"), "ItemDetailView", values));
        }
        return out;
    }

    private JsonArray cities(JsonObject state) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(state, "Cities")) {
            out.add(obj("id", num(c, "id"), "Name", str(c, "Name"), "StateId", num(state, "Id"), "isActive", true));
        }
        return out;
    }

    /** Id 0 = every state. */
    private JsonArray states(int id) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list(data, "States")) {
            if (id == 0 || num(s, "Id") == id) out.add(obj("Id", num(s, "Id"), "Name", str(s, "Name")));
        }
        return out;
    }

    private JsonObject news(JsonObject n) {
        return obj("Id", num(n, "Id"), "Title", str(n, "Title"), "ShortContent", str(n, "ShortContent"),
                "FullContent", str(n, "FullContent"), "Image", url(str(n, "Image")), "AddTime", str(n, "AddTime"));
    }

    /** The site's page of a news item, which NewsDetail shows. */
    private static Raw newsPage(JsonObject news) {
        return html(str(news, "Title"), str(news, "FullContent"));
    }

    private JsonArray newsList(int page, int count) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list(data, "News")) {
            JsonObject o = news(n);
            o.remove("FullContent");
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "AddTime")).reversed());
        return paged(out, page, count);
    }

    private JsonObject page(String id) {
        JsonObject pages = data.getAsJsonObject("Pages");
        if (id == null || !pages.has(id)) throw new Fail(404, "No such page: " + id);
        return obj("Id", id, "Content", str(pages, id));
    }

    // ---- products

    /** Title substring, category, filter items (all required), sort 0 newest / 1 best-selling / 2 most visited, paging. */
    private JsonArray products(JsonObject filter) {
        String title = str(filter, "Title").trim().toLowerCase(Locale.ROOT);
        List<Integer> wanted = filter.has("FilterCat") && filter.get("FilterCat").isJsonObject()
                ? ints(filter.getAsJsonObject("FilterCat").get("Items")) : new ArrayList<Integer>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : list(data, "Products")) {
            Set<Integer> has = new HashSet<>();
            for (JsonObject d : list(product, "ItemDetailView")) has.add(num(d, "PropertyItemId"));
            if (!title.isEmpty() && !str(product, "Title").toLowerCase(Locale.ROOT).contains(title)) continue;
            if (num(filter, "CatId") > 0 && num(product, "CatId") != num(filter, "CatId")) continue;
            if (has.containsAll(wanted)) found.add(product);
        }
        int sort = num(filter, "Sort");
        Comparator<JsonObject> order = sort == 1 ? Comparator.comparingInt((JsonObject p) -> num(p, "Sold"))
                : sort == 2 ? Comparator.comparingInt((JsonObject p) -> num(p, "Visits"))
                : Comparator.comparing((JsonObject p) -> str(p, "Date")).thenComparingInt(p -> num(p, "Id"));
        found.sort(order.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : found) {
            out.add(obj("Id", num(p, "Id"), "Title", str(p, "Title"), "Name", str(p, "Title"), "FirstImage", url(firstImage(p)),
                    "Money", num(p, "Money"), "Off", num(p, "Off"), "Sfb", str(p, "Sfb")));
        }
        return paged(out, filter.has("Page") ? num(filter, "Page") : 1, filter.has("Count") ? num(filter, "Count") : Integer.MAX_VALUE);
    }

    private String firstImage(JsonObject product) {
        for (JsonObject d : list(product, "ItemDetailView")) {
            if (d.has("Images") && d.getAsJsonArray("Images").size() > 0) return d.getAsJsonArray("Images").get(0).getAsString();
        }
        return "";
    }

    /**
     * The whole product. Each ItemDetailView entry gets its property item's and property's fields;
     * Count is how many items of that property the product has (1 = a plain technical fact).
     * ImagesList holds every item's images, ImagesTitleList the matching item titles; FirstImage,
     * ImagesList and Images are paths on the site, as the app's cart and slider expect. Counts a visit.
     */
    private JsonObject productFull(JsonObject product) {
        product.addProperty("Visits", num(product, "Visits") + 1);
        Map<Integer, Integer> perProperty = new HashMap<>();
        for (JsonObject d : list(product, "ItemDetailView")) {
            perProperty.merge(num(itemProperty.get(num(d, "PropertyItemId")), "PropertyId"), 1, Integer::sum);
        }
        JsonArray details = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray imageTitles = new JsonArray();
        for (JsonObject d : list(product, "ItemDetailView")) {
            JsonObject item = items.get(num(d, "PropertyItemId"));
            JsonObject o = itemProperty.get(num(d, "PropertyItemId")).deepCopy();
            o.remove("Items");
            for (Map.Entry<String, JsonElement> e : item.entrySet()) o.add(e.getKey(), e.getValue());
            JsonArray ownImages = new JsonArray();
            for (JsonElement image : d.has("Images") ? d.getAsJsonArray("Images") : new JsonArray()) {
                ownImages.add(path(image.getAsString()));
                images.add(path(image.getAsString()));
                imageTitles.add(str(item, "PropertyItemPersianTitle"));
            }
            JsonObject fields = obj("Id", num(d, "Id"), "PropertyIsShowInSearch", true, "PropertyIsShowInOff", false,
                    "PropertyIsShowInProduct", true, "PropertyItemImage", url(str(item, "PropertyItemImage")),
                    "Additions", dbl(d, "Additions"), "Deductions", dbl(d, "Deductions"),
                    "Count", perProperty.get(num(o, "PropertyId")), "Images", ownImages);
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
            details.add(o);
        }
        return obj("Id", num(product, "Id"), "Title", str(product, "Title"), "Name", str(product, "Title"),
                "FirstImage", path(firstImage(product)), "Content", str(product, "Content"), "Money", num(product, "Money"),
                "Off", num(product, "Off"), "Sfb", str(product, "Sfb"), "ImagesList", images,
                "ImagesTitleList", imageTitles, "ItemDetailView", details);
    }

    /** (Money + additions - deductions of the chosen items of this product) * (100 - Off) / 100, rounded. */
    private static int unitPrice(JsonObject product, List<Integer> chosen) {
        double base = num(product, "Money");
        for (JsonObject d : list(product, "ItemDetailView")) {
            if (chosen.contains(num(d, "Id"))) base += dbl(d, "Additions") - dbl(d, "Deductions");
        }
        return (int) Math.round(base * (100 - num(product, "Off")) / 100.0);
    }

    private JsonObject calcPrice(JsonObject product, List<String> chosen, int count) {
        List<Integer> ids = new ArrayList<>();
        for (String s : chosen == null ? new ArrayList<String>() : chosen) if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
        return obj("Price", unitPrice(product, ids) * count);
    }

    /** URL of the product's AR model; a colour item (by property item id) may name its own file. */
    private JsonPrimitive sfbFile(JsonObject product, int colorItemId) {
        String sfb = str(product, "Sfb");
        for (JsonObject d : list(product, "ItemDetailView")) {
            if (colorItemId != 0 && num(d, "PropertyItemId") == colorItemId && d.has("Sfb")) sfb = str(d, "Sfb");
        }
        if (sfb.isEmpty()) throw new Fail(404, "This product has no AR model file.");
        return new JsonPrimitive(root() + "files/" + sfb);
    }
}
