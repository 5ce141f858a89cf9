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
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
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
		installUsers();
		installOptions();
		installForum();
		installMarket();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.getAddress().getPort());
	}

	/**
	 * Binds 127.0.0.1 (port 0 = a free port) and serves every route on one thread. The data begins
	 * from the seed again, so each run (and each test) finds the same users, posts and shops.
	 */
	public static HttpServer start(int port) throws IOException {
		TABLES.clear();
		COUNTERS.clear();
		SESSIONS.clear();
		LAST_SEEN.clear();
		SocialHandlers.PHOTOS.clear();
		seed();
		SocialHandlers.install();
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

	public static LinkedHashMap<Integer, JSONObject> table(String name) {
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

	/** Adds a row under a key that the app's bean names (options keep their own id keys). */
	private static JSONObject put(String table, String idKey, int id, Object... keysAndValues) {
		JSONObject row = row(keysAndValues);
		row.put(idKey, id);
		table(table).put(id, row);
		return row;
	}

	private static void seed() {
		JSONObject admin = newUser("管理员", "cloud:admin");
		admin.put("admin", true);
		admin.put("flag", 4);
		for (String[] u : new String[][] { { "张三", "cloud:zhangsan" }, { "李四", "cloud:lisi" } })
			newUser(u[0], u[1]).fluentPutAll(row("provinceid", 2, "cityid", 2, "areaid", 3, "schoolid", 2,
					"schoolname", "广州市启明学校", "schoolyear", 2005));
		put("provinces", "provinceId", 1, "province", "北京市");
		put("provinces", "provinceId", 2, "province", "广东省");
		Object[][] cities = { { "市辖区", 1 }, { "广州市", 2 }, { "深圳市", 2 } };
		for (int i = 0; i < cities.length; i++)
			put("cities", "cityId", i + 1, "city", cities[i][0], "father", cities[i][1]);
		Object[][] areas = { { "东城区", 1 }, { "海淀区", 1 }, { "天河区", 2 }, { "越秀区", 2 }, { "南山区", 3 } };
		for (int i = 0; i < areas.length; i++)
			put("areas", "areaId", i + 1, "area", areas[i][0], "father", areas[i][1]);
		String[][] names = { { "2000元以下", "2000-4000元", "4000元以上" }, { "1人", "2-5人", "6人以上" },
				{ "推拿按摩师", "客服专员", "钢琴调律师" } };
		for (int i = 0; i < 3; i++) {
			put("salaries", "id", i + 1, "name", names[0][i]);
			put("numbers", "id", i + 1, "name", names[1][i]);
			put("careers", "id", i + 1, "name", names[2][i]);
		}
		put("schools", "id", 1, "name", "北京市盲人学校", "provinceid", 1, "cityid", 1);
		put("schools", "id", 2, "name", "广州市启明学校", "provinceid", 2, "cityid", 2);
		put("categories", "id", 1, "title", "公告", "zorder", 1, "article", false, "hidden", false);
		put("categories", "id", 2, "title", "交流", "zorder", 2, "article", false, "hidden", false);
		put("sections", "id", 1, "cid", 1, "pid", 0, "title", "站务公告", "zorder", 1);
		put("sections", "id", 2, "cid", 2, "pid", 0, "title", "综合讨论", "zorder", 2);
		newPost(admin, table("sections").get(1), 0, 1, "欢迎来到社区", "请在综合讨论版块交流。", 1);
		JSONObject topic = newPost(table("users").get(2), table("sections").get(2), 0, 1, "大家好", "我是新来的。", 0);
		reply(topic, table("users").get(3), 0, 0, "欢迎欢迎!");
		insert("releases", row("name", "group", "version", "1.1", "code", 2, "desc", "修复若干问题",
				"bytes", new byte[40000]));
	}

	/** Positive integers in an id list such as "3,7", "(3,7)" or "null". */
	private static List<Integer> ids(String idString) {
		List<Integer> ids = new ArrayList<>();
		Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(idString));
		while (m.find())
			if (Integer.parseInt(m.group()) > 0)
				ids.add(Integer.parseInt(m.group()));
		return ids;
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
		ROUTES.put("site/post/getUserInfo", (p, f) -> {
			JSONObject user = table("users").get(num(p, "userid"));
			return user == null ? null : user(user);
		});
		ROUTES.put("site/post/modifyUserInfo", (p, f) -> {
			JSONObject me = me(p);
			if (me == null)
				return result(201);
			for (JSONObject u : table("users").values())
				if (u != me && u.getString("nickname").equals(p.get("nickname")))
					return result(203);
			for (String key : new String[] { "nickname", "introduction" })
				if (p.containsKey(key))
					me.put(key, p.get(key));
			for (String key : new String[] { "male", "provinceid", "cityid", "areaid", "schoolid", "schoolyear" })
				if (p.containsKey(key))
					me.put(key, num(p, key));
			if (!p.getOrDefault("birthday", "").isEmpty())
				me.put("birthday", new SimpleDateFormat("yyyy-MM-dd").parse(p.get("birthday")).getTime());
			JSONObject school = table("schools").get(me.getIntValue("schoolid"));
			me.put("schoolname", school == null ? "" : school.getString("name"));
			me.put("updateTime", System.currentTimeMillis());
			return result(200);
		});
		ROUTES.put("site/post/searchUser", (p, f) -> users(p, (me, u) -> u.getString("nickname").equals(p.get("username"))));
		ROUTES.put("site/post/getCitizens", (p, f) -> users(p, (me, u) -> u != me && u.getIntValue("cityid") == num(p, "cityid")));
		ROUTES.put("site/post/getSchoolmates", (p, f) -> users(p, (me, u) -> u != me
				&& u.getIntValue("schoolid") == me.getIntValue("schoolid")
				&& (num(p, "schoolyear") == 0 || u.getIntValue("schoolyear") == num(p, "schoolyear"))));
		ROUTES.put("site/post/onlineUser", (p, f) -> users(p, (me, u) -> u != me
				&& System.currentTimeMillis() - LAST_SEEN.getOrDefault(u.getInteger("id"), 0L) < ONLINE_MILLIS));
		ROUTES.put("site/post/setFocus", (p, f) -> {
			JSONObject me = me(p);
			if (me == null)
				return result(201);
			String key = "User".equals(p.get("cate")) ? "followUserIds" : "Topic".equals(p.get("cate")) ? "followTopicIds" : null;
			if (key == null)
				return result(202);
			StringBuilder ids = new StringBuilder();
			for (int id : ids(p.get("idstring")))
				ids.append(ids.length() > 0 ? "," : "").append(id);
			me.put(key, ids.toString());
			return result(200);
		});
		ROUTES.put("site/post/followedUsers", (p, f) -> {
			if (me(p) == null)
				return result(201);
			List<JSONObject> users = new ArrayList<>();
			for (int id : ids(p.get("idstring")))
				if (table("users").containsKey(id))
					users.add(user(table("users").get(id)));
			return users;
		});
	}

	/** A page of the users that pass the filter, for a logged-in caller. */
	private static Object users(Map<String, String> p, BiPredicate<JSONObject, JSONObject> filter) {
		JSONObject me = me(p);
		if (me == null)
			return result(201);
		List<JSONObject> users = new ArrayList<>();
		for (JSONObject u : table("users").values())
			if (filter.test(me, u))
				users.add(user(u));
		return page(users);
	}

	private static void installOptions() {
		ROUTES.put("site/post/getAllConfigs", (p, f) -> {
			JSONObject options = new JSONObject(new LinkedHashMap<>());
			String[][] keys = { { "provinces", "provinces" }, { "cities", "cities" }, { "areas", "areas" },
					{ "salaries", "salaries" }, { "numbers", "numbers" }, { "jobs", "careers" } };
			for (String[] key : keys)
				options.put(key[0], new ArrayList<>(table(key[1]).values()));
			options.put("version", 1);
			return options;
		});
		ROUTES.put("site/getSchoolList", (p, f) -> {
			List<JSONObject> schools = new ArrayList<>();
			for (JSONObject s : table("schools").values())
				if (s.getIntValue("provinceid") == num(p, "provinceid")
						&& (num(p, "cityid") == 0 || s.getIntValue("cityid") == num(p, "cityid"))
						&& s.getString("name").contains(p.getOrDefault("keyword", "")))
					schools.add(s);
			return schools;
		});
	}

	private static long seconds() {
		return System.currentTimeMillis() / 1000;
	}

	private static JSONObject newPost(JSONObject user, JSONObject section, int tid, int floor, String title, String content, int status) {
		JSONObject post = insert("posts", row("tid", tid, "fid", section.get("id"), "aid", section.get("cid"), "uid",
				user.get("id"), "username", user.get("nickname"), "rid", 0, "floor", floor, "replyFloorRef", "",
				"title", title, "content", content, "status", status, "stateNote", "", "replies", 0, "traffic", 0,
				"postDate", seconds(), "replyDate", seconds()));
		if (tid == 0)
			post.put("tid", post.get("id"));
		return post;
	}

	/** Adds the next floor to the thread of topic; rid and refFloor name the floor replied to. */
	private static void reply(JSONObject topic, JSONObject user, int rid, int refFloor, String content) {
		int floor = 0;
		for (JSONObject post : table("posts").values())
			if (post.getIntValue("tid") == topic.getIntValue("id"))
				floor = Math.max(floor, post.getIntValue("floor"));
		JSONObject post = newPost(user, table("sections").get(topic.getIntValue("fid")), topic.getIntValue("id"), floor + 1, "", content, 0);
		post.put("rid", rid);
		post.put("replyFloorRef", rid > 0 ? "回复" + refFloor + "楼" : "");
		topic.put("replies", topic.getIntValue("replies") + 1);
		topic.put("replyDate", seconds());
	}

	/** A post as the app reads it: its author's name, no server-only keys, no content while deleted. */
	private static JSONObject post(JSONObject row) {
		JSONObject post = new JSONObject(new LinkedHashMap<>(row));
		post.remove("statusBeforeDelete");
		JSONObject user = table("users").get(row.getIntValue("uid"));
		if (user != null)
			post.put("username", user.getString("nickname"));
		if (row.getIntValue("status") >= 9)
			post.put("content", "");
		return post;
	}

	/** The topics (first floors, not deleted) that pass the filter, latest reply first. */
	private static List<JSONObject> topics(Predicate<JSONObject> filter) {
		List<JSONObject> topics = new ArrayList<>();
		for (JSONObject t : table("posts").values())
			if (t.getIntValue("floor") == 1 && t.getIntValue("status") < 9 && filter.test(t))
				topics.add(post(t));
		topics.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("replyDate"))
				.thenComparingInt(t -> t.getIntValue("id")).reversed());
		return topics;
	}

	private static JSONObject topic(int tid) {
		JSONObject topic = table("posts").get(tid);
		return topic != null && topic.getIntValue("floor") == 1 ? topic : null;
	}

	/** The rows from the parameter begin, at most range of them. */
	private static List<JSONObject> slice(List<JSONObject> rows, Map<String, String> p) {
		int begin = Math.min(rows.size(), num(p, "begin"));
		return rows.subList(begin, Math.min(rows.size(), begin + num(p, "range")));
	}

	/** The sections of category cid (0 = all) by zorder, with their topic count and latest title. */
	private static List<JSONObject> sections(int cid) {
		List<JSONObject> sections = new ArrayList<>();
		for (JSONObject s : table("sections").values())
			if (cid == 0 || s.getIntValue("cid") == cid) {
				List<JSONObject> topics = topics(t -> t.getIntValue("fid") == s.getIntValue("id"));
				JSONObject section = new JSONObject(new LinkedHashMap<>(s));
				section.put("count", topics.size());
				section.put("lastTitle", topics.isEmpty() ? "" : topics.get(0).getString("title"));
				sections.add(section);
			}
		sections.sort(Comparator.comparingInt(s -> s.getIntValue("zorder")));
		return sections;
	}

	/** The refusal for a caller who is not a logged-in admin, else null. */
	private static JSONObject notAdmin(Map<String, String> p) {
		JSONObject me = me(p);
		return me == null ? result(201) : me.getBooleanValue("admin") ? null : result(204);
	}

	private static void installForum() {
		ROUTES.put("forum/post/getCategory.do", (p, f) -> {
			List<JSONObject> categories = new ArrayList<>(table("categories").values());
			categories.sort(Comparator.comparingInt(c -> c.getIntValue("zorder")));
			return categories;
		});
		ROUTES.put("forum/post/getSection.do", (p, f) -> sections(num(p, "cid")));
		ROUTES.put("forum/post/getAllSection.do", (p, f) -> sections(0));
		ROUTES.put("forum/post/getTopicsRange.do", (p, f) -> slice(topics(t -> t.getIntValue("fid") == num(p, "sid")), p));
		ROUTES.put("forum/post/getThreadRange.do", (p, f) -> {
			List<JSONObject> floors = new ArrayList<>();
			for (JSONObject post : table("posts").values())
				if (post.getIntValue("tid") == num(p, "tid"))
					floors.add(post);
			floors.sort(Comparator.comparingInt(post -> post.getIntValue("floor")));
			JSONObject topic = topic(num(p, "tid"));
			if (topic != null && num(p, "begin") == 0)
				topic.put("traffic", topic.getIntValue("traffic") + 1);
			floors.replaceAll(BackendStub::post);
			return slice(floors, p);
		});
		ROUTES.put("forum/post/getUserTopics.do", (p, f) -> topics(t -> t.getIntValue("uid") == num(p, "uid")));
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		ROUTES.put("forum/post/getNewTopics.do", (p, f) -> topics(t -> t.getLongValue("postDate") >= today));
		ROUTES.put("forum/post/getEssenceTopic.do", (p, f) -> topics(t -> t.getIntValue("status") == 2));
		ROUTES.put("forum/post/followedTopics", (p, f) -> {
			List<JSONObject> topics = new ArrayList<>();
			for (int id : ids(p.get("idstring")))
				if (topic(id) != null && topic(id).getIntValue("status") < 9)
					topics.add(post(topic(id)));
			return topics;
		});
		ROUTES.put("forum/post/newTopic.do", (p, f) -> {
			JSONObject me = me(p);
			JSONObject section = table("sections").get(num(p, "fid"));
			if (me == null)
				return result(201);
			if (me.getBooleanValue("forbidden"))
				return result(212);
			if (section == null)
				return result(202);
			if (section.getIntValue("cid") == 1 && !me.getBooleanValue("admin"))
				return result(204);
			newPost(me, section, 0, 1, p.get("title"), p.get("content"), num(p, "memberonly"));
			return result(200);
		});
		ROUTES.put("forum/post/replyTopic.do", (p, f) -> {
			JSONObject me = me(p);
			JSONObject topic = topic(num(p, "tid"));
			if (me == null)
				return result(201);
			if (me.getBooleanValue("forbidden"))
				return result(212);
			if (topic == null)
				return result(202);
			reply(topic, me, num(p, "rid"), num(p, "floor"), p.get("content"));
			return result(200);
		});
		ROUTES.put("forum/post/delPost.do", (p, f) -> {
			JSONObject me = me(p);
			JSONObject post = table("posts").get(num(p, "id"));
			boolean delete = num(p, "del") == 1;
			if (me == null)
				return result(201);
			if (post == null)
				return result(202);
			if (!me.getBooleanValue("admin") && !(delete && post.getIntValue("uid") == me.getIntValue("id")))
				return result(204);
			if (delete && post.getIntValue("status") < 9) {
				post.put("statusBeforeDelete", post.getIntValue("status"));
				post.put("status", 9);
				post.put("stateNote", p.getOrDefault("reason", ""));
			} else if (!delete && post.getIntValue("status") >= 9) {
				post.put("status", post.getIntValue("statusBeforeDelete"));
				post.put("stateNote", "");
			}
			return result(200);
		});
		ROUTES.put("forum/post/manageTopic.do", (p, f) -> {
			JSONObject refused = notAdmin(p);
			JSONObject topic = topic(num(p, "tid"));
			if (refused != null)
				return refused;
			if (topic == null)
				return result(202);
			topic.put("status", num(p, "status"));
			return result(200);
		});
		ROUTES.put("forum/post/moveTopic.do", (p, f) -> {
			JSONObject refused = notAdmin(p);
			JSONObject section = table("sections").get(num(p, "fid"));
			if (refused != null)
				return refused;
			if (section == null || topic(num(p, "tid")) == null)
				return result(202);
			for (JSONObject post : table("posts").values())
				if (post.getIntValue("tid") == num(p, "tid"))
					post.fluentPut("fid", section.get("id")).put("aid", section.get("cid"));
			return result(200);
		});
		ROUTES.put("forum/post/forbiddenUser.do", (p, f) -> {
			JSONObject refused = notAdmin(p);
			JSONObject user = table("users").get(num(p, "uid"));
			if (refused != null)
				return refused;
			if (user == null)
				return result(202);
			user.put("forbidden", p.containsKey("forbidden"));
			user.put("forbidReason", p.getOrDefault("reason", ""));
			return result(200);
		});
		ROUTES.put("forum/post/getForbiddenUser.do", (p, f) -> {
			JSONObject refused = notAdmin(p);
			if (refused != null)
				return refused;
			List<JSONObject> users = new ArrayList<>();
			for (JSONObject u : table("users").values())
				if (u.getBooleanValue("forbidden"))
					users.add(user(u));
			return users;
		});
	}

	private static JSONObject release(Predicate<JSONObject> filter) {
		for (JSONObject release : table("releases").values())
			if (filter.test(release))
				return release;
		return null;
	}

	/** The update market (market.example:8080): the latest release of an app and its package. */
	private static void installMarket() {
		ROUTES.put("site/checkupdate.do", (p, f) -> {
			JSONObject release = release(r -> r.getString("name").equals(p.get("name")));
			JSONObject answer = new JSONObject(new LinkedHashMap<>());
			answer.put("success", release != null);
			if (release != null)
				for (String key : new String[] { "version", "code", "desc", "id" })
					answer.put(key, release.get(key));
			return answer;
		});
		ROUTES.put("MarketSite/apkupgrade.do", (p, f) -> {
			JSONObject release = release(r -> r.getIntValue("id") == num(p, "id"));
			return release == null ? null : release.get("bytes");
		});
	}
}
