/*
 * Shows followed users as a pull-to-refresh list loaded in pages. The fragment holds the state,
 * the users list, page, hasNext and loading, which FollowUserRefreshTask, FollowUserLoadMoreTask,
 * FollowUserScrollListener and FollowUserClickListener access directly. A pull or first showing
 * resets to page 1 and replaces the list. Scrolling near the end appends the next page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.FollowUserList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * 关注用户列表
 */
public final class FollowUserFragment extends Fragment implements PullRefreshable, PageShownListener {
	
	View emptyView;
	BaseAdapter adapter;
	/**
	 * Stored in onAttach, before onCreate runs, so the adapter is built with a non-null context.
	 */
	Activity activity;
	boolean hasNext, loading; // 有下一页，正在加载
	List<FollowUserList> users; // 用户列表
	/**
	 * The next page to request; a refresh sets it to 1 and every successful response adds one.
	 */
	int page; // 页码
	
	private JazzyListView listView;
	PullToRefreshLayout refreshLayout;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAdapter();
	}
	
	/**
	 * Created with the fragment rather than its view, so loaded users survive a rebuilt view.
	 */
	private void initAdapter() {
		users = new ArrayList<FollowUserList>();
		adapter = new FollowUserAdapter(activity, users);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fav_friend_layout, container, false);
		emptyView = rootView.findViewById(R.id.iv_list_empty);
		
		listView = (JazzyListView) rootView.findViewById(R.id.lv_);
		
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
		// Now setup the PullToRefreshLayout
		PullToRefreshAttacher setup = AttacherFactory.from(activity);
		// Makes pulls on the layout call this fragment's onRefresh.
		setup.listener = this;
		setup.setup(refreshLayout);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Wired here, after onCreateView has assigned listView.
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new FollowUserClickListener(this));
		listView.setOnScrollListener(new FollowUserScrollListener(this));
	}
	
	@Override
	public void onRefresh() {
		new FollowUserRefreshTask(this).refresh();
	}
	
	@Override
	public void onPageShown(String... params) {
		// Before the view exists (a tab picked before the pager's first layout) nothing loads here;
		// FavoritesFragment's InitialPageRunnable calls again once the page is laid out.
		if (null == refreshLayout) return;
		// Refreshes only an empty list, so switching back to this tab keeps what was loaded.
		if (users.isEmpty()) { // 没数据就刷新
			refreshLayout.setRefreshing(true);
			new FollowUserRefreshTask(this).refresh();
		}
	}
}
