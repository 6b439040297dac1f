// Stands in for the app's REST server (UrlUtils.BASE): in-memory state seeded from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String VIEW = "/api/v1/article/view/";

    static class Category {
        String dictType, dictCode, dictName;
    }

    static class Article {
        int id;
        String category, language, title, letter, text;
    }

    static class Data {
        List<Category> categories;
        List<Article> articles;
    }

    static class User {
        int id;
        String email, password, name = "", hospital = "", profession = "", deparment = "";
        transient Set<Integer> collects = new LinkedHashSet<>(), likes = new LinkedHashSet<>();
    }

    private final HttpServer http;
    private final Data data;
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final Map<Integer, User> users = new HashMap<>();

    private StubServer(int port, String dataFile) throws IOException {
        data = GSON.fromJson(Files.readString(Path.of(dataFile), StandardCharsets.UTF_8), Data.class);
        for (Article a : data.articles) {
            articles.put(a.id, a);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port, String dataFile) {
        try {
            return new StubServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stub server on 127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object answer;
        try {
            if (path.startsWith(VIEW)) {
                Article a = articles.get(Integer.parseInt(path.substring(VIEW.length())));
                if (a == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    String t = esc(a.title);
                    send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + t + "</title></head>"
                            + "<body><h2>" + t + "</h2><p>" + esc(a.text) + "</p></body></html>");
                }
                return;
            }
            answer = dispatch(path, form(ex));
        } catch (Exception e) {
            answer = path.startsWith(VIEW) ? null : fail("bad request: " + e.getMessage());
        }
        if (answer == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
        }
    }

    private Object dispatch(String path, Map<String, String> f) {
        switch (path) {
            case "/api/v1/user/register": {
                String email = f.get("email"), password = f.get("password");
                if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                    return fail("email and password are required");
                }
                if (byEmail(email) != null) {
                    return fail("email already registered");
                }
                User u = new User();
                u.id = users.size() + 1;
                u.email = email;
                u.password = password;
                users.put(u.id, u);
                return ok(map("id", u.id));
            }
            case "/api/v1/user/login": {
                User u = byEmail(f.get("email"));
                if (u == null) {
                    return fail("email not registered");
                }
                return u.password.equals(f.get("password")) ? ok(u) : fail("wrong password");
            }
            case "/api/v1/user/basicmsg": {
                User u = users.get(Integer.parseInt(f.get("id")));
                if (u == null) {
                    return fail("unknown user");
                }
                u.name = f.getOrDefault("name", "");
                u.hospital = f.getOrDefault("hospital", "");
                u.profession = f.getOrDefault("profession", "");
                u.deparment = f.getOrDefault("deparment", "");
                return ok(null);
            }
            case "/api/v1/user/password": {
                User u = byEmail(f.get("email"));
                String password = f.get("password");
                if (u == null) {
                    return fail("email not registered");
                }
                if (password == null || password.isEmpty()) {
                    return fail("password is required");
                }
                u.password = password;
                return ok(null);
            }
            case "/api/v1/dict/list": {
                List<Object> list = new ArrayList<>();
                for (Category c : data.categories) {
                    if (c.dictType.equals(f.get("dictType"))) {
                        list.add(map("dictCode", c.dictCode, "dictName", c.dictName));
                    }
                }
                return ok(list);
            }
            case "/api/v1/article/list": {
                String cat = f.getOrDefault("categoryType", "0");
                String title = f.getOrDefault("title", "").toLowerCase(Locale.ROOT);
                List<Article> found = new ArrayList<>();
                for (Article a : articles.values()) {
                    if (!a.category.isEmpty() && (cat.equals("0") || cat.equals(a.category))
                            && a.language.equals(f.get("language"))
                            && a.title.toLowerCase(Locale.ROOT).contains(title)) {
                        found.add(a);
                    }
                }
                found.sort(Comparator.comparing(a -> a.letter));
                List<Object> list = new ArrayList<>();
                for (Article a : found) {
                    list.add(map("id", a.id, "title", a.title, "letter", a.letter));
                }
                return ok(list);
            }
            case "/api/v1/article/detail": {
                int id = Integer.parseInt(f.get("id"));
                User u = users.get(Integer.parseInt(f.get("userId")));
                if (!articles.containsKey(id)) {
                    return fail("unknown article");
                }
                return ok(map("viewUrl", VIEW + id,
                        "isCollect", u != null && u.collects.contains(id) ? 1 : 0,
                        "isLike", u != null && u.likes.contains(id) ? 1 : 0));
            }
            case "/api/v1/article/operate": {
                User u = users.get(Integer.parseInt(f.get("userId")));
                int id = Integer.parseInt(f.get("articleId"));
                String type = f.get("operateType"), cancel = f.get("isCancel");
                if (u == null || !articles.containsKey(id)) {
                    return fail(u == null ? "unknown user" : "unknown article");
                }
                if (!("1".equals(type) || "2".equals(type)) || !("0".equals(cancel) || "1".equals(cancel))) {
                    return fail("bad operateType or isCancel");
                }
                Set<Integer> set = type.equals("1") ? u.collects : u.likes;
                if (cancel.equals("1")) {
                    set.remove(id);
                } else {
                    set.add(id);
                }
                return ok(null);
            }
            case "/api/v1/article/collect":
            case "/api/v1/article/like": {
                User u = users.get(Integer.parseInt(f.get("userId")));
                if (u == null) {
                    return fail("unknown user");
                }
                List<Object> list = new ArrayList<>();
                for (int id : path.endsWith("collect") ? u.collects : u.likes) {
                    Article a = articles.get(id);
                    if (a.language.equals(f.get("language"))) {
                        list.add(map("id", a.id, "title", a.title));
                    }
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equals(email)) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object result) {
        return map("isSuccess", true, "code", 10000, "msg", "success", "result", result);
    }

    private static Map<String, Object> fail(String msg) {
        return map("isSuccess", false, "code", 10001, "msg", msg, "result", null);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
