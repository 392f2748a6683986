/*
 * Issue 7: the secrets feed, detail, comments, likes, follows, favourites, user zone, publishing and my secrets,
 * each driven from the app's own screens against the in-process local backend.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.mine.MineSecretActivity;
import com.telbevio.beiwomimi.ui.pub.CommentActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Most tests load the feed first and create or change data afterwards, so the values asserted show
 * which reload (pull, refresh button, detail reload or returned result) carried them to the
 * screen.
 */
public class SecretJobsTest extends AppTestBase {

	// ---------------------------------------------------------------- jobs

	@Test
	public void feedTabsLoadRefreshPageAndOpenAds() throws Exception {
		String author = register(newPhone());
		for (int i = 0; i < 20; i++) {
			// Twenty long secrets give the hot tab enough rows for a full first page of 10.
			api("208", author, "content", "足够长的一条秘密，用来把干货填满到第三页为止，第" + i + "条", "anonymous", 1);
		}
		MainActivity main = main();
		ListView hot = feed(main, 0);
		assertEquals("干货", text(page(main, 0), R.id.tv_title));
		assertEquals(10, hot.getCount());
		assertEquals(101L, item(hot, 0).getSecretId().longValue()); // pinned first

		click(main, R.id.rb_news);
		ListView news = feed(main, 1);
		assertEquals("嫩草", text(page(main, 1), R.id.tv_title));
		String fresh = "刚刚发布的一条新秘密，下拉之后应当出现在嫩草的最上面";
		api("208", author, "content", fresh, "anonymous", 0);
		pull(news);
		// The newest secret is expected at row 1 of the new tab, not at row 0.
		waitFor(() -> fresh.equals(item(news, 1).getContent()));
		String fresher = "又一条新秘密，点刷新按钮之后应当出现在嫩草的最上面";
		api("208", author, "content", fresher, "anonymous", 0);
		page(main, 1).findViewById(R.id.btn_refresh).performClick();
		waitFor(() -> fresher.equals(item(news, 1).getContent()));
		// A refresh shows a first page of 10 again, not the earlier rows plus the new one.
		assertEquals(10, news.getCount());

		// page 2 brings 10 more rows and the product ad, paged from the refresh's snapshot; page 3 the download ad
		api("208", author, "content", "刷新之后才发布的秘密，不应当把第二页挤得重复一行", "anonymous", 0);
		scrollToEnd(news);
		// 21 rows are two pages of 10 plus the product ad. If row 9 and row 10 held the same
		// secret, the secret published after the refresh would have shifted page 2.
		waitFor(() -> news.getCount() == 21);
		assertNotEquals(item(news, 9).getSecretId(), item(news, 10).getSecretId());
		assertEquals(1, item(news, 20).getAd().getFeedType());
		scrollToEnd(news);
		// A third page ends with another ad, so the wait is for an ad as the last row with more
		// than 21 rows.
		waitFor(() -> item(news, news.getCount() - 1).getAd() != null && news.getCount() > 21);
		int apkRow = news.getCount() - 1;
		assertEquals(2, item(news, apkRow).getAd().getFeedType());

		// Tapping the product ad starts the product screen with that ad's productId, while tapping
		// the download ad queues one request with the DownloadManager for the apk path.
		tap(news, 20);
		Intent product = shadowOf(main).getNextStartedActivity();
		assertEquals("com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity", product.getComponent().getClassName());
		assertEquals(501L, product.getLongExtra("productId", 0));
		tap(news, apkRow);
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request download = shadowOf(downloads).getRequest(0) != null ? shadowOf(downloads).getRequest(0) : shadowOf(downloads).getRequest(1);
		assertTrue(shadowOf(download).getUri().toString().endsWith("/files/beiwomimi-1.apk"));
		assertEquals(4, item(news, apkRow).getAd().getJoinNum());
	}

	@Test
	public void secretDetailShowsCommentsPagesReloadsAndReturnsCounts() throws Exception {
		String author = register(newPhone()), reader = register(newPhone());
		long id = newSecret(author, "这是一条要被打开看详情的秘密，下面会有很多评论");
		MainActivity main = main();
		click(main, R.id.rb_news);
		ListView news = feed(main, 1);
		assertEquals(id, item(news, 1).getSecretId().longValue());
		for (int i = 1; i <= 12; i++) {
			// With the 13th comment below, there are 13 comments: one page of 10 and 3 left for
			// the next page.
			comment(reader, id, "第" + i + "条评论内容");
		}
		// The 214 call on the last comment makes it the first entry of the detail's list and the
		// single row of the hot list.
		api("214", author, "secretCommentId", comment(reader, id, "最热的一条评论"));

		SecretDetailActivity detail = open(main, news, 1);
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 10);
		View head = header(detail);
		assertEquals("这是一条要被打开看详情的秘密，下面会有很多评论", text(head, R.id.tv_content));
		assertEquals("刚刚", text(head, R.id.tv_time));
		// The header counts all 13 comments, not only the 10 loaded.
		assertEquals("13", text(head, R.id.tv_comment_count));
		assertEquals("最热的一条评论", SecretDetailActivity.getComments(detail).get(0).getContent());
		assertEquals(View.VISIBLE, SecretDetailActivity.getHotCommentLayout(detail).getVisibility());
		assertEquals(1, SecretDetailActivity.getHotCommentList(detail).getAdapter().getCount());

		// a reload that can't be sent keeps the page the next append asks for
		ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Network is taken away just for the divider click and then restored, so only that reload
		// is lost.
		SecretDetailActivity.getDividerView(detail).performClick();
		shadowOf(cm).setActiveNetworkInfo(network);
		ListView comments = SecretDetailActivity.getListView(detail);
		scrollToEnd(comments);
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 14); // 3 more and the ad row
		// Index 12 holds the oldest comment, which shows the append continued from page 2 instead
		// of restarting at page 1.
		assertEquals("第1条评论内容", SecretDetailActivity.getComments(detail).get(12).getContent());
		assertNotNull(SecretDetailActivity.getComments(detail).get(13).getAd());

		comment(reader, id, "重新加载之后才看到的评论");
		SecretDetailActivity.getDividerView(detail).performClick();
		// With the network back, the divider reload drops the appended rows and shows a first page
		// of 10 again, with the newest comment at the top.
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 10);
		assertEquals("重新加载之后才看到的评论", SecretDetailActivity.getComments(detail).get(0).getContent());

		back(main, detail);
		// The returned result updates the feed row's comment count without a feed reload.
		assertEquals("13", text(shownRow(news, 1), R.id.tv_comment_count));
	}

	@Test
	public void likeSecretMovesCountAndIconAndReachesTheFeed() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "一条等着被点赞的秘密，看看计数会不会变化");
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = openLiked(main, author, id);
		View head = header(detail);
		assertEquals(R.drawable.ic_not_xiao, icon(head.findViewById(R.id.iv_xx)));

		click(detail, R.id.ly_xx);
		// The count reaches 2 because the author's own like made it 1 before this one.
		assertEquals("2", text(head, R.id.tv_xx_count));
		assertEquals(R.drawable.ic_xiao, icon(head.findViewById(R.id.iv_xx)));
		waitFor(() -> secret(token, id).get("hadLike").getAsInt() == 1);
		// The second tap must not change the count, either on screen or in the backend's likeNum.
		click(detail, R.id.ly_xx); // a second like changes nothing
		assertEquals("2", text(head, R.id.tv_xx_count));
		assertEquals(2, secret(token, id).get("likeNum").getAsInt());

		back(main, detail);
		// The like count comes back to the feed through the detail's result, as the comment count
		// does.
		assertEquals("2", text(shownRow(feed(main, 1), 1), R.id.tv_xx_count));
	}

	@Test
	public void commentAndReplyShowAtTheTopAndCount() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "一条等着被评论的秘密，评论之后计数会增加");
		signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		// The comment button is clicked only once the secret exists in the backend and the
		// detail's progress bar has gone.
		waitFor(() -> secret(author, id) != null && SecretDetailActivity.getProgressBar(detail).getVisibility() != View.VISIBLE);

		click(detail, R.id.btn_add_comment);
		submitComment(detail, "评论", "我也有过一样的经历");
		// The header count and the top of the list change as soon as the form's result comes back.
		assertEquals("1", text(header(detail), R.id.tv_comment_count));
		SecretCommentList mine = SecretDetailActivity.getComments(detail).get(0);
		assertEquals("我也有过一样的经历", mine.getContent());

		// List position 4 is taken as the row of the first comment. Its reply button opens the
		// same form with the "回复点评" title.
		shownRow(SecretDetailActivity.getListView(detail), 4).findViewById(R.id.btn_comment).performClick();
		submitComment(detail, "回复点评", "谢谢你的回复呀");
		assertEquals("2", text(header(detail), R.id.tv_comment_count));
		View reply = shownRow(SecretDetailActivity.getListView(detail), 4);
		assertEquals("谢谢你的回复呀", text(reply, R.id.tv_content));
		assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_ret_content).getVisibility());
		// A reply row shows its parent's content in a separate view, and that text ends with a
		// space and the parent comment.
		assertTrue(text(reply, R.id.tv_ret_content).endsWith(" 我也有过一样的经历"));
		assertEquals(2, secret(author, id).get("commentNum").getAsInt());
	}

	@Test
	public void plusOneOnACommentCountsOnce() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "一条带评论的秘密，评论可以被加一但只能一次");
		long commentId = comment(author, id, "值得加一的评论");
		signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 1);
		// The +1 button shows the text "+1" until it is used, and then shows the like count.
		TextView plus = (TextView) shownRow(SecretDetailActivity.getListView(detail), 4).findViewById(R.id.btn_comment_oo);
		assertEquals("+1", plus.getText().toString());

		plus.performClick();
		// A popup is shown at the first press. The second press on the rebuilt row leaves the
		// count at 1.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup != null && popup.isShowing());
		assertEquals("1", text(shownRow(SecretDetailActivity.getListView(detail), 4), R.id.btn_comment_oo));
		shownRow(SecretDetailActivity.getListView(detail), 4).findViewById(R.id.btn_comment_oo).performClick();
		assertEquals("1", text(shownRow(SecretDetailActivity.getListView(detail), 4), R.id.btn_comment_oo));
		waitFor(() -> comments(author, id).get(0).getAsJsonObject().get("likeNum").getAsInt() == 1);
		// The wait and idle give any second like request time to reach the backend before likeNum
		// is checked again.
		idleFor(500);
		assertEquals(commentId, comments(author, id).get(0).getAsJsonObject().get("commentId").getAsLong());
		assertEquals(1, comments(author, id).get(0).getAsJsonObject().get("likeNum").getAsInt());
	}

	@Test
	public void followAndUnfollowASecretFromItsStar() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "一条会被关注又取消关注的秘密，看星星图标");
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = openLiked(main, author, id);
		View star = header(detail).findViewById(R.id.btn_fav);

		click(detail, R.id.btn_fav);
		assertEquals(R.drawable.ic_fav_action, icon(star));
		waitFor(() -> followedSecrets(token).size() == 1);
		assertEquals(id, followedSecrets(token).get(0).getAsJsonObject().get("secretId").getAsLong());

		click(detail, R.id.btn_fav);
		assertEquals(R.drawable.ic_not_fav_action, icon(star));
		waitFor(() -> followedSecrets(token).size() == 0);
		assertEquals(0, secret(token, id).get("hadFollowSecret").getAsInt());
	}

	@Test
	public void favouritesListFollowedUsersAndSecrets() throws Exception {
		String author = register(newPhone());
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_fav);
		Fragment favourites = (Fragment) MainActivity.getFragments(main).get(3);
		Fragment users = favourites.getChildFragmentManager().getFragments().get(0);
		// With nothing followed, the users page shows its empty indicator.
		waitFor(() -> users.getView().findViewById(R.id.iv_list_empty).getVisibility() == View.VISIBLE);

		// The author's userId comes from the 210 detail of a secret the author published, so
		// following it needs no screen.
		long authorId = secret(token, newSecret(author, "作者本人公开发布的一条秘密，用来关注作者")).get("userId").getAsLong();
		api("226", token, "userId", authorId, "actionType", 1);
		// Eleven followed secrets give the secret tab a page of 10 and a second page of 1.
		for (int i = 0; i < 11; i++) {
			api("225", token, "secretId", newSecret(author, "一条被关注的秘密，用来填满关注列表，第" + i + "条"), "actionType", 1);
		}
		ListView userList = list(users);
		// These follows were made after the page loaded, so only the pull brings the one followed
		// user in and hides the empty indicator.
		pull(userList);
		waitFor(() -> userList.getCount() == 1);
		assertEquals(View.INVISIBLE, users.getView().findViewById(R.id.iv_list_empty).getVisibility());
		tap(userList, 0);
		Intent zone = shadowOf(main).getNextStartedActivity();
		assertEquals(UserZoneActivity.class.getName(), zone.getComponent().getClassName());
		assertEquals(authorId, zone.getLongExtra("userId", 0));
		confirmDelete(shownRow(userList, 0).findViewById(R.id.btn_del));
		assertEquals(0, userList.getCount());
		// The row is removed locally, and the 228 follow list then empties on the backend.
		waitFor(() -> api("228", token).getAsJsonArray("followUserLists").size() == 0);

		favourites.getView().findViewById(R.id.rb_secret).performClick();
		idleFor(500);
		Fragment secrets = favourites.getChildFragmentManager().getFragments().get(1);
		ListView secretList = list(secrets);
		waitFor(() -> secretList.getCount() == 10);
		scrollToEnd(secretList);
		waitFor(() -> secretList.getCount() == 11);
		tap(secretList, 0);
		assertEquals(SecretDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		confirmDelete(shownRow(secretList, 0).findViewById(R.id.btn_del));
		// Deleting one of the 11 secret rows leaves 10. The 227 query uses pageSize 20 so that all
		// remaining follows are counted, not only the first page.
		assertEquals(10, secretList.getCount());
		waitFor(() -> api("227", token, "pageSize", 20).getAsJsonArray("followSecretLists").size() == 10);
	}

	@Test
	public void favouritesSecretTabTappedBeforeItsFirstLayoutLoads() throws Exception {
		String author = register(newPhone());
		String token = signIn(newPhone());
		api("225", token, "secretId", newSecret(author, "一条被关注的秘密，在收藏页的第一次布局之前就点了密语"), "actionType", 1);
		MainActivity main = main();
		main.findViewById(R.id.rb_fav).performClick();
		Fragment favourites = (Fragment) MainActivity.getFragments(main).get(3);
		// The secret tab is tapped straight after switching to favourites, before that page has
		// laid out.
		favourites.getView().findViewById(R.id.rb_secret).performClick();
		idleFor(500);
		// The tag is the one a FragmentPagerAdapter gives its page at position 1, so the fragment
		// is found even if the child list order is different.
		Fragment secrets = favourites.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":1");
		waitFor(() -> list(secrets).getCount() == 1);
	}

	@Test
	public void userZoneFollowsAndUnfollowsTheAuthor() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "作者公开身份发布的秘密，从头像进入作者的空间");
		// This comment is anonymous, so its avatar leads to an anonymous zone.
		api("212", author, "secretId", id, "commentId", -1, "content", "作者自己匿名写的评论", "anonymous", 1);
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		click(detail, R.id.iv_avatar);
		UserZoneActivity zone = next(detail);
		// "关注Ta" appears once the zone has loaded the author and the follow state.
		waitFor(() -> "关注Ta".equals(text(zone.getWindow().getDecorView(), R.id.tv_info)));
		long authorId = secret(token, id).get("userId").getAsLong();

		// The button text and star change at once; the backend follow list follows later.
		click(zone, R.id.btn_fav);
		assertEquals("已关注", text(zone.getWindow().getDecorView(), R.id.tv_info));
		assertEquals(R.drawable.ic_fav_action, icon(zone.findViewById(R.id.btn_fav)));
		waitFor(() -> followedUsers(token).size() == 1);
		assertEquals(authorId, followedUsers(token).get(0).getAsJsonObject().get("userId").getAsLong());
		click(zone, R.id.btn_fav);
		assertEquals("关注Ta", text(zone.getWindow().getDecorView(), R.id.tv_info));
		waitFor(() -> followedUsers(token).size() == 0);

		// Both the message and the gift buttons pass the author's id as toUserId.
		click(zone, R.id.btn_add_msg);
		Intent message = shadowOf(zone).getNextStartedActivity();
		assertEquals("com.telbevio.beiwomimi.ui.pub.AddMsgActivity", message.getComponent().getClassName());
		assertEquals(authorId, message.getLongExtra("toUserId", 0));
		click(zone, R.id.btn_present);
		assertEquals(authorId, shadowOf(zone).getNextStartedActivity().getLongExtra("toUserId", 0));

		// The comment list may still be loading after the return from the zone, so it is waited
		// for first.
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 1);
		shownRow(SecretDetailActivity.getListView(detail), 4).findViewById(R.id.iv_avatar).performClick();
		UserZoneActivity anonymous = next(detail);
		assertEquals("匿名", text(anonymous.getWindow().getDecorView(), R.id.tv_name));
		click(anonymous, R.id.btn_fav);
		// A follow on the anonymous zone is refused with a toast, and nothing is added on the
		// backend.
		assertEquals("匿名用户不允许关注", toast());
		assertEquals(0, followedUsers(token).size());
	}

	@Test
	public void publishFromTheAddTabReachesNewFeedAndMySecrets() throws Exception {
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.btn_add);
		View add = page(main, 2);
		EditText content = (EditText) add.findViewById(R.id.et_content);
		String text = "今天终于把藏在心里很久的话说出来了，感觉轻松多了";
		content.setText(text);
		add.findViewById(R.id.btn_sub).performClick();
		waitForToast("发布成功");
		// A successful publish clears the input.
		assertEquals("", content.getText().toString());
		JsonArray mine = api("402", token).getAsJsonArray("mineSecretLists");
		assertEquals(text, mine.get(0).getAsJsonObject().get("content").getAsString());

		click(main, R.id.rb_news);
		// The new secret is row 1 of the new tab when it is first opened.
		assertEquals(text, item(feed(main, 1), 1).getContent());
	}

	@Test
	public void mySecretsListPageOpenAndHide() throws Exception {
		String token = signIn(newPhone());
		// Eleven secrets give a first page of 10 and a second page of 1.
		for (int i = 0; i < 11; i++) {
			api("208", token, "content", "我自己发布的秘密，用来测试我的秘密列表，第" + i + "条", "anonymous", 0);
		}
		MainActivity main = main();
		click(main, R.id.rb_mine);
		idleFor(500);
		page(main, 4).findViewById(R.id.btn_mine_secret).performClick();
		MineSecretActivity mine = next(main);
		ListView list = (ListView) mine.findViewById(R.id.lv_);
		waitFor(() -> list.getCount() == 10);
		scrollToEnd(list);
		waitFor(() -> list.getCount() == 11);
		pull(list);
		// A pull replaces the 11 rows with a first page of 10 again.
		waitFor(() -> list.getCount() == 10);

		// Rows are newest first: row 0 holds "第10条" and row 1 "第9条", and its JSON is passed to the
		// detail in secretJson.
		tap(list, 1);
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(SecretDetailActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("secretJson").contains("第9条"));

		// Hiding row 0 ("第10条") leaves 9 rows. The backend list then starts at "第9条".
		confirmDelete(shownRow(list, 0).findViewById(R.id.btn_remove));
		assertEquals(9, list.getCount());
		waitFor(() -> api("402", token).getAsJsonArray("mineSecretLists").get(0).getAsJsonObject()
				.get("content").getAsString().endsWith("第9条"));
		pull(list);
		idleFor(300);
		// After the next pull there are 10 rows again, made from the 10 remaining secrets, and
		// "第10条" is not at the top.
		waitFor(() -> list.getCount() == 10 && !((SecretList) list.getItemAtPosition(0)).getContent().endsWith("第10条"));
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void likeCommentAndFollowNeedALogin() throws Exception {
		long id = newSecret(register(newPhone()), "没有登录的人点赞、评论、关注都要先去登录");
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		View head = header(detail);
		// Each of the three buttons, clicked without a login, starts LoginNavActivity.
		for (int button : new int[] {R.id.ly_xx, R.id.btn_add_comment, R.id.btn_fav}) {
			click(detail, button);
			assertEquals(LoginNavActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		}
		// The count and star stay as they were, and after the idle the backend still has no like.
		assertEquals("0", text(head, R.id.tv_xx_count));
		assertEquals(R.drawable.ic_not_fav_action, icon(head.findViewById(R.id.btn_fav)));
		idleFor(300);
		assertEquals(0, secret("", id).get("likeNum").getAsInt());
	}

	@Test
	public void shortOrEmptyTextIsRefused() throws Exception {
		String token = signIn(newPhone());
		long id = newSecret(token, "自己的秘密，拿来试试太短的评论会不会被拦下");
		MainActivity main = main();
		click(main, R.id.btn_add);
		View add = page(main, 2);
		add.findViewById(R.id.btn_sub).performClick();
		assertEquals("先写点什么吧", toast());
		((EditText) add.findViewById(R.id.et_content)).setText("只有十几个字的秘密太短了不行");
		add.findViewById(R.id.btn_sub).performClick();
		assertEquals("内容有点短(最少20个字)", toast());

		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		click(detail, R.id.btn_add_comment);
		CommentActivity form = next(detail);
		click(form, R.id.btn_sub);
		assertEquals("先写点什么吧", toast());
		((EditText) form.findViewById(R.id.et_content)).setText(" 太短 ");
		click(form, R.id.btn_sub);
		assertEquals("内容有点短(最少4个字)", toast());
		assertFalse(form.isFinishing());
		idleFor(300);
		assertEquals(1, api("402", token).getAsJsonArray("mineSecretLists").size());
		assertEquals(0, comments(token, id).size());
	}

	@Test
	public void likeAfterAnUnlikeMovesBothCounts() throws Exception {
		long id = newSecret(register(newPhone()), "先被踩了一下，后来又被同一个人点赞的秘密");
		String token = signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.rb_news);
		ListView news = feed(main, 1);
		// unliked after the feed loaded, so hadLike 0 is seen only once the detail's own reload is shown
		api("213", token, "secretId", id, "recordType", 2);
		SecretDetailActivity detail = open(main, news, 1);
		// The wait ends once the detail's own data shows hadLike 0 from the unlike.
		waitFor(() -> SecretDetailActivity.getSecret(detail).getHadLike() == 0);
		click(detail, R.id.ly_xx);
		assertEquals("1", text(header(detail), R.id.tv_xx_count));
		// Liking after an unlike raises the like count to 1 and lowers the unlike count to 0, both
		// on screen and in the backend.
		assertEquals(0L, SecretDetailActivity.getSecret(detail).getUnlikeNum().longValue());
		waitFor(() -> secret(token, id).get("hadLike").getAsInt() == 1);
		assertEquals(0, secret(token, id).get("unlikeNum").getAsInt());
	}

	@Test
	public void pagingStopsWhenTheServerHasNoMore() throws Exception {
		String author = register(newPhone());
		long id = newSecret(author, "只有三条评论的秘密，滚到底也不会再加载更多");
		// Exactly 10 comments fill one page, so nothing follows it.
		for (int i = 0; i < 10; i++) {
			comment(author, id, "只有一页评论中的第" + i + "条");
		}
		MainActivity main = main();
		click(main, R.id.rb_news);
		SecretDetailActivity detail = open(main, feed(main, 1), 1);
		waitFor(() -> SecretDetailActivity.getComments(detail).size() == 10);
		assertFalse(SecretDetailActivity.hasNext(detail)); // haveNext 0
		scrollToEnd(SecretDetailActivity.getListView(detail));
		idleFor(500);
		assertEquals(10, SecretDetailActivity.getComments(detail).size());
		// The page counter stays at 2, the page after the loaded one, so the scroll asked for
		// nothing more.
		assertEquals(2, SecretDetailActivity.getPage(detail));
	}

	// ---------------------------------------------------------------- helpers

	private static View page(MainActivity main, int index) {
		// getFragments holds the main tabs in order. The tests use 0 for hot, 1 for new, 2 for
		// add, 3 for favourites and 4 for mine.
		return ((Fragment) MainActivity.getFragments(main).get(index)).getView();
	}

	private static ListView list(Fragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.lv_);
	}

	/** A feed tab's list, once its first page is shown. */
	private static ListView feed(MainActivity main, int index) {
		ListView list = (ListView) page(main, index).findViewById(R.id.lv_);
		// A feed tab loads by itself, so it is waited for until it has rows.
		waitFor(() -> list.getCount() > 0);
		return list;
	}

	private static SecretList item(ListView list, int position) {
		return (SecretList) list.getItemAtPosition(position);
	}

	/** The laid-out row of a list position (scrolled into view). */
	private static View shownRow(ListView list, int position) {
		// setSelection scrolls the position to the top. The exact-size measure and layout then
		// make the list build its child rows, so the child at position minus the first visible
		// position is that row.
		list.setSelection(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tap(ListView list, int position) {
		// The row view and the adapter's id are passed as a real tap would. The main looper is
		// then run so that posted work, such as starting an activity, takes place.
		list.performItemClick(shownRow(list, position), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the feed row's secret as the app does, and waits for its details. */
	private static SecretDetailActivity open(MainActivity main, ListView feed, int position) throws Exception {
		tap(feed, position);
		// The intent is peeked before next() takes it and is kept in the detail's intent under
		// "test.request", so that back() can return the result to this same request.
		Intent intent = shadowOf(main).peekNextStartedActivity();
		SecretDetailActivity detail = next(main);
		detail.getIntent().putExtra("test.request", intent);
		// The idle lets the detail start its own reload.
		idleFor(200);
		return detail;
	}

	/**
	 * Opens the feed's newest secret once its author has liked it after the feed loaded: the count of 1 tells when
	 * the detail's own reload has landed, so that a tap on the screen is not undone by it.
	 */
	private static SecretDetailActivity openLiked(MainActivity main, String author, long id) throws Exception {
		ListView feed = feed(main, 1);
		// The author's like comes after the feed has loaded, so the feed row still shows 0. Only
		// the detail's reload shows 1, and that is what the wait looks for.
		api("213", author, "secretId", id, "recordType", 1);
		SecretDetailActivity detail = open(main, feed, 1);
		waitFor(() -> "1".equals(text(header(detail), R.id.tv_xx_count)));
		return detail;
	}

	/** Leaves the detail screen by its back button and hands its result to the feed. */
	private static void back(MainActivity main, SecretDetailActivity detail) {
		// The stored request is read, then taken out of the intent before the back button is
		// handled. The result is then passed to the main screen as the finished activity left it.
		Intent request = detail.getIntent().getParcelableExtra("test.request");
		detail.getIntent().removeExtra("test.request");
		detail.onClickBack(null);
		shadowOf(main).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View header(SecretDetailActivity detail) {
		ListView list = SecretDetailActivity.getListView(detail);
		// Adapter position 0 is the header. It is asked for with no view to reuse.
		return list.getAdapter().getView(0, null, list);
	}

	/** Writes a comment in the CommentActivity the detail screen opened, and returns its result to it. */
	private static void submitComment(SecretDetailActivity detail, String title, String content) throws Exception {
		// The form's intent is peeked before next() takes it, for the receiveResult below.
		Intent request = shadowOf(detail).peekNextStartedActivity();
		CommentActivity form = next(detail);
		assertEquals(title, text(form.getWindow().getDecorView(), R.id.tv_title));
		((EditText) form.findViewById(R.id.et_content)).setText(content);
		click(form, R.id.btn_sub);
		// receiveResult is called only once the form has finished, because its result code and
		// intent are read from it. The detail must then show the new comment at the top.
		waitFor(form::isFinishing);
		shadowOf(detail).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(content, SecretDetailActivity.getComments(detail).get(0).getContent());
	}

	private static int icon(View image) {
		// This gives the resource id that the image's drawable was created from, so it can be
		// compared with R.drawable values.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private static JsonObject secret(String token, long id) {
		return api("210", token, "secretId", id);
	}

	private static JsonArray comments(String token, long id) {
		// Only the first page of 10 comments is read.
		return api("211", token, "secretId", id, "pageSize", 10, "pageNum", 1).getAsJsonArray("secretCommentLists");
	}

	private static JsonArray followedSecrets(String token) {
		return api("227", token).getAsJsonArray("followSecretLists");
	}

	private static JsonArray followedUsers(String token) {
		return api("228", token).getAsJsonArray("followUserLists");
	}
}
