/*
 * Shows a pull-to-refresh list of SecretList entries whose ArrayList is shared with a
 * MineSecretAdapter. onCreate wires the adapter, item-click and scroll listeners and makes the
 * activity its own refresh listener. It then shows the refresh indicator and starts a
 * MineSecretRefreshLoader, and each pull in onRefresh starts another one. The page counter and the
 * loading and hasMore flags are private and, within this class, are read and written only through
 * the static accessors that take the activity, which is how helpers given this activity reach the
 * list state.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import unnamed.AttacherFactory;
import unnamed.PullToRefreshAttacher;
import unnamed.PullRefreshable;
import unnamed.MineSecretItemClickListener;
import unnamed.MineSecretScrollListener;
import unnamed.MineSecretRefreshLoader;
import unnamed.MineSecretAdapter;

public class MineSecretActivity extends BaseActivity implements PullRefreshable {

    private JazzyListView listView;
    private BaseAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so entries added here appear after the adapter from getAdapter is
     * notified.
     */
    private List<SecretList> items;
    private boolean hasMore;
    private boolean loading;
    /**
     * 0 until resetPage sets it to 1.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_secret_layout);

        items = new ArrayList<SecretList>();
        listView = (JazzyListView) findViewById(R.id.lv_);
        listView.setAdapter(adapter = new MineSecretAdapter(activity, items));

        listView.setOnItemClickListener(new MineSecretItemClickListener(this));
        listView.setOnScrollListener(new MineSecretScrollListener(this));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);

        PullToRefreshAttacher pullToRefreshAttacher = AttacherFactory.from(this);
        pullToRefreshAttacher.listener = this;
        pullToRefreshAttacher.setup(refreshLayout);
        // Turned on before the first load so the user sees the initial fetch as a refresh.
        refreshLayout.setRefreshing(true);

        new MineSecretRefreshLoader(this).refresh();
    }

    @Override
    public final void onRefresh() {
        new MineSecretRefreshLoader(this).refresh();
    }

    /**
     * Returned raw-typed, so callers get SecretList elements only as Object and must cast.
     */
    public static List getItems(MineSecretActivity activity) {
        return activity.items;
    }

    public static boolean setLoading(MineSecretActivity activity, boolean loading) {
        activity.loading = loading;
        return activity.loading;
    }

    public static boolean isLoading(MineSecretActivity activity) {
        return activity.loading;
    }

    public static boolean setHasMore(MineSecretActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return activity.hasMore;
    }

    public static boolean hasMore(MineSecretActivity activity) {
        return activity.hasMore;
    }

    public static PullToRefreshLayout getRefreshLayout(MineSecretActivity activity) {
        return activity.refreshLayout;
    }

    public static BaseAdapter getAdapter(MineSecretActivity activity) {
        return activity.adapter;
    }

    public static int nextPage(MineSecretActivity activity) {
        // Returns the page before incrementing, so page 1 yields 1 and leaves 2.
        return activity.page++;
    }

    public static int resetPage(MineSecretActivity activity) {
        activity.page = 1;
        return activity.page;
    }

    public static int getPage(MineSecretActivity activity) {
        return activity.page;
    }

}
