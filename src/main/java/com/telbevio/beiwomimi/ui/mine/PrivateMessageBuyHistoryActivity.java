/*
 * Shows a pull-to-refresh list of PrivateMessagePayLogList records held in one ArrayList shared
 * with a BuyHistoryAdapter. onCreate sets up the adapter and a scroll listener, registers itself
 * as refresh listener, shows the indicator and sends a PayLogRefreshTask; each pull sends a new
 * task. Rows get no click handling. The page counter and the loading and hasMore flags are private
 * and, within this class, touched only by static accessors taking the activity, so the task and
 * listener given this activity can reach them.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessagePayLogList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import unnamed.AttacherFactory;
import unnamed.PullToRefreshAttacher;
import unnamed.PullRefreshable;
import unnamed.HistoryScrollListener;
import unnamed.PayLogRefreshTask;
import unnamed.BuyHistoryAdapter;

public class PrivateMessageBuyHistoryActivity extends BaseActivity implements PullRefreshable {

    private JazzyListView listView;
    private BaseAdapter adapter;
    /**
     * Shared with the adapter, so records added through getLogs show once the adapter from
     * getAdapter is notified.
     */
    private List<PrivateMessagePayLogList> logs;
    private PullToRefreshLayout refreshLayout;
    /**
     * 0 until resetPage sets it to 1.
     */
    private int page;
    private boolean loading;
    private boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_buy_history_layout);
        logs = new ArrayList<PrivateMessagePayLogList>();
        listView = (JazzyListView) findViewById(R.id.lv_);
        listView.setAdapter(adapter = new BuyHistoryAdapter(activity, logs));

        listView.setOnScrollListener(new HistoryScrollListener(this));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);

        PullToRefreshAttacher pullToRefreshAttacher = AttacherFactory.from(this);
        pullToRefreshAttacher.listener = this;
        pullToRefreshAttacher.setup(refreshLayout);
        // Turned on before the first send so the initial fetch shows as a refresh.
        refreshLayout.setRefreshing(true);

        new PayLogRefreshTask(this).send();
    }

    @Override
    public final void onRefresh() {
        new PayLogRefreshTask(this).send();
    }

    public static boolean setLoading(PrivateMessageBuyHistoryActivity activity, boolean b) {
        activity.loading = b;
        return activity.loading;
    }

    public static boolean isLoading(PrivateMessageBuyHistoryActivity activity) {
        return activity.loading;
    }

    public static boolean setHasMore(PrivateMessageBuyHistoryActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return activity.hasMore;
    }

    public static boolean hasMore(PrivateMessageBuyHistoryActivity activity) {
        return activity.hasMore;
    }

    public static PullToRefreshLayout getRefreshLayout(PrivateMessageBuyHistoryActivity activity) {
        return activity.refreshLayout;
    }

    public static int resetPage(PrivateMessageBuyHistoryActivity activity) {
        activity.page = 1;
        return activity.page;
    }

    public static int getPage(PrivateMessageBuyHistoryActivity activity) {
        return activity.page;
    }

    /**
     * Returned raw-typed; callers must cast elements to PrivateMessagePayLogList.
     */
    public static List getLogs(PrivateMessageBuyHistoryActivity activity) {
        return activity.logs;
    }

    public static BaseAdapter getAdapter(PrivateMessageBuyHistoryActivity activity) {
        return activity.adapter;
    }

    public static int nextPage(PrivateMessageBuyHistoryActivity activity) {
        // Returns the page before incrementing, so page 1 yields 1 and leaves 2.
        return activity.page++;
    }
}
