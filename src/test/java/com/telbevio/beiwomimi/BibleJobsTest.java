/*
 * Love tips ("宝典") jobs from the app's start: the BibleFragment page of MainActivity, its category popup and filter
 * screen, the tip detail with like and favourite, and My favourite tips, against the in-process local backend.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;
import com.telbevio.beiwomimi.ui.bible.BibleFilterActivity;
import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserPrefs;

/**
 * Drives the tips page of MainActivity against the local backend. Each test starts the main
 * screen, waits until UserPrefs holds the tip categories, turns the pager to page 5 and waits for
 * the list's first page. Expected counts follow the backend's data: 10 rows per page and 12 in
 * all, or 5 rows for category 2. Likes and favourites are set and checked directly on the backend
 * through calls 204 and 203. Results of the filter and detail screens are handed back to the main
 * screen by hand with receiveResult. The filter screen's static choice is reset before every test,
 * so no test inherits another's pick.
 */
public class BibleJobsTest extends AppTestBase {

	/**
	 * Set by bible() or mineTab(). fragment() and next(main) read it, so one of those must run
	 * first.
	 */
	private MainActivity main;

	@Before
	public void noFilter() {
		// Static fields outlive a test in the same JVM, so each test starts from -1 here.
		BibleFilterActivity.filterType = -1;
		BibleFilterActivity.selectedCategoryId = -1;
	}

	@Test
	public void browseTipsWithRefreshPullAndMorePages() throws Exception {
		ListView list = bible();
		View row = visibleRow(list, 0);
		// The tip detail as an anonymous caller sees it, compared with what the first row shows.
		JsonObject tip = api("203", "", "loveId", 301);
		assertEquals("『恋爱技巧』第一次表白怎么说", text(row, R.id.tv_title));
		assertEquals(tip.get("content").getAsString(), text(row, R.id.tv_content));
		assertEquals(tip.get("likeNum").getAsLong() + "人觉得很赞", text(row, R.id.tv_xx_count));
		assertEquals(tip.get("favNum").getAsLong() + "人收藏了", text(row, R.id.tv_oo_count));
		ImageView cover = (ImageView) row.findViewById(R.id.iv_cover);
		// The cover loads asynchronously; the test waits until a bitmap is set on it.
		waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);

		assertEquals(10, list.getAdapter().getCount());
		// Dragging up by two list heights reaches the end and loads the next page: 10 rows become
		// 12.
		drag(list, -list.getHeight() * 2);
		waitFor(() -> list.getAdapter().getCount() == 12);
		// Back to the top first, so that the pull on the refresh layout starts where the list can
		// be pulled. The refresh reloads only the first page, so 12 rows become 10.
		list.setSelection(0);
		idle();
		drag(fragment().getView().findViewById(R.id.ptr_layout), list.getHeight() / 2);
		waitFor(() -> list.getAdapter().getCount() == 10);
		drag(list, -list.getHeight() * 2);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertTrue(fragment().getView().findViewById(R.id.btn_refresh).performClick());
		waitFor(() -> list.getAdapter().getCount() == 10);
	}

	@Test
	public void chosenCategoryFiltersListAndIsRemembered() throws Exception {
		ListView list = bible();
		fragment().getView().findViewById(R.id.ly_title).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView categories = (ListView) popup.getContentView();
		assertEquals("全部", categories.getAdapter().getItem(0));
		assertEquals("约会指南", categories.getAdapter().getItem(2));
		// Item 2 is a category chosen without a row view. The popup closes, and the title and list
		// switch to that category's 5 rows.
		categories.performItemClick(null, 2, 0);
		assertFalse(popup.isShowing());
		TextView title = (TextView) fragment().getView().findViewById(R.id.tv_title);
		assertEquals("宝典·约会指南", title.getText().toString());
		waitFor(() -> list.getAdapter().getCount() == 5 && ((LoveList) list.getAdapter().getItem(0)).getCategoryId() == 2);
		assertEquals("第一次约会去哪里", text(visibleRow(list, 0), R.id.tv_title));

		// A new main screen shows the same category without being chosen again, so the choice
		// outlives the activity.
		ListView again = bible();
		assertEquals("宝典·约会指南", text(fragment().getView(), R.id.tv_title));
		assertEquals(2L, (long) ((LoveList) again.getAdapter().getItem(4)).getCategoryId());
	}

	@Test
	public void filterScreenReloadsListByPickedCategoryAndSort() throws Exception {
		ListView list = bible();
		fragment().getView().findViewById(R.id.btn_filter).performClick();
		// peek leaves the intent in place for next(main). The request is kept so the result can be
		// handed back to it.
		Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
		BibleFilterActivity filter = next(main);
		idleFor(500);
		ViewGroup table = (ViewGroup) filter.findViewById(R.id.tab_filter);
		// Filter cells are tagged with their category id, so tag 2 is the same category as popup
		// item 2.
		TextView cell = (TextView) table.findViewWithTag(2);
		assertEquals("约会指南", cell.getText().toString());
		assertTrue(cell.performClick());
		click(filter, R.id.rb_fav);
		click(filter, R.id.btn_sub);
		assertTrue(filter.isFinishing());
		// Builds no real activity stack, so the filter's result code and data are passed to main
		// as its activity result.
		shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// With category 2 sorted by favourites, tip 308 comes first.
		waitFor(() -> list.getAdapter().getCount() == 5 && ((LoveList) list.getAdapter().getItem(0)).getLoveId() == 308);
		for (int i = 0; i < 5; i++) {
			assertEquals(2L, (long) ((LoveList) list.getAdapter().getItem(i)).getCategoryId());
		}
		assertEquals("宝典·约会指南", text(fragment().getView(), R.id.tv_title));

		// Even with the static id cleared, a new main screen still shows category 2, so the choice
		// is also kept elsewhere.
		BibleFilterActivity.selectedCategoryId = -1;
		ListView again = bible();
		assertEquals("宝典·约会指南", text(fragment().getView(), R.id.tv_title));
		assertEquals(2L, (long) ((LoveList) again.getAdapter().getItem(4)).getCategoryId());
	}

	@Test
	public void openTipFromRowAndBackUpdatesRow() throws Exception {
		String token = signIn(newPhone());
		ListView list = bible();
		LoveList first = (LoveList) list.getAdapter().getItem(0);
		// Done on the backend after the list loaded: this user likes tip 301 (recordType 1) and
		// another user favourites it (recordType 2). The row's item is stale until the detail
		// screen's result comes back.
		api("204", token, "loveId", 301, "recordType", 1);
		api("204", register(newPhone()), "loveId", 301, "recordType", 2);
		list.performItemClick(visibleRow(list, 0), 0, 0);
		Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
		BibleDetailActivity detail = next(main);
		assertEquals("第一次表白怎么说", text(detail, R.id.tv_title));
		JsonObject tip = api("203", token, "loveId", 301);
		waitFor(() -> text(detail, R.id.tv_content).equals(tip.get("content").getAsString()));
		assertEquals(tip.get("likeNum").getAsLong() + "人觉得很赞", text(detail, R.id.tv_like_count));
		assertEquals(tip.get("favNum").getAsLong() + "人收藏了", text(detail, R.id.tv_fav_count));

		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// The result updates the same item object in place: this user's like and no favourite,
		// plus a favourite count that includes the other user.
		assertEquals(1, (int) first.getHadLike());
		assertEquals(0, (int) first.getHadFav());
		assertEquals(tip.get("favNum").getAsLong(), (long) first.getFavNum());
		// Lets the adapter redraw the row from the updated item.
		idle();
		assertEquals(tip.get("likeNum").getAsLong() + "人觉得很赞", text(visibleRow(list, 0), R.id.tv_xx_count));
	}

	@Test
	public void likeAndFavouriteFromDetailPanel() throws Exception {
		String token = signIn(newPhone());
		BibleDetailActivity detail = openFirstRow();
		long likes = api("203", token, "loveId", 301).get("likeNum").getAsLong();
		click(detail, R.id.ly_like);
		// The count and icon change at once on the click, before the backend confirms. The waitFor
		// then checks that the backend recorded the like.
		assertEquals((likes + 1) + "人觉得很赞", text(detail, R.id.tv_like_count));
		assertIcon(R.drawable.rating_favorite, detail, R.id.iv_like);
		waitFor(() -> hadIt(token, 301, "hadLike"));
		click(detail, R.id.ly_like);
		assertEquals(likes + "人觉得很赞", text(detail, R.id.tv_like_count));
		assertIcon(R.drawable.rating_not_favorite, detail, R.id.iv_like);
		waitFor(() -> !hadIt(token, 301, "hadLike"));

		click(detail, R.id.ly_fav);
		assertIcon(R.drawable.rating_important, detail, R.id.iv_fav);
		waitFor(() -> hadIt(token, 301, "hadFav"));
		// The favourite tips list (call 403, all categories) has 301 as its first entry.
		assertEquals(301, api("403", token, "pageNum", 1, "categoryId", -1).getAsJsonArray("mineFavLoveLists").get(0)
				.getAsJsonObject().get("loveId").getAsLong());
	}

	@Test
	public void likeNeedsLoginAndRunsOnceLoggedIn() throws Exception {
		BibleDetailActivity detail = openFirstRow();
		String likes = text(detail, R.id.tv_like_count);
		click(detail, R.id.ly_like);
		// With no login, the like opens the login entry screen and leaves the count and icon
		// unchanged.
		assertEquals(LoginNavActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals(likes, text(detail, R.id.tv_like_count));
		assertIcon(R.drawable.rating_not_favorite, detail, R.id.iv_like);

		String token = signIn(newPhone());
		// The local login alone is not enough: this broadcast is what makes the open detail screen
		// carry out the pending like.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("login"));
		idle();
		assertIcon(R.drawable.rating_favorite, detail, R.id.iv_like);
		waitFor(() -> hadIt(token, 301, "hadLike"));
	}

	@Test
	public void myFavouriteTipsListPagesOpensAndDropsUnfavourited() throws Exception {
		String token = signIn(newPhone());
		// Favourites the 11 tips 301 to 311, so the list shows 10 rows and then 11 after the drag
		// to the end.
		for (long id = 301; id <= 311; id++) {
			api("204", token, "loveId", id, "recordType", 2);
		}
		main = mineTab();
		click(main, R.id.btn_mine_bible);
		MineBibleActivity mine = next(main);
		ListView list = (ListView) mine.findViewById(R.id.lv_);
		waitFor(() -> list.getAdapter().getCount() == 10);
		drag(list, -list.getHeight() * 2);
		waitFor(() -> list.getAdapter().getCount() == 11);

		list.setSelection(0);
		idle();
		list.performItemClick(visibleRow(list, 0), 0, 0);
		BibleDetailActivity detail = next(mine);
		waitFor(() -> text(detail, R.id.tv_content).length() > 0);
		assertEquals("第一次表白怎么说", text(detail, R.id.tv_title));
		click(detail, R.id.ly_fav);
		waitFor(() -> !hadIt(token, 301, "hadFav"));
		detail.onBackPressed();

		drag(mine.findViewById(R.id.ptr_layout), list.getHeight() / 2);
		// After tip 301 is unfavourited and the list is pulled to refresh, 11 - 1 = 10 rows
		// remain, with 302 first.
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals(302, (long) ((LoveList) list.getAdapter().getItem(0)).getLoveId());
	}

	@Test
	public void typeFourMessageOpensItsTip() throws Exception {
		signIn(newPhone());
		main = mineTab();
		click(main, R.id.ly_mine_news);
		MineNewsActivity news = next(main);
		idleFor(800);
		ListView list = (ListView) MineNewsActivity.getFragments(news).get(0).getView().findViewById(R.id.lv_);
		waitFor(() -> list.getAdapter().getCount() > 0);
		int position = 0;
		// Walks the loaded messages to the one with this title. The test needs such a row among
		// them.
		while (!"今日宝典".equals(((com.telbevio.beiwomimi.entity.response.MineMessageList) list.getAdapter().getItem(position)).getTitle())) {
			position++;
		}
		list.performItemClick(null, position, 0);
		BibleDetailActivity detail = next(news);
		waitFor(() -> "吵架后如何和好".equals(text(detail, R.id.tv_title)));
		assertEquals("先冷静，再沟通，就事论事，不翻旧账。", text(detail, R.id.tv_content));
	}

	/** Starts the app's main screen and swipes to the tips page; returns its list once the first page is shown. */
	private ListView bible() {
		main = start(MainActivity.class, new Intent());
		// Categories must be stored before the pager is turned to the tips page.
		waitFor(() -> UserPrefs.getBibleCategories() != null && !UserPrefs.getBibleCategories().isEmpty());
		((android.support.v4.view.ViewPager) main.findViewById(R.id.content)).setCurrentItem(5);
		idle();
		ListView list = (ListView) fragment().getView().findViewById(R.id.lv_);
		// Waits for the backend's first page, then idles once more so the rows are laid out.
		waitFor(() -> list.getAdapter().getCount() > 0);
		idle();
		return list;
	}

	private BibleDetailActivity openFirstRow() throws Exception {
		ListView list = bible();
		list.performItemClick(visibleRow(list, 0), 0, 0);
		BibleDetailActivity detail = next(main);
		waitFor(() -> text(detail, R.id.tv_content).length() > 0);
		return detail;
	}

	private Fragment fragment() {
		// Index 5 is the same page that bible() turns the pager to.
		return (Fragment) MainActivity.getFragments(main).get(5);
	}

	private static boolean hadIt(String token, long loveId, String flag) {
		// Reads the flag as this user sees it; 1 means set.
		return api("203", token, "loveId", loveId).get(flag).getAsInt() == 1;
	}

	private static View visibleRow(ListView list, int position) {
		// Idles first, so pending layout runs and children match the adapter before one is read.
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void assertIcon(int drawable, Activity activity, int id) {
		// Compares the resource id the shown drawable was made from.
		assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	/** A slow finger drag on the view from its middle by dy pixels (negative: upwards). */
	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten steps of dy / 10, 10 ms apart: a dy of -800 moves the finger up 80 px per step.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		// held still before lifting, so the list does not fling on
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Lets the looper run anything the drag posted, such as loading the next page.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
