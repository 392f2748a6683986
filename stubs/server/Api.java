/*
 * Stand-in for the app's backend (every request a JSON POST to /api/v1/hello.hp), which can't be had:
 * the in-memory store, started from seed.json, and one handler per apiCode the app sends.
 * Reply keys are the app's reply-class field names; see LocalBackend for the HTTP side.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Api {

	static final String OK = "0000";
	static final String EXPIRED = "-1004";
	static final String ANON = "匿名";
	/** Calls that need a valid token (else -1004); the others work for a guest too and never answer -1004. */
	static final Set<String> USER = new HashSet<String>(Arrays.asList("109", "110", "111", "204", "205",
			"208", "212", "213", "214", "215", "216", "217", "218", "219", "220", "221", "222", "225", "226", "227",
			"228", "309", "401", "402", "403", "405", "406", "407", "408", "409", "410", "411", "412"));

	static class Rec {
		long id;
	}

	static final class User extends Rec {
		String phone = "", name, password = "", email = "", birthday = "", avatar = "", qq;
		int gender = -1, notes;
		int[] push = {1, 1, 1, 1}; // reply, secret like, comment like, private message
	}

	static final class Secret extends Rec {
		long userId, at, likeNum, unlikeNum, commentNum;
		String content;
		boolean anon, hidden;
		int bulletin, top;
		final Map<Long, Integer> votes = new HashMap<Long, Integer>(); // 1 like ("xx"), 0 unlike ("oo")
	}

	static final class Comment extends Rec {
		long secretId, userId, parentId = -1, at, likeNum;
		String content;
		boolean anon;
		final Set<Long> likers = new HashSet<Long>();
	}

	static final class Love extends Rec {
		long categoryId, likeNum, favNum;
		String title, content, img;
		final Set<Long> likers = new HashSet<Long>(), favers = new HashSet<Long>();
	}

	static final class Item extends Rec {
		long productId;
		String name;
		int num;
		boolean reviewed;
	}

	static final class Order extends Rec {
		long userId, at;
		String sn, remark = "", expressCompany = "", expressNo = "";
		int payType, status;
		float product, fee, total;
		String[] addr;
		final List<Item> items = new ArrayList<Item>();
		boolean hidden;
	}

	static final class PayLog extends Rec {
		long userId, at;
		String sn, discountInfo;
		int num;
		float price;
		boolean paid;
	}

	static final class Note extends Rec {
		long from, to, parentId = -1, at;
		String content;
		boolean read, hidden;
	}

	static final class Msg extends Rec {
		long userId, at; // userId 0: a system message for everyone
		int type;
		String extra = "", extra2 = "", title, content;
	}

	static final String[] ADDRESS = {"province", "city", "district", "provinceCode", "cityCode", "districtCode",
			"detailAddress", "contactName", "contactPhone"};

	final LocalBackend server;
	final Random random = new Random();
	long nextId = 10000, lastOrderAt;
	final Map<Long, User> users = new HashMap<Long, User>();
	final Map<String, Long> sessions = new HashMap<String, Long>();
	final Map<String, Object[]> codes = new HashMap<String, Object[]>(); // "101"+mobile -> {code, timestamp}
	final List<Secret> secrets = new ArrayList<Secret>();
	final List<Comment> comments = new ArrayList<Comment>();
	final List<Love> loves = new ArrayList<Love>();
	final List<Order> orders = new ArrayList<Order>();
	final List<PayLog> payLogs = new ArrayList<PayLog>();
	final List<Note> notes = new ArrayList<Note>();
	final List<Msg> msgs = new ArrayList<Msg>();
	final List<JsonObject> reviews = new ArrayList<JsonObject>(); // productId, authorDisplayName, commentAt, content, grade
	final List<String> feedback = new ArrayList<String>();
	final Map<Long, List<Long>> followSecrets = new HashMap<Long, List<Long>>(), followUsers = new HashMap<Long, List<Long>>();
	final Set<String> readMsgs = new HashSet<String>(), hiddenMsgs = new HashSet<String>(); // userId:messageId
	final Map<Long, String[]> addresses = new HashMap<Long, String[]>();
	final Map<Long, JsonObject> products = new HashMap<Long, JsonObject>(), suits = new HashMap<Long, JsonObject>();
	final JsonArray categories, suitList;
	final JsonObject version, ad, apkAd;

	Api(LocalBackend server, JsonObject seed) {
		this.server = server;
		long now = System.currentTimeMillis();
		version = seed.getAsJsonObject("version");
		ad = seed.getAsJsonObject("feedAd");
		apkAd = seed.getAsJsonObject("apkAd");
		categories = seed.getAsJsonArray("categories");
		suitList = seed.getAsJsonArray("suits");
		for (JsonElement e : suitList) suits.put(e.getAsJsonObject().get("suitId").getAsLong(), e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("productId").getAsLong(), e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User u = new User();
			u.id = o.get("id").getAsLong();
			u.phone = s(o, "phone");
			u.name = s(o, "name");
			u.password = s(o, "password");
			u.gender = i(o, "gender", -1);
			u.notes = i(o, "notes", 0);
			users.put(u.id, u);
		}
		for (JsonElement e : seed.getAsJsonArray("loves")) {
			JsonObject o = e.getAsJsonObject();
			Love l = new Love();
			l.id = o.get("loveId").getAsLong();
			l.categoryId = o.get("categoryId").getAsLong();
			l.title = s(o, "title");
			l.content = s(o, "content");
			l.img = s(o, "imgUrl");
			l.likeNum = l(o, "likeNum", 0);
			l.favNum = l(o, "favNum", 0);
			loves.add(l);
		}
		for (JsonElement e : seed.getAsJsonArray("secrets")) {
			JsonObject o = e.getAsJsonObject();
			Secret s = new Secret();
			s.id = o.get("secretId").getAsLong();
			s.userId = o.get("userId").getAsLong();
			s.content = s(o, "content");
			s.anon = i(o, "anonymous", 0) == 1;
			s.at = now - 60000L * l(o, "minutesAgo", 0);
			s.likeNum = l(o, "likeNum", 0);
			s.unlikeNum = l(o, "unlikeNum", 0);
			s.top = i(o, "shopTop", 0);
			s.bulletin = i(o, "enableBulletin", 0);
			secrets.add(s);
		}
		for (JsonElement e : seed.getAsJsonArray("messages")) {
			JsonObject o = e.getAsJsonObject();
			message(o.get("messageId").getAsLong(), 0, now - 60000L * l(o, "minutesAgo", 0), i(o, "messageType", 0),
					s(o, "extra"), "", s(o, "title"), s(o, "content"));
		}
	}

	// ---------------------------------------------------------------- helpers

	static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
	}

	static long l(JsonObject o, String k, long dflt) {
		JsonElement e = o.get(k);
		try {
			return e != null && e.isJsonPrimitive() ? e.getAsLong() : dflt;
		} catch (NumberFormatException ex) {
			return dflt;
		}
	}

	static int i(JsonObject o, String k, int dflt) {
		return (int) l(o, k, dflt);
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static JsonObject reply(String code, String info) {
		JsonObject r = new JsonObject();
		r.addProperty("retCode", code);
		r.addProperty("errorInfo", info);
		return r;
	}

	long id() {
		return ++nextId;
	}

	String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : server.baseUrl() + path;
	}

	/** Adds items[from page] under key and haveNext; pageNum is 1-based, pageSize defaults to 10. */
	static JsonObject page(JsonObject r, String key, List<JsonObject> items, JsonObject q) {
		int size = i(q, "pageSize", 10), num = Math.max(1, i(q, "pageNum", 1));
		if (size <= 0) size = 10;
		int from = Math.min(items.size(), (num - 1) * size), to = Math.min(items.size(), from + size);
		JsonArray a = new JsonArray();
		for (JsonObject o : items.subList(from, to)) a.add(o);
		r.add(key, a);
		r.addProperty("haveNext", to < items.size() ? 1 : 0);
		return r;
	}

	User byPhone(String phone) {
		for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
		return null;
	}

	static <T extends Rec> T find(List<T> list, long id) {
		for (T t : list) if (t.id == id) return t;
		return null;
	}

	JsonObject login(JsonObject r, User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, u.id);
		r.addProperty("username", u.phone);
		r.addProperty("name", u.name);
		r.addProperty("sessionToken", token);
		return r;
	}

	/** A new password ends the user's other sessions. */
	JsonObject newSession(JsonObject r, User u) {
		sessions.values().removeIf(v -> v == u.id);
		return login(r, u);
	}

	boolean checkCode(String kind, JsonObject q) {
		Object[] c = codes.get(kind + s(q, "mobile"));
		long ts = l(q, "codeTimestamp", 0);
		if (c == null || !c[0].equals(s(q, "verificationCode")) || ts != 0 && ts != (Long) c[1]
				|| System.currentTimeMillis() - (Long) c[1] > 30 * 60000L) return false;
		codes.remove(kind + s(q, "mobile"));
		return true;
	}

	String name(User u, boolean anon) {
		return anon || u == null ? ANON : u.name;
	}

	String avatar(User u, boolean anon) {
		return anon || u == null ? "" : url(u.avatar);
	}

	/** The product ad on even pages, the app-download ad (feedType 2, extra the file's URL) on odd ones. */
	JsonObject feedAd(int page) {
		JsonObject a = (page % 2 == 1 && apkAd != null ? apkAd : ad).deepCopy();
		a.addProperty("imgUrl", url(s(a, "imgUrl")));
		if (i(a, "feedType", 1) == 2) a.addProperty("extra", url(s(a, "extra")));
		return a;
	}

	JsonObject secretJson(Secret s, User me) {
		User a = users.get(s.userId);
		JsonObject o = new JsonObject();
		o.addProperty("secretId", s.id);
		o.addProperty("userId", s.userId);
		o.addProperty("authorDisplayName", name(a, s.anon));
		o.addProperty("content", s.content);
		o.addProperty("avatarUrl", avatar(a, s.anon));
		o.addProperty("createdAt", time(s.at));
		o.addProperty("statusDisplay", s.hidden ? "已隐藏" : "已发布");
		o.addProperty("commentNum", s.commentNum);
		o.addProperty("likeNum", s.likeNum);
		o.addProperty("unlikeNum", s.unlikeNum);
		Integer v = me == null ? null : s.votes.get(me.id);
		o.addProperty("hadLike", v == null ? -1 : v);
		o.addProperty("hadFollowSecret", me != null && list(followSecrets, me.id).contains(s.id) ? 1 : 0);
		o.addProperty("enableBulletin", s.bulletin);
		o.addProperty("shopTop", s.top);
		o.addProperty("gender", s.anon || a == null ? -1 : a.gender);
		return o;
	}

	JsonObject commentJson(JsonObject o, Comment c, User me) {
		User a = users.get(c.userId);
		Comment p = c.parentId == -1 ? null : find(comments, c.parentId);
		o.addProperty("secretId", c.secretId);
		o.addProperty("commentId", c.id);
		o.addProperty("userId", c.userId);
		o.addProperty("userName", name(a, c.anon));
		o.addProperty("avatarUrl", avatar(a, c.anon));
		o.addProperty("commentTime", time(c.at));
		o.addProperty("content", c.content);
		o.addProperty("parentUserId", p == null ? -1 : p.userId);
		o.addProperty("parentUserName", p == null ? "" : name(users.get(p.userId), p.anon));
		o.addProperty("parentContent", p == null ? "" : p.content);
		o.addProperty("parentCommentTime", p == null ? "" : time(p.at));
		o.addProperty("likeNum", c.likeNum);
		o.addProperty("unlikeNum", 0);
		o.addProperty("hadLike", me != null && c.likers.contains(me.id) ? 1 : 0);
		return o;
	}

	JsonObject loveJson(Love l, User me, boolean full) {
		JsonObject o = new JsonObject();
		if (full) {
			o.addProperty("categoryId", l.categoryId);
			for (JsonElement e : categories)
				if (e.getAsJsonObject().get("categoryId").getAsLong() == l.categoryId) o.addProperty("categoryName", s(e.getAsJsonObject(), "name"));
			o.addProperty("loveId", l.id);
			o.addProperty("imgUrl", url(l.img));
		}
		o.addProperty("title", l.title);
		o.addProperty("content", l.content);
		o.addProperty("favNum", l.favNum);
		o.addProperty("likeNum", l.likeNum);
		o.addProperty("hadFav", me != null && l.favers.contains(me.id) ? 1 : 0);
		o.addProperty("hadLike", me != null && l.likers.contains(me.id) ? 1 : 0);
		return o;
	}

	JsonObject msgJson(Msg m, User me) {
		JsonObject o = new JsonObject();
		o.addProperty("messageId", m.id);
		o.addProperty("messageType", m.type);
		o.addProperty("extra", m.extra);
		o.addProperty("extra2", m.extra2);
		o.addProperty("title", m.title);
		o.addProperty("content", m.content);
		o.addProperty("readResult", readMsgs.contains(me.id + ":" + m.id) ? 1 : 0);
		o.addProperty("createdAt", time(m.at));
		return o;
	}

	boolean visible(Msg m, User me) {
		return (m.userId == 0 || m.userId == me.id) && !hiddenMsgs.contains(me.id + ":" + m.id);
	}

	void message(long id, long toUser, long at, int type, String extra, String extra2, String title, String content) {
		Msg m = new Msg();
		m.id = id;
		m.userId = toUser;
		m.type = type;
		m.extra = extra;
		m.extra2 = extra2;
		m.title = title;
		m.content = content;
		m.at = at;
		msgs.add(m);
	}

	static List<Long> list(Map<Long, List<Long>> m, long user) {
		List<Long> l = m.get(user);
		if (l == null) m.put(user, l = new ArrayList<Long>());
		return l;
	}

	/** Prices the items (discountPrice for a user, price for a guest); null when an item is unknown. */
	float[] price(JsonArray items, User me) {
		float sum = 0;
		if (items == null) return new float[] {0, 0};
		for (JsonElement e : items) {
			JsonObject p = products.get(l(e.getAsJsonObject(), "productId", -1));
			if (p == null) return null;
			sum += p.get(me == null ? "price" : "discountPrice").getAsFloat() * Math.max(0, i(e.getAsJsonObject(), "num", 0));
		}
		float fee = sum == 0 || sum >= 99 ? 0 : 10;
		return new float[] {sum, fee};
	}

	/** Whether the app that sent q is older than the latest version, the one 108 offers. */
	boolean outdated(JsonObject q) {
		return i(q, "appVersionCode", 0) < i(version, "appVersionCode", 1);
	}

	String payUrl(String sn) {
		return server.baseUrl() + "/pay/page?sn=" + sn;
	}

	String payString(String sn, String subject, float price) {
		// The partner is fixed and the string has no sign or sign_type, both of which Alipay's
		// secure-pay service needs on an order string.
		return String.format("partner=\"local\"&out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"", sn, subject, price);
	}

	String sn(String prefix, long id) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
	}

	// ---------------------------------------------------------------- outside the app's calls

	/** The pay callback (tests only): marks the order or note package with this sn paid. */
	synchronized boolean paid(String sn) {
		for (Order o : orders)
			if (o.sn.equals(sn) && o.status == 0) {
				o.status = 2;
				return true;
			}
		for (PayLog p : payLogs)
			if (p.sn.equals(sn) && !p.paid) {
				p.paid = true;
				users.get(p.userId).notes += p.num;
				return true;
			}
		return false;
	}

	/** Staff call: 3 ships a paid (or cash-on-delivery) order, 8 marks a shipped one received. Null when done. */
	synchronized String orderStatus(long orderId, int status) {
		Order o = find(orders, orderId);
		if (o == null) return "no such order";
		if (status == 3 && (o.status == 1 || o.status == 2)) {
			o.expressCompany = "本地快递";
			o.expressNo = "EX" + o.sn;
		} else if (!(status == 8 && o.status == 3)) {
			return "order is in status " + o.status + "; 3 needs 1 or 2, 8 needs 3";
		}
		o.status = status;
		return null;
	}

	synchronized String payPage(String sn) {
		for (Order o : orders) if (o.sn.equals(sn)) return String.format("订单 %s，应付 ￥%.2f", sn, o.total);
		for (PayLog p : payLogs) if (p.sn.equals(sn)) return String.format("纸条 %d 个，订单 %s，应付 ￥%.2f", p.num, sn, p.price);
		return null;
	}

	// ---------------------------------------------------------------- the app's calls

	synchronized JsonObject handle(JsonObject q) {
		String code = s(q, "apiCode");
		Long uid = sessions.get(s(q, "sessionToken"));
		User me = uid == null ? null : users.get(uid);
		if (me == null && USER.contains(code)) return reply(EXPIRED, "登录已过期，请重新登录");
		JsonObject r = reply(OK, "");
		long now = System.currentTimeMillis();
		switch (code) {
		case "101":
		case "103": {
			String m = s(q, "mobile");
			if (!m.matches("1\\d{10}")) return reply("1011", "手机号码不正确");
			boolean known = byPhone(m) != null;
			if (code.equals("101") == known) return reply("1012", known ? "该手机号已注册" : "该手机号未注册");
			String c = String.format("%06d", random.nextInt(1000000));
			codes.put(code + m, new Object[] {c, now});
			server.console.println("SMS to " + m + ": verification code " + c);
			r.addProperty("codeTimestamp", now);
			return r;
		}
		case "102": {
			String m = s(q, "mobile");
			if (byPhone(m) != null) return reply("1012", "该手机号已注册");
			if (!checkCode("101", q)) return reply("1021", "验证码错误或已过期");
			if (s(q, "passwordMd5").isEmpty()) return reply("1022", "请输入密码");
			User u = new User();
			u.id = id();
			u.phone = m;
			u.name = s(q, "name").isEmpty() ? "用户" + m.substring(7) : s(q, "name");
			u.password = s(q, "passwordMd5");
			users.put(u.id, u);
			return login(r, u);
		}
		case "104": {
			User u = byPhone(s(q, "mobile"));
			if (u == null) return reply("1012", "该手机号未注册");
			if (!checkCode("103", q)) return reply("1021", "验证码错误或已过期");
			if (s(q, "passwordMd5").isEmpty()) return reply("1022", "请输入密码");
			u.password = s(q, "passwordMd5");
			return newSession(r, u);
		}
		case "105": {
			User u = byPhone(s(q, "username"));
			if (u == null || u.password.isEmpty() || !u.password.equals(s(q, "password"))) return reply("1051", "用户名或密码错误");
			return login(r, u);
		}
		case "107":
			if (s(q, "content").trim().isEmpty()) return reply("1071", "先写点什么吧");
			feedback.add((me == null ? "" : me.id) + "\t" + s(q, "email") + "\t" + s(q, "qq") + "\t" + s(q, "content"));
			return r;
		case "108": {
			boolean newer = outdated(q);
			r.addProperty("downloadUrl", newer ? server.baseUrl() + "/files/" + s(version, "file") : "");
			r.addProperty("updateInfo", newer ? s(version, "updateInfo") : "");
			r.addProperty("appVersionCode", i(version, "appVersionCode", 1));
			return r;
		}
		case "109":
			if (!s(q, "username").isEmpty() && !s(q, "username").equals(me.phone)) return reply("1092", "用户名不正确");
			if (!me.password.equals(s(q, "oldPassword"))) return reply("1091", "原密码错误");
			if (s(q, "newPassword").isEmpty()) return reply("1022", "请输入密码");
			me.password = s(q, "newPassword");
			return newSession(r, me);
		case "110":
			if (s(q, "name").trim().isEmpty()) return reply("1101", "昵称不能为空");
			me.name = s(q, "name").trim();
			me.email = s(q, "email");
			me.gender = i(q, "gender", -1);
			me.birthday = s(q, "birthday");
			r.addProperty("newName", me.name);
			return r;
		case "111": {
			String p = s(q, "avatarUrl");
			if (p.isEmpty()) return reply("1111", "头像地址为空");
			me.avatar = p.startsWith("http") || p.startsWith("/") ? p : "/" + p;
			return r;
		}
		case "113": {
			String t = s(q, "accessToken");
			if (t.isEmpty()) return reply("1131", "登录失败");
			User u = null;
			for (User x : users.values()) if (t.equals(x.qq)) u = x;
			if (u == null) {
				u = new User();
				u.id = id();
				u.qq = t;
				u.phone = "qq" + u.id;
				u.name = "QQ用户" + u.id;
				users.put(u.id, u);
			}
			return login(r, u);
		}
		case "201":
			r.add("loveCategoryLists", categories.deepCopy());
			return r;
		case "202":
		case "403": {
			long cat = l(q, "categoryId", -1);
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (Love x : loves)
				if ((cat == -1 || x.categoryId == cat) && (code.equals("202") || x.favers.contains(me.id))) l.add(loveJson(x, me, true));
			// orderedBy 1 puts the most liked first, 2 the most favourited; else the stored order
			int by = i(q, "orderedBy", -1);
			if (by == 1 || by == 2) l.sort((a, b) -> Long.compare(b.get(by == 1 ? "likeNum" : "favNum").getAsLong(), a.get(by == 1 ? "likeNum" : "favNum").getAsLong()));
			return page(r, code.equals("202") ? "loveLists" : "mineFavLoveLists", l, q);
		}
		case "203": {
			Love x = find(loves, l(q, "loveId", -1));
			if (x == null) return reply("2031", "内容不存在");
			for (Map.Entry<String, JsonElement> e : loveJson(x, me, false).entrySet()) r.add(e.getKey(), e.getValue());
			return r;
		}
		case "204":
		case "205": {
			Love x = find(loves, l(q, "loveId", -1));
			if (x == null) return reply("2031", "内容不存在");
			boolean fav = i(q, "recordType", 1) == 2, add = code.equals("204");
			Set<Long> set = fav ? x.favers : x.likers;
			if (add ? set.add(me.id) : set.remove(me.id)) {
				long d = add ? 1 : -1;
				if (fav) x.favNum = Math.max(0, x.favNum + d);
				else x.likeNum = Math.max(0, x.likeNum + d);
			}
			return r;
		}
		case "208": {
			String c = s(q, "content").trim();
			if (c.isEmpty()) return reply("2081", "先写点什么吧");
			Secret x = new Secret();
			x.id = id();
			x.userId = me.id;
			x.content = c;
			x.anon = i(q, "anonymous", 0) == 1;
			x.at = now;
			secrets.add(x);
			return r;
		}
		case "209": {
			long ft = l(q, "firstTimestamp", 0);
			if (ft <= 0) ft = now;
			final boolean hot = i(q, "orderedBy", -1) != 4;
			List<Secret> l = new ArrayList<Secret>();
			for (Secret x : secrets) if (x.at <= ft) l.add(x);
			l.sort(new Comparator<Secret>() {
				public int compare(Secret a, Secret b) {
					int c = Integer.compare(b.top + b.bulletin, a.top + a.bulletin);
					if (c == 0 && hot) c = Long.compare(b.likeNum + b.commentNum, a.likeNum + a.commentNum);
					return c != 0 ? c : Long.compare(b.at, a.at);
				}
			});
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (Secret x : l) out.add(secretJson(x, me));
			r.addProperty("firstTimestamp", ft);
			r.add("feedAd", feedAd(i(q, "pageNum", 1)));
			return page(r, "secretLists", out, q);
		}
		case "210": {
			Secret x = find(secrets, l(q, "secretId", -1));
			if (x == null) return reply("2101", "秘密不存在");
			JsonObject o = secretJson(x, me);
			for (String k : new String[] {"secretId", "userId", "content", "commentNum", "likeNum", "unlikeNum", "hadLike",
					"avatarUrl", "createdAt", "hadFollowSecret"}) r.add(k, o.get(k));
			r.add("userDisplayName", o.get("authorDisplayName"));
			return r;
		}
		case "211": {
			long sid = l(q, "secretId", -1), ft = l(q, "firstTimestamp", 0);
			if (find(secrets, sid) == null) return reply("2101", "秘密不存在");
			if (ft <= 0) ft = now;
			List<Comment> l = new ArrayList<Comment>();
			for (Comment c : comments) if (c.secretId == sid && c.at <= ft) l.add(0, c);
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (Comment c : l) out.add(commentJson(new JsonObject(), c, me));
			JsonArray hotList = new JsonArray();
			if (i(q, "pageNum", 1) <= 1) {
				l.sort((a, b) -> Long.compare(b.likeNum, a.likeNum));
				for (Comment c : l) if (c.likeNum > 0 && hotList.size() < 3) hotList.add(commentJson(new JsonObject(), c, me));
			}
			r.add("hotSecretCommentLists", hotList);
			r.addProperty("firstTimestamp", ft);
			r.add("feedAd", feedAd(i(q, "pageNum", 1)));
			return page(r, "secretCommentLists", out, q);
		}
		case "212": {
			Secret x = find(secrets, l(q, "secretId", -1));
			if (x == null) return reply("2101", "秘密不存在");
			String content = s(q, "content").trim();
			if (content.isEmpty()) return reply("2121", "先写点什么吧");
			long pid = l(q, "commentId", -1);
			Comment p = pid == -1 ? null : find(comments, pid);
			if (pid != -1 && (p == null || p.secretId != x.id)) return reply("2122", "评论不存在");
			Comment c = new Comment();
			c.id = id();
			c.secretId = x.id;
			c.userId = me.id;
			c.parentId = pid;
			c.content = content;
			c.anon = i(q, "anonymous", 0) == 1;
			c.at = now;
			comments.add(c);
			x.commentNum++;
			if (x.userId != me.id)
				message(id(), x.userId, now, 1, "" + x.id, "" + c.id, name(me, c.anon) + "评论了你的秘密", content);
			return commentJson(r, c, me);
		}
		case "213": {
			Secret x = find(secrets, l(q, "secretId", -1));
			if (x == null) return reply("2101", "秘密不存在");
			int want = i(q, "recordType", 1) == 1 ? 1 : 0;
			Integer had = x.votes.get(me.id);
			if (had == null || had != want) {
				if (had != null) {
					if (had == 1) x.likeNum--;
					else x.unlikeNum--;
				}
				if (want == 1) x.likeNum++;
				else x.unlikeNum++;
				x.votes.put(me.id, want);
				if (want == 1 && x.userId != me.id)
					message(id(), x.userId, now, 11, "" + x.id, "", "有人觉得你的秘密很赞", x.content);
			}
			return r;
		}
		case "214": {
			Comment c = find(comments, l(q, "secretCommentId", -1));
			if (c == null) return reply("2122", "评论不存在");
			if (c.likers.add(me.id)) c.likeNum++;
			return r;
		}
		case "215": {
			User to = users.get(l(q, "toUserId", -1));
			if (to == null || to == me) return reply("2151", "收信人不存在");
			String c = s(q, "content").trim();
			if (c.isEmpty()) return reply("2152", "先写点什么吧");
			long pid = l(q, "parentId", -1);
			Note p = pid == -1 ? null : find(notes, pid);
			if (pid != -1 && (p == null || p.to != me.id)) return reply("2153", "回应的纸条不存在");
			r.addProperty("toUserPrivateMessageNum", to.notes);
			if (me.notes <= 0) {
				r.addProperty("errorInfo", "您的纸条已用完，购买纸条后才能发送");
				return r;
			}
			me.notes--;
			Note n = new Note();
			n.id = id();
			n.from = me.id;
			n.to = to.id;
			n.parentId = pid;
			n.content = c;
			n.at = now;
			notes.add(n);
			return r;
		}
		case "216": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (Note n : notes)
				if (n.to == me.id && !n.hidden) {
					Note p = n.parentId == -1 ? null : find(notes, n.parentId);
					JsonObject o = new JsonObject();
					o.addProperty("privateMessageId", n.id);
					o.addProperty("fromUserId", n.from);
					o.addProperty("fromUserName", users.get(n.from).name);
					o.addProperty("parentFromUserId", p == null ? -1 : p.from);
					o.addProperty("parentContent", p == null ? "" : p.content);
					o.addProperty("content", n.content);
					o.addProperty("createdAt", time(n.at));
					l.add(0, o);
				}
			return page(r, "privateMessageLists", l, q);
		}
		case "217": {
			Note n = find(notes, l(q, "privateMessageId", -1));
			if (n == null || n.to != me.id) return reply("2171", "纸条不存在");
			n.read = true;
			return r;
		}
		case "218":
			me.push[3] = i(q, "enablePrivateMessage", 1) == 1 ? 1 : 0;
			return r;
		case "219":
			r.add("privateMessageSuitLists", suitList.deepCopy());
			return r;
		case "220": {
			PayLog p = find(payLogs, l(q, "payLogId", -1));
			if (p == null || p.userId != me.id) {
				JsonObject suit = suits.get(l(q, "suitId", -1));
				if (suit == null) return reply("2201", "套餐不存在");
				p = new PayLog();
				p.id = id();
				p.userId = me.id;
				p.sn = sn("PM", p.id);
				p.num = i(suit, "num", 0);
				p.price = suit.get("price").getAsFloat();
				p.discountInfo = s(suit, "discountInfo");
				p.at = now;
				payLogs.add(p);
			} else if (p.paid) {
				return reply("2202", "该订单已支付");
			}
			r.addProperty("sn", p.sn);
			r.addProperty("payPrice", p.price);
			r.addProperty("requestString", i(q, "payApiType", 1) == 2 ? payUrl(p.sn) : payString(p.sn, "纸条" + p.num + "个", p.price));
			return r;
		}
		case "221": {
			User to = users.get(l(q, "toUserId", -1));
			int n = i(q, "privateMessageNum", 0);
			if (to == null || to == me) return reply("2151", "收信人不存在");
			if (n <= 0) return reply("2211", "请选择赠送数量");
			if (me.notes < n) return reply("2212", "您的纸条不足，无法赠送");
			me.notes -= n;
			to.notes += n;
			return r;
		}
		case "222": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (PayLog p : payLogs)
				if (p.userId == me.id) {
					JsonObject o = new JsonObject();
					o.addProperty("payLogId", p.id);
					o.addProperty("sn", p.sn);
					o.addProperty("num", p.num);
					o.addProperty("price", p.price);
					o.addProperty("discountInfo", p.discountInfo);
					o.addProperty("payApiResult", p.paid ? 1 : 0);
					o.addProperty("createdAt", time(p.at));
					l.add(0, o);
				}
			return page(r, "privateMessagePayLogLists", l, q);
		}
		case "225":
		case "226": {
			boolean secret = code.equals("225");
			long id = l(q, secret ? "secretId" : "userId", -1);
			if (secret ? find(secrets, id) == null : !users.containsKey(id) || id == me.id)
				return reply("2251", secret ? "秘密不存在" : "用户不存在");
			List<Long> l = list(secret ? followSecrets : followUsers, me.id);
			l.remove(id);
			if (i(q, "actionType", 1) == 1) l.add(0, id);
			return r;
		}
		case "227": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (long id : list(followSecrets, me.id)) {
				JsonObject o = secretJson(find(secrets, id), me), f = new JsonObject();
				for (String k : new String[] {"secretId", "userId", "authorDisplayName", "content", "commentNum", "likeNum",
						"avatarUrl", "gender", "createdAt"}) f.add(k, o.get(k));
				l.add(f);
			}
			return page(r, "followSecretLists", l, q);
		}
		case "228": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (long id : list(followUsers, me.id)) {
				User u = users.get(id);
				JsonObject o = new JsonObject();
				o.addProperty("userId", id);
				o.addProperty("authorDisplayName", u.name);
				o.addProperty("avatarUrl", url(u.avatar));
				l.add(o);
			}
			return page(r, "followUserLists", l, q);
		}
		case "303": {
			JsonObject p = products.get(l(q, "productId", -1));
			if (p == null) return reply("3031", "商品不存在");
			for (Map.Entry<String, JsonElement> e : p.deepCopy().entrySet()) r.add(e.getKey(), e.getValue());
			r.addProperty("pictureUrl", url(s(p, "pictureUrl")));
			for (String k : new String[] {"pictureUrlLargeList", "pictureUrlDetailList"})
				for (JsonElement e : r.getAsJsonArray(k))
					e.getAsJsonObject().addProperty("pictureUrl", url(s(e.getAsJsonObject(), "pictureUrl")));
			return r;
		}
		case "304": {
			float[] pr = price(q.getAsJsonArray("commitOrderPreItems"), me);
			if (pr == null) return reply("3031", "商品不存在");
			JsonArray a = new JsonArray();
			for (int t = 1; t <= 2; t++) {
				JsonObject o = new JsonObject();
				o.addProperty("payType", t);
				o.addProperty("priceProduct", pr[0]);
				o.addProperty("priceExpressFee", pr[1]);
				o.addProperty("priceCoupon", 0f);
				o.addProperty("priceTotal", pr[0] + pr[1]);
				o.addProperty("discountInfo", me == null ? "登录后享受被窝价优惠" : "");
				a.add(o);
			}
			r.addProperty("deliveryFee", pr[1]);
			r.addProperty("balance", 0f);
			r.add("commitOrderPres", a);
			return r;
		}
		case "305": {
			JsonArray items = q.getAsJsonArray("commitOrderItems");
			float[] pr = price(items, me);
			if (pr == null) return reply("3031", "商品不存在");
			if (pr[0] <= 0) return reply("3051", "没有要购买的商品");
			String[] addr = new String[ADDRESS.length];
			for (int k = 0; k < addr.length; k++) addr[k] = s(q, ADDRESS[k]).trim();
			if (addr[6].isEmpty() || addr[7].isEmpty() || addr[8].isEmpty()) return reply("3052", "请填写完整的收货信息");
			int payType = i(q, "payType", 0);
			if (payType != 1 && payType != 2) return reply("3053", "不支持的支付方式");
			Order o = new Order();
			o.id = id();
			o.sn = sn("SO", o.id);
			o.userId = me == null ? 0 : me.id;
			o.at = lastOrderAt = Math.max(now, lastOrderAt + 1000); // createdAt strings stay unique
			o.addr = addr;
			o.payType = payType;
			o.status = payType == 1 ? 0 : 2;
			o.remark = s(q, "remark");
			o.product = pr[0];
			o.fee = pr[1];
			o.total = pr[0] + pr[1];
			for (JsonElement e : items) {
				if (i(e.getAsJsonObject(), "num", 0) <= 0) continue;
				Item it = new Item();
				it.id = id();
				it.productId = l(e.getAsJsonObject(), "productId", -1);
				it.name = s(products.get(it.productId), "name");
				it.num = i(e.getAsJsonObject(), "num", 0);
				o.items.add(it);
			}
			orders.add(o);
			if (me != null) addresses.put(me.id, addr);
			r.addProperty("orderId", o.id);
			r.addProperty("sn", o.sn);
			return r;
		}
		case "306": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (Order o : orders)
				if (me != null && o.userId == me.id && !o.hidden) {
					JsonObject j = new JsonObject();
					j.addProperty("orderId", o.id);
					j.addProperty("orderSn", o.sn);
					j.addProperty("priceTotal", o.total);
					j.addProperty("createdAt", time(o.at));
					l.add(0, j);
				}
			return page(r, "orderLists", l, q);
		}
		case "307": {
			Order o = find(orders, l(q, "orderId", -1));
			if (o == null) return reply("3071", "订单不存在");
			r.addProperty("orderId", o.id);
			r.addProperty("orderSn", o.sn);
			r.addProperty("orderStatus", o.status);
			r.addProperty("priceProduct", o.product);
			r.addProperty("priceExpressFee", o.fee);
			r.addProperty("priceCoupon", 0f);
			r.addProperty("priceTotal", o.total);
			r.addProperty("contactName", o.addr[7]);
			r.addProperty("contactPhone", o.addr[8]);
			r.addProperty("address", o.addr[0] + o.addr[1] + o.addr[2] + o.addr[6]);
			r.addProperty("remark", o.remark);
			r.addProperty("payType", o.payType);
			r.addProperty("expressCompany", o.expressCompany);
			r.addProperty("expressNo", o.expressNo);
			r.addProperty("createdAt", time(o.at));
			JsonArray a = new JsonArray();
			for (Item it : o.items) {
				JsonObject j = new JsonObject();
				j.addProperty("orderItemId", it.id);
				j.addProperty("name", it.name);
				j.addProperty("num", it.num);
				j.addProperty("hadComment", it.reviewed ? 1 : 0);
				a.add(j);
			}
			r.add("orderDetailsItems", a);
			return r;
		}
		case "308": {
			Order o = find(orders, l(q, "orderId", -1));
			if (o == null) return reply("3071", "订单不存在");
			if (o.payType != 1 || o.status != 0) return reply("3081", "该订单无需支付");
			int api = i(q, "payApiType", 1);
			r.addProperty("orderSn", o.sn);
			r.addProperty("payPrice", o.total);
			r.addProperty("payApiType", api);
			r.addProperty("discountInfo", "");
			r.addProperty("requestString", api == 2 ? payUrl(o.sn) : payString(o.sn, "订单" + o.sn, o.total));
			JsonArray types = new JsonArray();
			types.add(1);
			types.add(2);
			r.add("supportPayApiTypeList", types);
			return r;
		}
		case "309": {
			Order o = find(orders, l(q, "orderId", -1));
			if (o == null || o.userId != me.id) return reply("3071", "订单不存在");
			Item it = null;
			for (Item x : o.items) if (x.id == l(q, "orderItemId", -1)) it = x;
			if (it == null) return reply("3091", "商品不在该订单中");
			if (o.status != 3 && o.status != 8) return reply("3092", "订单需要收货后才能评价");
			if (it.reviewed) return reply("3093", "这个商品已点评过了");
			String c = s(q, "content").trim();
			if (c.isEmpty()) return reply("3094", "先写点什么吧");
			it.reviewed = true;
			JsonObject v = new JsonObject();
			v.addProperty("productId", it.productId);
			v.addProperty("authorDisplayName", name(me, i(q, "anonymous", 0) == 1));
			v.addProperty("commentAt", time(now));
			v.addProperty("content", c);
			v.addProperty("grade", Math.max(0, Math.min(10, i(q, "grade", 10))));
			reviews.add(0, v);
			JsonObject p = products.get(it.productId);
			if (p != null) p.addProperty("commentNum", i(p, "commentNum", 0) + 1);
			return r;
		}
		case "310": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject v : reviews)
				if (l(v, "productId", -1) == l(q, "productId", -2)) {
					JsonObject o = v.deepCopy();
					o.remove("productId");
					l.add(o);
				}
			return page(r, "productCommentLists", l, q);
		}
		case "401": {
			int secretNum = 0, favLoves = 0;
			for (Secret x : secrets) if (x.userId == me.id && !x.hidden) secretNum++;
			for (Love x : loves) if (x.favers.contains(me.id)) favLoves++;
			r.addProperty("name", me.name);
			r.addProperty("loginName", me.phone);
			r.addProperty("email", me.email);
			r.addProperty("gender", me.gender);
			r.addProperty("birthday", me.birthday);
			r.addProperty("avatarUrl", url(me.avatar));
			r.addProperty("balance", 0f);
			r.addProperty("favProductNum", 0);
			r.addProperty("favLoveNum", favLoves);
			r.addProperty("secretNum", secretNum);
			r.addProperty("haveNewVersion", outdated(q) ? 1 : 0);
			r.addProperty("enableRecharge", 0);
			r.addProperty("score", 0);
			r.addProperty("enablePrivateMessage", me.push[3]);
			r.addProperty("privateMessageNum", me.notes);
			return r;
		}
		case "402": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (Secret x : secrets) if (x.userId == me.id && !x.hidden) l.add(0, secretJson(x, me));
			return page(r, "mineSecretLists", l, q);
		}
		case "405": {
			Msg m = find(msgs, l(q, "messageId", -1));
			if (m == null || !visible(m, me)) return reply("4051", "消息不存在");
			readMsgs.add(me.id + ":" + m.id);
			return r;
		}
		case "406": {
			int n = 0;
			for (Msg m : msgs) if (visible(m, me) && !readMsgs.contains(me.id + ":" + m.id)) n++;
			r.addProperty("num", n);
			return r;
		}
		case "407": {
			String[] a = addresses.get(me.id);
			if (a == null) return reply("4071", "暂无收货地址");
			for (int k = 0; k < a.length; k++) r.addProperty(ADDRESS[k], a[k]);
			return r;
		}
		case "408": {
			int t = i(q, "pushType", 0);
			if (t < 1 || t > 4) return reply("4081", "未知的推送类型");
			me.push[t - 1] = i(q, "onoff", 1) == 1 ? 1 : 0;
			return r;
		}
		case "409":
			r.addProperty("enableReplyPush", me.push[0]);
			r.addProperty("enableSecretLikePush", me.push[1]);
			r.addProperty("enableCommentLikePush", me.push[2]);
			r.addProperty("enablePrivateMessagePush", me.push[3]);
			return r;
		case "410": {
			long id = l(q, "id", -1);
			int type = i(q, "type", 0);
			Secret x = type == 1 ? find(secrets, id) : null;
			Note n = type == 2 ? find(notes, id) : null;
			Msg m = type == 3 ? find(msgs, id) : null;
			Order o = type == 4 ? find(orders, id) : null;
			if (x != null && x.userId == me.id) x.hidden = true;
			else if (n != null && n.to == me.id) n.hidden = true;
			else if (m != null && visible(m, me)) hiddenMsgs.add(me.id + ":" + m.id);
			else if (o != null && o.userId == me.id) o.hidden = true;
			else return reply("4101", "操作失败");
			return r;
		}
		case "411":
		case "412": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (Msg m : msgs)
				if (visible(m, me) && (m.userId == 0) == code.equals("411")) l.add(0, msgJson(m, me));
			l.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
			return page(r, code.equals("411") ? "mineMessageListGlobals" : "mineMessageListPersonals", l, q);
		}
		case "501": {
			User u = users.get(l(q, "userId", -1));
			if (u == null) return reply("5011", "用户不存在");
			r.addProperty("hadFollowUser", me != null && list(followUsers, me.id).contains(u.id) ? 1 : 0);
			r.addProperty("userAvatarUrl", url(u.avatar));
			return r;
		}
		default:
			return reply("1000", "不支持的接口");
		}
	}
}
