package unnamed;

import android.app.Activity;
import android.os.Build;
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
public final class FollowUserFragment extends Fragment implements acb, StringsListener {
	
	/**
	 * These fields are package-visible because the listener and task classes read and write them
	 * directly.
	 */
	View emptyView;
	BaseAdapter adapter;
	Activity activity;
	boolean hasNext, loading; // 有下一页，正在加载
	List<FollowUserList> users; // 用户列表
	int page; // 页码
	
	private JazzyListView listView;
	PullToRefreshLayout refreshLayout;
	
	@Override
	public void a(Activity activity) {
		super.a(activity);
		this.activity = activity;
	}
	
	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		// users may already exist if onStrings ran first. Reusing it keeps the list the adapter is
		// bound to.
		if (null == users) initAdapter();
	}
	
	private void initAdapter() {
		users = new ArrayList<FollowUserList>();
		b();
		adapter = new FollowUserAdapter(activity, users);
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fav_friend_layout, container, false);
		emptyView = rootView.findViewById(R.id.iv_list_empty);
		
		listView = (JazzyListView) rootView.findViewById(R.id.lv_);
		
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
		// Now setup the PullToRefreshLayout
		abg setup = abf.a(activity).a();
		setup.a = this;
		setup.a(refreshLayout);
		
		return rootView;
	}
	
	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		listView.setAdapter(adapter);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) listView.a();
		
		listView.setOnItemClickListener(new FollowUserClickListener(this));
		listView.setOnScrollListener(new FollowUserScrollListener(this));
	}
	
	@Override
	public void l() {
		// A pull restarts from page 1 and replaces the whole list.
		new FollowUserRefreshTask(this).refresh();
	}
	
	@Override
	public void onStrings(String... params) {
		if (null == users) initAdapter();
		// Fetches only while the list is empty, so returning to this tab keeps the loaded entries.
		if (users.isEmpty()) { // 没数据就刷新
			refreshLayout.a(true);
			new FollowUserRefreshTask(this).refresh();
		}
	}
}
