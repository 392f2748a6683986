/*
 * Issue 10, the message centre (411/412, 405, 410): from the Mine tab, against the local backend. The notes ("纸条")
 * are in NoteJobsTest.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.mine.MessageDetailActivity;
import com.telbevio.beiwomimi.ui.pub.CommentActivity;
import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test signs in or registers fresh users by new phone numbers, so the backend data it checks
 * belongs to that test alone; the other user's comments on my secret are what fill the personal
 * tab.
 */
public class MessageJobsTest extends AppTestBase {

	@Test
	public void messageCentreShowsSystemAndPersonalTabsFromMineTab() throws Exception {
		String me = signIn(newPhone());
		long secret = newSecret(me, "我的秘密");
		String other = register(newPhone());
		comment(other, secret, "第一条评论");
		ActivityController<MineNewsActivity> news = openNews(mineTab());
		idleFor(800);
		// Page 0 of the message screen is the system list. Its welcome row is asserted by title,
		// so the list must have loaded at least one row first.
		ListView system = list(news.get(), 0);
		waitFor(() -> system.getCount() > 0);
		assertTrue(texts(system).contains("欢迎来到被窝"));

		// tab() clicks the strip's tab before reading the list, so the personal page is both
		// selected and checked by its title.
		ListView personal = tab(news.get(), 1);
		waitFor(() -> texts(personal).contains("第一条评论"));

		// Each new comment reaches the shown list only through a reload: first a pull, then a
		// "Refresh" intent delivered to the already open screen. Both paths are checked with a
		// comment that did not exist before.
		comment(other, secret, "第二条评论");
		pull(personal);
		waitFor(() -> texts(personal).contains("第二条评论"));
		comment(other, secret, "第三条评论");
		news.newIntent(new Intent("Refresh"));
		waitFor(() -> texts(personal).contains("第三条评论"));
	}

	@Test
	public void openingAMessageMarksItReadAndOpensItsTarget() throws Exception {
		String me = signIn(newPhone());
		long secret = newSecret(me, "我的秘密");
		comment(register(newPhone()), secret, "看看这条");
		// The 406 reply's num is the baseline. Opening one system message and then one personal
		// message must lower it by exactly one each time.
		int unread = api("406", me).get("num").getAsInt();
		ActivityController<MineNewsActivity> news = openNews(mineTab());
		idleFor(800);
		ListView system = list(news.get(), 0);
		waitFor(() -> system.getCount() > 0);
		// texts() gives three strings per row (title, content, time), so dividing a title's index
		// by 3 gives its row. For example, a title at index 6 belongs to row 2.
		int plain = texts(system).indexOf("欢迎来到被窝") / 3;
		View row = row(system, plain);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_has_news).getVisibility());
		system.performItemClick(row, plain, 0);
		// The row is built again after the click, so the hidden news dot shows that the adapter's
		// data changed, not only the old view.
		assertEquals(View.INVISIBLE, row(system, plain).findViewById(R.id.iv_has_news).getVisibility());
		Activity detail = next(news.get());
		assertTrue(detail instanceof MessageDetailActivity);
		assertEquals("在这里，你可以匿名说出心里话。", text(detail, R.id.tv_content));
		assertFalse(text(detail, R.id.tv_time).isEmpty());
		waitFor(() -> api("406", me).get("num").getAsInt() == unread - 1);

		ListView personal = tab(news.get(), 1);
		waitFor(() -> personal.getCount() > 0);
		// A personal message on a comment opens the secret it belongs to, not a message detail
		// screen.
		personal.performItemClick(row(personal, 0), 0, 0);
		Intent open = shadowOf(news.get()).getNextStartedActivity();
		assertEquals(SecretDetailActivity.class.getName(), open.getComponent().getClassName());
		waitFor(() -> api("406", me).get("num").getAsInt() == unread - 2);
		// The first 412 row is the message just opened. Its readResult of 1 shows the click also
		// reached the backend.
		JsonObject first = api("412", me, "pageSize", 10, "pageNum", 1).getAsJsonArray("mineMessageListPersonals")
				.get(0).getAsJsonObject();
		assertEquals(1, first.get("readResult").getAsInt());
	}

	@Test
	public void commentMessageIsRepliedToAndDeleted() throws Exception {
		String me = signIn(newPhone());
		long secret = newSecret(me, "我的秘密");
		comment(register(newPhone()), secret, "回我呀");
		ActivityController<MineNewsActivity> news = openNews(mineTab());
		ListView personal = tab(news.get(), 1);
		waitFor(() -> personal.getCount() > 0);

		// The row's reply button opens a CommentActivity. The answer it posts is read back through
		// 211 on the same secret, with the message's comment as its parent.
		row(personal, 0).findViewById(R.id.btn_ret).performClick();
		Activity reply = next(news.get());
		assertTrue(reply instanceof CommentActivity);
		((TextView) reply.findViewById(R.id.et_content)).setText("这就回你");
		click(reply, R.id.btn_sub);
		waitFor(() -> reply.isFinishing());
		JsonObject answer = api("211", me, "secretId", secret, "pageSize", 10, "pageNum", 1)
				.getAsJsonArray("secretCommentLists").get(0).getAsJsonObject();
		assertEquals("这就回你", answer.get("content").getAsString());
		assertEquals("回我呀", answer.get("parentContent").getAsString());

		// Deleting removes the row locally at once, while the backend list empties later; hence
		// the assert is immediate and the check of 412 waits.
		confirmDelete(row(personal, 0).findViewById(R.id.btn_remove));
		assertEquals(0, personal.getCount());
		waitFor(() -> api("412", me, "pageSize", 10, "pageNum", 1).getAsJsonArray("mineMessageListPersonals").size() == 0);
		// The list's direct parent is taken to be the pull-to-refresh layout. A refresh after the
		// delete must finish and still show nothing, so the deleted message does not come back.
		PullToRefreshLayout ptr = (PullToRefreshLayout) personal.getParent();
		pull(personal);
		assertTrue(ptr.isRefreshing());
		waitFor(() -> !ptr.isRefreshing());
		assertEquals(0, personal.getCount());
	}

	@Test
	public void messageListPagesOnScrollUntilTheLastPage() throws Exception {
		String me = signIn(newPhone());
		long secret = newSecret(me, "我的秘密");
		String other = register(newPhone());
		// Twelve comments make twelve personal messages: one full page of 10 and a last page of 2.
		for (int i = 1; i <= 12; i++) {
			comment(other, secret, "评论" + i);
		}
		ActivityController<MineNewsActivity> news = openNews(mineTab());
		ListView personal = tab(news.get(), 1);
		waitFor(() -> personal.getCount() == 10);
		scrollToEnd(personal);
		waitFor(() -> personal.getCount() == 12);
		// A second scroll past the last page must not add rows. The idle gives any wrongly started
		// request time to land before the count is checked.
		scrollToEnd(personal);
		idleFor(500);
		assertEquals(12, personal.getCount());
	}

	// ---------------------------------------------------------------- helpers

	static ActivityController<MineNewsActivity> openNews(MainActivity main) {
		// The click only records the started intent. The message screen is then built from that
		// same intent, so it sees exactly the extras the Mine tab put in.
		click(main, R.id.ly_mine_news);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MineNewsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MineNewsActivity.class, intent).setup();
	}

	static ListView list(MineNewsActivity news, int page) {
		// getFragments holds the pages in tab order: 0 is the system list and 1 the personal list.
		Fragment f = MineNewsActivity.getFragments(news).get(page);
		return (ListView) f.getView().findViewById(R.id.lv_);
	}

	/** Clicks the tab strip's tab of that page (titles "系统消息", "个人消息") and gives the page's list. */
	static ListView tab(MineNewsActivity news, int page) {
		// The strip's first child holds the tab views, one per page, in page order.
		View tab = ((ViewGroup) ((ViewGroup) news.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(page);
		assertEquals(page == 1 ? "个人消息" : "系统消息", ((TextView) tab).getText().toString());
		tab.performClick();
		return list(news, page);
	}

	/** Title, content and time of each row as the list shows them. */
	static List<String> texts(ListView list) {
		List<String> l = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh with no view to reuse, so rows that are scrolled out of
			// sight are read as well. Every row adds exactly three entries, which the index
			// arithmetic in the tests relies on.
			View v = list.getAdapter().getView(i, null, list);
			l.add(text(v, R.id.tv_title));
			l.add(text(v, R.id.tv_content));
			l.add(text(v, R.id.tv_time));
		}
		return l;
	}
}
