/*
 * Settings page that wires each row to its click listener and switches the account-only buttons on
 * or off by login state. onCreateView finds the views and onActivityCreated attaches the
 * listeners. onResume and onPageShown both call setViewsEnabled with the current login state.
 * Enabling also starts UnreadMessageTask, which sets the news badge. The listeners reach back
 * through the package-private activity and ivHasNews fields.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.R;

public final class SettingFragment extends Fragment implements PageShownListener {

	/**
	 * Set in onAttach and read by the click listeners to launch screens; it is null before
	 * attachment.
	 */
	Activity activity;

	/**
	 * Shown by UnreadMessageTask when the unread count is above zero, and made invisible
	 * otherwise.
	 */
	View ivHasNews;

	private View
		btnLogout,
		btnMineSecret,
		btnMineBible,
		lyMineNews,
		btnMineMsg,
		btnBuyMineMsg,
		btnModifyPassword,
		btnNotification,
		btnSecure,
		btnAbout,
		btnSettingMore;

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * This needs the view fields set by onCreateView. If it ran first, each
	 * setOnClickListener call would throw NullPointerException.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		btnLogout.setOnClickListener(new LogoutClickListener(this));
		btnMineSecret.setOnClickListener(new MineSecretClickListener(this));
		btnMineBible.setOnClickListener(new MineBibleButtonListener(this));
		btnMineMsg.setOnClickListener(new MineMsgClickListener(this));
		btnBuyMineMsg.setOnClickListener(new BuyMineMsgClickListener(this));
		lyMineNews.setOnClickListener(new MineNewsClickListener(this));
		btnNotification.setOnClickListener(new NotificationClickListener(this));
		btnSecure.setOnClickListener(new SecureClickListener(this));
		btnAbout.setOnClickListener(new AboutClickListener(this));
		btnModifyPassword.setOnClickListener(new ModifyPasswordClickListener(this));
		btnSettingMore.setOnClickListener(new SettingMoreClickListener(this));
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves it to the fragment framework to add the view to
		// the container.
		final View root = inflater.inflate(R.layout.setting_item, container, false);

		btnLogout = root.findViewById(R.id.btn_logout);
		btnMineSecret = root.findViewById(R.id.btn_mine_secret);
		btnMineBible = root.findViewById(R.id.btn_mine_bible);
		lyMineNews = root.findViewById(R.id.ly_mine_news);
		ivHasNews = root.findViewById(R.id.iv_has_news);
		btnMineMsg = root.findViewById(R.id.btn_mine_msg);
		btnBuyMineMsg = root.findViewById(R.id.btn_buy_mine_msg);
		btnNotification = root.findViewById(R.id.btn_notification);
		btnSecure = root.findViewById(R.id.btn_secure);
		btnAbout = root.findViewById(R.id.btn_about);
		btnModifyPassword = root.findViewById(R.id.btn_modify_password);
		btnSettingMore = root.findViewById(R.id.btn_setting_more);

		return root;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Checked on every resume, so a login or logout done elsewhere shows up when the page
		// returns.
		setViewsEnabled(LoginManager.isLoggedIn());
	}

	@Override
	public final void onPageShown(final String... strings) {
		// Same refresh when the host reports this page as shown; the strings are ignored.
		setViewsEnabled(LoginManager.isLoggedIn());
	}

	void setViewsEnabled(final boolean enable) {
		btnLogout.setEnabled(enable);
		// The logout button is hidden as well as disabled when logged out; the other account
		// buttons stay visible but disabled.
		btnLogout.setVisibility(enable ? View.VISIBLE : View.GONE);
		btnMineSecret.setEnabled(enable);
		btnMineBible.setEnabled(enable);
		btnMineMsg.setEnabled(enable);
		btnBuyMineMsg.setEnabled(enable);
		btnModifyPassword.setEnabled(enable);

		if (enable) {
			// Each enable sends a new unread-count request, so every resume or page-shown event
			// while logged in costs one network call.
			new UnreadMessageTask(this).send();
		}
	}
}
