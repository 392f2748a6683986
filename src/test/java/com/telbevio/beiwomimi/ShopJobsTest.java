/*
 * Shop jobs (issue 9) end to end against the in-process local backend: product page, reviews, detail pictures, cart,
 * confirm order and area picker, submit, pay, my orders, order detail and reviewing an item.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.android.app.AlixPayService;
import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.entity.response.OrderList;
import com.telbevio.beiwomimi.ui.shop.AreaSelectActivity;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;
import com.telbevio.beiwomimi.ui.shop.OrderDetailActivity;
import com.telbevio.beiwomimi.ui.shop.OrderListActivity;
import com.telbevio.beiwomimi.ui.shop.PayActivity;
import com.telbevio.beiwomimi.ui.shop.ProductCommentActivity;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;
import com.telbevio.beiwomimi.ui.shop.ShoppingCartActivity;
import com.telbevio.beiwomimi.ui.shop.WebPayActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ProductCart;
import unnamed.UserPrefs;

/**
 * Drives the shop screens under Robolectric against the local backend, one job per test. Each test
 * builds its own state from a new phone number or from orders placed through api calls. The static
 * cart, the selection and the billing answer are reset before each test because they outlive a
 * single activity.
 */
public class ShopJobsTest extends AppTestBase {

	/** A fresh process: the cart is read again from (empty) prefs, nothing is selected, billing answers unpaid. */
	@Before
	public void freshShop() {
		// Nulling the singleton through reflection makes the next ProductCart.getInstance() build
		// it again, so items an earlier test held in memory do not carry over.
		ReflectionHelpers.setStaticField(ProductCart.class, "instance", null);
		// selectedIds is static and survives activities and tests; if entries were left over,
		// checkout would take a product as already chosen and not tap its row.
		ShoppingCartActivity.selectedIds.clear();
		// The paid flag is static in AlixPayService, so a test that set it would otherwise change
		// the answer for the next test.
		AlixPayService.setPaid(false);
	}

	// ---- helpers

	static void tap(View view) {
		// performClick returns true only when a click listener ran, so a view without one fails
		// here; idling the main looper then runs what the click posted before the caller checks
		// the screen.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search: it returns the root itself when it matches, otherwise the first match
	 * among the children in order, or null when there is none. It lets a test reach a view it has
	 * no id for.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
		// only groups are walked.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A cash-on-delivery order placed on the backend directly (a test's precondition); its id. */
	static long codOrder(String token, long productId) throws Exception {
		// Sends the fields the confirm screen submits, with the address of the picker's first
		// province, city and district and one unit of the product; payType 2 is cash on delivery,
		// so staff can move the order on without a payment.
		return api("305", token, "province", "北京市", "city", "市辖区", "district", "东城区", "provinceCode", "1", "cityCode",
				"101", "districtCode", "10101", "detailAddress", "路1", "contactName", "甲", "contactPhone", "13912345678",
				"payType", 2, "remark", "", "commitOrderItems", List.of(Map.of("productId", productId, "num", 1)))
				.get("orderId").getAsLong();
	}

	/** The user's newest order on the backend. */
	static long latestOrder(String token) throws Exception {
		// Takes element 0 of the first page, which is the newest order only while the backend
		// lists newest first; with no orders at all, get(0) throws.
		return api("306", token, "pageSize", 10, "pageNum", 1, "orderType", 2).getAsJsonArray("orderLists").get(0)
				.getAsJsonObject().get("orderId").getAsLong();
	}

	/** The product page as the ad opens it (ActivityNavigator.startProductInfo), loaded. */
	static ProductInfoNewActivity productPage(long productId) {
		// The product id goes in as a long extra; the details load after the screen opens, so the
		// page is returned only once getProductDetails is set.
		ProductInfoNewActivity page = start(ProductInfoNewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProductInfoNewActivity.class).putExtra("productId", productId));
		waitFor(() -> ProductInfoNewActivity.getProductDetails(page) != null);
		return page;
	}

	/**
	 * The cart screen that toCart opened last, kept so a test can later hand it the confirm
	 * screen's result by hand.
	 */
	static ShoppingCartActivity lastCart;

	/** Product page → 加入购物车 → 去购物车: the cart screen. */
	static ShoppingCartActivity toCart(long productId) throws Exception {
		ProductInfoNewActivity page = productPage(productId);
		click(page, R.id.btn_add_cart);
		// The add-to-cart dialog's positive button opens the cart screen, which next then returns.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		return lastCart = next(page);
	}

	/** Product page → cart, selects that product's row and checks out; the confirm screen with its pay types loaded. */
	static ConfirmOrderActivity checkout(long productId) throws Exception {
		ShoppingCartActivity cart = toCart(productId);
		ListView list = (ListView) cart.findViewById(R.id.lv_);
		// Only the wanted product's row is tapped, and only while it is not yet in selectedIds, so
		// other cart items stay unselected and a product chosen earlier is not tapped again.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ProductItem) list.getAdapter().getItem(i)).getProductId() == productId
					&& !ShoppingCartActivity.selectedIds.contains(productId)) {
				tap(row(list, i).findViewById(R.id.iv_content));
			}
		}
		click(cart, R.id.btn_sub);
		ConfirmOrderActivity confirm = next(cart);
		RadioGroup types = (RadioGroup) confirm.findViewById(R.id.rg_pay_type);
		// The pay types arrive after the screen opens; until the radio group has children, no type
		// can be picked.
		waitFor(() -> types.getChildCount() > 0);
		return confirm;
	}

	/** Area picker from the confirm screen: the first province, city and district. */
	static void pickArea(ConfirmOrderActivity confirm) throws Exception {
		click(confirm, R.id.btn_area);
		AreaSelectActivity area = next(confirm);
		ListView list = (ListView) area.findViewById(R.id.lv_);
		// Each click on row 0 replaces the list with the next level (province, then city, then
		// district), and the third click closes the picker; with the first rows this gives
		// 北京市市辖区东城区.
		for (int level = 0; level < 3; level++) {
			list.performItemClick(row(list, 0), 0, 0);
		}
		assertTrue(area.isFinishing());
		// Robolectric does not return a finished activity's result by itself, so the picker's
		// result intent is passed to the confirm screen against the request it started.
		shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(area).getResultIntent());
	}

	static void fillForm(ConfirmOrderActivity confirm, String name, String phone, String street) {
		((EditText) confirm.findViewById(R.id.et_name)).setText(name);
		((EditText) confirm.findViewById(R.id.et_phone)).setText(phone);
		((EditText) confirm.findViewById(R.id.et_street)).setText(street);
	}

	/** Logged in: product → cart → confirm (pay type index) → submit; returns the started pay screen's intent or null. */
	static Intent order(long productId, int payTypeIndex) throws Exception {
		ConfirmOrderActivity confirm = checkout(productId);
		RadioGroup types = (RadioGroup) confirm.findViewById(R.id.rg_pay_type);
		// Index 0 is online payment and 1 is cash on delivery, in the order the confirm screen
		// lists them.
		types.check(types.getChildAt(payTypeIndex).getId());
		// An empty name means no saved address filled the form; when one did, the form is left as
		// it came, so tests can check the prefilled values.
		if (text(confirm, R.id.et_name).isEmpty()) {
			pickArea(confirm);
			fillForm(confirm, "王小明", "13912345678", "幸福路1号");
		}
		click(confirm, R.id.btn_sub);
		// Submitting either finishes the screen or starts the next one; getNextStartedActivity
		// gives null when nothing was started, as for a cash-on-delivery order that opens no pay
		// screen.
		waitFor(() -> confirm.isFinishing() || shadowOf(confirm).peekNextStartedActivity() != null);
		return shadowOf(confirm).getNextStartedActivity();
	}

	static long orderIdOf(Intent payIntent) {
		return payIntent.getLongExtra("orderId", -1);
	}

	static void staff(long orderId, int status) throws Exception {
		// Sets an order's status on the backend with an empty POST body; after status 3 the detail
		// screen shows 已发货, and the review test moves an order to 3 and then 8 before reviewing
		// it.
		post(backend.baseUrl() + "/staff/order-status?orderId=" + orderId + "&status=" + status, "");
	}

	static OrderDetailActivity detail(long orderId) {
		OrderDetailActivity detail = start(OrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId));
		idleFor(500);
		// The detail is fetched after the screen opens, and getDetail stays null until it has
		// arrived.
		waitFor(() -> OrderDetailActivity.getDetail(detail) != null);
		return detail;
	}

	// ---- the jobs

	/** The feed's ad opens it (SecretJobsTest taps the ad and sees this intent). */
	@Test
	public void productPageShowsTheProduct() throws Exception {
		// Product 501 costs 59.0, or 49.0 for a logged-in user; the page shows both prices and two
		// pictures in its pager.
		ProductInfoNewActivity page = productPage(501);
		assertEquals("暖心抱枕", text(page, R.id.tv_name));
		assertEquals("￥59.0", text(page, R.id.tv_price));
		assertTrue(text(page, R.id.tv_discount_price).contains("49.0"));
		assertTrue(text(page, R.id.tv_total_sales_volume).contains("120"));
		assertTrue(text(page, R.id.btn_comment).matches("评价 \\(\\d+\\)"));
		assertEquals(2, ((android.support.v4.view.ViewPager) page.findViewById(R.id.content_)).getAdapter().getCount());
	}

	@Test
	public void productReviewsListLoadMoreAndStars() throws Exception {
		String token = signIn(newPhone());
		// Eleven reviews, one more than a page of 10; each needs its own order, moved on by staff,
		// whose single item is then reviewed with grade 7.
		for (int i = 0; i < 11; i++) {
			long id = codOrder(token, 502);
			staff(id, 3);
			long item = api("307", token, "orderId", id).getAsJsonArray("orderDetailsItems").get(0).getAsJsonObject().get("orderItemId").getAsLong();
			api("309", token, "orderId", id, "orderItemId", item, "grade", 7, "content", "评价内容第" + i + "条很好", "anonymous", 0);
		}
		ProductInfoNewActivity page = productPage(502);
		click(page, R.id.btn_comment);
		ProductCommentActivity comments = next(page);
		ListView list = (ListView) comments.findViewById(R.id.lv_);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
		assertEquals(10, list.getAdapter().getCount());
		// The newest review comes first, and i = 10 was written last.
		assertEquals("评价内容第10条很好", text(row(list, 0), R.id.tv_content));
		// Stars are half the grade, so grade 7 shows 3.5 stars.
		assertEquals(3.5f, ((RatingBar) row(list, 0).findViewById(R.id.rb_grade)).getRating(), 0.01);
		// Scrolling to the end loads page two, which brings the eleventh review.
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() >= 11);

		start(ProductCommentActivity.class, new Intent().putExtra("productId", -1L));
		assertEquals("无详评论信息", toast());
	}

	@Test
	public void detailPicturesAtTheirAspectRatio() throws Exception {
		ProductInfoNewActivity page = productPage(501);
		click(page, R.id.btn_detail);
		Activity details = next(page);
		idleFor(100);
		// The details screen's list has no id of its own, so it is found under fl_content.
		ListView list = find(details.findViewById(R.id.fl_content), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		View image = row(list, 0).findViewById(R.id.iv_);
		// Height is the width times 800/640, multiplied first so the integer division loses
		// little; a 480-pixel screen gives 480 * 800 / 640 = 600.
		assertEquals(App.screenWidth * 800 / 640, image.getLayoutParams().height);

		// An empty picture list shows a toast instead of the list.
		start(com.telbevio.beiwomimi.ui.shop.ProductDetailActivity.class, new Intent().putExtra("productInfo", "[]"));
		assertEquals("无详细信息", toast());
	}

	@Test
	public void addToCartThenCountsSelectionAndTotal() throws Exception {
		ShoppingCartActivity cart = toCart(501);
		ListView list = (ListView) cart.findViewById(R.id.lv_);
		View row = row(list, 0);
		assertEquals("暖心抱枕", text(row, R.id.tv_content));
		assertEquals("1", text(row, R.id.tv_num));
		assertEquals("59.0", text(row, R.id.tv_price));
		// btn_add raises the count to 2, and tapping iv_content selects the row, so the total
		// counts both units: 2 × 59.0 = 118.0.
		tap(row.findViewById(R.id.btn_add));
		// Rows are looked up again after each tap because the list may bind fresh views when its
		// data changes.
		row = row(list, 0);
		tap(row.findViewById(R.id.iv_content));
		row = row(list, 0);
		assertEquals("2", text(row, R.id.tv_num));
		assertEquals("118.0", text(cart, R.id.tv_total_price));
		freshShop(); // the cart is kept in prefs: a new process shows it again
		cart = start(ShoppingCartActivity.class, new Intent());
		list = (ListView) cart.findViewById(R.id.lv_);
		row = row(list, 0);
		assertEquals("2", text(row, R.id.tv_num));
		// Each btn_reduce lowers the count by one; at 0 the row leaves the cart and the total
		// falls to 0.0.
		tap(row.findViewById(R.id.btn_reduce));
		tap(row(list, 0).findViewById(R.id.btn_reduce));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("0.0", text(cart, R.id.tv_total_price));
		click(cart, R.id.btn_orders);
		assertEquals(OrderListActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInCartShowsDiscountPrice() throws Exception {
		signIn(newPhone());
		// Logged in, the cart prices product 501 at its discount, so one selected unit totals
		// 49.0.
		ShoppingCartActivity cart = toCart(501);
		View row = row((ListView) cart.findViewById(R.id.lv_), 0);
		assertEquals("49.0", text(row, R.id.tv_price));
		tap(row.findViewById(R.id.iv_content));
		assertEquals("49.0", text(cart, R.id.tv_total_price));
	}

	@Test
	public void confirmOrderShowsPayTypesFeesAndPicksTheArea() throws Exception {
		ConfirmOrderActivity confirm = checkout(502);
		RadioGroup types = (RadioGroup) confirm.findViewById(R.id.rg_pay_type);
		assertEquals(2, types.getChildCount());
		assertEquals("在线支付（储蓄卡、信用卡、支付宝）", ((TextView) types.getChildAt(0)).getText().toString());
		assertEquals("货到付款（覆盖全国6000余网点）", ((TextView) types.getChildAt(1)).getText().toString());
		// Only product 502 is selected, so its 129.0 is the goods total; the amount to pay adds
		// the delivery fee and is printed with one decimal, so a fee of 10.0 gives 139.0.
		assertEquals("129.0", text(confirm, R.id.tv_total_price));
		float fee = Float.parseFloat(text(confirm, R.id.tv_delivery_fee));
		assertEquals(String.format("%.1f", 129 + fee), text(confirm, R.id.tv_total_defray));

		click(confirm, R.id.btn_area);
		AreaSelectActivity area = next(confirm);
		ListView list = (ListView) area.findViewById(R.id.lv_);
		ViewGroup nav = (ViewGroup) area.findViewById(R.id.ly_area_nav);
		assertEquals("北京市", list.getAdapter().getItem(0));
		// Clicking a province shows its cities, and clicking a city shows its districts; the
		// trailing comments name the entry at that position.
		list.performItemClick(row(list, 2), 2, 0); // 广东省
		assertEquals("广州市", list.getAdapter().getItem(0));
		list.performItemClick(row(list, 1), 1, 0); // 深圳市
		assertEquals("福田区", list.getAdapter().getItem(0));
		// Back climbs one level instead of closing the picker.
		area.onBackPressed(); // up to the cities
		assertEquals("广州市", list.getAdapter().getItem(0));
		assertFalse(area.isFinishing());
		// The first chip in the nav bar jumps straight back to the provinces.
		nav.getChildAt(0).performClick(); // the province chip
		assertEquals("北京市", list.getAdapter().getItem(0));
		list.performItemClick(row(list, 2), 2, 0);
		list.performItemClick(row(list, 1), 1, 0);
		list.performItemClick(row(list, 1), 1, 0); // 南山区
		// Choosing a district ends the pick; the confirm screen then shows province, city and
		// district joined without spaces.
		assertTrue(area.isFinishing());
		shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(area).getResultIntent());
		assertEquals("广东省深圳市南山区", text(confirm, R.id.btn_area));
	}

	@Test
	public void orderFormChecksEachField() throws Exception {
		ConfirmOrderActivity confirm = checkout(501);
		// With payType at -1 no pay type counts as chosen, so submit stops at that check first.
		confirm.payType = -1;
		click(confirm, R.id.btn_sub);
		assertEquals("请选择支付方式", toast());
		RadioGroup types = (RadioGroup) confirm.findViewById(R.id.rg_pay_type);
		types.check(types.getChildAt(1).getId());
		// Empty name and street, a three-digit phone and no area: one submit gives each field its
		// own error, and nothing is sent, so the cart still holds the product.
		fillForm(confirm, "", "123", "");
		click(confirm, R.id.btn_sub);
		assertNotNull(((EditText) confirm.findViewById(R.id.et_name)).getError());
		assertNotNull(((EditText) confirm.findViewById(R.id.et_phone)).getError());
		assertNotNull(((TextView) confirm.findViewById(R.id.btn_area)).getError());
		assertNotNull(((EditText) confirm.findViewById(R.id.et_street)).getError());
		assertFalse(confirm.isFinishing());
		assertEquals(1, ProductCart.getInstance().getProductCount(501));
	}

	@Test
	public void loggedInOrderSubmitsAtOnceOpensPayAndLeavesTheCart() throws Exception {
		String token = signIn(newPhone());
		// With online payment the order is on the backend at once in status 0, the pay screen
		// opens with its id, and the product leaves the cart.
		Intent pay = order(501, 0);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(0, ProductCart.getInstance().getProductCount(501));
		assertEquals(0, api("307", token, "orderId", orderIdOf(pay)).get("orderStatus").getAsInt());
		// A logged-in order saves the address in prefs but keeps no local copy of the order.
		assertTrue(UserPrefs.prefs.getString("MineAddress", "").contains("幸福路1号"));
		assertEquals("[]", UserPrefs.prefs.getString("OrderList", "[]"));
		// On another device (no saved address in prefs) the next order fills in the user's last address (407).
		UserPrefs.editor.remove("MineAddress").commit();
		ConfirmOrderActivity again = checkout(502);
		// The street arrives from the backend after the screen opens, so the test waits for it.
		waitFor(() -> text(again, R.id.et_street).equals("幸福路1号"));
		assertEquals("北京市市辖区东城区", text(again, R.id.btn_area));
	}

	/** A guest orders through the login gate: once logged in, the order is submitted as the user's. */
	@Test
	public void guestLogsInAtTheGateAndTheOrderIsSubmitted() throws Exception {
		String phone = newPhone();
		// register creates the account without logging the app in, so checkout runs as a guest.
		String token = register(phone);
		ConfirmOrderActivity confirm = checkout(501);
		pickArea(confirm);
		fillForm(confirm, "李雷", "13912345678", "和平路2号");
		click(confirm, R.id.btn_sub);
		clickDialog(DialogInterface.BUTTON_POSITIVE); // 去登录
		// The login gate opens a navigation screen first, and its login button leads to the login
		// form.
		Activity nav = next(confirm);
		click(nav, R.id.btn_login);
		Activity login = next(nav);
		((EditText) login.findViewById(R.id.et_name)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		click(login, R.id.btn_login);
		// No further tap is needed: once login succeeds, the confirm screen itself submits the
		// order and opens the pay screen.
		waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		Intent pay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The submitted order is the account's newest on the backend, so it was placed as the
		// user's.
		assertEquals(orderIdOf(pay), latestOrder(token));
		assertEquals(0, ProductCart.getInstance().getProductCount(501));
		assertEquals("[]", UserPrefs.prefs.getString("OrderList", "[]"));
	}

	@Test
	public void guestOrdersDirectlyAndKeepsTheOrderLocally() throws Exception {
		// Product 501 goes into the cart unselected; checkout(502) then selects only 502.
		toCart(501);
		ConfirmOrderActivity confirm = checkout(502);
		RadioGroup types = (RadioGroup) confirm.findViewById(R.id.rg_pay_type);
		types.check(types.getChildAt(1).getId());
		pickArea(confirm);
		fillForm(confirm, "李雷", "13912345678", "和平路2号");
		click(confirm, R.id.btn_sub);
		clickDialog(DialogInterface.BUTTON_NEGATIVE); // 直接下单
		waitFor(confirm::isFinishing);
		// RESULT_OK tells the cart to drop what was ordered; the result is handed over by hand
		// because Robolectric does not deliver it.
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		shadowOf(lastCart).receiveResult(confirm.getIntent(), Activity.RESULT_OK, null);
		ListView items = (ListView) lastCart.findViewById(R.id.lv_);
		assertEquals(1, items.getAdapter().getCount()); // the unselected item stays
		assertEquals("暖心抱枕", text(row(items, 0), R.id.tv_content));
		assertEquals(0, ProductCart.getInstance().getProductCount(502));
		String local = UserPrefs.prefs.getString("OrderList", "");
		// A guest order is kept only in prefs, and its order number starts with SO.
		assertTrue(local, local.contains("SO"));
		assertTrue(UserPrefs.prefs.getString("MineAddress", "").contains("和平路2号"));

		ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
		click(cart, R.id.btn_orders);
		OrderListActivity orders = next(cart);
		ListView list = (ListView) orders.findViewById(R.id.lv_);
		assertEquals(1, list.getAdapter().getCount());
		pull(list); // the backend answers a guest with an empty list
		// pull starts a refresh at once, and the local guest order is still listed after the
		// backend's empty answer.
		assertTrue(OrderListActivity.getRefreshLayout(orders).isRefreshing());
		waitFor(() -> !OrderListActivity.getRefreshLayout(orders).isRefreshing());
		assertEquals(1, list.getAdapter().getCount());
		// A new checkout takes the street from the address saved in prefs.
		assertEquals("和平路2号", text(checkout(501), R.id.et_street));
	}

	@Test
	public void quickPayIsAnsweredUnpaidAndTheOrderStaysUnpaid() throws Exception {
		String token = signIn(newPhone());
		Intent payIntent = order(501, 0);
		PayActivity pay = start(PayActivity.class, payIntent);
		bindBilling();
		// With paid left false the service answers resultStatus={unpaid}, so the pay screen shows
		// 支付失败 and stays open while the order remains unpaid.
		click(pay, R.id.btn_quick_payment);
		waitForToast("支付失败");
		// The stand-in answered (unbound after Pay() returned), and it answered unpaid.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
		assertFalse(pay.isFinishing());
		assertEquals(0, api("307", token, "orderId", orderIdOf(payIntent)).get("orderStatus").getAsInt());

		// a service that dies during Pay() is let go as well
		Application app = RuntimeEnvironment.getApplication();
		// The binder is swapped for one whose Pay throws DeadObjectException, as when the service
		// process dies during the call.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlixPayService.class), new IAlixPay.Stub() {
			@Override
			public String Pay(String orderInfo) throws RemoteException {
				throw new DeadObjectException();
			}

			@Override
			public void registerCallback(IRemoteServiceCallback callback) {
			}

			@Override
			public void unregisterCallback(IRemoteServiceCallback callback) {
			}
		});
		// The toast list is cleared so that waiting for 支付失败 cannot match the first attempt's
		// toast.
		ShadowToast.reset();
		click(pay, R.id.btn_quick_payment);
		waitForToast("支付失败");
		// A second unbind shows the connection is released after the exception as well.
		assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void webPayFinishesAtTheCallbackUrlButOnlyThePayCallbackPaysTheOrder() throws Exception {
		String token = signIn(newPhone());
		Intent payIntent = order(501, 0);
		PayActivity pay = start(PayActivity.class, payIntent);
		click(pay, R.id.btn_web_payment);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent webIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
		WebPayActivity web = start(WebPayActivity.class, webIntent);
		// WebPayActivity loads the url it was started with.
		assertEquals(webIntent.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_)).getLastLoadedUrl());
		payOnPage(web);
		assertTrue(web.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
		// Robolectric does not pass the web screen's result back, so it is delivered to the pay
		// screen by hand.
		shadowOf(pay).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		assertEquals("支付成功", toast());
		assertTrue(pay.isFinishing());
		JsonObject order = api("307", token, "orderId", orderIdOf(payIntent));
		// Finishing the web screen does not pay the order: it stays 0 until the pay callback with
		// its order number arrives, and then it reads 2.
		assertEquals(0, order.get("orderStatus").getAsInt());
		assertEquals(PAID, payCallback(order.get("orderSn").getAsString()));
		assertEquals(2, api("307", token, "orderId", orderIdOf(payIntent)).get("orderStatus").getAsInt());
	}

	@Test
	public void myOrdersMergeLoadMoreHideAndOpen() throws Exception {
		String token = signIn(newPhone());
		// Eleven cash-on-delivery orders fill one page of 10 and one more.
		for (int i = 0; i < 11; i++) {
			codOrder(token, 501);
		}
		// A guest order kept locally; its createdAt is later than any backend order, so the merged
		// list shows it at row 0.
		UserPrefs.editor.putString("OrderList", "[{\"orderId\":1,\"orderSn\":\"GUEST1\",\"priceTotal\":9.0,\"createdAt\":\"2099-01-01 00:00:00\"}]").commit();
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
		click(cart, R.id.btn_orders);
		OrderListActivity orders = next(cart);
		ListView list = (ListView) orders.findViewById(R.id.lv_);
		// The first page holds 10 backend orders plus the local one.
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals("GUEST1", text(row(list, 0), R.id.tv_order_sn));
		// Scrolling to the end loads the eleventh backend order.
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 12);
		String hidden = text(row(list, 1), R.id.tv_order_sn);
		// Row 1 is the newest backend order, and hiding it takes it off the list at once.
		confirmDelete(row(list, 1).findViewById(R.id.btn_remove));
		waitFor(() -> list.getAdapter().getCount() == 11);
		// the hide request goes out on its own thread: the refresh follows once the backend has it
		waitFor(() -> !api("306", token, "pageSize", 20, "pageNum", 1, "orderType", 2).toString().contains(hidden));
		// The refresh must not bring the hidden order back.
		pull(list);
		assertTrue(OrderListActivity.getRefreshLayout(orders).isRefreshing());
		waitFor(() -> !OrderListActivity.getRefreshLayout(orders).isRefreshing());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertFalse(hidden.equals(((OrderList) list.getAdapter().getItem(i)).getOrderSn()));
		}
		// Clicking a row opens its detail, with that row's order id as a long extra.
		list.performItemClick(row(list, 1), 1, 0);
		Intent open = shadowOf(orders).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals((long) ((OrderList) list.getAdapter().getItem(1)).getOrderId(),
				open.getLongExtra("orderId", -1));
	}

	@Test
	public void orderDetailShowsTheOrderAndPaysUnpaidOnes() throws Exception {
		String token = signIn(newPhone());
		long unpaid = orderIdOf(order(501, 0));
		OrderDetailActivity detail = detail(unpaid);
		ListView list = (ListView) detail.findViewById(R.id.lv_);
		// Row 0 holds the order's details and row 1 its item.
		View info = row(list, 0);
		assertTrue(text(info, R.id.tv_order_sn).startsWith("SO"));
		assertEquals("待付款", text(info, R.id.tv_status));
		assertEquals("王小明", text(info, R.id.tv_name));
		assertEquals("13912345678", text(info, R.id.tv_phone));
		assertEquals("北京市市辖区东城区幸福路1号", text(info, R.id.tv_address));
		assertEquals("49.0", text(info, R.id.tv_total_price)); // the logged-in price
		// 49.0 for the goods plus a 10.0 delivery fee gives the 59.0 order total.
		assertEquals("10.0", text(info, R.id.tv_delivery_fee));
		assertEquals("59.0", text(info, R.id.tv_order_total_price));
		assertEquals("在线支付", text(info, R.id.tv_pay_type));
		// No express number is shown before the order ships.
		assertEquals(View.GONE, info.findViewById(R.id.ly_express_No).getVisibility());
		assertEquals("未点评", text(row(list, 1), R.id.btn_comment));
		// An unpaid order offers the pay button, and the button opens the pay screen.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
		click(detail, R.id.btn_pay);
		assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// Cash on delivery opens no pay screen, so the order is found as the account's newest.
		order(502, 1);
		long shipped = latestOrder(token);
		staff(shipped, 3);
		detail = detail(shipped);
		info = row((ListView) detail.findViewById(R.id.lv_), 0);
		assertEquals("已发货", text(info, R.id.tv_status));
		assertEquals("货到付款", text(info, R.id.tv_pay_type));
		assertEquals(View.VISIBLE, info.findViewById(R.id.ly_express_No).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
	}

	@Test
	public void reviewAnItemOnlyWhenReceivedAndOnce() throws Exception {
		String token = signIn(newPhone());
		// Cash on delivery starts no pay screen, so order gives null.
		assertEquals(null, order(501, 1));
		long orderId = latestOrder(token);
		OrderDetailActivity detail = detail(orderId);
		ListView list = (ListView) detail.findViewById(R.id.lv_);
		// Before the order is received, the review button only explains why it cannot be used.
		tap(row(list, 1).findViewById(R.id.btn_comment));
		assertEquals("订单需要收货后才能评价 o(︶︿︶)o", toast());

		staff(orderId, 3);
		// After statuses 3 and then 8 the item can be reviewed; the detail is opened again to load
		// that.
		staff(orderId, 8);
		detail = detail(orderId);
		list = (ListView) detail.findViewById(R.id.lv_);
		tap(row(list, 1).findViewById(R.id.btn_comment));
		Intent reviewIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The review screen is started by hand from the intent the detail screen used to ask for a
		// result.
		Activity review = start(com.telbevio.beiwomimi.ui.shop.AddProductCommentActivity.class, reviewIntent);
		click(review, R.id.btn_sub);
		assertEquals("先写点什么吧", toast());
		((EditText) review.findViewById(R.id.et_content)).setText("  很软  ");
		click(review, R.id.btn_sub);
		assertEquals("内容有点短(最少8个字)", toast());
		((RatingBar) review.findViewById(R.id.rb_grade)).setRating(4);
		((EditText) review.findViewById(R.id.et_content)).setText("抱枕很软很舒服，推荐购买");
		click(review, R.id.btn_sub);
		waitFor(review::isFinishing);
		shadowOf(detail).receiveResult(reviewIntent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
		// detail was reassigned above, so the lambda needs this effectively final copy.
		OrderDetailActivity reloaded = detail;
		// Handing back the result makes the detail reload its items; the item counts as reviewed
		// once hadComment is 1.
		waitFor(() -> OrderDetailActivity.getItems(reloaded).get(0).getHadComment() == 1);
		assertEquals("已点评", text(row(list, 1), R.id.btn_comment));
		tap(row(list, 1).findViewById(R.id.btn_comment));
		// An item that has been reviewed cannot be reviewed a second time.
		assertEquals("这个商品已点评过了 o(︶︿︶)o", toast());
		JsonObject first = api("310", token, "productId", 501, "pageSize", 10, "pageNum", 1)
				.getAsJsonArray("productCommentLists").get(0).getAsJsonObject();
		assertEquals("抱枕很软很舒服，推荐购买", first.get("content").getAsString());
		assertEquals(8, first.get("grade").getAsInt());
	}
}
