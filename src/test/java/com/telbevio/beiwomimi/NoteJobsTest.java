/*
 * Issue 10, private notes ("纸条", 215-222): inbox, reading, sending, giving, buying and the purchase history, from the
 * app's own screens against the local backend.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyHistoryActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageDetailActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessagePresentActivity;
import com.telbevio.beiwomimi.ui.pub.AddMsgActivity;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;
import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;
import com.telbevio.beiwomimi.ui.shop.WebPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * Notes must be bought before they can be sent or given. buyNotes pays a package through the
 * backend's callback, and each helper call goes through api with the user's token.
 */
public class NoteJobsTest extends AppTestBase {

	@Test
	public void notesInboxShowsNewNotesAndRepliesFromMineTab() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		// Both users get a package, because each of them sends a note below.
		buyNotes(me, 1);
		buyNotes(other, 1);
		note(me, userId(other), "在吗", -1);
		// The reply's parent is the privateMessageId of my note, taken from the first row of the
		// other user's inbox; -1 is used for a note with no parent.
		note(other, userId(me), "在的", inbox(other).get(0).getAsJsonObject().get("privateMessageId").getAsLong());
		note(other, userId(me), "你好呀", -1);
		// Rows show the sender's 401 name inside 『』, so the expected titles are built the same
		// way.
		String name = "『" + api("401", other).get("name").getAsString() + "』";

		MainActivity main = mineTab();
		click(main, R.id.btn_mine_msg);
		ActivityController<MineMsgActivity> inbox = Robolectric.buildActivity(MineMsgActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ListView list = (ListView) inbox.get().findViewById(R.id.lv_);
		waitFor(() -> list.getCount() == 2);
		// Rows come newest first. The fourth text view is hidden on a new note and so reads as "",
		// while on a reply it shows the parent note's content ("在吗").
		assertEquals(List.of(name + "扔来了一个小纸条", "你好呀", "", "刚刚"), noteRow(list, 0));
		assertEquals(List.of(name + "回应了您的小纸条", "在的", "在吗", "刚刚"), noteRow(list, 1));

		note(other, userId(me), "拉一下", -1);
		// A pull and then a "Refresh" intent each reload the inbox; every note sent before them
		// raises the count by one, from 2 to 3 and then to 4.
		pull(list);
		waitFor(() -> list.getCount() == 3);
		note(other, userId(me), "刷新了", -1);
		inbox.newIntent(new Intent("Refresh"));
		waitFor(() -> list.getCount() == 4);
		// After the refresh, the newest note is at row 0.
		assertEquals("刷新了", noteRow(list, 0).get(1));
	}

	@Test
	public void noteIsReadRepliedToAndDeleted() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		buyNotes(me, 1);
		buyNotes(other, 1);
		note(other, userId(me), "收到请回", -1);
		MineMsgActivity inbox = start(MineMsgActivity.class, new Intent());
		ListView list = (ListView) inbox.findViewById(R.id.lv_);
		waitFor(() -> list.getCount() == 1);
		list.performItemClick(row(list, 0), 0, 0);
		Activity detail = next(inbox);
		assertTrue(detail instanceof PrivateMessageDetailActivity);
		assertEquals("收到请回", text(detail, R.id.tv_content));
		assertEquals("刚刚", text(detail, R.id.tv_time));

		click(detail, R.id.btn_ret);
		// The started intent is peeked before next() takes it, because receiveResult needs that
		// request to hand AddMsgActivity's result back to the detail screen.
		Intent compose = shadowOf(detail).peekNextStartedActivityForResult().intent;
		AddMsgActivity add = (AddMsgActivity) next(detail);
		((TextView) add.findViewById(R.id.et_content)).setText("回你了");
		click(add, R.id.btn_sub);
		waitFor(() -> add.isFinishing());
		assertEquals("发射成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// The detail screen finishes itself once the compose screen returns RESULT_OK.
		shadowOf(detail).receiveResult(compose, Activity.RESULT_OK, null);
		assertTrue(detail.isFinishing());
		// The answer is checked in the other user's inbox, where its parentContent is the note
		// being answered.
		JsonObject answer = inbox(other).get(0).getAsJsonObject();
		assertEquals("回你了", answer.get("content").getAsString());
		assertEquals("收到请回", answer.get("parentContent").getAsString());

		confirmDelete(row(list, 0).findViewById(R.id.btn_remove));
		assertEquals(0, list.getCount());
		// The row goes at once; the backend inbox empties after the delete request completes.
		waitFor(() -> inboxSize(me) == 0);
	}

	@Test
	public void noteIsSentFromUserZoneWhileNotesLast() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		// me has bought no notes, so the first real send is refused.
		UserZoneActivity zone = start(UserZoneActivity.class, new Intent().putExtra("userId", userId(other))
				.putExtra("userName", "对方"));
		idleFor(200);
		click(zone, R.id.btn_add_msg);
		AddMsgActivity add = (AddMsgActivity) next(zone);
		// An empty text is rejected by a toast before any request is made.
		click(add, R.id.btn_sub);
		assertEquals("先写点什么吧", ShadowToast.getTextOfLatestToast());

		((TextView) add.findViewById(R.id.et_content)).setText("没纸条了");
		click(add, R.id.btn_sub);
		// The ProgressDialog is shown while the send runs. Waiting until the latest dialog is
		// something else catches the refusal dialog that replaces it.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("我才不管", refused.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button leads to the gift screen for notes, and the refused note never
		// reaches the other inbox.
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		Intent gift = shadowOf(add).getNextStartedActivity();
		assertEquals(PrivateMessagePresentActivity.class.getName(), gift.getComponent().getClassName());
		assertEquals(0, inboxSize(other));

		// One package of suit 1 holds 10 notes, so one sent note leaves 9.
		buyNotes(me, 1);
		((TextView) add.findViewById(R.id.et_content)).setText("有纸条了");
		click(add, R.id.btn_sub);
		waitFor(() -> add.isFinishing());
		assertEquals("发射成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, inboxSize(other));
		assertEquals(9, notesOf(me));
	}

	@Test
	public void notesAreGivenFromUserZone() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		// Suit 2 holds 20 notes. The default gift amount takes 10 of them, so both users end at
		// 10.
		buyNotes(me, 2);
		PrivateMessagePresentActivity present = openPresent(other);
		button(present, "赠送").performClick();
		waitFor(() -> present.isFinishing());
		assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
		assertEquals(10, notesOf(me));
		assertEquals(10, notesOf(other));

		PrivateMessagePresentActivity again = openPresent(other);
		RadioGroup amounts = (RadioGroup) again.findViewById(R.id.rg_pay_type);
		// Picking the second amount and then the first must leave only the first checked. Giving
		// that amount (10) again moves my last 10 notes, taking me to 0 and the other user to 20.
		amounts.getChildAt(1).performClick();
		amounts.getChildAt(0).performClick();
		assertFalse(((RadioButton) amounts.getChildAt(1)).isChecked());
		button(again, "赠送").performClick();
		waitFor(() -> again.isFinishing());
		assertEquals(0, notesOf(me));
		assertEquals(20, notesOf(other));
	}

	@Test
	public void givingMoreNotesThanOwnedIsRefused() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		buyNotes(me, 1);
		PrivateMessagePresentActivity present = openPresent(other);
		((RadioButton) ((RadioGroup) present.findViewById(R.id.rg_pay_type)).getChildAt(2)).setChecked(true);
		button(present, "赠送").performClick();
		waitForToast("您的纸条不足，无法赠送");
		assertFalse(present.isFinishing());
		assertEquals(10, notesOf(me));
		assertEquals(0, notesOf(other));
	}

	@Test
	public void notePackagesAreBoughtButOnlyThePayCallbackCreditsThem() throws Exception {
		String me = signIn(newPhone());
		MainActivity main = mineTab();
		// The buy button is waited for until it is visible before it is clicked.
		waitFor(() -> main.findViewById(R.id.btn_buy_mine_msg).getVisibility() == View.VISIBLE);
		click(main, R.id.btn_buy_mine_msg);
		PrivateMessageBuyActivity buy = (PrivateMessageBuyActivity) next(main);
		RadioGroup suits = (RadioGroup) buy.findViewById(R.id.rg_commodity_list);
		// Three packages load from the backend. The first and last radio labels give the 10-note
		// and 50-note suits with their prices.
		waitFor(() -> suits.getChildCount() == 3);
		assertEquals("购买10个，￥6.0 （尝鲜）", ((TextView) suits.getChildAt(0)).getText().toString());
		assertEquals("购买50个，￥20.0 （七折）", ((TextView) suits.getChildAt(2)).getText().toString());

		// bindBilling comes before the quick payment, which here ends with the "支付失败" toast.
		bindBilling();
		click(buy, R.id.btn_quick_payment);
		waitForToast("支付失败");

		((RadioButton) suits.getChildAt(1)).setChecked(true);
		click(buy, R.id.btn_web_payment);
		// The web payment starts its activity only after a request returns, so the intent is
		// waited for and peeked before next() takes it for receiveResult.
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Intent web = shadowOf(buy).peekNextStartedActivity();
		WebPayActivity pay = (WebPayActivity) next(buy);
		payOnPage(pay);
		assertTrue(pay.isFinishing());
		// The page's result is passed back to the buy screen, which then shows "支付成功". My note
		// count still stays 0, because only the pay callback credits a package.
		shadowOf(buy).receiveResult(web, shadowOf(pay).getResultCode(), null);
		idleFor(100);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, notesOf(me));

		// The newest 222 pay log is this purchase. Its sn sent to the pay callback credits the
		// second package's 20 notes.
		String sn = api("222", me, "pageSize", 10, "pageNum", 1).getAsJsonArray("privateMessagePayLogLists").get(0)
				.getAsJsonObject().get("sn").getAsString();
		assertEquals(PAID, payCallback(sn));
		assertEquals(20, notesOf(me));
	}

	@Test
	public void purchaseHistoryShowsPaidAndWaitingPackages() throws Exception {
		String me = signIn(newPhone());
		buyNotes(me, 3);
		// A 220 call alone creates a pay log that stays waiting, because its sn is never sent to
		// the pay callback.
		api("220", me, "payLogId", -1, "suitId", 1, "payApiType", 1);
		PrivateMessageBuyActivity buy = start(PrivateMessageBuyActivity.class, new Intent());
		click(buy, R.id.btn_history);
		PrivateMessageBuyHistoryActivity history = (PrivateMessageBuyHistoryActivity) next(buy);
		ListView list = (ListView) history.findViewById(R.id.lv_);
		waitFor(() -> list.getCount() == 2);
		// The newest log comes first: the waiting 10-note log, then the paid 50-note log from
		// buyNotes(me, 3). Only the paid row's time is checked for a full date-time format.
		List<String> waiting = historyRow(list, 0), paid = historyRow(list, 1);
		assertEquals("购买10个，￥6.0 （尝鲜）", waiting.get(0));
		assertEquals("支付状态：等待支付", waiting.get(1));
		assertEquals("购买50个，￥20.0 （七折）", paid.get(0));
		assertEquals("支付状态：支付成功", paid.get(1));
		assertTrue(paid.get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// A third log created after the list loaded shows up only through the pull, taking the
		// count from 2 to 3.
		api("220", me, "payLogId", -1, "suitId", 2, "payApiType", 2);
		PullToRefreshLayout ptr = (PullToRefreshLayout) list.getParent();
		pull(list);
		assertTrue(ptr.isRefreshing());
		waitFor(() -> list.getCount() == 3);
	}

	@Test
	public void inboxAndHistoryPageOnScrollUntilTheLastPage() throws Exception {
		String me = signIn(newPhone());
		String other = register(newPhone());
		// Twelve notes need more than one package, so the sender buys suit 2 for 20 notes.
		buyNotes(other, 2);
		for (int i = 0; i < 12; i++) {
			note(other, userId(me), "纸条" + i, -1);
			// Each turn also adds one waiting pay log for me, so both lists hold 12 rows: a page
			// of 10 and a last page of 2.
			api("220", me, "payLogId", -1, "suitId", 1, "payApiType", 1);
		}
		MineMsgActivity inbox = start(MineMsgActivity.class, new Intent());
		ListView notes = (ListView) inbox.findViewById(R.id.lv_);
		waitFor(() -> notes.getCount() == 10);
		scrollToEnd(notes);
		waitFor(() -> notes.getCount() == 12);
		scrollToEnd(notes);
		idleFor(500);
		assertEquals(12, notes.getCount());

		PrivateMessageBuyHistoryActivity history = start(PrivateMessageBuyHistoryActivity.class, new Intent());
		ListView logs = (ListView) history.findViewById(R.id.lv_);
		waitFor(() -> logs.getCount() == 10);
		scrollToEnd(logs);
		waitFor(() -> logs.getCount() == 12);
		scrollToEnd(logs);
		idleFor(500);
		assertEquals(12, logs.getCount());
	}

	// ---------------------------------------------------------------- helpers

	/** Buys a note package on the backend and pays it through the backend's pay callback. */
	static void buyNotes(String token, int suit) throws Exception {
		// Buying goes through the backend alone. The 220 reply's sn is sent to the pay callback,
		// which must answer PAID for the notes to be credited.
		assertEquals(PAID, payCallback(api("220", token, "payLogId", -1, "suitId", suit, "payApiType", 1)
				.get("sn").getAsString()));
	}

	static void note(String token, long to, String content, long parent) throws Exception {
		// parent is -1 for a new note, or the privateMessageId of the note being answered.
		assertEquals("", api("215", token, "messageType", 1, "toUserId", to, "content", content, "parentId", parent)
				.get("errorInfo").getAsString());
	}

	static JsonArray inbox(String token) {
		// Only the first page of 10 is read, so the sizes checked through it stay below that.
		return api("216", token, "pageSize", 10, "pageNum", 1).getAsJsonArray("privateMessageLists");
	}

	static int inboxSize(String token) {
		return inbox(token).size();
	}

	static int notesOf(String token) throws Exception {
		return api("401", token).get("privateMessageNum").getAsInt();
	}

	/** The user's id, as the secret detail reply gives it for one of the user's secrets. */
	static long userId(String token) {
		long secret = newSecret(token, "我的秘密");
		return api("210", token, "secretId", secret).get("userId").getAsLong();
	}

	PrivateMessagePresentActivity openPresent(String to) throws Exception {
		UserZoneActivity zone = start(UserZoneActivity.class, new Intent().putExtra("userId", userId(to))
				.putExtra("userName", "对方"));
		click(zone, R.id.btn_present);
		return (PrivateMessagePresentActivity) next(zone);
	}

	static Button button(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText also matches on part of a text and ignores case, so a view is kept
		// only if it is a Button whose whole text is equal.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
				return (Button) v;
			}
		}
		// Failing here names the missing label instead of leaving a null to fail later.
		throw new AssertionError("no button " + text);
	}

	static List<String> noteRow(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		List<String> l = new ArrayList<String>();
		// Fields are read in row order: name, content, the replied-to content and time. A field
		// that is not VISIBLE reads as "", so a hidden view and an empty one compare the same.
		for (int id : new int[] {R.id.tv_name, R.id.tv_content, R.id.tv_ret_content, R.id.tv_time}) {
			TextView t = (TextView) v.findViewById(id);
			l.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
		}
		return l;
	}

	static List<String> historyRow(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		List<String> l = new ArrayList<String>();
		for (int id : new int[] {R.id.tv_content, R.id.tv_status, R.id.tv_time}) {
			// Unlike noteRow, the text is read whatever the view's visibility is.
			l.add(((TextView) v.findViewById(id)).getText().toString());
		}
		return l;
	}
}
