/*
 * Lists orders by merging those fetched from the server with orders cached in preferences, newest
 * first by creation time. Paging state (page, hasNext, loadingMore) lives here and is read and
 * changed through the static accessors by the refresh task and the scroll listener. The
 * pull-to-refresh layout calls onRefresh, and logged-in users get a refresh as soon as the screen
 * opens.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.OrderList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

import unnamed.AttacherFactory;
import unnamed.JsonConverter;
import unnamed.OrderListAdapter;
import unnamed.OrderListItemClickListener;
import unnamed.OrderListRefreshTask;
import unnamed.OrderListScrollListener;
import unnamed.PullRefreshable;
import unnamed.PullToRefreshAttacher;
import unnamed.LoginManager;
import unnamed.UserPrefs;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity implements PullRefreshable {

    /**
     * Starts at 0 until resetPage sets it to 1; nextPage advances it by one.
     */
    private int page;

    private boolean hasNext;
    private boolean loadingMore;

    private PullToRefreshLayout refreshLayout;
    private JazzyListView listView;

    private BaseAdapter adapter;

    /**
     * serverOrders is filled by other classes through getServerOrders, cachedOrders is loaded once
     * from preferences, and mergedOrders is the list the adapter draws.
     */
    private List<OrderList> serverOrders;
    private List<OrderList> cachedOrders;
    private List<OrderList> mergedOrders;

    public static List<OrderList> getServerOrders(OrderListActivity a) {
        return a.serverOrders;
    }

    public static List<OrderList> getMergedOrders(OrderListActivity a) {
        return a.mergedOrders;
    }

    public static BaseAdapter getAdapter(OrderListActivity a) {
        return a.adapter;
    }

    public static PullToRefreshLayout getRefreshLayout(OrderListActivity a) {
        return a.refreshLayout;
    }

    public static void triggerMerge(OrderListActivity a) {
        a.mergeOrders();
    }

    public static void setHasNext(OrderListActivity a, boolean hasNext) {
        a.hasNext = hasNext;
    }

    public static boolean hasNext(OrderListActivity a) {
        return a.hasNext;
    }

    public static void setLoadingMore(OrderListActivity a, boolean loadingMore) {
        a.loadingMore = loadingMore;
    }

    public static boolean isLoadingMore(OrderListActivity a) {
        return a.loadingMore;
    }

    public static int getPage(OrderListActivity a) {
        return a.page;
    }

    public static void nextPage(OrderListActivity a) {
        a.page++;
    }

    public static void resetPage(OrderListActivity a) {
        a.page = 1;
    }

    /**
     * Drops a hidden order from the server page and the saved guest orders, so a later merge does
     * not bring it back.
     */
    public static void removeOrder(OrderListActivity a, OrderList order) {
        a.serverOrders.remove(order);
        // Preferences are rewritten only when the order was in the cached list.
        if (a.cachedOrders.remove(order)) {
            // The remaining cached orders are saved as JSON under the key OrderList.
            UserPrefs.editor.putString("OrderList", new JsonConverter().toJson(a.cachedOrders));
            UserPrefs.commitEdits();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_layout);

        serverOrders = new ArrayList<>();
        cachedOrders = UserPrefs.getOrderList();
        mergedOrders = new ArrayList<>();

        // Merged before the adapter exists, so the first draw already shows cached orders.
        // serverOrders is still empty here.
        mergeOrders();

        listView = (JazzyListView) findViewById(R.id.lv_);
        // The adapter keeps this list object, which is why mergeOrders clears and refills it
        // instead of assigning a new list.
        listView.setAdapter(adapter = new OrderListAdapter(activity, mergedOrders));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        PullToRefreshAttacher attacher = AttacherFactory.from(this);
        // The listener is set before setup so the attacher has it from the start.
        attacher.listener = this;
        attacher.setup(refreshLayout);
        // Guests get no automatic refresh and see only the cached orders.
        if (LoginManager.isLoggedIn()) {
            refreshLayout.setRefreshing(true);
            new OrderListRefreshTask(this).refreshOrderList();
        }
    }

    @Override
    public final void onRefresh() {
        new OrderListRefreshTask(this).refreshOrderList();
    }

    /**
     * Merges by creation time, so keys must be non-null and comparable to each other, as TreeMap
     * needs.
     */
    private void mergeOrders() {
        Map<Object, OrderList> orderMap = new TreeMap<>();
        for (OrderList orderList : serverOrders) {
            orderMap.put(orderList.getCreatedAt(), orderList);
        }
        // Cached orders go in second, so on a shared time the cached one replaces the server one.
        for (OrderList orderList : cachedOrders) {
            orderMap.put(orderList.getCreatedAt(), orderList);
        }
        mergedOrders.clear();
        mergedOrders.addAll(orderMap.values());
        // The map sorts oldest first, and the reverse gives newest first: server {5:A, 9:B} and
        // cached {9:C, 7:D} give C, D, A.
        Collections.reverse(mergedOrders);
    }
}
