/*
 * Mine tab and settings jobs (issue 6) from the main screen's Mine tab, as the app joins them, against the in-process
 * local backend: profile, edit profile, avatar, unread dot, notification settings, PIN, about, feedback, more settings.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telbevio.beiwomimi.AccountJobsTest.clickMine;
import static com.telbevio.beiwomimi.AccountJobsTest.error;
import static com.telbevio.beiwomimi.AccountJobsTest.mine;
import static com.telbevio.beiwomimi.AccountJobsTest.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.mine.ModifyMineInfoActivity;
import com.telbevio.beiwomimi.ui.pub.AboutActivity;
import com.telbevio.beiwomimi.ui.pub.AboutPrivacyActivity;
import com.telbevio.beiwomimi.ui.pub.FeedbackActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.NotificationSettingActivity;
import com.telbevio.beiwomimi.ui.pub.RecommendActivity;
import com.telbevio.beiwomimi.ui.pub.SettingLockScreenActivity;
import com.telbevio.beiwomimi.ui.pub.SettingMoreActivity;
import com.telbevio.beiwomimi.ui.pub.WebActivity;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AliasHelper;
import unnamed.UserPrefs;

/**
 * Reuses AccountJobsTest's static helpers and AppTestBase; each test drives screens from the Mine
 * tab and checks the outcome in the UI, in prefs or through direct backend API calls.
 */
public class AccountSettingsTest extends AppTestBase {

	/** The text of a view on the Mine tab. */
	static String mineText(MainActivity main, int id) {
		return ((TextView) mine(main, id)).getText().toString();
	}

	/**
	 * Waits until the note count text appears, which needs the profile reply, then checks the
	 * default name, so the user must have been signed in with that phone and no name change.
	 */
	static MainActivity mineTabLoaded(String phone) {
		MainActivity main = mineTab();
		waitFor(() -> mineText(main, R.id.tv_private_msg).startsWith("纸条"));
		assertEquals("用户" + phone.substring(7), mineText(main, R.id.tv_name));
		return main;
	}

	/** Answers, as the host would, the request that {@code main} (for its Mine fragment) started last. */
	static Intent answer(MainActivity main, int resultCode, Intent data) {
		// getNextStartedActivity removes the intent from the queue, so each call answers the
		// oldest request not yet taken.
		Intent request = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(request, resultCode, data);
		// The idle lets the screen's result handling run before the caller checks.
		idleFor(100);
		return request;
	}

	/**
	 * Every RESTClient log line joined; tests search it for a quoted API code to prove a request
	 * was or was not sent.
	 */
	static String sent() {
		return ShadowLog.getLogsForTag("RESTClient").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void mineTabShowsProfileAndNoteCount() throws Exception {
		// Logged out, the Mine tab shows the login row instead of the profile.
		MainActivity loggedOut = mineTab();
		assertEquals(View.VISIBLE, mine(loggedOut, R.id.ly_login).getVisibility());
		assertEquals(View.GONE, mine(loggedOut, R.id.ly_mine_info).getVisibility());

		String phone = newPhone();
		String token = signIn(phone);
		MainActivity main = mineTabLoaded(phone);
		assertEquals("纸条：0个", mineText(main, R.id.tv_private_msg));
		View buy = mine(main, R.id.btn_buy_mine_msg);
		assertTrue(buy.isEnabled());
		assertEquals(View.VISIBLE, buy.getVisibility());
		// With no avatar uploaded the default icon resource is shown.
		assertEquals(R.drawable.icon_user, shadowOf(((ImageView) mine(main, R.id.iv_avatar)).getDrawable()).getCreatedFromResId());

		// Creates an order through API 220 and confirms its payment at the backend's test
		// callback, with no pay screen involved.
		String sn = api("220", token, "payLogId", -1, "suitId", 1, "payApiType", 2).get("sn").getAsString();
		post(backend.baseUrl() + "/test/pay-callback?sn=" + sn, "");
		MainActivity again = mineTab();
		// A fresh Mine tab then shows 10 notes instead of 0, and the buy button is hidden but
		// keeps its space (INVISIBLE, not GONE).
		waitFor(() -> mineText(again, R.id.tv_private_msg).equals("纸条：10个"));
		assertEquals(View.INVISIBLE, mine(again, R.id.btn_buy_mine_msg).getVisibility());
	}

	@Test
	public void editProfileFromProfileRow() throws Exception {
		String phone = newPhone();
		String token = signIn(phone);
		MainActivity main = mineTabLoaded(phone);
		clickMine(main, R.id.ly_mine_info);
		// peek leaves the intent queued, so next can still open the editor, while the saved
		// request is used to deliver its result by hand.
		Intent request = shadowOf(main).peekNextStartedActivity();
		ModifyMineInfoActivity edit = next(main);
		// A nickname of only a space counts as empty.
		type(edit, R.id.et_nickname, " ");
		type(edit, R.id.et_email, "not-mail");
		click(edit, R.id.btn_sub);
		assertEquals("请输入昵称", error(edit, R.id.et_nickname));
		assertEquals("邮箱格式不正确", error(edit, R.id.et_email));
		assertTrue(edit.findViewById(R.id.et_nickname).isFocused());

		type(edit, R.id.et_nickname, "小新");
		type(edit, R.id.et_email, "xin@mail.cn");
		click(edit, R.id.rb_woman);
		click(edit, R.id.rl_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so month 4 is May and the field shows 1995-05-06.
		picker.updateDate(1995, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertEquals("1995-05-06", text(edit, R.id.tv_birthday));
		click(edit, R.id.btn_sub);
		waitFor(edit::isFinishing);
		// Robolectric does not route the editor's result back by itself, so it is handed to the
		// main screen here.
		shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		idleFor(100);
		assertEquals("小新", mineText(main, R.id.tv_name));
		JsonObject info = api("401", token);
		// Choosing the woman button stores gender 0.
		assertEquals(0, info.get("gender").getAsInt());
		assertEquals("1995-05-06", info.get("birthday").getAsString());
		assertEquals("xin@mail.cn", info.get("email").getAsString());
		assertEquals("小新", UserPrefs.prefs.getString("nickName", ""));
	}

	/**
	 * Native graphics mode gives real bitmap pixels, which the final colour comparison needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changeAvatarUploadsAndMineTabShowsIt() throws Exception {
		String phone = newPhone();
		String token = signIn(phone);
		MainActivity main = mineTabLoaded(phone);
		clickMine(main, R.id.iv_avatar);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("上传不雅头像会被封号哦", shadowOf(dialog).getTitle().toString());
		// Item 0 of the avatar dialog is the camera.
		shadowOf(dialog).clickOnItem(0);
		// The camera answers RESULT_OK with no data, so the crop step must reuse the camera's
		// output file, as its data URI shows.
		Intent camera = answer(main, Activity.RESULT_OK, null);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Intent crop = shadowOf(main).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.getParcelableExtra("output"), crop.getData());
		// a camera app that answers with an intent but no data: the same file is cropped
		clickMine(main, R.id.iv_avatar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		answer(main, Activity.RESULT_OK, new Intent());
		crop = shadowOf(main).getNextStartedActivity();
		assertEquals(camera.getParcelableExtra("output"), crop.getData());

		// The test plays the crop app: it writes a PNG fetched from the backend into the crop
		// output file and then reports success.
		Uri output = crop.getParcelableExtra("output");
		byte[] png = new URL(backend.baseUrl() + "/img/taken-200x200.png").openStream().readAllBytes();
		Files.write(new File(output.getPath()).toPath(), png);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
		// The upload runs in the background, so the test polls the profile until it has an avatar
		// URL.
		waitFor(() -> !api("401", token).get("avatarUrl").getAsString().isEmpty());
		String avatarUrl = api("401", token).get("avatarUrl").getAsString();
		assertTrue(avatarUrl, avatarUrl.startsWith(backend.baseUrl() + "/avatar/"));
		// The stored image must match the written bytes exactly, so nothing is recompressed on the
		// way.
		assertTrue(Arrays.equals(png, new URL(avatarUrl).openStream().readAllBytes()));

		MainActivity again = mineTabLoaded(phone);
		ImageView avatar = (ImageView) mine(again, R.id.iv_avatar);
		// Done once the Mine tab's avatar is a bitmap whose pixel at (5, 5) matches the uploaded
		// PNG.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5) == avatarColour(png));
	}

	/**
	 * Decodes the PNG the same way to get the expected colour at (5, 5).
	 */
	static int avatarColour(byte[] png) {
		return android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5);
	}

	@Test
	public void avatarFromGalleryAndFailedUpload() throws Exception {
		String phone = newPhone();
		signIn(phone);
		MainActivity main = mineTabLoaded(phone);
		clickMine(main, R.id.iv_avatar);
		// Item 1 is the gallery; it is answered with a content URI standing for the picked image.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		Intent gallery = answer(main, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		Intent crop = shadowOf(main).getNextStartedActivity();
		// The crop step is fed the picked URI itself.
		assertEquals(picked, crop.getData());
		// Deleting the crop output leaves nothing to upload, which must end in the failure toast.
		new File(((Uri) crop.getParcelableExtra("output")).getPath()).delete();
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
		waitForToast("头像上传失败，请重试");
	}

	@Test
	public void unreadDotOnMessageCentreRow() throws Exception {
		String phone = newPhone();
		String token = signIn(phone);
		MainActivity main = mineTabLoaded(phone);
		// A new user starts with at least one unread message, so the dot shows.
		waitFor(() -> mine(main, R.id.iv_has_news).getVisibility() == View.VISIBLE);

		// Calls API 405 for every message id that 411 lists on its first page of up to 50.
		for (JsonElement m : api("411", token, "pageSize", 50, "pageNum", 1).getAsJsonArray("mineMessageListGlobals")) {
			api("405", token, "messageId", m.getAsJsonObject().get("messageId").getAsLong());
		}
		// Switching to the hot tab and back reloads the Mine tab, after which the dot must be
		// hidden.
		click(main, R.id.rb_hot);
		click(main, R.id.rb_mine);
		waitFor(() -> mine(main, R.id.iv_has_news).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void notificationSettingsLoadedAndEachToggleSent() throws Exception {
		String token = signIn(newPhone());
		// Turns pushType 2 off at the backend before the screen opens; only the praise switch then
		// loads unchecked.
		api("408", token, "pushType", 2, "onoff", 0);
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_notification);
		NotificationSettingActivity settings = next(main);
		ToggleButton reply = (ToggleButton) settings.findViewById(R.id.tbtn_secret_reply_notification);
		ToggleButton praise = (ToggleButton) settings.findViewById(R.id.tbtn_secret_praise_notification);
		ToggleButton notes = (ToggleButton) settings.findViewById(R.id.tbtn_mine_msg_notification);
		waitFor(reply::isChecked);
		assertFalse(praise.isChecked());
		assertTrue(notes.isChecked());
		idleFor(500);
		// Loading the switches must not send any 408 or 218 request, so filling them in does not
		// count as a user change.
		assertFalse(sent(), sent().contains("\"408\"") || sent().contains("\"218\""));

		// Sound and vibration are local prefs, changed at once in UserPrefs.
		settings.findViewById(R.id.tbtn_sound_notification).performClick();
		assertFalse(UserPrefs.isNotificationSound());
		settings.findViewById(R.id.tbtn_vibrators_notification).performClick();
		assertFalse(UserPrefs.isNotificationVibrate());
		praise.performClick();
		// Server switches are saved by request; the test polls API 409 until the new values show.
		waitFor(() -> api("409", token).get("enableSecretLikePush").getAsInt() == 1);
		notes.performClick();
		waitFor(() -> api("409", token).get("enablePrivateMessagePush").getAsInt() == 0);
	}

	@Test
	public void notificationSettingsLoggedOutKeepServerSwitchesOff() throws Exception {
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_notification);
		NotificationSettingActivity settings = next(main);
		idleFor(500);
		// Logged out, the server-side switches are disabled and no 409 read is sent, while local
		// sound stays usable.
		assertFalse(settings.findViewById(R.id.tbtn_secret_reply_notification).isEnabled());
		assertFalse(sent(), sent().contains("\"409\""));
		assertTrue(settings.findViewById(R.id.tbtn_sound_notification).isEnabled());
	}

	@Test
	public void setAndClearPin() throws Exception {
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_secure);
		SettingLockScreenActivity lock = next(main);
		TextView title = (TextView) lock.findViewById(R.id.tv_title);
		// pin enters four digits; a second, different entry is refused and the screen goes back to
		// asking for a new PIN with nothing stored.
		pin(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		assertEquals("请确认密码", title.getText().toString());
		pin(lock, R.id.btn_4, R.id.btn_3, R.id.btn_2, R.id.btn_1);
		assertEquals("两次密码输入不一致，请重新输入新密码", ShadowToast.getTextOfLatestToast());
		assertEquals("设置新密码", title.getText().toString());
		assertEquals("", UserPrefs.getLockScreenPassword());
		pin(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		pin(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		// Only a hash of the PIN is stored, never the digits, and App.unlocked becomes true.
		assertEquals(AliasHelper.hash("1234"), UserPrefs.getLockScreenPassword());
		assertTrue(lock.isFinishing());
		assertTrue(App.unlocked);

		clickMine(main, R.id.btn_secure);
		SettingLockScreenActivity clear = next(main);
		// Clearing asks for confirmation first and stores an empty string, not null.
		click(clear, R.id.btn_clear_password);
		assertEquals("确定清除密码？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", UserPrefs.getLockScreenPassword());
		assertTrue(clear.isFinishing());
	}

	@Test
	public void aboutScreenAndFeedbackFromAGuest() throws Exception {
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_about);
		AboutActivity about = next(main);
		assertEquals("V1.0", text(about, R.id.tv_version_name));
		click(about, R.id.btn_about_privacy);
		WebActivity web = next(about);
		assertEquals("免责声明", text(web, R.id.tv_title));
		assertEquals("http://www.vendor.example/statement", shadowOf((WebView) web.findViewById(R.id.wv_pay)).getLastLoadedUrl());

		// With activity checks on, starting an intent that nothing resolves throws, so the market
		// button takes its fallback path and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(about, R.id.btn_market);
		waitForToast("需要安装谷歌市场");

		click(about, R.id.btn_feedback);
		FeedbackActivity feedback = next(about);
		click(feedback, R.id.btn_sub);
		// Empty content is refused with a toast.
		waitForToast("先写点什么吧");
		type(feedback, R.id.et_content, "很好用");
		type(feedback, R.id.et_contact, "me@mail.cn");
		click(feedback, R.id.btn_sub);
		waitForToast("反馈已经收到，谢谢");
		assertTrue(feedback.isFinishing());
		// The backend's feedback record is tab separated, with an empty field between contact and
		// content.
		assertTrue(backend.feedback().contains("\tme@mail.cn\t\t很好用"));
	}

	@Test
	public void settingMoreRecommendAndPrivacy() throws Exception {
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_setting_more);
		SettingMoreActivity more = next(main);
		// Logged out, the change-password entry is disabled.
		assertFalse(more.findViewById(R.id.btn_modify_password).isEnabled());
		click(more, R.id.btn_about_privacy);
		assertTrue(next(more) instanceof AboutPrivacyActivity);
		click(more, R.id.btn_recommend);
		RecommendActivity recommend = next(more);
		// Logged out, the recommend screen offers a login button.
		assertEquals(View.VISIBLE, recommend.findViewById(R.id.btn_login).getVisibility());
		click(recommend, R.id.btn_share);
		Intent chooser = shadowOf(recommend).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("『被窝秘密』"));
		// The shared text goes out both as EXTRA_TEXT and as sms_body, so messaging apps get the
		// same words.
		assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra("sms_body"));
		click(recommend, R.id.btn_login);
		assertTrue(next(recommend) instanceof LoginNavActivity);
	}
}
