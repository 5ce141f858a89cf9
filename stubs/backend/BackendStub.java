package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend server (and the update market host), which cannot be had here:
 * a small working server on 127.0.0.1 that keeps its data in memory, starting from a small seed.
 * Start it alone with {@code main} (port in args[0], default 8080), or from a run with {@link #start}
 * and point the app at it with {@code AppUtil.serverUrl = "127.0.0.1:" + port}.
 *
 * API for the handler groups (this file: users, options, schools, forum, market;
 * SocialHandlers.install(): letters, shops, job postings, job seekers):
 * - {@link Handler}: {@code Object handle(Map<String,String> p, byte[] file)}. p holds the request's
 *   parameters, names lowercased: headers (sent URL-encoded as UTF-8 by HttpRequest.header, so
 *   re-decoded ISO-8859-1 to UTF-8, then URL-decoded), the query, an x-www-form-urlencoded body and
 *   multipart text parts. file is the multipart part "file" cut to the part SIZE, or null. The answer
 *   is 200 application/json;charset=UTF-8 (a String as is, else JSON.toJSONString, Dates as epoch ms);
 *   a byte[] is sent as a file (206 for a "bytes=N-" range); null gives an empty 404.
 * - {@link #ROUTES}: route key → handler. The key is the raw request URI (never getPath(): the app's
 *   URLs have a double slash), its query cut, runs of '/' collapsed, then the part from the last
 *   "/site/" or "/forum/" without the leading slash ("site/post/newShop",
 *   "forum/post/getThreadRange.do"), else the whole path without its leading slash.
 * - {@link #table}(name): a table, id → row (keys = the bean's JSON keys, plus server-only keys);
 *   {@link #insert}(table, row) gives the row the next "id" of that table.
 *   Tables here: users (+ cloudToken, forbidReason), provinces {provinceId, province}, cities
 *   {cityId, city, father}, areas {areaId, area, father}, salaries, numbers, careers {id, name},
 *   schools {id, name, provinceid, cityid}, categories, sections, posts, releases. {@link #user}(row)
 *   counts unread letters in table "letters" (receiverid, flag even = unread, deletedByReceiver).
 * - {@link #me}(p): the logged-in user for p's token, or null; {@link #result}(code) = {"code":n};
 *   {@link #page}(rows) = {"content":[…]}; {@link #num}(p, name) = an int parameter, 0 if absent.
 */
public class BackendStub {

	/** One route; see the top comment. */
	interface Handler {
		Object handle(Map<String, String> p, byte[] file) throws Exception;
	}

	static final Map<String, Handler> ROUTES = new HashMap<>();
	private static final Map<String, LinkedHashMap<Integer, JSONObject>> TABLES = new HashMap<>();
	private static final Map<String, Integer> COUNTERS = new HashMap<>();
	/** Login token (from loginv2.do) → user id. */
	private static final Map<String, Integer> SESSIONS = new HashMap<>();
	/** User id → time of the last request made with a valid login token (onlineUser). */
	private static final Map<Integer, Long> LAST_SEEN = new HashMap<>();
	/** Users seen within this time are online. */
	private static final long ONLINE_MILLIS = 10 * 60 * 1000;

	static {
		seed();
		installUsers();
		SocialHandlers.install();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.getAddress().getPort());
	}

	/** Binds 127.0.0.1 (port 0 = a free port) and serves every route on one thread. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", BackendStub::serve);
		server.start();
		return server;
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = new HashMap<>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
				p.put(h.getKey().toLowerCase(Locale.ROOT), decode(new String(h.getValue().get(0).getBytes(ISO_8859_1), UTF_8)));
			String path = ex.getRequestURI().toString();
			int q = path.indexOf('?');
			if (q >= 0) {
				form(p, path.substring(q + 1));
				path = path.substring(0, q);
			}
			path = path.replaceAll("/+", "/");
			String key = path.substring(Math.max(0, Math.max(path.lastIndexOf("/site/"), path.lastIndexOf("/forum/"))) + 1);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] file = null;
			if (type.startsWith("application/x-www-form-urlencoded"))
				form(p, new String(body, UTF_8));
			else if (type.startsWith("multipart/form-data"))
				file = multipart(p, body, type.substring(type.indexOf("boundary=") + 9));
			Integer id = SESSIONS.get(p.get("token"));
			if (id != null)
				LAST_SEEN.put(id, System.currentTimeMillis());
			Handler handler = ROUTES.get(key);
			Object out = handler == null ? null : handler.handle(p, file);
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
			} else if (out instanceof byte[]) {
				byte[] bytes = (byte[]) out;
				Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(p.get("range")));
				int from = range.matches() ? Math.min(bytes.length, Integer.parseInt(range.group(1))) : 0;
				ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
				ex.sendResponseHeaders(range.matches() ? 206 : 200, bytes.length - from);
				ex.getResponseBody().write(bytes, from, bytes.length - from);
			} else {
				byte[] bytes = (out instanceof String ? (String) out
						: JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect)).getBytes(UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				ex.sendResponseHeaders(200, bytes.length);
				ex.getResponseBody().write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** URL-decodes a value, keeping it as it is when it is not URL-encoded text. */
	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, UTF_8);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	private static void form(Map<String, String> p, String text) {
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				p.put(decode(pair.substring(0, eq)).toLowerCase(Locale.ROOT), decode(pair.substring(eq + 1)));
		}
	}

	/** Puts the text parts into p and returns the part "file", cut to the part SIZE. */
	private static byte[] multipart(Map<String, String> p, byte[] body, String boundary) {
		byte[] file = null;
		// ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
			if (head < 0 || !name.find() || name.start() > head)
				continue;
			String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (name.group(1).equals("file"))
				file = data.getBytes(ISO_8859_1);
			else
				p.put(name.group(1).toLowerCase(Locale.ROOT), new String(data.getBytes(ISO_8859_1), UTF_8));
		}
		long size = p.containsKey("size") ? Long.parseLong(p.get("size").trim()) : -1;
		if (file != null && size >= 0 && size < file.length)
			file = Arrays.copyOf(file, (int) size);
		return file;
	}

	static LinkedHashMap<Integer, JSONObject> table(String name) {
		return TABLES.computeIfAbsent(name, n -> new LinkedHashMap<>());
	}

	static JSONObject insert(String table, JSONObject row) {
		int id = COUNTERS.merge(table, 1, Integer::sum);
		row.put("id", id);
		table(table).put(id, row);
		return row;
	}

	static JSONObject me(Map<String, String> p) {
		Integer id = SESSIONS.get(p.get("token"));
		return id == null ? null : table("users").get(id);
	}

	static JSONObject result(int code) {
		JSONObject result = new JSONObject();
		result.put("code", code);
		return result;
	}

	static JSONObject page(Collection<?> rows) {
		JSONObject page = new JSONObject();
		page.put("content", new ArrayList<>(rows));
		return page;
	}

	static int num(Map<String, String> p, String name) {
		String value = p.get(name);
		return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
	}

	/** A user as the app reads it: without server-only keys, with the count of unread letters. */
	static JSONObject user(JSONObject row) {
		JSONObject user = new JSONObject(new LinkedHashMap<>(row));
		user.remove("cloudToken");
		user.remove("forbidReason");
		int unread = 0;
		for (JSONObject letter : table("letters").values())
			if (letter.getIntValue("receiverid") == row.getIntValue("id") && letter.getIntValue("flag") % 2 == 0
					&& !letter.getBooleanValue("deletedByReceiver"))
				unread++;
		user.put("newMessageNo", unread);
		return user;
	}

	private static JSONObject row(Object... keysAndValues) {
		JSONObject row = new JSONObject(new LinkedHashMap<>());
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return row;
	}

	private static JSONObject newUser(String nickname, String cloudToken) {
		long now = System.currentTimeMillis();
		return insert("users", row("nickname", nickname, "male", 0, "schoolid", 0, "schoolname", "", "schoolyear", 0,
				"provinceid", 0, "cityid", 0, "areaid", 0, "introduction", "", "flag", 0, "createTime", now,
				"updateTime", now, "followTopicIds", "", "followUserIds", "", "admin", false, "forbidden", false,
				"cloudToken", cloudToken));
	}

	private static void seed() {
		JSONObject admin = newUser("管理员", "cloud:admin");
		admin.put("admin", true);
		admin.put("flag", 4);
		for (String[] u : new String[][] { { "张三", "cloud:zhangsan" }, { "李四", "cloud:lisi" } })
			newUser(u[0], u[1]).fluentPutAll(row("provinceid", 2, "cityid", 2, "areaid", 3, "schoolid", 2,
					"schoolname", "广州市启明学校", "schoolyear", 2005));
	}

	private static void installUsers() {
		ROUTES.put("site/loginv2.do", (p, f) -> {
			String cloudToken = p.getOrDefault("token", "");
			if (cloudToken.isEmpty())
				return result(800);
			JSONObject user = null;
			for (JSONObject u : table("users").values())
				if (cloudToken.equals(u.getString("cloudToken")))
					user = u;
			if (user == null)
				user = newUser("用户" + (COUNTERS.getOrDefault("users", 0) + 1), cloudToken);
			String token = UUID.randomUUID().toString();
			SESSIONS.put(token, user.getInteger("id"));
			LAST_SEEN.put(user.getInteger("id"), System.currentTimeMillis());
			user.put("createTime", System.currentTimeMillis());
			JSONObject answer = result(200);
			answer.put("token", token);
			answer.put("user", user(user));
			answer.put("lastVersion", 1);
			return answer;
		});
	}
}
