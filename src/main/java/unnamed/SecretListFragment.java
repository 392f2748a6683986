/*
 * Hosts one feed list and holds the paging state that its helper classes read and write directly.
 * The list and adapter are made in onCreate, the views and pull-to-refresh attacher in
 * onCreateView, and the click, scroll and empty-button listeners in onActivityCreated once the
 * views exist. SecretListRefreshCallback resets and fills the list, and SecretListLoadMoreCallback
 * appends to it. SecretListItemClickListener records which row opened the detail screen, so
 * onActivityResult can update that row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevio.beiwomimi.entity.response.SecretList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * Feed list. It refreshes on pull, on the empty-state button and on onPageShown while empty, loads
 * more near the end, and copies counters back from the detail screen. A sequence of -1 shows one
 * title and any other value the other; the sequence is sent with every list request.
 */
public final class SecretListFragment extends Fragment implements PullRefreshable, PageShownListener {
    BaseAdapter adapter;
    JazzyListView listView;
    Activity activity;
    /**
     * The adapter holds this same list, so the callbacks change it here and then call
     * notifyDataSetChanged.
     */
    List<SecretList> secrets;
    /**
     * Next page to request. refresh sets it to 1, and each successful load adds 1.
     */
    int page;
    /**
     * Row last tapped, written by SecretListItemClickListener before the detail screen opens.
     */
    int clickedPosition;
    /**
     * Stays -1 when no arguments are given; newInstance puts the real value in the arguments.
     */
    int sequence = -1;
    boolean hasNext;
    /**
     * True while a load-more request is marked in progress. LoadMoreScrollListener sends no new
     * one while it is set.
     */
    boolean loadingMore;
    /**
     * Taken from the refresh response and sent with every later page request; refresh resets it to
     * 0 first.
     */
    long firstTimestamp;
    PullToRefreshLayout refreshLayout;
    private View emptyRefreshButton;
    private TextView titleText;

    public static SecretListFragment newInstance(int sequence) {
        SecretListFragment fragment = new SecretListFragment();
        Bundle args = new Bundle();
        args.putInt("sequence", sequence);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.sequence = args.getInt("sequence");
        }
        this.secrets = new ArrayList<>();
        // this.activity was set in onAttach, which runs before onCreate, so the adapter gets the
        // host activity as its context and can cast it to FragmentActivity.
        this.adapter = new SecretListAdapter(this.activity, this.secrets);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(com.telbevio.beiwomimi.R.layout.secret_layout, container, false);
        this.listView = ((JazzyListView) view.findViewById(com.telbevio.beiwomimi.R.id.lv_));
        this.emptyRefreshButton = view.findViewById(com.telbevio.beiwomimi.R.id.btn_refresh);
        this.titleText = ((TextView) view.findViewById(com.telbevio.beiwomimi.R.id.tv_title));
        this.titleText.setText(this.sequence == -1 ? "干货" : "嫩草");
        this.refreshLayout = ((PullToRefreshLayout) view.findViewById(com.telbevio.beiwomimi.R.id.ptr_layout));
        PullToRefreshAttacher attacher = AttacherFactory.from(this.activity);
        attacher.listener = this;
        attacher.setup(this.refreshLayout);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SecretListItemClickListener(this));
        this.emptyRefreshButton.setOnClickListener(new SecretListRefreshClickListener(this));
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void onPageShown(String... strings) {
        // Only an empty list triggers a load, so showing the page again keeps what is already
        // loaded.
        if (this.secrets.isEmpty()) {
            // The refresh indicator is turned on by hand here. SecretListRefreshCallback completes
            // it when the request ends or no network is found.
            this.refreshLayout.setRefreshing(true);
            new SecretListRefreshCallback(this, (byte) 0).refresh();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10008 is the request code used when SecretListItemClickListener opens the detail screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10008:
                    long secretId = data.getLongExtra("SecretId", 0L);
                    try {
                        // Copy the counters back from the detail screen, to the clicked item or else the one with the same id
                        SecretList clicked = this.secrets.get(this.clickedPosition);
                        if (clicked.getSecretId().longValue() == secretId) {
                            clicked.setCommentNum(data.getLongExtra("CommentNum", 0L));
                            clicked.setLikeNum(data.getLongExtra("LikeNum", 0L));
                            clicked.setUnlikeNum(data.getLongExtra("UnlikeNum", 0L));
                            // HadLike falls back to -1 when the detail screen did not send it,
                            // while the counts fall back to 0.
                            clicked.setHadLike(data.getIntExtra("HadLike", -1));
                        } else {
                            Iterator<SecretList> iterator = this.secrets.iterator();
                            while (iterator.hasNext()) {
                                SecretList secret = iterator.next();
                                if (secret.getSecretId().longValue() == secretId) {
                                    secret.setCommentNum(data.getLongExtra("CommentNum", 0L));
                                    secret.setLikeNum(data.getLongExtra("LikeNum", 0L));
                                    secret.setUnlikeNum(data.getLongExtra("UnlikeNum", 0L));
                                    secret.setHadLike(data.getIntExtra("HadLike", -1));
                                    break;
                                }
                            }
                        }
                        this.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onRefresh() {
        new SecretListRefreshCallback(this, (byte) 0).refresh();
    }
}
