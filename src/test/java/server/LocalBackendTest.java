/*
 * Tests of the local backend (server.LocalBackend, the stand-in for the app's backend): the rules the app's
 * jobs rest on, over HTTP on a free port.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalBackendTest {

	static final String PW = "e10adc3949ba59abbe56e057f20f883e";
	LocalBackend backend;
	ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Before
	public void start() throws IOException {
		backend = LocalBackend.start(0);
		backend.console = new PrintStream(console, true, "UTF-8");
	}

	@After
	public void stop() {
		backend.stop();
	}

	// ------------------------------------------------------------ helpers

	JsonObject call(String code, String token, Object... kv) throws IOException {
		JsonObject q = new JsonObject();
		q.addProperty("apiCode", code);
		q.addProperty("appVersionCode", 1);
		q.addProperty("timestamp", System.currentTimeMillis());
		q.addProperty("sessionToken", token);
		q.addProperty("systemName", "Android");
		q.addProperty("appName", "BWMM");
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) q.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) q.addProperty((String) kv[i], (Number) v);
			else q.addProperty((String) kv[i], (String) v);
		}
		String[] r = http("POST", backend.apiUrl(), "application/json", q.toString().getBytes(StandardCharsets.UTF_8));
		assertEquals("200", r[0]);
		JsonObject o = JsonParser.parseString(r[1]).getAsJsonObject();
		assertTrue(o.has("retCode") && o.has("errorInfo"));
		return o;
	}

	JsonObject ok(String code, String token, Object... kv) throws IOException {
		JsonObject o = call(code, token, kv);
		assertEquals(o.toString(), "0000", o.get("retCode").getAsString());
		return o;
	}

	String[] http(String method, String url, String type, byte[] body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		int status = c.getResponseCode();
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		return new String[] {"" + status, in == null ? "" : new String(LocalBackend.readAll(in), StandardCharsets.UTF_8)};
	}

	String login(String phone) throws IOException {
		return ok("105", "", "username", phone, "password", PW).get("sessionToken").getAsString();
	}

	String register(String phone) throws IOException {
		long ts = ok("101", "", "mobile", phone).get("codeTimestamp").getAsLong();
		return ok("102", "", "mobile", phone, "verificationCode", smsCode(phone), "codeTimestamp", ts,
				"passwordMd5", PW).get("sessionToken").getAsString();
	}

	String smsCode(String phone) throws IOException {
		Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(console.toString("UTF-8"));
		String code = null;
		while (m.find()) code = m.group(1);
		return code;
	}

	static JsonArray arr(JsonObject o, String key) {
		return o.getAsJsonArray(key);
	}

	static int n(JsonObject o, String key) {
		return o.get(key).getAsInt();
	}

	long publish(String token, String content, int anonymous) throws IOException {
		ok("208", token, "content", content, "anonymous", anonymous);
		return arr(ok("402", token, "pageSize", 10, "pageNum", 1), "mineSecretLists").get(0).getAsJsonObject().get("secretId").getAsLong();
	}

	// ------------------------------------------------------------ tests

	static final String[] USER = {"107", "109", "110", "111", "204", "205", "208", "212", "213", "214", "215", "216", "217",
			"218", "219", "220", "221", "222", "225", "226", "227", "228", "309", "401", "402", "403", "405", "406", "407",
			"408", "409", "410", "411", "412"};
	static final String[] PUBLIC = {"101", "102", "103", "104", "105", "108", "113", "201", "202", "203", "209", "210", "211",
			"303", "304", "305", "306", "307", "308", "310", "501"};

	@Test
	public void userCallsNeedAValidTokenAndPublicCallsNeverExpire() throws IOException {
		for (String code : USER) {
			assertEquals(code, "-1004", call(code, "").get("retCode").getAsString());
			assertEquals(code, "-1004", call(code, "not-a-token").get("retCode").getAsString());
		}
		for (String code : PUBLIC) assertNotEquals(code, "-1004", call(code, "not-a-token").get("retCode").getAsString());
		// a guest reads the feed, a tip and a product; an unknown call is refused with an error, not an expiry
		assertEquals(10, arr(ok("209", "", "pageSize", 10, "pageNum", 1, "orderedBy", -1), "secretLists").size());
		ok("203", "", "loveId", 301);
		assertEquals(2, arr(ok("303", "", "productId", 501), "pictureUrlDetailList").size());
		assertEquals("1000", call("106", "").get("retCode").getAsString());
		// an update is offered only to an older app, and its file is served
		assertEquals("", ok("108", "").get("downloadUrl").getAsString());
		String apk = ok("108", "", "appVersionCode", 0).get("downloadUrl").getAsString();
		assertEquals("200", http("GET", apk, null, null)[0]);
	}

	@Test
	public void registrationResetAndPasswordChangeCheckCodesAndIssueNewSessions() throws IOException {
		String phone = "13912345678";
		long ts = ok("101", "", "mobile", phone).get("codeTimestamp").getAsLong();
		String code = smsCode(phone);
		assertTrue(code != null);
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("1021", call("102", "", "mobile", phone, "verificationCode", wrong, "codeTimestamp", ts,
				"passwordMd5", "pw1").get("retCode").getAsString());
		JsonObject reg = ok("102", "", "mobile", phone, "verificationCode", code, "codeTimestamp", ts, "passwordMd5", "pw1");
		assertEquals(phone, reg.get("username").getAsString());
		String token = reg.get("sessionToken").getAsString();
		assertEquals(phone, ok("401", token).get("loginName").getAsString());
		assertEquals("1012", call("101", "", "mobile", phone).get("retCode").getAsString());
		// passwords are kept as given
		assertEquals("1051", call("105", "", "username", phone, "password", "PW1").get("retCode").getAsString());
		ok("105", "", "username", phone, "password", "pw1");
		// 109 checks the old password; the new session replaces the old ones
		assertEquals("1091", call("109", token, "username", phone, "oldPassword", "x", "newPassword", "pw2").get("retCode").getAsString());
		String token2 = ok("109", token, "username", phone, "oldPassword", "pw1", "newPassword", "pw2").get("sessionToken").getAsString();
		assertEquals("-1004", call("401", token).get("retCode").getAsString());
		ok("401", token2);
		// reset: the code is for that mobile, used once
		ts = ok("103", "", "mobile", phone).get("codeTimestamp").getAsLong();
		code = smsCode(phone);
		String token3 = ok("104", "", "mobile", phone, "verificationCode", code, "codeTimestamp", ts, "passwordMd5", "pw3").get("sessionToken").getAsString();
		assertEquals("1021", call("104", "", "mobile", phone, "verificationCode", code, "codeTimestamp", ts, "passwordMd5", "pw4").get("retCode").getAsString());
		ok("401", token3);
		ok("105", "", "username", phone, "password", "pw3");
		assertEquals("1012", call("103", "", "mobile", "13900000000").get("retCode").getAsString());
		// profile and switches are kept per user
		assertEquals("新名字", ok("110", token3, "name", "新名字", "email", "a@b.cn", "gender", 1, "birthday", "1990-01-02").get("newName").getAsString());
		ok("408", token3, "pushType", 2, "onoff", 0);
		ok("218", token3, "enablePrivateMessage", 0);
		JsonObject sw = ok("409", token3);
		assertEquals(1, n(sw, "enableReplyPush"));
		assertEquals(0, n(sw, "enableSecretLikePush"));
		assertEquals(0, n(sw, "enablePrivateMessagePush"));
		assertEquals(1, n(ok("409", login("13800000001")), "enableSecretLikePush"));
		assertEquals("新名字", ok("401", token3).get("name").getAsString());
		// QQ: the same access token comes back to the same user
		assertEquals(ok("113", "", "accessToken", "qq-1").get("username"), ok("113", "", "accessToken", "qq-1").get("username"));
	}

	@Test
	public void feedPagesOverASnapshotWithPinnedFirstAndAnonymousAuthors() throws IOException {
		JsonObject p1 = ok("209", "", "pageSize", 10, "pageNum", 1, "orderedBy", 4, "firstTimestamp", 0);
		assertEquals(1, n(p1, "haveNext"));
		assertEquals(1, n(arr(p1, "secretLists").get(0).getAsJsonObject(), "shopTop"));
		assertEquals(113, n(arr(p1, "secretLists").get(1).getAsJsonObject(), "secretId"));
		long ft = p1.get("firstTimestamp").getAsLong();
		assertTrue(ft > 0);
		String token = login("13800000002");
		try {
			Thread.sleep(5); // the new secret is younger than the snapshot
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		long mine = publish(token, "a new secret, written after the first page", 1);
		JsonObject p2 = ok("209", "", "pageSize", 10, "pageNum", 2, "orderedBy", 4, "firstTimestamp", ft);
		assertEquals(0, n(p2, "haveNext"));
		assertEquals(3, arr(p2, "secretLists").size());
		for (JsonElement e : arr(p2, "secretLists")) assertNotEquals(mine, e.getAsJsonObject().get("secretId").getAsLong());
		assertEquals(1, n(p2.getAsJsonObject("feedAd"), "feedType"));
		assertEquals("501", p2.getAsJsonObject("feedAd").get("extra").getAsString());
		JsonObject fresh = arr(ok("209", "", "pageSize", 10, "pageNum", 1, "orderedBy", 4), "secretLists").get(1).getAsJsonObject();
		assertEquals(mine, fresh.get("secretId").getAsLong());
		assertEquals("匿名", fresh.get("authorDisplayName").getAsString());
		assertEquals("", fresh.get("avatarUrl").getAsString());
		assertTrue(fresh.get("createdAt").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// hot order: most liked first after the pinned one
		assertEquals(102, n(arr(ok("209", "", "pageSize", 10, "pageNum", 1, "orderedBy", -1), "secretLists").get(1).getAsJsonObject(), "secretId"));
		// the tip list pages the same way, filtered by category
		JsonObject loves = ok("202", "", "pageSize", 1, "pageNum", 2, "categoryId", 3, "orderedBy", -1);
		assertEquals(0, n(loves, "haveNext"));
		assertEquals(306, n(arr(loves, "loveLists").get(0).getAsJsonObject(), "loveId"));
	}

	@Test
	public void likesCommentsAndFollowsAreCountedAndShownPerViewer() throws IOException {
		String a = login("13800000001"), b = login("13800000003");
		long sid = publish(a, "my secret for likes and comments", 0);
		ok("213", b, "secretId", sid, "recordType", 1);
		ok("213", b, "secretId", sid, "recordType", 1);
		JsonObject forB = ok("210", b, "secretId", sid), forA = ok("210", a, "secretId", sid);
		assertEquals(1, n(forB, "hadLike"));
		assertEquals(-1, n(forA, "hadLike"));
		assertEquals(-1, n(ok("210", "", "secretId", sid), "hadLike"));
		assertEquals(1, n(forA, "likeNum"));
		ok("213", b, "secretId", sid, "recordType", 2); // "oo" replaces the like
		JsonObject after = ok("210", b, "secretId", sid);
		assertEquals(0, n(after, "likeNum"));
		assertEquals(1, n(after, "unlikeNum"));
		assertEquals(0, n(after, "hadLike"));
		// an anonymous comment, a named reply to it, a comment like
		JsonObject c = ok("212", b, "secretId", sid, "commentId", -1, "content", "hidden voice", "anonymous", 1);
		assertEquals("匿名", c.get("userName").getAsString());
		assertEquals(-1, n(c, "parentUserId"));
		long cid = c.get("commentId").getAsLong();
		JsonObject reply = ok("212", a, "secretId", sid, "commentId", cid, "content", "thanks", "anonymous", 0);
		assertEquals("匿名", reply.get("parentUserName").getAsString());
		assertEquals("hidden voice", reply.get("parentContent").getAsString());
		ok("214", a, "secretCommentId", cid, "recordType", 1);
		ok("214", a, "secretCommentId", cid, "recordType", 1);
		assertEquals(2, n(ok("210", "", "secretId", sid), "commentNum"));
		JsonObject comments = ok("211", a, "secretId", sid, "pageSize", 10, "pageNum", 1, "orderedBy", -1, "firstTimestamp", 0);
		assertEquals(2, arr(comments, "secretCommentLists").size());
		JsonObject hot = arr(comments, "hotSecretCommentLists").get(0).getAsJsonObject();
		assertEquals(cid, hot.get("commentId").getAsLong());
		assertEquals(1, n(hot, "likeNum"));
		assertEquals(1, n(hot, "hadLike"));
		assertEquals(0, n(arr(ok("211", b, "secretId", sid, "pageNum", 1), "hotSecretCommentLists").get(0).getAsJsonObject(), "hadLike"));
		// the owner got personal messages for the like and for b's comment (not for a's own reply)
		JsonArray personal = arr(ok("412", a, "pageSize", 10, "pageNum", 1), "mineMessageListPersonals");
		assertEquals(2, personal.size());
		JsonObject m = personal.get(0).getAsJsonObject();
		assertEquals(1, n(m, "messageType"));
		assertEquals("" + sid, m.get("extra").getAsString());
		assertEquals("" + cid, m.get("extra2").getAsString());
		assertEquals(11, n(personal.get(1).getAsJsonObject(), "messageType"));
		assertEquals(0, arr(ok("412", b, "pageNum", 1), "mineMessageListPersonals").size());
		int unread = n(ok("406", a), "num");
		ok("405", a, "messageId", m.get("messageId").getAsLong());
		assertEquals(unread - 1, n(ok("406", a), "num"));
		assertEquals(1, n(arr(ok("412", a, "pageNum", 1), "mineMessageListPersonals").get(0).getAsJsonObject(), "readResult"));
		// follows
		ok("225", b, "secretId", sid, "actionType", 1);
		assertEquals(1, n(ok("210", b, "secretId", sid), "hadFollowSecret"));
		assertEquals(0, n(ok("210", a, "secretId", sid), "hadFollowSecret"));
		assertEquals(sid, arr(ok("227", b, "pageSize", 10, "pageNum", 1), "followSecretLists").get(0).getAsJsonObject().get("secretId").getAsLong());
		ok("225", b, "secretId", sid, "actionType", 2);
		assertEquals(0, arr(ok("227", b, "pageNum", 1), "followSecretLists").size());
		ok("226", b, "userId", 1, "actionType", 1);
		assertEquals(1, n(ok("501", b, "userId", 1), "hadFollowUser"));
		assertEquals(0, n(ok("501", "", "userId", 1), "hadFollowUser"));
		assertEquals("小鹿", arr(ok("228", b, "pageNum", 1), "followUserLists").get(0).getAsJsonObject().get("authorDisplayName").getAsString());
		ok("226", b, "userId", 1, "actionType", 2);
		assertEquals(0, n(ok("501", b, "userId", 1), "hadFollowUser"));
		// tips: like and favourite per viewer, counted once
		ok("204", b, "loveId", 302, "recordType", 2);
		ok("204", b, "loveId", 302, "recordType", 2);
		JsonObject love = ok("203", b, "loveId", 302);
		assertEquals(1, n(love, "hadFav"));
		assertEquals(3, n(love, "favNum"));
		assertEquals(0, n(ok("203", a, "loveId", 302), "hadFav"));
		assertEquals(302, n(arr(ok("403", b, "pageNum", 1, "categoryId", -1), "mineFavLoveLists").get(0).getAsJsonObject(), "loveId"));
		ok("205", b, "loveId", 302, "recordType", 2);
		assertEquals(0, arr(ok("403", b, "pageNum", 1, "categoryId", -1), "mineFavLoveLists").size());
		assertEquals(2, n(ok("203", "", "loveId", 302), "favNum"));
	}

	@Test
	public void hidingRemovesItemsFromTheOwnersListsOnly() throws IOException {
		String a = login("13800000001"), b = login("13800000003");
		long sid = publish(a, "to be hidden from my own list", 0);
		assertEquals("4101", call("410", b, "type", 1, "id", sid).get("retCode").getAsString());
		ok("410", a, "type", 1, "id", sid);
		for (JsonElement e : arr(ok("402", a, "pageNum", 1), "mineSecretLists")) assertNotEquals(sid, e.getAsJsonObject().get("secretId").getAsLong());
		ok("210", "", "secretId", sid);
		// a system message hidden by one user stays for others and leaves the unread count
		int before = n(ok("406", a), "num");
		ok("410", a, "type", 3, "id", 703);
		assertEquals(before - 1, n(ok("406", a), "num"));
		assertEquals(2, arr(ok("411", a, "pageNum", 1), "mineMessageListGlobals").size());
		assertEquals(3, arr(ok("411", b, "pageNum", 1), "mineMessageListGlobals").size());
		// a received note
		ok("215", a, "toUserId", 3, "content", "hello", "parentId", -1);
		long note = arr(ok("216", b, "pageNum", 1), "privateMessageLists").get(0).getAsJsonObject().get("privateMessageId").getAsLong();
		ok("410", b, "type", 2, "id", note);
		assertEquals(0, arr(ok("216", b, "pageNum", 1), "privateMessageLists").size());
		// an order
		long order = order(a, 1);
		assertEquals(1, arr(ok("306", a, "pageSize", 10, "pageNum", 1, "orderType", 2), "orderLists").size());
		ok("410", a, "type", 4, "id", order);
		assertEquals(0, arr(ok("306", a, "pageSize", 10, "pageNum", 1, "orderType", 2), "orderLists").size());
	}

	@Test
	public void notesAreBoughtOnlyThroughThePayCallbackAndSendingDeductsOne() throws IOException {
		String a = register("13712345678"), b = login("13800000003");
		JsonObject refused = ok("215", a, "toUserId", 3, "content", "hi there", "parentId", -1);
		assertTrue(refused.get("errorInfo").getAsString().length() > 0);
		assertEquals(0, arr(ok("216", b, "pageNum", 1), "privateMessageLists").size());
		JsonObject buy = ok("220", a, "payLogId", -1, "suitId", 1, "payApiType", 2);
		String sn = buy.get("sn").getAsString();
		String page = http("GET", buy.get("requestString").getAsString(), null, null)[1];
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		assertTrue(link.group(1).startsWith("http://pay-server.example:8888/api/alipaywap/callback"));
		assertEquals("200", http("GET", backend.baseUrl() + "/api/alipaywap/callback?out_trade_no=" + sn, null, null)[0]);
		assertEquals(0, n(ok("401", a), "privateMessageNum"));
		assertEquals(0, n(arr(ok("222", a, "pageNum", 1), "privateMessagePayLogLists").get(0).getAsJsonObject(), "payApiResult"));
		assertEquals("200", http("POST", backend.baseUrl() + "/test/pay-callback?sn=" + sn, null, null)[0]);
		assertEquals("404", http("POST", backend.baseUrl() + "/test/pay-callback?sn=" + sn, null, null)[0]);
		assertEquals(10, n(ok("401", a), "privateMessageNum"));
		assertEquals(1, n(arr(ok("222", a, "pageNum", 1), "privateMessagePayLogLists").get(0).getAsJsonObject(), "payApiResult"));
		JsonObject sent = ok("215", a, "toUserId", 3, "content", "hi there", "parentId", -1);
		assertEquals("", sent.get("errorInfo").getAsString());
		assertEquals(9, n(ok("401", a), "privateMessageNum"));
		JsonObject got = arr(ok("216", b, "pageNum", 1), "privateMessageLists").get(0).getAsJsonObject();
		assertEquals(-1, n(got, "parentFromUserId"));
		ok("215", b, "toUserId", got.get("fromUserId").getAsLong(), "content", "hi back", "parentId", got.get("privateMessageId").getAsLong());
		assertEquals("hi there", arr(ok("216", a, "pageNum", 1), "privateMessageLists").get(0).getAsJsonObject().get("parentContent").getAsString());
		assertEquals("2212", call("221", a, "privateMessageNum", 10, "toUserId", 3).get("retCode").getAsString());
		ok("221", a, "privateMessageNum", 5, "toUserId", 3);
		assertEquals(4, n(ok("401", a), "privateMessageNum"));
		assertEquals(6, n(ok("401", b), "privateMessageNum"));
	}

	long order(String token, int payType) throws IOException {
		JsonArray items = JsonParser.parseString("[{\"productId\":501,\"num\":2},{\"productId\":502,\"num\":0}]").getAsJsonArray();
		return ok("305", token, "province", "广东", "city", "深圳", "district", "南山", "provinceCode", "44", "cityCode", "4403",
				"districtCode", "440305", "detailAddress", "科技园1号", "contactName", "张三", "contactPhone", "13800000009",
				"payType", payType, "remark", "", "commitOrderItems", items).get("orderId").getAsLong();
	}

	@Test
	public void ordersArePaidByTheCallbackMovedByStaffAndReviewedOnceReceived() throws IOException {
		JsonArray items = JsonParser.parseString("[{\"productId\":501,\"num\":2}]").getAsJsonArray();
		JsonObject guestPre = arr(ok("304", "", "commitOrderPreItems", items), "commitOrderPres").get(0).getAsJsonObject();
		assertEquals(118f, guestPre.get("priceProduct").getAsFloat(), 0.01);
		String a = login("13800000001");
		JsonObject pre = arr(ok("304", a, "commitOrderPreItems", items), "commitOrderPres").get(0).getAsJsonObject();
		assertEquals(98f, pre.get("priceProduct").getAsFloat(), 0.01);
		assertEquals(pre.get("priceProduct").getAsFloat() + pre.get("priceExpressFee").getAsFloat(), pre.get("priceTotal").getAsFloat(), 0.01);
		// a guest orders and pays on the web page's callback only
		long guestOrder = order("", 1);
		assertEquals(0, n(ok("307", "", "orderId", guestOrder), "orderStatus"));
		assertTrue(ok("308", "", "orderId", guestOrder, "payApiType", 2).get("requestString").getAsString().startsWith(backend.baseUrl() + "/pay/page"));
		long id = order(a, 1);
		assertEquals("13800000009", ok("407", a).get("contactPhone").getAsString());
		JsonObject detail = ok("307", a, "orderId", id);
		assertEquals(1, arr(detail, "orderDetailsItems").size());
		long item = arr(detail, "orderDetailsItems").get(0).getAsJsonObject().get("orderItemId").getAsLong();
		assertEquals("3092", call("309", a, "orderId", id, "orderItemId", item, "grade", 8, "content", "very good pillow", "anonymous", 1).get("retCode").getAsString());
		String staff = backend.baseUrl() + "/staff/order-status?orderId=" + id + "&status=";
		assertEquals("409", http("POST", staff + 3, null, null)[0]);
		String sn = detail.get("orderSn").getAsString();
		assertEquals("200", http("POST", backend.baseUrl() + "/test/pay-callback?sn=" + sn, null, null)[0]);
		assertEquals("3081", call("308", a, "orderId", id, "payApiType", 1).get("retCode").getAsString());
		assertEquals("409", http("POST", staff + 8, null, null)[0]);
		assertEquals("200", http("POST", staff + 3, null, null)[0]);
		assertEquals("200", http("POST", staff + 8, null, null)[0]);
		assertEquals("3071", call("309", login("13800000003"), "orderId", id, "orderItemId", item, "grade", 8, "content", "not mine", "anonymous", 0).get("retCode").getAsString());
		ok("309", a, "orderId", id, "orderItemId", item, "grade", 8, "content", "very good pillow", "anonymous", 1);
		assertEquals("3093", call("309", a, "orderId", id, "orderItemId", item, "grade", 8, "content", "again", "anonymous", 1).get("retCode").getAsString());
		JsonObject after = ok("307", a, "orderId", id);
		assertEquals(8, n(after, "orderStatus"));
		assertEquals(1, n(arr(after, "orderDetailsItems").get(0).getAsJsonObject(), "hadComment"));
		JsonObject review = arr(ok("310", "", "productId", 501, "pageSize", 10, "pageNum", 1), "productCommentLists").get(0).getAsJsonObject();
		assertEquals("匿名", review.get("authorDisplayName").getAsString());
		assertEquals(8, n(review, "grade"));
		assertEquals(1, n(ok("303", "", "productId", 501), "commentNum"));
		// the list of my orders: newest first, distinct times
		long cod = order(a, 2);
		JsonArray mine = arr(ok("306", a, "pageSize", 10, "pageNum", 1, "orderType", 2), "orderLists");
		assertEquals(2, mine.size());
		assertEquals(cod, mine.get(0).getAsJsonObject().get("orderId").getAsLong());
		assertNotEquals(mine.get(0).getAsJsonObject().get("createdAt"), mine.get(1).getAsJsonObject().get("createdAt"));
		assertEquals("3081", call("308", a, "orderId", cod, "payApiType", 2).get("retCode").getAsString());
	}

	@Test
	public void avatarUploadNeedsTheSignatureAndIsServedBack() throws IOException {
		String a = login("13800000001");
		String policy = Base64.getEncoder().encodeToString(("{\"bucket\":\"YOUR_BUCKET\",\"save-key\":\"/avatar/1abcd\",\"expiration\":"
				+ (System.currentTimeMillis() / 1000 + 600) + "}").getBytes(StandardCharsets.UTF_8));
		byte[] png = LocalBackend.png("x", 4, 4);
		String url = backend.baseUrl() + "/YOUR_BUCKET";
		assertEquals("401", http("POST", url, "multipart/form-data; boundary=XyZ", form(policy, "0123", png))[0]);
		String[] r = http("POST", url, "multipart/form-data; boundary=XyZ", form(policy, LocalBackend.md5(policy + "&YOUR_FORM_API_SECRET"), png));
		assertEquals("200", r[0]);
		String path = JsonParser.parseString(r[1]).getAsJsonObject().get("url").getAsString();
		assertEquals("/avatar/1abcd", path);
		ok("111", a, "avatarUrl", path);
		String avatar = ok("401", a).get("avatarUrl").getAsString();
		assertEquals(backend.baseUrl() + path, avatar);
		HttpURLConnection c = (HttpURLConnection) new URL(avatar).openConnection();
		assertEquals(png.length, LocalBackend.readAll(c.getInputStream()).length);
		assertEquals(avatar, ok("501", "", "userId", 1).get("userAvatarUrl").getAsString());
	}

	static byte[] form(String policy, String signature, byte[] file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String[][] fields = {{"policy", policy}, {"signature", signature}};
		for (String[] f : fields)
			out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes(StandardCharsets.UTF_8));
		out.write(file);
		out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		return out.toByteArray();
	}
}
