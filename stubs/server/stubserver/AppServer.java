/*
 * A small replacement for the app's server (the real one cannot be had), used by the tests and
 * by the start command. It serves a data folder (app.json plus upload/ pictures) on loopback
 * under /MobiSoftManage/, answering the GET requests the app makes. Every answer comes from the
 * data folder or from what the app sent; carts and logins are kept in memory only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
	private static final String ROOT = "/MobiSoftManage/";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final File uploadDir;
	private final JsonObject data;
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Map<String, Integer> cartCounts = new HashMap<>();
	private final Map<String, Integer> userIds = new HashMap<>();

	private AppServer(File dataDir) throws IOException {
		String text = Files.readString(new File(dataDir, "app.json").toPath(), StandardCharsets.UTF_8);
		data = JsonParser.parseString(text).getAsJsonObject();
		uploadDir = new File(dataDir, "upload").getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext(ROOT, this::handle);
		server.setExecutor(executor);
	}

	/** Reads dataDir/app.json and starts serving it on 127.0.0.1 at a free port. */
	public static AppServer start(File dataDir) throws IOException {
		AppServer s = new AppServer(dataDir);
		s.server.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain; charset=utf-8", "only GET".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String name = ex.getRequestURI().getPath().substring(ROOT.length());
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (name.startsWith("upload/")) {
				sendFile(ex, name.substring("upload/".length()));
				return;
			}
			JsonObject ad = name.equals("Adv_Page") ? find(array("ads"), q.get("id")) : null;
			JsonElement answer = ad != null ? null : answer(name, q);
			if (ad != null) {
				String title = esc(str(ad, "title"));
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
						+ title + "</h1><img src=\"upload/" + esc(str(ad, "logo")) + "\"></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			} else if (answer == null) {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** The JSON answer for an endpoint, or null when the path or id is unknown. */
	private JsonElement answer(String name, Map<String, String> q) {
		String id = q.get("id");
		switch (name) {
		case "Adv_List": {
			JsonArray ads = array("ads"), out = new JsonArray();
			int n = ads.size();
			try {
				n = Math.min(n, Math.max(0, Integer.parseInt(q.getOrDefault("size", ""))));
			} catch (NumberFormatException e) {
				// no size: all ads
			}
			for (int i = 0; i < n; i++) out.add(ads.get(i));
			return out;
		}
		case "Channel_List": {
			if (!"0".equals(id) && find(array("channels"), id) == null) return null;
			JsonArray out = new JsonArray();
			for (JsonElement c : array("channels"))
				if (str(c.getAsJsonObject(), "parent").equals(id)) out.add(c);
			return out;
		}
		case "Search": {
			String key = q.getOrDefault("key", ""), type = q.getOrDefault("type", ""), typeid = q.getOrDefault("typeid", "");
			JsonArray out = new JsonArray();
			for (JsonElement e : array("channels")) {
				JsonObject c = e.getAsJsonObject();
				if (!str(c, "type").equals(type) || !str(c, "typeid").equals(typeid)) continue;
				for (JsonElement item : items(str(c, "id")))
					if (str(item.getAsJsonObject(), "title").contains(key)) out.add(item);
			}
			return out;
		}
		case "Weather":
			return data.get("weather");
		case "Cart_Add":
			return cartAdd(q.getOrDefault("uid", ""), q.getOrDefault("gid", ""));
		case "Login":
			return login(q.getOrDefault("name", ""), q.getOrDefault("pwd", ""));
		default:
			if (!name.endsWith("_List") || name.contains("/")) return null;
			if (find(array("channels"), id) == null && !items().has(String.valueOf(id))) return null;
			return items(id);
		}
	}

	private JsonObject cartAdd(String uid, String gid) {
		JsonObject r = new JsonObject();
		boolean known = false;
		for (Map.Entry<String, JsonElement> column : items().entrySet())
			for (JsonElement item : column.getValue().getAsJsonArray())
				known |= !gid.isEmpty() && gid.equals(str(item.getAsJsonObject(), "gid"));
		if (uid.isEmpty() || !known) {
			r.addProperty("result", "0");
			r.addProperty("msg", uid.isEmpty() ? "请先登录" : "商品不存在");
			return r;
		}
		int count;
		synchronized (cartCounts) {
			count = cartCounts.merge(uid, 1, Integer::sum);
		}
		r.addProperty("result", "1");
		r.addProperty("msg", "已加入购物车，购物车共" + count + "件");
		r.addProperty("count", count);
		return r;
	}

	private JsonObject login(String name, String pwd) {
		JsonObject r = new JsonObject();
		if (name.isEmpty() || pwd.isEmpty()) {
			r.addProperty("result", "0");
			r.addProperty("msg", "用户名和密码不能为空");
			return r;
		}
		int id;
		synchronized (userIds) {
			id = userIds.computeIfAbsent(name, k -> userIds.size() + 1);
		}
		r.addProperty("result", "1");
		r.addProperty("id", String.valueOf(id));
		r.addProperty("name", name);
		r.addProperty("msg", "登录成功");
		return r;
	}

	private void sendFile(HttpExchange ex, String fileName) throws IOException {
		File f = new File(uploadDir, fileName).getCanonicalFile();
		if (!uploadDir.equals(f.getParentFile()) || !f.isFile()) {
			send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String lower = f.getName().toLowerCase();
		String type = lower.endsWith(".png") ? "image/png"
				: lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}

	private JsonArray array(String key) {
		return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
	}

	private JsonObject items() {
		return data.has("items") ? data.getAsJsonObject("items") : new JsonObject();
	}

	private JsonArray items(String columnId) {
		JsonElement list = columnId == null ? null : items().get(columnId);
		return list == null ? new JsonArray() : list.getAsJsonArray();
	}

	private static JsonObject find(JsonArray list, String id) {
		for (JsonElement e : list)
			if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
