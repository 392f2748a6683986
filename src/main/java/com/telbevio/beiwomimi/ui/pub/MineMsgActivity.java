/*
 * Lists the user's private messages with pull-to-refresh and paging. The list, the page counter
 * and the hasNext and isLoadingMore flags live here and are read and written through static
 * accessors. PrivateMessageRefreshTask, the scroll listener and the item click listener use those
 * accessors. onCreate starts the first load, onRefresh handles pull gestures, and a "Refresh"
 * intent reloads the list.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessageList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import unnamed.ActivityNavigator;
import unnamed.AttacherFactory;
import unnamed.PrivateMessageAdapter;
import unnamed.PrivateMessageItemClickListener;
import unnamed.PrivateMessageRefreshTask;
import unnamed.PrivateMessageScrollListener;
import unnamed.PullRefreshable;
import unnamed.PullToRefreshAttacher;

public class MineMsgActivity extends BaseActivity implements PullRefreshable {

    /**
     * This same list instance is handed to the adapter in onCreate, so entries added to it back
     * the rows shown.
     */
    private List<PrivateMessageList> messages;
    private PullToRefreshLayout refreshLayout;
    private BaseAdapter adapter;
    /**
     * The page number of the next page to request, advanced by nextPage and reset to 1 by
     * resetPage.
     */
    private int page;
    private boolean hasNext, isLoadingMore;

    private JazzyListView listView;

    public static List<PrivateMessageList> getMessages(MineMsgActivity activity) {
        return activity.messages;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static boolean setHasNext(MineMsgActivity activity, boolean hasNext) {
        activity.hasNext = hasNext;
        return hasNext;
    }

    public static boolean hasNext(MineMsgActivity activity) {
        return activity.hasNext;
    }

    public static boolean setLoadingMore(MineMsgActivity activity, boolean loadingMore) {
        activity.isLoadingMore = loadingMore;
        return loadingMore;
    }

    public static boolean isLoadingMore(MineMsgActivity activity) {
        return activity.isLoadingMore;
    }

    public static PullToRefreshLayout getRefreshLayout(MineMsgActivity activity) {
        return activity.refreshLayout;
    }

    public static int resetPage(MineMsgActivity activity) {
        activity.page = 1;
        return 1;
    }

    public static int getPage(MineMsgActivity activity) {
        return activity.page;
    }

    public static BaseAdapter getAdapter(MineMsgActivity activity) {
        return activity.adapter;
    }

    // returns the current page, then advances it
    public static int nextPage(MineMsgActivity activity) {
        // Post-increment returns the old value, so a page of 1 yields 1 and leaves page at 2.
        return activity.page++;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_msg_layout);

        messages = new ArrayList<PrivateMessageList>();
        listView = (JazzyListView) findViewById(R.id.lv_);
        // The adapter is kept in a field so that tasks can reach it through getAdapter.
        listView.setAdapter(adapter = new PrivateMessageAdapter(activity, messages));

        listView.setOnItemClickListener(new PrivateMessageItemClickListener(this));
        listView.setOnScrollListener(new PrivateMessageScrollListener(this));

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        PullToRefreshAttacher attacher = AttacherFactory.from(this);
        // Pull gestures are reported to this activity's onRefresh.
        attacher.listener = this;
        // setup runs only after the listener is assigned, so pull gestures go to onRefresh.
        attacher.setup(refreshLayout);

        // On first load the indicator is turned on here; onRefresh does not set it itself.
        refreshLayout.setRefreshing(true);
        new PrivateMessageRefreshTask(this).refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("Refresh".equals(intent.getAction())) {
            // The refresh indicator is turned on before the reload, as in onCreate.
            refreshLayout.setRefreshing(true);
            new PrivateMessageRefreshTask(this).refresh();
        }
    }

    public void onClick(View v) {
        // Every click opens the screen for buying private messages.
        ActivityNavigator.startPrivateMessageBuy(activity);
    }

    @Override
    public final void onRefresh() {
        // Pull gestures start a new refresh task.
        new PrivateMessageRefreshTask(this).refresh();
    }

}
