package backend;

import static backend.BackendStub.ROUTES;
import static backend.BackendStub.insert;
import static backend.BackendStub.me;
import static backend.BackendStub.num;
import static backend.BackendStub.page;
import static backend.BackendStub.result;
import static backend.BackendStub.table;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the social half of the app's backend server (see BackendStub): private letters, shops,
 * job postings ("findworker") with their applications, and job seekers ("findcompany") with the
 * shops' interview offers. Rows refer to users, shops and options by id; their names (username,
 * shopname, jobname, areas, …) and the per-viewer fields are filled in when a row is sent.
 * Review: a submitted shop, job or job-seeker post goes to flag 1 (in review) and stays there, as the
 * app expects; an admin approved them in a web back office that nothing here replaces. The published
 * items that search, apply and interview need come from the seed at the end of this file.
 */
public final class SocialHandlers {

	/** A route's work for a caller id (0 = guest, for the routes that allow guests). */
	interface CallerHandler {
		Object handle(Map<String, String> p, byte[] file, int me) throws Exception;
	}

	/** Licence photos by shop id; kept out of the rows, which are sent as they are. */
	public static final Map<Integer, byte[]> PHOTOS = new HashMap<>();

	private SocialHandlers() {
	}

	public static void install() {
		installLetters();
		installShops();
		installJobs();
		installEmployments();
		seed();
	}

	/** A route that needs a logged-in user; without one it answers 201 (login expired). */
	private static void login(String path, CallerHandler handler) {
		ROUTES.put("site/post/" + path, (p, f) -> {
			JSONObject me = me(p);
			return me == null ? result(201) : handler.handle(p, f, me.getIntValue("id"));
		});
	}

	/** A route that guests may use too (caller id 0). */
	private static void guest(String path, CallerHandler handler) {
		ROUTES.put("site/post/" + path, (p, f) -> {
			JSONObject me = me(p);
			return handler.handle(p, f, me == null ? 0 : me.getIntValue("id"));
		});
	}

	/** 0 when the caller owns the row, else the code to answer: 202 no such row, 204 not the owner. */
	private static int denied(JSONObject row, int me) {
		return row == null ? 202 : row.getIntValue("userid") != me ? 204 : 0;
	}

	/** An owner's state change: the row of table named by the parameter key gets flag. */
	private static CallerHandler setFlag(String table, String key, int flag) {
		return (p, f, me) -> {
			JSONObject row = table(table).get(num(p, key));
			int code = denied(row, me);
			if (code == 0)
				row.put("flag", flag);
			return result(code == 0 ? 200 : code);
		};
	}

	/** New (0, 4) and Verify (1, 3) jobs and job-seeker posts may still be edited. */
	private static boolean modifiable(JSONObject row) {
		int flag = row.getIntValue("flag");
		return flag == 0 || flag == 1 || flag == 3 || flag == 4;
	}

	private static JSONObject copy(JSONObject row) {
		return new JSONObject(new LinkedHashMap<>(row));
	}

	private static List<JSONObject> newestFirst(String table) {
		List<JSONObject> rows = new ArrayList<>(table(table).values());
		Collections.reverse(rows);
		return rows;
	}

	private static String nick(int userId) {
		JSONObject user = table("users").get(userId);
		return userId == 0 ? "系统消息" : user == null ? "" : user.getString("nickname");
	}

	/** The name of an option (careers, salaries, numbers: {id, name}), "" if there is none. */
	private static String option(String table, int id) {
		return name(table, "id", "name", id);
	}

	private static String name(String table, String idKey, String nameKey, int id) {
		for (JSONObject row : table(table).values())
			if (row.getIntValue(idKey) == id)
				return row.getString(nameKey);
		return "";
	}

	/** Province, city and area names, leaving out the placeholder cities as the app's Location does. */
	private static String place(JSONObject row) {
		String city = name("cities", "cityId", "city", row.getIntValue("cityid"));
		return String.join(" ", name("provinces", "provinceId", "province", row.getIntValue("provinceid")),
				city.equals("县") || city.equals("市辖区") ? "" : city,
				name("areas", "areaId", "area", row.getIntValue("areaid"))).replaceAll(" +", " ").trim();
	}

	// ---------------------------------------------------------------- letters

	/**
	 * Sends a letter from user from (0 = the system) to user to. linkid links it to a job (findworker 1)
	 * or a job-seeker post (findworker 0), which the app opens from the letter. Flag 0 = unread.
	 */
	public static JSONObject notify(int from, int to, String text, int linkid, int findworker) {
		return insert("letters", new JSONObject(new LinkedHashMap<>()).fluentPut("senderid", from)
				.fluentPut("receiverid", to).fluentPut("content", text).fluentPut("type", 0).fluentPut("linkid", linkid)
				.fluentPut("findworker", findworker).fluentPut("flag", 0).fluentPut("createTime", System.currentTimeMillis()));
	}

	private static JSONObject letter(JSONObject row) {
		JSONObject letter = copy(row).fluentPut("sendername", nick(row.getIntValue("senderid")))
				.fluentPut("receivername", nick(row.getIntValue("receiverid")));
		letter.remove("deletedBySender");
		letter.remove("deletedByReceiver");
		return letter;
	}

	/** A letter stays on each side until that side deletes it. */
	private static boolean visible(JSONObject letter, int me) {
		return letter.getIntValue("senderid") == me && !letter.getBooleanValue("deletedBySender")
				|| letter.getIntValue("receiverid") == me && !letter.getBooleanValue("deletedByReceiver");
	}

	private static int chatter(JSONObject letter, int me) {
		return letter.getIntValue("senderid") == me ? letter.getIntValue("receiverid") : letter.getIntValue("senderid");
	}

	/** The letter rows between me and chatter that I still see, newest first. */
	private static List<JSONObject> conversation(int me, int chatter) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject letter : newestFirst("letters"))
			if (visible(letter, me) && chatter(letter, me) == chatter)
				rows.add(letter);
		return rows;
	}

	/** The block of sender's letters to receiver, or null. */
	private static JSONObject block(int sender, int receiver) {
		for (JSONObject row : table("letterForbidden").values())
			if (row.getIntValue("senderid") == sender && row.getIntValue("receiverid") == receiver)
				return row;
		return null;
	}

	private static void installLetters() {
		login("myNewMessage", (p, f, me) -> {
			List<JSONObject> unread = new ArrayList<>();
			for (JSONObject letter : newestFirst("letters"))
				if (letter.getIntValue("receiverid") == me && visible(letter, me) && letter.getIntValue("flag") % 2 == 0)
					unread.add(letter(letter));
			return page(unread);
		});
		// The inbox: the latest letter of each conversation.
		login("myUserMessage", (p, f, me) -> {
			Map<Integer, JSONObject> latest = new LinkedHashMap<>();
			for (JSONObject letter : newestFirst("letters"))
				if (visible(letter, me))
					latest.putIfAbsent(chatter(letter, me), letter(letter));
			return page(latest.values());
		});
		// Opening a conversation reads the chatter's letters to me (an odd flag is read).
		login("myUserMessageView", (p, f, me) -> {
			List<JSONObject> letters = new ArrayList<>();
			for (JSONObject letter : conversation(me, num(p, "chatterid"))) {
				if (letter.getIntValue("receiverid") == me && letter.getIntValue("flag") % 2 == 0)
					letter.put("flag", letter.getIntValue("flag") + 1);
				letters.add(letter(letter));
			}
			return page(letters);
		});
		login("replyUserMessage", (p, f, me) -> {
			int to = num(p, "chatterid");
			if (to == me || table("users").get(to) == null)
				return result(202);
			if (block(me, to) != null)
				return result(204);
			notify(me, to, p.getOrDefault("content", ""), num(p, "linkid"), num(p, "findworker"));
			return result(200);
		});
		login("deleteOneUserMessage", (p, f, me) -> {
			JSONObject letter = table("letters").get(num(p, "messageid"));
			if (letter == null || !visible(letter, me))
				return result(202);
			hide(letter, me);
			return result(200);
		});
		login("deleteAllUserMessage", (p, f, me) -> {
			for (JSONObject letter : conversation(me, num(p, "chatterid")))
				hide(letter, me);
			return result(200);
		});
		// Blocks the chatter's letters to me; a "forbidden" parameter (the app sends 0) unblocks.
		login("refuseChatter", (p, f, me) -> {
			int chatter = num(p, "chatterid");
			JSONObject user = table("users").get(chatter);
			JSONObject block = block(chatter, me);
			if (user == null || chatter == me)
				return result(202);
			if (p.containsKey("forbidden") ? block == null : block != null)
				return result(220);
			if (user.getBooleanValue("admin"))
				return result(221);
			if (block != null)
				table("letterForbidden").remove(block.getIntValue("id"));
			else
				insert("letterForbidden", new JSONObject().fluentPut("senderid", chatter).fluentPut("receiverid", me));
			return result(200);
		});
		login("refuseList", (p, f, me) -> {
			List<JSONObject> blocks = new ArrayList<>();
			for (JSONObject row : table("letterForbidden").values())
				if (row.getIntValue("receiverid") == me)
					blocks.add(copy(row).fluentPut("sendername", nick(row.getIntValue("senderid")))
							.fluentPut("receivername", nick(me)));
			return blocks;
		});
	}

	private static void hide(JSONObject letter, int me) {
		if (letter.getIntValue("senderid") == me)
			letter.put("deletedBySender", true);
		if (letter.getIntValue("receiverid") == me)
			letter.put("deletedByReceiver", true);
	}

	// ---------------------------------------------------------------- shops (flag 0 open, 1 review, 2 rejected, 4 closed)

	private static JSONObject shop(JSONObject row) {
		return copy(row).fluentPut("username", nick(row.getIntValue("userid"))).fluentPut("shoparea", place(row));
	}

	/** The fields that newShop and modifyShop send. */
	private static void shopFields(JSONObject shop, Map<String, String> p) {
		for (String key : new String[] { "name", "phone", "address", "introduction" })
			shop.put(key, p.getOrDefault(key, ""));
		for (String key : new String[] { "provinceid", "cityid", "areaid" })
			shop.put(key, num(p, key));
		shop.put("updateTime", System.currentTimeMillis());
	}

	private static void installShops() {
		// The upload: the headers carry the fields, the multipart part "file" the licence photo.
		login("newShop", (p, file, me) -> {
			JSONObject shop = insert("shops", new JSONObject(new LinkedHashMap<>()).fluentPut("userid", me)
					.fluentPut("flag", 1).fluentPut("createTime", System.currentTimeMillis()));
			shopFields(shop, p);
			if (file != null) {
				int id = shop.getIntValue("id");
				PHOTOS.put(id, file);
				shop.fluentPut("photoid", id).put("photopath", "licence/" + id + ".jpg");
			}
			return result(200);
		});
		login("modifyShop", (p, f, me) -> {
			JSONObject shop = table("shops").get(num(p, "shopid"));
			int code = denied(shop, me);
			if (code == 0)
				shopFields(shop, p);
			return result(code == 0 ? 200 : code);
		});
		login("cancleShopApply", setFlag("shops", "shopid", 4));
		login("reNewShop", setFlag("shops", "shopid", 1));
		// Closing a shop ends its jobs and drops their applications and the shop's interview offers.
		login("closeShop", (p, f, me) -> {
			JSONObject shop = table("shops").get(num(p, "shopid"));
			int code = denied(shop, me);
			if (code != 0)
				return result(code);
			shop.put("flag", 4);
			for (JSONObject job : table("jobs").values())
				if (job.getIntValue("shopid") == shop.getIntValue("id")) {
					job.put("flag", 6);
					table("jobRequests").values().removeIf(r -> r.getIntValue("findworkerid") == job.getIntValue("id"));
				}
			table("offers").values().removeIf(o -> o.getIntValue("shopid") == shop.getIntValue("id"));
			return result(200);
		});
		guest("shopInfo", (p, f, me) -> {
			JSONObject shop = table("shops").get(num(p, "shopid"));
			return shop == null ? null : shop(shop);
		});
		// A user's shops: all of them for that user, the open ones for others.
		login("shopList", (p, f, me) -> {
			int user = num(p, "otherid");
			List<JSONObject> shops = new ArrayList<>();
			for (JSONObject shop : table("shops").values())
				if (shop.getIntValue("userid") == user && (user == me || shop.getIntValue("flag") == 0))
					shops.add(shop(shop));
			return page(shops);
		});
	}

	// ---------------------------------------------------------------- jobs (flag 0/4 new, 1/3 review, 2 open, 5/6 closed, 7/8 rejected)

	/** A job as viewer sees it: names, and the applications (count, and whether viewer applied). */
	private static JSONObject job(JSONObject row, int viewer) {
		int applied = 0;
		boolean mine = false;
		for (JSONObject request : table("jobRequests").values())
			if (request.getIntValue("findworkerid") == row.getIntValue("id")) {
				applied++;
				mine |= request.getIntValue("workerid") == viewer;
			}
		JSONObject shop = table("shops").get(row.getIntValue("shopid"));
		return copy(row).fluentPut("username", nick(row.getIntValue("userid")))
				.fluentPut("shopname", shop == null ? "" : shop.getString("name"))
				.fluentPut("jobname", option("careers", row.getIntValue("jobid")))
				.fluentPut("salaryname", option("salaries", row.getIntValue("salaryid")))
				.fluentPut("numbername", option("numbers", row.getIntValue("numberid")))
				.fluentPut("applyNumber", applied).fluentPut("applyAlready", mine);
	}

	/** The job's owner speaks: a letter linked to the job. */
	private static void tell(JSONObject job, int to, String text) {
		notify(job.getIntValue("userid"), to, text, job.getIntValue("id"), 1);
	}

	private static void installJobs() {
		// Create (findworkerId 0) or edit a job of one of the caller's open shops; either goes to review.
		login("submitFindworker", (p, f, me) -> {
			JSONObject shop = table("shops").get(num(p, "shopid"));
			if (denied(shop, me) != 0 || shop.getIntValue("flag") != 0)
				return result(204);
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			if (num(p, "findworkerid") == 0)
				job = insert("jobs", new JSONObject(new LinkedHashMap<>()).fluentPut("userid", me).fluentPut("traffic", 0)
						.fluentPut("createTime", System.currentTimeMillis()));
			else if (denied(job, me) != 0 || !modifiable(job))
				return result(job == null ? 202 : 204);
			for (String key : new String[] { "shopid", "jobid", "salaryid", "numberid", "stay" })
				job.put(key, num(p, key));
			job.fluentPut("remark", p.getOrDefault("remark", "")).fluentPut("requirement", p.getOrDefault("requirement", ""))
					.fluentPut("provinceid", shop.getIntValue("provinceid")).fluentPut("updateTime", System.currentTimeMillis())
					.put("flag", 1);
			return result(200);
		});
		login("cancleNewFindworker", setFlag("jobs", "findworkerid", 6));
		// Ending a job tells each applicant who got no interview notice.
		login("decideWorker", (p, f, me) -> {
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			int code = denied(job, me);
			if (code != 0)
				return result(code);
			job.put("flag", 6);
			String reason = p.getOrDefault("refusereason", "");
			JSONObject named = job(job, me);
			for (JSONObject request : table("jobRequests").values())
				if (request.getIntValue("findworkerid") == job.getIntValue("id") && request.getIntValue("flag") == 0) {
					request.put("refusereason", reason);
					tell(job, request.getIntValue("workerid"), reason.isEmpty() ? "您应聘的" + named.getString("shopname")
							+ named.getString("jobname") + "岗位已结束招聘,很遗憾您未被录取" : reason);
				}
			return result(200);
		});
		login("applyFindworker", (p, f, me) -> {
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			if (job == null)
				return result(202);
			if (job.getIntValue("userid") == me || job.getIntValue("flag") != 2 || job(job, me).getBooleanValue("applyAlready"))
				return result(204);
			insert("jobRequests", new JSONObject(new LinkedHashMap<>()).fluentPut("findworkerid", job.getIntValue("id"))
					.fluentPut("workerid", me).fluentPut("flag", 0));
			return result(200);
		});
		login("cancleApplyFindworker", (p, f, me) -> {
			int job = num(p, "findworkerid");
			boolean removed = table("jobRequests").values()
					.removeIf(r -> r.getIntValue("findworkerid") == job && r.getIntValue("workerid") == me);
			return result(removed ? 200 : 202);
		});
		// The applications to the caller's job.
		login("viewWorker", (p, f, me) -> {
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			int code = denied(job, me);
			if (code != 0)
				return result(code);
			JSONObject named = job(job, me);
			List<JSONObject> requesters = new ArrayList<>();
			for (JSONObject request : table("jobRequests").values())
				if (request.getIntValue("findworkerid") == job.getIntValue("id"))
					requesters.add(copy(request).fluentPut("workername", nick(request.getIntValue("workerid")))
							.fluentPut("jobname", named.get("jobname")).fluentPut("shopname", named.get("shopname"))
							.fluentPut("salaryname", named.get("salaryname")).fluentPut("numbername", named.get("numbername"))
							.fluentPut("findworkerflag", job.get("flag")).fluentPut("findworkerupdatetime", job.get("updateTime")));
			return requesters;
		});
		// An interview notice to one applicant (findworkerResultId = the application's id).
		login("selectWorker", (p, f, me) -> {
			JSONObject request = table("jobRequests").get(num(p, "findworkerresultid"));
			JSONObject job = request == null ? null : table("jobs").get(request.getIntValue("findworkerid"));
			int code = denied(job, me);
			if (code != 0)
				return result(code);
			request.put("flag", 1);
			JSONObject named = job(job, me);
			tell(job, request.getIntValue("workerid"), "您应聘的" + named.getString("shopname") + named.getString("jobname")
					+ "岗位已向您发出面试通知,请与招聘方联系面试事宜");
			return result(200);
		});
		// A report of the job goes to every admin as a letter linked to it.
		login("sendMessageToAdmin", (p, f, me) -> {
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			if (job == null)
				return result(202);
			for (JSONObject user : table("users").values())
				if (user.getBooleanValue("admin"))
					notify(me, user.getIntValue("id"), p.getOrDefault("content", ""), job.getIntValue("id"), 1);
			return result(200);
		});
		guest("findworkerView", (p, f, me) -> {
			JSONObject job = table("jobs").get(num(p, "findworkerid"));
			if (job == null)
				return null;
			if (job.getIntValue("userid") != me)
				job.put("traffic", job.getIntValue("traffic") + 1);
			return job(job, me);
		});
		// A user's jobs (otherId): all of them for that user, the open ones for others.
		guest("myFindworker", (p, f, me) -> {
			int user = num(p, "otherid");
			List<JSONObject> jobs = new ArrayList<>();
			for (JSONObject job : table("jobs").values())
				if (job.getIntValue("userid") == user && (user == me || job.getIntValue("flag") == 2))
					jobs.add(job(job, me));
			return page(jobs);
		});
		// Open jobs by career (jobId) and province; 0 = any.
		guest("searchFindworker", (p, f, me) -> {
			List<JSONObject> jobs = new ArrayList<>();
			for (JSONObject job : newestFirst("jobs"))
				if (job.getIntValue("flag") == 2 && matches(job, p))
					jobs.add(job(job, me));
			return page(jobs);
		});
	}

	private static boolean matches(JSONObject row, Map<String, String> p) {
		return (num(p, "jobid") == 0 || num(p, "jobid") == row.getIntValue("jobid"))
				&& (num(p, "provinceid") == 0 || num(p, "provinceid") == row.getIntValue("provinceid"));
	}

	// ---------------------------------------------------------------- job seekers (flags as jobs) and interview offers (flag 1 accepted)

	/** A job-seeker post as viewer sees it: names, the offers, and whether viewer may offer one. */
	private static JSONObject employment(JSONObject row, int viewer) {
		int offers = 0;
		boolean offered = false;
		boolean hasShop = false;
		for (JSONObject offer : table("offers").values())
			if (offer.getIntValue("findcompanyid") == row.getIntValue("id")) {
				offers++;
				offered |= denied(table("shops").get(offer.getIntValue("shopid")), viewer) == 0;
			}
		for (JSONObject shop : table("shops").values())
			hasShop |= shop.getIntValue("userid") == viewer && shop.getIntValue("flag") == 0;
		return copy(row).fluentPut("username", nick(row.getIntValue("userid")))
				.fluentPut("jobname", option("careers", row.getIntValue("jobid")))
				.fluentPut("salaryname", option("salaries", row.getIntValue("salaryid")))
				.fluentPut("findcompanyarea", place(row)).fluentPut("admitnumber", offers)
				.fluentPut("admitalready", offered).fluentPut("hasshop", hasShop);
	}

	private static void installEmployments() {
		// Create (findcompanyId 0) or edit; either goes to review. One open or in-review post a user.
		login("submitFindcompany", (p, f, me) -> {
			JSONObject post = table("employments").get(num(p, "findcompanyid"));
			if (num(p, "findcompanyid") == 0) {
				for (JSONObject other : table("employments").values())
					if (other.getIntValue("userid") == me && other.getIntValue("flag") >= 1 && other.getIntValue("flag") <= 3)
						return result(204);
				post = insert("employments", new JSONObject(new LinkedHashMap<>()).fluentPut("userid", me)
						.fluentPut("traffic", 0).fluentPut("createTime", System.currentTimeMillis()));
			} else if (denied(post, me) != 0 || !modifiable(post))
				return result(post == null ? 202 : 204);
			for (String key : new String[] { "jobid", "salaryid", "provinceid", "cityid", "areaid", "stay" })
				post.put(key, num(p, key));
			post.fluentPut("remark", p.getOrDefault("remark", "")).fluentPut("updateTime", System.currentTimeMillis())
					.put("flag", 1);
			return result(200);
		});
		login("cancleNewFindcompany", setFlag("employments", "findcompanyid", 6));
		// Ending the search tells each shop whose offer was not accepted.
		login("decideShop", (p, f, me) -> {
			JSONObject post = table("employments").get(num(p, "findcompanyid"));
			int code = denied(post, me);
			if (code != 0)
				return result(code);
			post.put("flag", 6);
			String reason = p.getOrDefault("refusereason", "");
			for (JSONObject offer : table("offers").values()) {
				JSONObject shop = table("shops").get(offer.getIntValue("shopid"));
				if (offer.getIntValue("findcompanyid") == post.getIntValue("id") && offer.getIntValue("flag") == 0 && shop != null) {
					offer.put("refusereason", reason);
					notify(me, shop.getIntValue("userid"), reason.isEmpty() ? "求职者" + nick(me) + "已结束求职,谢谢"
							+ shop.getString("name") + "的面试邀请" : reason, post.getIntValue("id"), 0);
				}
			}
			return result(200);
		});
		// An interview offer from one of the caller's open shops on an open post.
		login("findcompanyAdmit", (p, f, me) -> {
			JSONObject post = table("employments").get(num(p, "findcompanyid"));
			JSONObject shop = table("shops").get(num(p, "shopid"));
			if (post == null || shop == null)
				return result(202);
			if (denied(shop, me) != 0 || shop.getIntValue("flag") != 0 || post.getIntValue("flag") != 2
					|| post.getIntValue("userid") == me)
				return result(204);
			for (JSONObject offer : table("offers").values())
				if (offer.getIntValue("findcompanyid") == post.getIntValue("id") && offer.getIntValue("shopid") == shop.getIntValue("id"))
					return result(204);
			insert("offers", new JSONObject(new LinkedHashMap<>()).fluentPut("shopid", shop.getIntValue("id"))
					.fluentPut("findcompanyid", post.getIntValue("id")).fluentPut("flag", 0));
			return result(200);
		});
		// Withdraws the offers of all the caller's shops on the post.
		login("findcompanyCancleAdmit", (p, f, me) -> {
			int post = num(p, "findcompanyid");
			boolean removed = table("offers").values().removeIf(o -> o.getIntValue("findcompanyid") == post
					&& denied(table("shops").get(o.getIntValue("shopid")), me) == 0);
			return result(removed ? 200 : 202);
		});
		// The offers on the caller's post.
		login("viewShop", (p, f, me) -> {
			JSONObject post = table("employments").get(num(p, "findcompanyid"));
			int code = denied(post, me);
			if (code != 0)
				return result(code);
			List<JSONObject> employers = new ArrayList<>();
			for (JSONObject offer : table("offers").values())
				if (offer.getIntValue("findcompanyid") == post.getIntValue("id"))
					employers.add(copy(offer).fluentPut("shopname", name("shops", "id", "name", offer.getIntValue("shopid"))));
			return employers;
		});
		// Accepting one offer (findcompanyResultId) sets the others of the post back to 0.
		login("selectShop", (p, f, me) -> {
			JSONObject chosen = table("offers").get(num(p, "findcompanyresultid"));
			int code = denied(chosen == null ? null : table("employments").get(chosen.getIntValue("findcompanyid")), me);
			if (code != 0)
				return result(code);
			for (JSONObject offer : table("offers").values())
				if (offer.getIntValue("findcompanyid") == chosen.getIntValue("findcompanyid"))
					offer.put("flag", offer == chosen ? 1 : 0);
			return result(200);
		});
		guest("findcompanyView", (p, f, me) -> {
			JSONObject post = table("employments").get(num(p, "findcompanyid"));
			if (post == null)
				return null;
			if (post.getIntValue("userid") != me)
				post.put("traffic", post.getIntValue("traffic") + 1);
			return employment(post, me);
		});
		login("myFindcompany", (p, f, me) -> {
			int user = num(p, "otherid");
			List<JSONObject> posts = new ArrayList<>();
			for (JSONObject post : table("employments").values())
				if (post.getIntValue("userid") == user && (user == me || post.getIntValue("flag") == 2))
					posts.add(employment(post, me));
			return page(posts);
		});
		guest("searchFindcompany", (p, f, me) -> {
			List<JSONObject> posts = new ArrayList<>();
			for (JSONObject post : newestFirst("employments"))
				if (post.getIntValue("flag") == 2 && matches(post, p))
					posts.add(employment(post, me));
			return page(posts);
		});
	}

	// ---------------------------------------------------------------- seed (users 1 管理员, 2 张三, 3 李四 come from BackendStub)

	private static JSONObject row(String table, Object... keysAndValues) {
		JSONObject row = new JSONObject(new LinkedHashMap<>());
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return insert(table, row);
	}

	/**
	 * Open (already reviewed) items for the jobs to find: two shops with one open job each, an
	 * application to job 1 (so its owner has an applicant), 张三's open job-seeker post with an offer
	 * from shop 2 (so he has an invitation, while 李四's shop 1 can still offer one), and an unread letter
	 * from 李四 to 张三 that links to job 1.
	 */
	private static void seed() {
		long now = System.currentTimeMillis();
		row("shops", "userid", 3, "name", "示例推拿店", "phone", "02087654321", "address", "天河路1号", "introduction",
				"专业推拿按摩,欢迎视障按摩师加入", "provinceid", 2, "cityid", 2, "areaid", 3, "flag", 0, "createTime", now,
				"updateTime", now);
		row("shops", "userid", 1, "name", "示例调律行", "phone", "01087654321", "address", "中关村大街2号", "introduction",
				"钢琴调律与维修", "provinceid", 1, "cityid", 1, "areaid", 2, "flag", 0, "createTime", now, "updateTime", now);
		row("jobs", "userid", 3, "shopid", 1, "jobid", 1, "salaryid", 2, "numberid", 2, "stay", 1, "provinceid", 2,
				"requirement", "持有按摩师证书", "remark", "包食宿", "traffic", 0, "flag", 2, "createTime", now, "updateTime", now);
		row("jobs", "userid", 1, "shopid", 2, "jobid", 3, "salaryid", 3, "numberid", 1, "stay", 0, "provinceid", 1,
				"requirement", "有调律经验", "remark", "", "traffic", 0, "flag", 2, "createTime", now, "updateTime", now);
		row("jobRequests", "findworkerid", 1, "workerid", 1, "flag", 0);
		row("employments", "userid", 2, "jobid", 1, "salaryid", 2, "provinceid", 2, "cityid", 2, "areaid", 3, "stay", 1,
				"remark", "有三年推拿经验", "traffic", 0, "flag", 2, "createTime", now, "updateTime", now);
		row("offers", "shopid", 2, "findcompanyid", 1, "flag", 0);
		notify(3, 2, "你好,我们店正在招聘推拿按摩师,欢迎应聘", 1, 1);
	}
}
