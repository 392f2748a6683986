/*
 * Shows a pull-to-refresh list of LoveList entries held in one ArrayList that is shared with a
 * LoveListAdapter. onCreate builds the list, adapter, click and scroll listeners and registers
 * itself as the refresh listener. It then turns on the refresh indicator and starts a
 * MineBibleFavLoader, and every later pull starts a new loader the same way. Paging state (page,
 * loading, hasMore) sits in private fields that this class touches only through static accessors
 * taking the activity as a parameter, so any helper handed this activity can read and change them.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import unnamed.AttacherFactory;
import unnamed.PullToRefreshAttacher;
import unnamed.PullRefreshable;
import unnamed.LoveListAdapter;
import unnamed.MineBibleItemClickListener;
import unnamed.MineBibleScrollListener;
import unnamed.MineBibleFavLoader;

public class MineBibleActivity extends BaseActivity implements PullRefreshable {

    private JazzyListView listView;
    private BaseAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * The same list instance goes to the adapter, so changes made through getItems show once the
     * adapter from getAdapter is notified.
     */
    private List<LoveList> items;
    private boolean hasMore;
    private boolean loading;
    /**
     * Starts at 0; only resetPage and nextPage change it.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_bible_layout);

        items = new ArrayList<LoveList>();
        listView = (JazzyListView) findViewById(R.id.lv_);
        listView.setAdapter(adapter = new LoveListAdapter(activity, items));

        listView.setOnItemClickListener(new MineBibleItemClickListener(this));
        listView.setOnScrollListener(new MineBibleScrollListener(this));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);

        PullToRefreshAttacher pullToRefreshAttacher = AttacherFactory.from(this);
        pullToRefreshAttacher.listener = this;
        pullToRefreshAttacher.setup(refreshLayout);
        // Shows the indicator before the first load, so the initial fetch looks like a pull
        // without the user pulling.
        refreshLayout.setRefreshing(true);

        new MineBibleFavLoader(this).refresh();
    }

    @Override
    public final void onRefresh() {
        new MineBibleFavLoader(this).refresh();
    }

    public static List<LoveList> getItems(MineBibleActivity activity) {
        return activity.items;
    }

    public static boolean setLoading(MineBibleActivity activity, boolean loading) {
        activity.loading = loading;
        return activity.loading;
    }

    public static boolean isLoading(MineBibleActivity activity) {
        return activity.loading;
    }

    public static boolean setHasMore(MineBibleActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return activity.hasMore;
    }

    public static boolean hasMore(MineBibleActivity activity) {
        return activity.hasMore;
    }

    public static int resetPage(MineBibleActivity activity) {
        activity.page = 1;
        return activity.page;
    }

    public static int getPage(MineBibleActivity activity) {
        return activity.page;
    }

    public static PullToRefreshLayout getRefreshLayout(MineBibleActivity activity) {
        return activity.refreshLayout;
    }

    public static BaseAdapter getAdapter(MineBibleActivity activity) {
        return activity.adapter;
    }

    /**
     * Post-increment: returns the current page and then advances it, so right after resetPage the
     * first call returns 1 and leaves page at 2.
     */
    public static int nextPage(MineBibleActivity activity) {
        return activity.page++;
    }

}
